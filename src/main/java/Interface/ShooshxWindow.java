package Interface;

import Constants.ShooshxWindowConstants;

import FileHandling.FileConversion;

import DalviLor.ShooshxLoader;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Variables for beginning a Shooshx war
 */
public class ShooshxWindow extends JPanel implements ActionListener {

	private static final long serialVersionUID = -6849489674635048859L;
	
	/** The x value for the location of the panel */
	private static final int x = 0;
	
	/** The y value for the location of the panel */
	private static final int y = 0;
	
	/** The width of the panel */
	private static final int width = 920;
	
	/** The height of the panel  */
	private static final int height = 718;
	
	/** The font used for normal text */
	private static final Font font = new Font("Times New Roman", Font.PLAIN, 30);
	
	/** The font used for large text */
	private static final Font bigFont = new Font("Times New Roman", Font.PLAIN, 40);
	
	/** Background color for the main panel */
	private static final Color bg = new Color(178, 225, 255);
	
	/** Icon for a checked check box */
	private static final ImageIcon checkedBox40 = new ImageIcon("res/images/checkedBox40.png");
	
	/** Icon for an unchecked check box */
	private static final ImageIcon uncheckedBox40 = new ImageIcon("res/images/uncheckedBox40.png");
	
	/** Competition panel */
	private JPanel competition;
	
	/** Debug panel */
	private JPanel debug;
	
	/** Label denoting that the competition panel sets competition variables */
	private JLabel compLabel;
	
	/** Label denoting that the debug panel sets debug variables */
	private JLabel debugLabel;
	
	/** Label for the round at which debugging stops */
	private JLabel stopAt;
	
	/** Label for how many wars to run */
	private JLabel wars;
	
	/** Checkbox indicating if a competition war is happening */
	private JCheckBox compBox;
	
	/** Checkbox indicating if a debug war is happening */
	private JCheckBox debugBox;
	
	/** Text field to specify how many wars to run */
	private JTextField compField;
	
	/** Text field to specify what round debugging should stop at */
	private JTextField debugField;

	/** Starts the war */
	private JButton start;
	
	/** Cancel and return main page */
	private JButton cancel;
	
