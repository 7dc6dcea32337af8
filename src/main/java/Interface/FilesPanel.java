/*
 * A Swing panel of file tools, set out in three boxed groups: convert the survivors or zombies
 * folder, convert a folder or file the user picks, and open one of four fixed folders. The
 * constructor builds the check boxes, buttons and labels first, then places them in the three
 * sub-panels, then adds the sub-panels to itself. initializePanels adds fields that must already
 * hold components, so that order has to stay. The panel listens to all twelve of its buttons and
 * routes each click to FileConversion, ActivateUI or Folders, passing the state of the check box
 * in that button's group.
 */
package Interface;

import static Constants.FilesPanelConstants.*;

import FileHandling.FileConversion;
import FileHandling.Folders;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Every button registers this panel as its listener, so the actionPerformed override below is the
 * only place clicks are handled.
 */
public class FilesPanel extends JPanel implements ActionListener{

	private static final long serialVersionUID = 6079751119260045232L;

	/**
	 * The origin passed to setLocation, so the panel sits in the top-left corner of its parent.
	 */
	private static final int x = 0, y = 0;
	/**
	 * Read once, when the class is first initialised, so every instance gets the size MainWindow
	 * reported at that moment.
	 */
	private static final Dimension size = MainWindow.getMaxPanelSize();
	
	/**
	 * Background of the three raised sub-panels, set against the bg colour of the outer panel.
	 */
	private static final Color smallBg = new Color(223, 230, 233);
	private static final Color bg = new Color(116, 185, 255);


	/**
	 * Used for the three group titles; the two check-box labels use the bold overrideFont and the
	 * buttons use buttonFont.
	 */
	private static final Font titleFont = new Font("Times New Roman", Font.PLAIN, 30);
	private static final Font buttonFont = new Font("Times New Roman", Font.PLAIN, 25);
	private static final Font overrideFont = new Font("Times New Roman", Font.BOLD, 25);

	/**
	 * Relative image paths resolve against the process's working directory, so the program must
	 * start from the folder that contains res.
	 */
	private static final ImageIcon checkedBox = new ImageIcon("res/images/checkedBox40.png");
	private static final ImageIcon uncheckedBox = new ImageIcon("res/images/uncheckedBox40.png");
	
	
	/**
	 * These paths are also relative, so they all resolve under the same working directory;
	 * survivors and zombies sit inside codes.
	 */
	private static final File codesFolder = new File("codes");
	private static final File survivorsFolder = new File("codes/survivors");
	private static final File zombiesFolder = new File("codes/zombies");
	private static final File settingsFolder = new File("settings");
	
	
	/**
	 * Each sub-panel uses a null layout, so its children appear only where their setBounds values
	 * put them.
	 */
	private JPanel chgFolderPanel, chgRndPanel, openFolderPanel;
	
	private JLabel chgFolderTitle, chgRndTitle, openFolderTitle;
	
	private JButton asmSurvs, disSurvs, asmZoms, disZoms, asmFolder, disFolder, asmFile, disFile;
	private JButton openCodes, openSurvs, openZoms, openSettings;
	
	/**
	 * Text labels placed beside the check boxes, which show only an icon and no text of their own.
	 */
	private JLabel overFolder, overRnd;
	
	/**
	 * folderBox feeds the override flag of the four survivors and zombies buttons; rndBox feeds
	 * the flag of the four chosen folder and file buttons.
	 */
	private JCheckBox folderBox, rndBox;
	
	public static FileChooserChanger fileChooserChanger;
	
	
	/**
	 * The order is required: initializePanels adds the buttons, labels and boxes, so they must
	 * exist first, and initializeMainPanel then adds the finished sub-panels.
	 */
	public FilesPanel() {
		
		initializeCheckBoxes();
		
		initializeButtons();
		
		initializeLabels();
		
		initializePanels();
		
		initializeMainPanel();
		
	}

