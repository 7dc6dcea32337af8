package Interface;

import Constants.ResultsPanelConstants;

import Tools.CodeTeam;
import Tools.Result;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.NumberFormat;
import java.util.ArrayList;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.LookAndFeel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Panel showing the progress of a war and its results
 */
public class ResultsPanel extends JPanel implements ListSelectionListener, ActionListener{
	
	
	private static final long serialVersionUID = 4437425774125198705L;

	/** The x value for the location of the panel */
	private static final int x = 0;
	
	/** The y value for the location of the panel */
	private static final int y = 0;
	
	/** The size of the panel */
	private static final Dimension size = MainWindow.getMaxPanelSize();
	
	/** The font used for the \p status JLabel */
	private static final Font statusFont = new Font("Times New Roman", Font.PLAIN, 40);
	
	/** The font used for medium sized components such as the progress bar, the warrior labels and the \p showGraph button */
	private static final Font mediumFont = new Font("Times New Roman", Font.PLAIN, 30);
	
	/** The font used for the labels */
	private static final Font labelFont = new Font("Times New Roman", Font.PLAIN, 24);
	
	/** The font used for the \p dataPanelsList JLabel */
	private static final Font listFont = new Font("Times New Roman", Font.PLAIN, 20);
	
	
	
	/** List of the results panels */
	private ArrayList<ResultsDataPanel> dataPanels;
	
	/** JList of the results panels that are in \p dataPanels*/
	private JList<String> dataPanelsList;
	
	/** The pane which contains \p dataPanelsList */
	private JScrollPane scrollPane;
	
	/** Label displaying how many rounds it took to finish the war */
	private JLabel roundsRan;
	
	/** The graph of the tuner data */
	protected static Graph tunerGraph;
	
	/** Label displaying the average round in which all wars ended in */
	private JLabel averageRoundEnd;
	
	/** Label displaying the best result in a tuner */
	private JLabel maxResult;
	
	/** Label displaying the worst result in a tuner */
	private JLabel minResult;
	
	/** Brings up a graph representing the tuner data */
	private JButton showGraph;
	
	/** Label displaying the war status */
	private JLabel status;
	
	/** Progress bar that displays the war's progress */
	private JProgressBar bar;
	
	/** The index of the result data panel that is currently displayed */
	private int currPanelIndex;
	
	
	/**
	 * Width of the warrior labels
	 */
	private static final int warriorLabelWidth = 400;
	
	/**
	 * Height of the warrior labels
	 */
	private static final int warriorLabelHeight = 50;
	
	/**
	 * Minimum x value for location of first warrior label.
	 * Other warriors will be +=  \p warriorLabelWidth.  Then if it is too large, it is reset to this value,
	 * and y +=  \p warriorLabelHeight
	 */
	private static final int warriorLabelMinimumXStart = 110;
	