	/**
	 * Order matters: initializePanels adds the labels, boxes and fields built before it, and
	 * initializeMainPanel adds the panels and buttons. Any of them still null there would throw.
	 */
	public ShooshxWindow() {
		initializeButtons();
		initializeCheckBoxes();
		initializeLabels();
		initializeTextFields();
		initializePanels();
		
		initializeMainPanel();
	}
	
	
	/**
	 * Initializes main panel
	 */
	private void initializeMainPanel() {
		this.setLayout(null);
		this.setLocation(x, y);
		this.setSize(width, height);
		this.setBackground(bg);
		// Runs after initializeLabels, whose setOpaque(false) calls act on this panel, so the
		// panel ends opaque.
		this.setOpaque(true);
		
		this.add(competition);
		this.add(debug);
		
		this.add(start);
		this.add(cancel);
	}
	
	
	/**
	 * Initializes panels seperating competition from debug
	 */
	private void initializePanels() {
		this.competition = new JPanel();
		this.competition.setBounds(ShooshxWindowConstants.competitionVals[0], ShooshxWindowConstants.competitionVals[1],
				ShooshxWindowConstants.competitionVals[2], ShooshxWindowConstants.competitionVals[3]);
		// Children of each sub-panel are placed relative to that sub-panel, not to the window.
		this.competition.setLayout(null);
		this.competition.setBackground(Color.LIGHT_GRAY);
		this.competition.setBorder(BorderFactory.createRaisedBevelBorder());
		this.competition.add(compLabel);
		this.competition.add(wars);
		this.competition.add(compBox);
		this.competition.add(compField);
		
		this.debug = new JPanel();
		this.debug.setBounds(ShooshxWindowConstants.debugVals[0], ShooshxWindowConstants.debugVals[1],
				ShooshxWindowConstants.debugVals[2], ShooshxWindowConstants.debugVals[3]);
		this.debug.setLayout(null);
		this.debug.setBackground(Color.LIGHT_GRAY);
		this.debug.setBorder(BorderFactory.createRaisedBevelBorder());
		this.debug.add(debugLabel);
		this.debug.add(stopAt);
		this.debug.add(debugBox);
		this.debug.add(debugField);
	}
	
	
	/**
	 * Initializes labels labeling competition and debug and whatnot
	 */
	private void initializeLabels() {
		this.compLabel = new JLabel("Competition");
		this.compLabel.setBounds(ShooshxWindowConstants.compLabelVals[0], ShooshxWindowConstants.compLabelVals[1],
				ShooshxWindowConstants.compLabelVals[2], ShooshxWindowConstants.compLabelVals[3]);
		this.setOpaque(false);
		this.compLabel.setFont(bigFont);
		this.compLabel.setOpaque(true);
		this.compLabel.setHorizontalAlignment(SwingConstants.CENTER);

		this.debugLabel = new JLabel("Debug");
		this.debugLabel.setBounds(ShooshxWindowConstants.debugLabelVals[0], ShooshxWindowConstants.debugLabelVals[1],
				ShooshxWindowConstants.debugLabelVals[2], ShooshxWindowConstants.debugLabelVals[3]);
		this.setOpaque(false);
		this.debugLabel.setFont(bigFont);
		this.debugLabel.setOpaque(true);
		this.debugLabel.setHorizontalAlignment(SwingConstants.CENTER);
		
		this.wars = new JLabel("Number Of Wars");
		this.wars.setBounds(ShooshxWindowConstants.warsVals[0], ShooshxWindowConstants.warsVals[1],
				ShooshxWindowConstants.warsVals[2], ShooshxWindowConstants.warsVals[3]);
		this.wars.setBackground(Color.WHITE);
		this.wars.setFont(font);
		this.wars.setBorder(BorderFactory.createRaisedBevelBorder());
		this.wars.setOpaque(true);
		this.wars.setHorizontalAlignment(SwingConstants.CENTER);
		
		this.stopAt = new JLabel("Stop At Round");
		this.stopAt.setBounds(ShooshxWindowConstants.stopAtVals[0], ShooshxWindowConstants.stopAtVals[1],
				ShooshxWindowConstants.stopAtVals[2], ShooshxWindowConstants.stopAtVals[3]);
		this.stopAt.setBackground(Color.WHITE);
		this.stopAt.setFont(font);
		this.stopAt.setBorder(BorderFactory.createRaisedBevelBorder());
		this.stopAt.setOpaque(true);
		this.stopAt.setHorizontalAlignment(SwingConstants.CENTER);
	}
	
	
	/**
	 * Initializes check boxes enableing or disabling competition or debug
	 */
	private void initializeCheckBoxes() {
		this.compBox = new JCheckBox();
		// The box draws these icons instead of its default mark. The path is relative to the
		// working directory, and a missing file gives a blank icon rather than an exception.
		this.compBox.setIcon(uncheckedBox40);
		this.compBox.setSelectedIcon(checkedBox40);
		this.compBox.setBounds(ShooshxWindowConstants.compBoxVals[0], ShooshxWindowConstants.compBoxVals[1],
				ShooshxWindowConstants.compBoxVals[2], ShooshxWindowConstants.compBoxVals[3]);
		this.compBox.setHorizontalAlignment(SwingConstants.CENTER);
		this.compBox.addActionListener(this);
		
		this.debugBox = new JCheckBox();
		this.debugBox.setIcon(uncheckedBox40);
		this.debugBox.setSelectedIcon(checkedBox40);
		this.debugBox.setBounds(ShooshxWindowConstants.debugBoxVals[0], ShooshxWindowConstants.debugBoxVals[1],
				ShooshxWindowConstants.debugBoxVals[2], ShooshxWindowConstants.debugBoxVals[3]);
		this.debugBox.setHorizontalAlignment(SwingConstants.CENTER);
		this.debugBox.addActionListener(this);
		
		this.debugBox.setSelected(true);		//Default to Debug
	}
	
	
	/**
	 * Creates buttons and whatnot
	 */
	private void initializeButtons() {
		this.start = new JButton("Start");
		this.start.setBounds(ShooshxWindowConstants.startVals[0], ShooshxWindowConstants.startVals[1],
				ShooshxWindowConstants.startVals[2], ShooshxWindowConstants.startVals[3]);
		this.start.setFont(font);
		this.start.setBackground(Color.WHITE);
		this.start.setBorder(BorderFactory.createRaisedBevelBorder());
		this.start.addActionListener(this);
		
		this.cancel = new JButton("Cancel");
		this.cancel.setBounds(ShooshxWindowConstants.cancelVals[0], ShooshxWindowConstants.cancelVals[1],
				ShooshxWindowConstants.cancelVals[2], ShooshxWindowConstants.cancelVals[3]);
		this.cancel.setFont(font);
		this.cancel.setBackground(Color.WHITE);
		this.cancel.setBorder(BorderFactory.createRaisedBevelBorder());
		this.cancel.addActionListener(this);
	}
	
	
	/**
	 * Initializes text fields so players can say how many they want to the computer
	 */
	private void initializeTextFields() {
		this.compField = new JTextField();
		this.compField.setBounds(ShooshxWindowConstants.compFieldVals[0], ShooshxWindowConstants.compFieldVals[1],
				ShooshxWindowConstants.compFieldVals[2], ShooshxWindowConstants.compFieldVals[3]);
		this.compField.setBackground(Color.WHITE);
		this.compField.setBorder(BorderFactory.createLoweredBevelBorder());
		this.compField.setFont(font);
		
		this.debugField = new JTextField();
		this.debugField.setBounds(ShooshxWindowConstants.debugFieldVals[0], ShooshxWindowConstants.debugFieldVals[1],
				ShooshxWindowConstants.debugFieldVals[2], ShooshxWindowConstants.debugFieldVals[3]);
		this.debugField.setBackground(Color.WHITE);
		this.debugField.setBorder(BorderFactory.createLoweredBevelBorder());
		this.debugField.setFont(font);
		// With debug checked by default and this value, Start works with no input. The competition
		// field starts empty.
		this.debugField.setText("0");	//  Default
	}
	
	
	/**
	 * Starts war depending on user input
	 */
	private void startWar(int number) {
		// Each start builds a new loader and stores it in ControlPanel.shooshxLoader before
		// running it.
		ControlPanel.shooshxLoader = new ShooshxLoader();
		
		// number is the war count in competition mode and the stop round otherwise. With neither
		// box checked, the manual branch runs.
		if (compBox.isSelected()) {
			ControlPanel.shooshxLoader.shooshxAutoRun(FileConversion.selectorTeamsToCodeTeams(MainWindow.getSelectedSurvivors(), true),
					FileConversion.selectorTeamsToCodeTeams(MainWindow.getSelectedZombies(), true), number);
		}
		else {
			ControlPanel.shooshxLoader.shooshxManualRun(FileConversion.selectorTeamsToCodeTeams(MainWindow.getSelectedSurvivors(), true),
					FileConversion.selectorTeamsToCodeTeams(MainWindow.getSelectedZombies(), true), number);
		}
	}
	