	/**
	 * Runs last, once the three sub-panels are built and filled.
	 */
	private void initializeMainPanel() {
		setSize(size);
		setLocation(x, y);
		// With no layout manager, the sub-panels keep the absolute bounds taken from the
		// statically imported value arrays.
		setLayout(null);
	
		setBackground(bg);
	
		add(chgFolderPanel);
		add(chgRndPanel);
		add(openFolderPanel);
	}

	/**
	 * Each ...Vals array is read as x, y, width, height in that order, matching the setBounds
	 * parameters.
	 */
	private void initializePanels() {
		chgFolderPanel = new JPanel();
		chgFolderPanel.setBounds(chgFolderPanelVals[0], chgFolderPanelVals[1], chgFolderPanelVals[2], chgFolderPanelVals[3]);
		chgFolderPanel.setLayout(null);

		chgFolderPanel.setBackground(smallBg);
		chgFolderPanel.setBorder(BorderFactory.createRaisedBevelBorder());
		
		
		// The title label and buttons were built in earlier steps; adding them here only attaches
		// them to this sub-panel.
		chgFolderPanel.add(chgFolderTitle);
		
		
		chgFolderPanel.add(asmSurvs);
		chgFolderPanel.add(disSurvs);
		chgFolderPanel.add(asmZoms);
		chgFolderPanel.add(disZoms);
		
		// The label and the check box are separate components, placed next to each other by their
		// bounds.
		chgFolderPanel.add(overFolder);
		chgFolderPanel.add(folderBox);
		
		
		
		
		
		// Holds the four buttons that open a chooser for a user-picked folder or file, plus their
		// own override check box.
		chgRndPanel = new JPanel();
		chgRndPanel.setBounds(chgRndPanelVals[0], chgRndPanelVals[1], chgRndPanelVals[2], chgRndPanelVals[3]);
		chgRndPanel.setLayout(null);

		chgRndPanel.setBackground(smallBg);
		chgRndPanel.setBorder(BorderFactory.createRaisedBevelBorder());
		
		chgRndPanel.add(chgRndTitle);
		
		chgRndPanel.add(asmFolder);
		chgRndPanel.add(disFolder);
		chgRndPanel.add(asmFile);
		chgRndPanel.add(disFile);
		
		chgRndPanel.add(overRnd);
		chgRndPanel.add(rndBox);
		
		
		
		
		
		// Holds only buttons, with no check box, because opening a folder takes no option.
		openFolderPanel = new JPanel();
		openFolderPanel.setBounds(openFolderPanelVals[0], openFolderPanelVals[1], openFolderPanelVals[2], openFolderPanelVals[3]);
		openFolderPanel.setLayout(null);

		openFolderPanel.setBackground(smallBg);
		openFolderPanel.setBorder(BorderFactory.createRaisedBevelBorder());
		
		openFolderPanel.add(openFolderTitle);
		
		openFolderPanel.add(openCodes);
		openFolderPanel.add(openSurvs);
		openFolderPanel.add(openZoms);
		openFolderPanel.add(openSettings);
		
		
	}

