/*
 * Builds a white, fixed-layout panel where the user picks one war mode from six mutually exclusive
 * checkboxes, sets the int87, int86 and text-file flags, types a round count, then starts or
 * cancels. The constructor first creates every component and then adds them to the panel. On
 * Start, startWar reads the mode boxes in priority order, builds an EngineLoader from those
 * settings and MainWindow's selected survivors and zombies, stores it in the shared
 * ControlPanel.engineLoader and calls its start(). The window then closes through ActivateUI,
 * unless the round count fails to parse, in which case it stays open with an error message.
 */
package Interface;

import Constants.EngineWindowConstants;

import DalviLor.EngineLoader;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Listens to its own two buttons and the six mode checkboxes; int87, int86 and preferTxt get no
 * listener, so they toggle freely beside any mode.
 */
public class EngineWindow extends JPanel implements ActionListener{

	private static final long serialVersionUID = -8306495790636858848L;

	//Constants
	private static final int x = 0;
	private static final int y = 0;
	/**
	 * Panel bounds are 920 by 718 at the origin, applied in setPanel.
	 */
	private static final int width = 920;
	private static final int height = 718;
	private static final Font font = new Font("Times New Roman", Font.PLAIN, 30);
	/**
	 * The font and icons are static, so all instances share them; ImageIcon given a relative path
	 * resolves it against the working directory, so res/images must be reachable from where the
	 * program is launched.
	 */
	private static final Icon checkedBox = new ImageIcon("res/images/checkedBox40.png");
	private static final Icon uncheckedBox = new ImageIcon("res/images/uncheckedBox40.png");
	//End of constants
	
	private JButton start;
	private JButton cancel;
	private JLabel roundsPerCombination;
	/**
	 * Free text, read with Integer.parseInt only by the non-manual modes, so a manual run ignores
	 * whatever is typed here.
	 */
	private JTextField rounds;
	private JLabel manualRun;
	private JCheckBox manual;
	private JLabel autoRun;
	private JCheckBox auto;
	private JLabel oneVThreeRun;
	private JCheckBox oneVThree;
	private JLabel oneVTwoRun;
	private JCheckBox oneVTwo;
	private JLabel oneVOneRun;
	private JCheckBox oneVOne;
	private JLabel autotuneRun;
	private JCheckBox autotune;
	private JLabel includeInt87;
	private JCheckBox int87;
	private JLabel includeInt86;
	private JCheckBox int86;
	private JLabel preferTxtFiles;
	private JCheckBox preferTxt;
	
	/**
	 * setComponents must run first, because setPanel adds the very fields it creates.
	 */
	public EngineWindow(){
		setComponents();
		setPanel();
	}
	