	/**
	 * Starting y value for location of first warrior label.
	 * When a row is full, y += \p warriorLabelHeight
	 */
	private static final int warriorLabelYStart = 150;
	
	
	/**
	 * Only the status label is built here; bar, dataPanels and the list stay null until
	 * startProgress or showResults creates them.
	 */
	public ResultsPanel() {
		initializeComponents();
	}
	
	
	/**
	 * Initializes the label used to display the current state of the war.
	 * Also sets up main panel
	 */
	private void initializeComponents() {
		status = new JLabel("There Is No Active War Currently");
		status.setBounds(ResultsPanelConstants.statusVals);
		status.setFont(statusFont);
		status.setOpaque(false);
		status.setHorizontalAlignment(SwingConstants.CENTER);
		
		this.setLocation(x, y);
		// With no layout manager, each child needs its own bounds. A child added without setBounds
		// has zero size and does not show.
		this.setLayout(null);
		this.setSize(size);
		this.setBackground(Color.WHITE);
		
		this.add(status);
	}
	
	
	/**
	 * Sets up progress bar and text to show  war is in progress
	 * 
	 * @param warriors - warriors in the current war
	 * @param maxRounds  - the max amount of rounds the war will be before it stops 
	 */
	public void startProgress(ArrayList<CodeTeam> warriors, int maxRounds) {
		// Clears whatever an earlier war or results view left on the panel.
		removeAll();
		
		//Set up text label
		status.setText("There Is An Active War");
		// status is a field, so it survives removeAll and is re-added here rather than rebuilt.
		add(status);
		
		//Set up progress bar
		LookAndFeel old = UIManager.getLookAndFeel();
		// The system look and feel is active only while the bar is built, because a component
		// takes its UI when constructed. The old one is restored right after so later components
		// keep it. If the switch fails, only a trace is printed and the bar uses the current look.
		try {
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} 
		catch (ClassNotFoundException | InstantiationException | IllegalAccessException | UnsupportedLookAndFeelException e) 
		{
			e.printStackTrace();
		}
		// These are read when the bar's UI is installed, so they must be set before the
		// constructor. Black keeps the painted text readable over both the green fill and the
		// empty part.
		UIManager.put("ProgressBar.selectionBackground", Color.BLACK);
		UIManager.put("ProgressBar.selectionForeground", Color.BLACK);
		
		bar = new JProgressBar();
		bar.setBounds(ResultsPanelConstants.barVals);
		// The maximum is the round limit, so the painted percentage is value over maxRounds, e.g.
		// round 250 of 1000 shows 25%.
		bar.setMaximum(maxRounds);
		bar.setValue(0);
		bar.setForeground(Color.GREEN);
		bar.setStringPainted(true);
		bar.setFont(mediumFont);
		
		try {
			UIManager.setLookAndFeel(old);
		} 
		catch (UnsupportedLookAndFeelException e) 
		{
			e.printStackTrace();
		}
		
		//Set up Warrior labels
		add(bar);
		int x = warriorLabelMinimumXStart;
		int y = warriorLabelYStart;
		JLabel team;
		
		for (int i = 0; i < warriors.size(); i++) {
			team = new JLabel(warriors.get(i).toString());
			team.setBounds(x, y, warriorLabelWidth, warriorLabelHeight);
			team.setOpaque(false);
			team.setFont(mediumFont);
			
			x += warriorLabelWidth;
			
			// Wraps when the next label would end past a right margin equal to the left start of
			// 110. For a width of 1300, labels sit at x 110 and 510. The next would end at 1310,
			// beyond 1190, so it starts a new row at x 110, 50 lower.
			if (x + warriorLabelWidth > size.getWidth() - warriorLabelMinimumXStart) {
				x = warriorLabelMinimumXStart;
				y += warriorLabelHeight;
			}
			
			add(team);
		}
		
		revalidate();
		repaint();
	}
	
	
	/**
	 * Updates the progress bar point view
	 * 
	 * @param value - value to set progress bar to
	 */
	public void updateBarValue(int value) {
		// bar exists only after startProgress has run.
		bar.setValue(value);
		revalidate();
		repaint();
	}
	
	
	/**
	 * Sets up UI for normal war results
	 * 
	 * @param allResults - all the results
	 * @param averageRoundEnd - the average round in which wars end
	 * @param roundsRan  - how many rounds were ran for a war
	 */
	public void showResults(ArrayList<ArrayList<Result>> allResults, int averageRoundEnd, int roundsRan) {
		// This also drops the status label and progress bar, which the results view does not
		// restore.
		removeAll();
		
		setRoundsLabels(roundsRan, averageRoundEnd);
		setList(allResults, null, "");
		// Must follow setList, which builds dataPanels and resets currPanelIndex to 0. An empty
		// allResults leaves no panel 0 to get.
		showDataPanel(currPanelIndex);
	}

	
	