	/**
	 * The "<html>" prefix makes the label render its text as HTML, which lets a long title wrap
	 * inside the fixed label width instead of being cut off.
	 */
	private void initializeLabels() {
		chgFolderTitle = new JLabel("<html>Disassemble / Assemble Survivors Folders");
		chgFolderTitle.setBounds(chgFolderTitleVals[0], chgFolderTitleVals[1], chgFolderTitleVals[2], chgFolderTitleVals[3]);
		chgFolderTitle.setBackground(Color.WHITE);
		chgFolderTitle.setBorder(BorderFactory.createRaisedBevelBorder());
		chgFolderTitle.setFont(titleFont);
		chgFolderTitle.setOpaque(true);
		chgFolderTitle.setHorizontalAlignment(SwingConstants.CENTER);

		// This title has the "<html>" prefix as well, so it also wraps.
		chgRndTitle = new JLabel("<html>Disassemble / Assemble Chosen Folders");
		chgRndTitle.setBounds(chgRndTitleVals[0], chgRndTitleVals[1], chgRndTitleVals[2], chgRndTitleVals[3]);
		chgRndTitle.setBackground(Color.WHITE);
		chgRndTitle.setBorder(BorderFactory.createRaisedBevelBorder());
		chgRndTitle.setFont(titleFont);
		chgRndTitle.setOpaque(true);
		chgRndTitle.setHorizontalAlignment(SwingConstants.CENTER);
			
		// This title has no "<html>" prefix, so it stays on one line.
		openFolderTitle = new JLabel("Open Folder");
		openFolderTitle.setBounds(openFolderTitleVals[0], openFolderTitleVals[1], openFolderTitleVals[2], openFolderTitleVals[3]);
		openFolderTitle.setBackground(Color.WHITE);
		openFolderTitle.setBorder(BorderFactory.createRaisedBevelBorder());
		openFolderTitle.setFont(titleFont);
		openFolderTitle.setOpaque(true);
		openFolderTitle.setHorizontalAlignment(SwingConstants.CENTER);
		
		

		// setOpaque(true) is needed for the white background to be painted, because a JLabel is
		// transparent by default.
		overFolder = new JLabel("Override Other Files");
		overFolder.setBounds(overFolderVals[0], overFolderVals[1], overFolderVals[2], overFolderVals[3]);
		overFolder.setBackground(Color.WHITE);
		overFolder.setBorder(BorderFactory.createRaisedBevelBorder());
		overFolder.setFont(overrideFont);
		overFolder.setOpaque(true);
		overFolder.setHorizontalAlignment(SwingConstants.LEFT);

		overRnd = new JLabel("Override Other Files");
		overRnd.setBounds(overRndVals[0], overRndVals[1], overRndVals[2], overRndVals[3]);
		overRnd.setBackground(Color.WHITE);
		overRnd.setBorder(BorderFactory.createRaisedBevelBorder());
		overRnd.setFont(overrideFont);
		overRnd.setOpaque(true);
		overRnd.setHorizontalAlignment(SwingConstants.LEFT);
		
	}