	private void setComponents(){
		start = new JButton("Start");
		start.setBounds(EngineWindowConstants.startVals);
		start.setFont(font);
		start.setBackground(Color.WHITE);
		start.addActionListener(this);
		
		cancel = new JButton("Cancel");
		cancel.setBounds(EngineWindowConstants.cancelVals);
		cancel.setFont(font);
		cancel.setBackground(Color.WHITE);
		cancel.addActionListener(this);
		
		roundsPerCombination = new JLabel("Rounds Per Combination");
		roundsPerCombination.setBounds(EngineWindowConstants.roundsPerCombinationVals);
		roundsPerCombination.setOpaque(false);
		roundsPerCombination.setFont(font);
		
		rounds = new JTextField();
		rounds.setBounds(EngineWindowConstants.roundsVals);
		rounds.setBackground(Color.WHITE);
		rounds.setFont(font);
		
		manualRun = new JLabel("Manual Run");
		manualRun.setBounds(EngineWindowConstants.manualRunVals);
		manualRun.setOpaque(false);
		manualRun.setFont(font);
		
		// The box shows the unchecked image normally and the checked image while selected, in
		// place of the look-and-feel tick.
		manual = new JCheckBox(uncheckedBox);
		manual.setSelectedIcon(checkedBox);
		manual.setBounds(EngineWindowConstants.manualVals);
		// Manual is pre-selected, so a fresh window starts in manual mode.
		manual.setSelected(true);
		manual.addActionListener(this);
		
		autoRun = new JLabel("Auto Run");
		autoRun.setBounds(EngineWindowConstants.autoRunVals);
		autoRun.setOpaque(false);
		autoRun.setFont(font);
		
		auto = new JCheckBox(uncheckedBox);
		auto.setSelectedIcon(checkedBox);
		auto.setBounds(EngineWindowConstants.autoVals);
		auto.addActionListener(this);
		
		oneVThreeRun = new JLabel("One Against All Run (1v3)");
		oneVThreeRun.setBounds(EngineWindowConstants.oneVThreeRunVals);
		oneVThreeRun.setOpaque(false);
		oneVThreeRun.setFont(font);
		
		oneVThree = new JCheckBox(uncheckedBox);
		oneVThree.setSelectedIcon(checkedBox);
		oneVThree.setBounds(EngineWindowConstants.oneVThreeVals);
		oneVThree.addActionListener(this);
		
		oneVTwoRun = new JLabel("One Against All Run (1v2)");
		oneVTwoRun.setBounds(EngineWindowConstants.oneVTwoRunVals);
		oneVTwoRun.setOpaque(false);
		oneVTwoRun.setFont(font);
		
		oneVTwo = new JCheckBox(uncheckedBox);
		oneVTwo.setSelectedIcon(checkedBox);
		oneVTwo.setBounds(EngineWindowConstants.oneVTwoVals);
		oneVTwo.addActionListener(this);
		
		oneVOneRun = new JLabel("One Against All Run (1v1)");
		oneVOneRun.setBounds(EngineWindowConstants.oneVOneRunVals);
		oneVOneRun.setOpaque(false);
		oneVOneRun.setFont(font);
		
		oneVOne = new JCheckBox(uncheckedBox);
		oneVOne.setSelectedIcon(checkedBox);
		oneVOne.setBounds(EngineWindowConstants.oneVOneVals);
		oneVOne.addActionListener(this);
		
		autotuneRun = new JLabel("Autotune");
		autotuneRun.setBounds(EngineWindowConstants.autotuneRunVals);
		autotuneRun.setOpaque(false);
		autotuneRun.setFont(font);
		
		autotune = new JCheckBox(uncheckedBox);
		autotune.setSelectedIcon(checkedBox);
		autotune.setBounds(EngineWindowConstants.autotuneVals);
		autotune.addActionListener(this);
		
		includeInt87 = new JLabel("Include int87");
		includeInt87.setBounds(EngineWindowConstants.includeInt87Vals);
		includeInt87.setOpaque(false);
		includeInt87.setFont(font);
		
		// int87 starts unchecked and int86 starts checked; neither joins the mode group.
		int87 = new JCheckBox(uncheckedBox);
		int87.setSelectedIcon(checkedBox);
		int87.setBounds(EngineWindowConstants.int87Vals);
		
		includeInt86 = new JLabel("Include int86");
		includeInt86.setBounds(EngineWindowConstants.includeInt86Vals);
		includeInt86.setOpaque(false);
		includeInt86.setFont(font);
		
		int86 = new JCheckBox(uncheckedBox);
		int86.setSelectedIcon(checkedBox);
		int86.setBounds(EngineWindowConstants.int86Vals);
		int86.setSelected(true);
		
		preferTxtFiles = new JLabel("Prefer Text Files");
		preferTxtFiles.setBounds(EngineWindowConstants.preferTxtFilesVals);
		preferTxtFiles.setOpaque(false);
		preferTxtFiles.setFont(font);
		
		preferTxt = new JCheckBox(uncheckedBox);
		preferTxt.setSelectedIcon(checkedBox);
		preferTxt.setBounds(EngineWindowConstants.preferTxtVals);
	}
	
	/**
	 * With a null layout, every component's position and size come only from the setBounds
	 * rectangles in EngineWindowConstants.
	 */
	private void setPanel(){
		setBounds(x,y,width,height);
		setBackground(Color.WHITE);
		setLayout(null);
		
		add(start);
		add(cancel);
		add(roundsPerCombination);
		add(rounds);
		add(manual);
		add(manualRun);
		add(auto);
		add(autoRun);
		add(oneVThree);
		add(oneVThreeRun);
		add(oneVTwo);
		add(oneVTwoRun);
		add(oneVOne);
		add(oneVOneRun);
		add(autotune);
		add(autotuneRun);
		add(includeInt86);
		add(int86);
		add(includeInt87);
		add(int87);
		add(preferTxtFiles);
		add(preferTxt);
	}
	