	@Override
	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();
		
		// cancel was clicked!
		if (source == cancel) {
			ActivateUI.restoreShooshxWindow();
		}
		
		//start was clicked!
		else if (source == start) {
			// Only the checked mode's field is parsed; with neither box checked, the debug field
			// is read. A bad entry shows a message and stays on this screen.
			int number;
			try {
				number = Integer.parseInt((compBox.isSelected() ? compField : debugField).getText());	//read on the event thread, before the screen changes
			} catch (NumberFormatException ex) {
				Display.showMessage("Error Starting War", "Enter a whole number for the checked mode");
				return;
			}
			// The lambda captures number, and the screen switches to ShooshxManager without
			// waiting for startWar.
			new Thread(() -> startWar(number)).start();	//off the event thread, which answers Chromium's paste from the clipboard
			ActivateUI.activateShooshxManager();
		}
		
		//Competition was either clicked or deselected
		else if (source == compBox) {
			// Checking one box clears the other, and setSelected fires no ActionEvent, so this
			// does not loop. Unchecking a box leaves the other alone, so both can end unchecked.
			if (debugBox.isSelected()) {
				debugBox.setSelected(false);
			}
		}
		
		else if (source == debugBox) {
			if (compBox.isSelected()) {
				compBox.setSelected(false);
			}
		}
	}
}