	/**
	 * All twelve buttons share the same style, left-aligned text and this panel as listener; only
	 * the text, bounds and the action in actionPerformed differ.
	 */
	private void initializeButtons() {
		asmSurvs = new JButton("Assemble Survivors Folder");
		asmSurvs.setBounds(asmSurvsVals[0], asmSurvsVals[1], asmSurvsVals[2], asmSurvsVals[3]);
		asmSurvs.setBackground(Color.WHITE);
		asmSurvs.setBorder(BorderFactory.createRaisedBevelBorder());
		asmSurvs.setOpaque(true);
		asmSurvs.setFont(buttonFont);
		asmSurvs.setHorizontalAlignment(SwingConstants.LEFT);
		asmSurvs.addActionListener(this);
		
		disSurvs = new JButton("Disassemble Survivors Folder");
		disSurvs.setBounds(disSurvsVals[0], disSurvsVals[1], disSurvsVals[2], disSurvsVals[3]);
		disSurvs.setBackground(Color.WHITE);
		disSurvs.setBorder(BorderFactory.createRaisedBevelBorder());
		disSurvs.setOpaque(true);
		disSurvs.setFont(buttonFont);
		disSurvs.setHorizontalAlignment(SwingConstants.LEFT);
		disSurvs.addActionListener(this);
		
		asmZoms = new JButton("Assemble Zombies Folder");
		asmZoms.setBounds(asmZomsVals[0], asmZomsVals[1], asmZomsVals[2], asmZomsVals[3]);
		asmZoms.setBackground(Color.WHITE);
		asmZoms.setBorder(BorderFactory.createRaisedBevelBorder());
		asmZoms.setOpaque(true);
		asmZoms.setFont(buttonFont);
		asmZoms.setHorizontalAlignment(SwingConstants.LEFT);
		asmZoms.addActionListener(this);
		
		disZoms = new JButton("Disassemble Zombies Folder");
		disZoms.setBounds(disZomsVals[0], disZomsVals[1], disZomsVals[2], disZomsVals[3]);
		disZoms.setBackground(Color.WHITE);
		disZoms.setBorder(BorderFactory.createRaisedBevelBorder());
		disZoms.setOpaque(true);
		disZoms.setFont(buttonFont);
		disZoms.setHorizontalAlignment(SwingConstants.LEFT);
		disZoms.addActionListener(this);
		
		asmFolder = new JButton("Assemble Chosen Folder");
		asmFolder.setBounds(asmFolderVals[0], asmFolderVals[1], asmFolderVals[2], asmFolderVals[3]);
		asmFolder.setBackground(Color.WHITE);
		asmFolder.setBorder(BorderFactory.createRaisedBevelBorder());
		asmFolder.setOpaque(true);
		asmFolder.setFont(buttonFont);
		asmFolder.setHorizontalAlignment(SwingConstants.LEFT);
		asmFolder.addActionListener(this);
		
		disFolder = new JButton("Disassemble Chosen Folder");
		disFolder.setBounds(disFolderVals[0], disFolderVals[1], disFolderVals[2], disFolderVals[3]);
		disFolder.setBackground(Color.WHITE);
		disFolder.setBorder(BorderFactory.createRaisedBevelBorder());
		disFolder.setOpaque(true);
		disFolder.setFont(buttonFont);
		disFolder.setHorizontalAlignment(SwingConstants.LEFT);
		disFolder.addActionListener(this);
		
		asmFile = new JButton("Assemble Chosen File");
		asmFile.setBounds(asmFileVals[0], asmFileVals[1], asmFileVals[2], asmFileVals[3]);
		asmFile.setBackground(Color.WHITE);
		asmFile.setBorder(BorderFactory.createRaisedBevelBorder());
		asmFile.setOpaque(true);
		asmFile.setFont(buttonFont);
		asmFile.setHorizontalAlignment(SwingConstants.LEFT);
		asmFile.addActionListener(this);
		
		disFile = new JButton("Disassemble Chosen File");
		disFile.setBounds(disFileVals[0], disFileVals[1], disFileVals[2], disFileVals[3]);
		disFile.setBackground(Color.WHITE);
		disFile.setBorder(BorderFactory.createRaisedBevelBorder());
		disFile.setOpaque(true);
		disFile.setFont(buttonFont);
		disFile.setHorizontalAlignment(SwingConstants.LEFT);
		disFile.addActionListener(this);
		
		openCodes = new JButton("Open Codes Folder");
		openCodes.setBounds(openCodesVals[0], openCodesVals[1], openCodesVals[2], openCodesVals[3]);
		openCodes.setBackground(Color.WHITE);
		openCodes.setBorder(BorderFactory.createRaisedBevelBorder());
		openCodes.setOpaque(true);
		openCodes.setFont(buttonFont);
		openCodes.setHorizontalAlignment(SwingConstants.LEFT);
		openCodes.addActionListener(this);
		
		openSurvs = new JButton("Open Survivors Folder");
		openSurvs.setBounds(openSurvsVals[0], openSurvsVals[1], openSurvsVals[2], openSurvsVals[3]);
		openSurvs.setBackground(Color.WHITE);
		openSurvs.setBorder(BorderFactory.createRaisedBevelBorder());
		openSurvs.setOpaque(true);
		openSurvs.setFont(buttonFont);
		openSurvs.setHorizontalAlignment(SwingConstants.LEFT);
		openSurvs.addActionListener(this);
		
		openZoms = new JButton("Open Zombies Folder");
		openZoms.setBounds(openZomsVals[0], openZomsVals[1], openZomsVals[2], openZomsVals[3]);
		openZoms.setBackground(Color.WHITE);
		openZoms.setBorder(BorderFactory.createRaisedBevelBorder());
		openZoms.setOpaque(true);
		openZoms.setFont(buttonFont);
		openZoms.setHorizontalAlignment(SwingConstants.LEFT);
		openZoms.addActionListener(this);
		
		openSettings = new JButton("Open Settings Folder");
		openSettings.setBounds(openSettingsVals[0], openSettingsVals[1], openSettingsVals[2], openSettingsVals[3]);
		openSettings.setBackground(Color.WHITE);
		openSettings.setBorder(BorderFactory.createRaisedBevelBorder());
		openSettings.setOpaque(true);
		openSettings.setFont(buttonFont);
		openSettings.setHorizontalAlignment(SwingConstants.LEFT);
		openSettings.addActionListener(this);
		
	}