	/**
	 * Sets up UI to display tuner war results
	 * 
	 * @param allResults - the results of the war
	 * @param averageRoundEnd - the average end round
	 * @param roundsRan - how many rounds the war took
	 * @param tunerVar - the name of the variable being tuned
	 * @param points - the points that are being tuned
	 * @param warsPerCombination - wars per point
	 */
	public void showResults(ArrayList<ArrayList<Result>> allResults, int averageRoundEnd, int roundsRan,  
			String tunerVar, ArrayList<Point> points, int warsPerCombination) {
		removeAll();
		
		setRoundsLabels(roundsRan, averageRoundEnd);
		setList(allResults, points, tunerVar);
		showDataPanel(currPanelIndex);
		setTunerData(tunerVar, points, warsPerCombination);
	}
	
	
	private void setTunerData(String tunerVar, ArrayList<Point> points, int warsPerCombination) {
		// Replaces the static graph, which is shared by every ResultsPanel.
		tunerGraph = new Graph(tunerVar, points, warsPerCombination);
		// Shows the x of the returned point, which setList uses as the tuned value, not its y.
		maxResult = new JLabel("Best Value: " + tunerGraph.findMaxY().getX());
		maxResult.setBounds(ResultsPanelConstants.maxResultVals);
		maxResult.setFont(labelFont);
		
		minResult = new JLabel("Worst Value: " + tunerGraph.findMinY().getX());
		minResult.setBounds(ResultsPanelConstants.minResultVals);
		minResult.setFont(labelFont);
		
		showGraph = new JButton("Show Graph");
		showGraph.setBounds(ResultsPanelConstants.showGraphVals);
		showGraph.setFont(mediumFont);
		showGraph.setBackground(Color.WHITE);
		showGraph.addActionListener(this);
		
		
		//Show everything
		add(maxResult);
		add(minResult);
		add(showGraph);
		revalidate();
		repaint();
	}
	
	
	private void showDataPanel(int showIndex) {
		add(dataPanels.get(showIndex));
		
		revalidate();
		repaint();
	}
	
	
	//Sets up rounds ran and average round end labels
	private void setRoundsLabels(int roundsRan, int averageEndRound) {
		//Rounds Label
		this.roundsRan = new JLabel();
		this.roundsRan.setBounds(ResultsPanelConstants.roundsRanVals);
		this.roundsRan.setFont(labelFont);
		
		// -1 means the count has no value and shows as N/A. Other counts are grouped by the
		// default locale, e.g. 12345 as 12,345 in English; the average below is not grouped.
		if (roundsRan == -1)
			this.roundsRan.setText("Rounds Ran: N/A");
		else
			this.roundsRan.setText("Rounds Ran: " + NumberFormat.getNumberInstance().format(roundsRan));
		
		
		averageRoundEnd = new JLabel();
		averageRoundEnd.setBounds(ResultsPanelConstants.averageEndRoundVals);
		averageRoundEnd.setFont(labelFont);
		
		if (averageEndRound == -1)
			averageRoundEnd.setText("Avg End Round: N/A");
		else
			averageRoundEnd.setText("Avg End Round: " + averageEndRound);
		
		add(this.roundsRan);
		add(averageRoundEnd);
	}
	
	
	private void setList(ArrayList<ArrayList<Result>> allResults, ArrayList<Point> points, String tunerVar) {
		currPanelIndex = 0;
		//setting arraylist of data panels
		dataPanels = new ArrayList<ResultsDataPanel>();
		DefaultListModel<String> listModel = new DefaultListModel<String>();
		
		for (int i = 0; i < allResults.size(); i++) {
			String name = "";
			ArrayList<Result> currResults = allResults.get(i);
			
			dataPanels.add(new ResultsDataPanel(currResults));
			
			
			if (points == null) {
				
				// Joins group names in result order, e.g. A vs B vs C for three results.
				for (int j = 0; j < currResults.size(); j++) {
					name += currResults.get(j).getGroupName();
					//if not last team add vs, else nothing
					
					if (j < currResults.size() - 1) {
						name += " vs ";
					}
				}
			}
			else {
				// points runs in step with allResults, so it needs at least as many entries or get
				// throws.
				name = tunerVar + " = " + points.get(i).getX();
			}
			
			listModel.addElement(name);
		}
		
		// Same temporary look-and-feel swap as in startProgress, here for the scroll pane and
		// list.
		LookAndFeel old = UIManager.getLookAndFeel();
		try {
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} 
		catch (ClassNotFoundException | InstantiationException | IllegalAccessException | UnsupportedLookAndFeelException e) 
		{
			e.printStackTrace();
		}
		
		//Set up scroll pane
		scrollPane = new JScrollPane();
		// No horizontal bar, so long names are cut at the pane's width.
		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
		scrollPane.setBounds(ResultsPanelConstants.scrollPaneVals);
		
		//Set up data panels jlist
		dataPanelsList = new JList<String>(listModel);
		// The listener is added before the selection is set, so setSelectedIndex fires
		// valueChanged, which already adds panel 0. Removing a panel that is not yet a child does
		// nothing. The later showDataPanel re-adds the same component, which Swing treats as a
		// move, not a second copy.
		dataPanelsList.addListSelectionListener(this);
		dataPanelsList.setFont(listFont);
		dataPanelsList.setSelectedIndex(currPanelIndex);
		dataPanelsList.setSelectionBackground(Color.GREEN);
		dataPanelsList.setSelectionForeground(Color.BLACK);
		
		try {
			UIManager.setLookAndFeel(old);
		} 
		catch (UnsupportedLookAndFeelException e) 
		{
			e.printStackTrace();
		}
		
		//Show scrollPane
		scrollPane.setViewportView(dataPanelsList);
		add(scrollPane);
		revalidate();
		repaint();
	}
	
	
	
	@Override
	/**
	 * A panel was selected, so show new stuff
	 */
	public void valueChanged(ListSelectionEvent e) {
		if (dataPanelsList.getSelectedIndex() == -1) return;//nothing selected: the shown panel stays
		// The old panel must be removed before currPanelIndex moves; otherwise it stays under the
		// new one.
		remove(dataPanels.get(currPanelIndex));
		currPanelIndex = dataPanelsList.getSelectedIndex();
		
		add(dataPanels.get(currPanelIndex));
		revalidate();
		repaint();
	}
	
	
	
	@Override
	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();
		
		if (source == showGraph) {
			ActivateUI.activateTunerGraph();
		}
	}
}