	/**
	 * The first selected box wins in the order manual, auto, 1v3, 1v2, 1v1, autotune; if none is
	 * selected, no loader is created. For every mode but manual,
	 * Integer.parseInt(rounds.getText()) is evaluated before the constructor runs, so text like ""
	 * or "ten" throws NumberFormatException out of here and ControlPanel.engineLoader keeps its
	 * previous value.
	 */
	private void startWar(){
		if(manual.isSelected()){
			//Manual run
			ControlPanel.engineLoader = new EngineLoader(EngineLoader.MANUAL_WAR,
					MainWindow.getSelectedSurvivors(), 
					MainWindow.getSelectedZombies(),
					preferTxt.isSelected(),
					EngineLoader.DEFAULT_ROUNDS,
					int87.isSelected(),
					int86.isSelected(),
					0);
			// Manual passes 0 for the last argument instead of parsing the rounds field, so an
			// empty field never blocks a manual run.
			ControlPanel.engineLoader.start();
		}
		else if(auto.isSelected()){
			//Auto run
			ControlPanel.engineLoader = new EngineLoader(EngineLoader.AUTOMATIC_WAR,
					MainWindow.getSelectedSurvivors(),
					MainWindow.getSelectedZombies(),
					preferTxt.isSelected(),
					EngineLoader.DEFAULT_ROUNDS,
					int87.isSelected(),
					int86.isSelected(),
					Integer.parseInt(rounds.getText()));
			ControlPanel.engineLoader.start();
		}
		else if(oneVThree.isSelected()){
			//One vs three run
			ControlPanel.engineLoader = new EngineLoader(EngineLoader.ALL_AGAINST_1V3,
					MainWindow.getSelectedSurvivors(),
					MainWindow.getSelectedZombies(),
					preferTxt.isSelected(),
					EngineLoader.DEFAULT_ROUNDS,
					int87.isSelected(),
					int86.isSelected(),
					Integer.parseInt(rounds.getText()));
			ControlPanel.engineLoader.start();
		}
		else if(oneVTwo.isSelected()){
			//One vs two run
			ControlPanel.engineLoader = new EngineLoader(EngineLoader.ALL_AGAINST_1V2,
					MainWindow.getSelectedSurvivors(),
					MainWindow.getSelectedZombies(),
					preferTxt.isSelected(),
					EngineLoader.DEFAULT_ROUNDS,
					int87.isSelected(),
					int86.isSelected(),
					Integer.parseInt(rounds.getText()));
			ControlPanel.engineLoader.start();
		}
		else if(oneVOne.isSelected()){
			//One vs one run
			ControlPanel.engineLoader = new EngineLoader(EngineLoader.ALL_AGAINST_1V1,
					MainWindow.getSelectedSurvivors(),
					MainWindow.getSelectedZombies(),
					preferTxt.isSelected(),
					EngineLoader.DEFAULT_ROUNDS,
					int87.isSelected(),
					int86.isSelected(),
					Integer.parseInt(rounds.getText()));
			ControlPanel.engineLoader.start();
		}
		else if(autotune.isSelected()){
			// Autotune alone uses the nine-argument EngineLoader constructor, with a trailing true
			// that the other modes do not pass.
			ControlPanel.engineLoader = new EngineLoader(EngineLoader.AUTO_TUNE,
					MainWindow.getSelectedSurvivors(), 
					MainWindow.getSelectedZombies(), 
					preferTxt.isSelected(), 
					EngineLoader.DEFAULT_ROUNDS,
					int87.isSelected(),
					int86.isSelected(),
					Integer.parseInt(rounds.getText()),
					true);
			ControlPanel.engineLoader.start();
		}
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();
		
		// Reference comparison against the stored components tells which control fired.
		if(source == start){
			try{
				startWar();
			}catch(NumberFormatException ex){
				//no war starts, and the window stays for the fields to be mended
				Display.showMessage("Error Starting War", "Enter whole numbers in the number fields");
				return;
			}
			// Reached whenever startWar returns normally, including when no mode box was selected
			// and nothing was started.
			ActivateUI.restoreEngineWindow();
		}
		else if(source == cancel){
			// Cancel closes the window without touching ControlPanel.engineLoader.
			ActivateUI.restoreEngineWindow();
		}
		else if(source instanceof JCheckBox){
			//Only one option Should be selected
			JCheckBox[] arr = {manual, auto, oneVThree, oneVTwo, oneVOne, autotune};
			// Swing has already toggled the clicked box before this runs, so clicking auto while
			// manual is checked leaves auto on and clears manual and the other four. Clicking the
			// box that is already checked turns it off and leaves all six off.
			for(int i=0; i<arr.length; i++){
				//This way we unselect every option except the aimed one
				if(arr[i] != source)
					arr[i].setSelected(false);
			}
		}
	}

}