	/**
	 * The two custom icons replace the default check-box look: setIcon sets the unchecked image
	 * and setSelectedIcon the checked one. Both boxes start unselected.
	 */
	private void initializeCheckBoxes() {
		folderBox = new JCheckBox();
		folderBox.setBounds(folderBoxVals[0], folderBoxVals[1], folderBoxVals[2], folderBoxVals[3]);
		folderBox.setIcon(uncheckedBox);
		folderBox.setSelectedIcon(checkedBox);
		
		rndBox = new JCheckBox();
		rndBox.setBounds(rndBoxVals[0], rndBoxVals[1], rndBoxVals[2], rndBoxVals[3]);
		rndBox.setIcon(uncheckedBox);
		rndBox.setSelectedIcon(checkedBox);
	}
	
	
	/**
	 * Finds the clicked button by reference comparison with each field; a source that matches none
	 * of them falls through every branch and does nothing.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();
		
		if(source == asmSurvs) {
			// The survivors folder is passed as both the first and second argument, and
			// folderBox's state is read at the moment of the click, so ticking or clearing the box
			// later does not affect a conversion that has already run.
			FileConversion.assembleAllFiles(survivorsFolder, survivorsFolder, folderBox.isSelected());
		} else if(source == disSurvs) {
			FileConversion.disassembleAllFiles(survivorsFolder, survivorsFolder, folderBox.isSelected());
		} else if(source == asmZoms) {
			// Same call as for survivors, but on the zombies folder; both fixed-folder groups
			// share the single folderBox setting.
			FileConversion.assembleAllFiles(zombiesFolder, zombiesFolder, folderBox.isSelected());
		} else if(source == disZoms) {
			FileConversion.disassembleAllFiles(zombiesFolder, zombiesFolder, folderBox.isSelected());
		} else if(source == asmFolder) {
			// The panel converts nothing here; it passes a mode constant, a target-kind constant
			// and rndBox's state to ActivateUI. For example, Assemble Chosen File sends
			// ASSEMBLING, FILE and the box state.
			ActivateUI.activateFileChooserChanger(FileChooserChanger.ASSEMBLING, FileChooserChanger.FOLDER, rndBox.isSelected());
		} else if(source == disFolder) {
			ActivateUI.activateFileChooserChanger(FileChooserChanger.DISASSEMBLING, FileChooserChanger.FOLDER, rndBox.isSelected());
		} else if(source == asmFile) {
			ActivateUI.activateFileChooserChanger(FileChooserChanger.ASSEMBLING, FileChooserChanger.FILE, rndBox.isSelected());
		} else if(source == disFile) {
			ActivateUI.activateFileChooserChanger(FileChooserChanger.DISASSEMBLING, FileChooserChanger.FILE, rndBox.isSelected());
		} else if(source == openCodes) {
			// Each open button passes one of the four fixed relative folders to
			// Folders.openFolder.
			Folders.openFolder(codesFolder);
		} else if(source == openSurvs) {
			Folders.openFolder(survivorsFolder);
		} else if(source == openZoms) {
			Folders.openFolder(zombiesFolder);
		} else if(source == openSettings) {
			Folders.openFolder(settingsFolder);
		}
	}
	
	
}
