/*
 * Builds a fixed-layout Swing form for an auto-tune run: up to two selectable files, each with a
 * use check box, plus a variable name and integer minimum, maximum and interval fields. The
 * constructor creates the text fields, buttons, check boxes and labels first, then groups them
 * into four bevelled sub-panels, then adds everything to this panel. Pressing a select button
 * records the slot (1 or 2) in the static moduleNumber and calls
 * ActivateUI.activateFileChooserTuner. The static setFile later stores the chosen file and shows
 * its name. The files, name labels, chooser and slot number are static, so they are shared by
 * every instance.
 */
package Interface;

import Constants.AutotunerPanelConstants;

import Tools.UI;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class AutotunerPanel extends JPanel implements ActionListener {

	private static final long serialVersionUID = -8651266344812768614L;

	/**
	 * Shared by all instances and null until setFile stores a file for that slot, so getFile1 and
	 * getFile2 can return null.
	 */
	public static File file1;
	public static File file2;

	/**
	 * Top-left position of this panel inside its parent, applied in setMainPanel.
	 */
	private static final int x = 0, y = 0;
	/**
	 * Read once, when the class is loaded, from MainWindow.getMaxPanelSize.
	 */
	private static final Dimension size = MainWindow.getMaxPanelSize();
	/**
	 * Size of the two file panels only; the variable and values panels take their bounds from
	 * constants.
	 */
	private static final Dimension smallPanelSize = new Dimension(400, 150);

	private static final Font font = new Font("Times New Roman", Font.PLAIN, 32);
	/**
	 * ImageIcon loads these by file path, so the relative res/images path resolves against the
	 * process working directory.
	 */
	private static final Icon unchecked = new ImageIcon("res/images/uncheckedBox40.png");
	private static final Icon checked = new ImageIcon("res/images/checkedBox40.png");

	private static final Color bigBgColor = new Color(240, 248, 255);
	private static final Color smallBgColor = new Color(240, 240, 240);
	
	private JPanel filePanel1;
	private JPanel filePanel2;
	private JPanel varPanel;
	private JPanel valuesPanel;
	
	private JCheckBox useFile1;
	private JCheckBox useFile2;
	
	private JButton openFile1;
	private JButton openFile2;
	
	private JTextField varName;
	private JTextField min;
	private JTextField max;
	private JTextField interval;
	
	private JLabel des1;
	private JLabel des2;
	
	/**
	 * Static so the static setFile can reach them; each constructor overwrites them, so setFile
	 * updates the most recently built panel. Until one panel has been built they are null, so
	 * setFile must not be called before that.
	 */
	private static JLabel name1;
	private static JLabel name2;
	private JLabel varLabel;
	private JLabel valuesLabel;
	private JLabel minLabel;
	private JLabel maxLabel;
	private JLabel intervalLabel;
	
	/**
	 * Replaced by each call to setFileChooser.
	 */
	protected static FileChooserTuner fileChooser;
	/**
	 * Stays -1 until a select button is pressed; actionPerformed then sets it to 1 or 2.
	 */
	protected static int moduleNumber = -1;
	
	/**
	 * Order matters: the child components must exist before setPanels and setMainPanel add them,
	 * or those methods would be adding null references.
	 */
	public AutotunerPanel() {
		setTextFields();
		setButtons();
		setCheckBoxes();
		setLabels();
		setPanels();
		setMainPanel();
	}
	
	private void setMainPanel() {
		setLocation(x, y);
		setSize(size);
		// A null layout keeps every child at the absolute bounds given by the constants.
		setLayout(null);
		setBackground(bigBgColor);
		
		// These labels, the check boxes and valuesLabel sit directly on this panel, so their
		// constant coordinates are relative to it. The remaining components are placed relative to
		// their sub-panel.
		add(des1);
		add(des2);
		
		add(useFile1);
		add(useFile2);
		
		add(valuesLabel);
		
		add(filePanel1);
		add(filePanel2);
		add(varPanel);
		add(valuesPanel);
		
	}
	
	private void setPanels() {
		filePanel1 = new JPanel();
		filePanel1.setLayout(null);
		// filePanelsVals holds two x,y pairs: indices 0 and 1 for file panel 1, and indices 2 and
		// 3 for file panel 2.
		filePanel1.setLocation(AutotunerPanelConstants.filePanelsVals[0], AutotunerPanelConstants.filePanelsVals[1]);
		filePanel1.setSize(smallPanelSize);
		filePanel1.setBackground(smallBgColor);
		filePanel1.setBorder(BorderFactory.createRaisedBevelBorder());
		filePanel1.add(openFile1);
		filePanel1.add(name1);
		
		filePanel2 = new JPanel();
		filePanel2.setLayout(null);
		filePanel2.setLocation(AutotunerPanelConstants.filePanelsVals[2], AutotunerPanelConstants.filePanelsVals[3]);
		filePanel2.setSize(smallPanelSize);
		filePanel2.setBackground(smallBgColor);
		filePanel2.setBorder(BorderFactory.createRaisedBevelBorder());
		filePanel2.add(openFile2);
		filePanel2.add(name2);

		varPanel = new JPanel();
		varPanel.setLayout(null);
		// varPanelVals and valuesPanelVals each hold x, y, width and height, in that order.
		varPanel.setBounds(AutotunerPanelConstants.varPanelVals[0], AutotunerPanelConstants.varPanelVals[1], 
						 AutotunerPanelConstants.varPanelVals[2], AutotunerPanelConstants.varPanelVals[3]);
		varPanel.setBackground(smallBgColor);
		varPanel.setBorder(BorderFactory.createRaisedBevelBorder());
		varPanel.add(varLabel);
		varPanel.add(varName);
		
		valuesPanel = new JPanel();
		valuesPanel.setLayout(null);
		valuesPanel.setBounds(AutotunerPanelConstants.valuesPanelVals[0], AutotunerPanelConstants.valuesPanelVals[1], 
				 			  AutotunerPanelConstants.valuesPanelVals[2], AutotunerPanelConstants.valuesPanelVals[3]);
		valuesPanel.setBackground(smallBgColor);
		valuesPanel.setBorder(BorderFactory.createRaisedBevelBorder());
		valuesPanel.add(minLabel);
		valuesPanel.add(min);
		valuesPanel.add(maxLabel);
		valuesPanel.add(max);
		valuesPanel.add(intervalLabel);
		valuesPanel.add(interval);	
	}
	
	private void setLabels() {
		des1 = UI.label(AutotunerPanelConstants.des1Vals[0], AutotunerPanelConstants.des1Vals[1],
					    AutotunerPanelConstants.des1Vals[2], AutotunerPanelConstants.des1Vals[3], Color.WHITE, null, font, "Auto Tune File 1", null, SwingConstants.CENTER, SwingConstants.LEFT, null);
		des2 = UI.label(AutotunerPanelConstants.des2Vals[0], AutotunerPanelConstants.des2Vals[1],
				        AutotunerPanelConstants.des2Vals[2], AutotunerPanelConstants.des2Vals[3], Color.WHITE, null, font, "Auto Tune File 2", null, SwingConstants.CENTER, SwingConstants.LEFT, null);
		
		// The placeholder text stays until setFile replaces it with the selected file's name.
		name1 = UI.label(AutotunerPanelConstants.name1Vals[0], AutotunerPanelConstants.name1Vals[1], 
					 AutotunerPanelConstants.name1Vals[2], AutotunerPanelConstants.name1Vals[3], Color.WHITE, null, font, "FILE NOT SELECTED", null, SwingConstants.CENTER, SwingConstants.CENTER, null);
		name2 = UI.label(AutotunerPanelConstants.name2Vals[0], AutotunerPanelConstants.name2Vals[1],
				 AutotunerPanelConstants.name2Vals[2], AutotunerPanelConstants.name2Vals[3], Color.WHITE, null, font, "FILE NOT SELECTED", null, SwingConstants.CENTER, SwingConstants.CENTER, null);
		
		varLabel = UI.label(AutotunerPanelConstants.varLabelVals[0], AutotunerPanelConstants.varLabelVals[1],
					        AutotunerPanelConstants.varLabelVals[2], AutotunerPanelConstants.varLabelVals[3], Color.WHITE, null, font, "Variable Name", null, SwingConstants.CENTER, SwingConstants.CENTER, null);
		
		valuesLabel = UI.label(AutotunerPanelConstants.valuesLabelVals[0], AutotunerPanelConstants.valuesLabelVals[1],
						 	   AutotunerPanelConstants.valuesLabelVals[2], AutotunerPanelConstants.valuesLabelVals[3], Color.WHITE, null, font, "Auto Tuner Values", null, SwingConstants.CENTER, SwingConstants.CENTER, null);
		
		minLabel = UI.label(AutotunerPanelConstants.minLabelVals[0], AutotunerPanelConstants.minLabelVals[1],
						    AutotunerPanelConstants.minLabelVals[2], AutotunerPanelConstants.minLabelVals[3], Color.WHITE, null, font, "Minimum Value", null, SwingConstants.CENTER, SwingConstants.CENTER, null);
		
		maxLabel = UI.label(AutotunerPanelConstants.maxLabelVals[0], AutotunerPanelConstants.maxLabelVals[1], 
						    AutotunerPanelConstants.maxLabelVals[2], AutotunerPanelConstants.maxLabelVals[3], Color.WHITE, null, font, "Maximum Value", null, SwingConstants.CENTER, SwingConstants.CENTER, null);
		
		intervalLabel = UI.label(AutotunerPanelConstants.intervalLabelVals[0], AutotunerPanelConstants.intervalLabelVals[1], 
				                 AutotunerPanelConstants.intervalLabelVals[2], AutotunerPanelConstants.intervalLabelVals[3], Color.WHITE, null, font, "Interval Value", null, SwingConstants.CENTER, SwingConstants.CENTER, null);
	}
	
	private void setButtons() {
		// This panel is passed as the listener; actionPerformed tells the two buttons apart by
		// comparing references with openFile1 and openFile2.
		openFile1 = UI.button(AutotunerPanelConstants.openFile1Vals[0], AutotunerPanelConstants.openFile1Vals[1], 
				              AutotunerPanelConstants.openFile1Vals[2], AutotunerPanelConstants.openFile1Vals[3], Color.WHITE, null, font, this, "Select File 1", null, SwingConstants.CENTER, SwingConstants.CENTER, null, BorderFactory.createRaisedBevelBorder());
		openFile2 = UI.button(AutotunerPanelConstants.openFile2Vals[0], AutotunerPanelConstants.openFile2Vals[1], 
				              AutotunerPanelConstants.openFile2Vals[2], AutotunerPanelConstants.openFile2Vals[3], Color.WHITE, null, font, this, "Select File 2", null, SwingConstants.CENTER, SwingConstants.CENTER, null, BorderFactory.createRaisedBevelBorder());
	}
	
	private void setCheckBoxes() {
		// The check boxes have no text and show only the two icons. actionPerformed has no branch
		// for them, so toggling one only changes what useFile1 or useFile2 report.
		useFile1 = UI.checkbox(AutotunerPanelConstants.useFile1Vals[0], AutotunerPanelConstants.useFile1Vals[1], 
					           AutotunerPanelConstants.useFile1Vals[2], AutotunerPanelConstants.useFile1Vals[3], Color.WHITE, null, null, "", unchecked, checked, SwingConstants.CENTER, SwingConstants.CENTER, this);
		useFile2 = UI.checkbox(AutotunerPanelConstants.useFile2Vals[0], AutotunerPanelConstants.useFile2Vals[1], 
				   			   AutotunerPanelConstants.useFile2Vals[2], AutotunerPanelConstants.useFile2Vals[3], Color.WHITE, null, null, "", unchecked, checked, SwingConstants.CENTER, SwingConstants.CENTER, this);
	}
	
	private void setTextFields() {
		// All four fields start empty, so the integer getters fail until the user types a number.
		varName = UI.textfield(AutotunerPanelConstants.varNameVals[0], AutotunerPanelConstants.varNameVals[1],
					AutotunerPanelConstants.varNameVals[2], AutotunerPanelConstants.varNameVals[3], Color.WHITE, null, font, "", SwingConstants.CENTER, SwingConstants.CENTER, null, true);
		min = UI.textfield(AutotunerPanelConstants.minVals[0], AutotunerPanelConstants.minVals[1],
				AutotunerPanelConstants.minVals[2], AutotunerPanelConstants.minVals[3], Color.WHITE, null, font, "", SwingConstants.CENTER, SwingConstants.CENTER, null, true);
		max = UI.textfield(AutotunerPanelConstants.maxVals[0], AutotunerPanelConstants.maxVals[1],
				AutotunerPanelConstants.maxVals[2], AutotunerPanelConstants.maxVals[3], Color.WHITE, null, font, "", SwingConstants.CENTER, SwingConstants.CENTER, null, true);
		interval = UI.textfield(AutotunerPanelConstants.intervalVals[0], AutotunerPanelConstants.intervalVals[1],
				AutotunerPanelConstants.intervalVals[2], AutotunerPanelConstants.intervalVals[3], Color.WHITE, null, font, "", SwingConstants.CENTER, SwingConstants.CENTER, null, true);

	}
	
	/**
	 * Only slots 1 and 2 are handled; any other number, including the initial -1, changes nothing.
	 * For slots 1 and 2 the file must be non-null, because its getName is displayed.
	 */
	public static void setFile(int moduleNumber, File file) {
		if(moduleNumber == 1) {
			file1 = file;
			name1.setText(file.getName());
			
		} else if(moduleNumber == 2) {
			file2 = file;
			name2.setText(file.getName());

		}
	}

	/**
	 * Creates a new chooser for whichever slot was last requested; if no select button has been
	 * pressed yet, it receives -1.
	 */
	public static void setFileChooser() {
		fileChooser = new FileChooserTuner(moduleNumber);
	}
	
	// accessors for variables
	
	public boolean useFile1() {
		return useFile1.isSelected();
	}
	
	public boolean useFile2() {
		return useFile2.isSelected();
	}
	
	public File getFile1() {
		return file1;
	}
	
	public File getFile2() {
		return file2;
	}
	
	public String getVariableName() {
		return varName.getText();
	}
	
	/**
	 * Parses the raw text. An empty field, or text such as "1.5" or " 3", throws
	 * NumberFormatException. The value is not checked against the maximum or the interval here.
	 */
	public int getStartValue() {
		return Integer.parseInt(min.getText());
	}
	
	public int getEndValue() {
		return Integer.parseInt(max.getText());
	}
	
	public int getInterval() {
		return Integer.parseInt(interval.getText());
	}
	
	
	// listeners
	
	@Override
	public void actionPerformed(ActionEvent e) {
		// Matched by reference against the two select buttons; events from any other source fall
		// through with no effect.
		Object source = e.getSource();
		
		if(source == openFile1) {
			// The slot is stored before the chooser is activated, so a FileChooserTuner built
			// afterwards by setFileChooser receives 1 rather than a stale value.
			moduleNumber = 1;
			ActivateUI.activateFileChooserTuner();
			
		} else if(source == openFile2) {
			moduleNumber = 2;
			ActivateUI.activateFileChooserTuner();
		}
	}
}
