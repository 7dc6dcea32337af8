/*
 * Shows one code item, a file or a folder, as a 200×200 tile with a name label, a type label and
 * three buttons: Team/Single, Add/Remove and Open. One constructor takes explicit values. The
 * other copies another selector's files, zombie flag, name, action, type, colour, team status and
 * position, and sets copy to true. Both constructors set the fields first, then build the labels
 * and buttons, and only then add them in initializePanel. The panel listens to its own buttons.
 * Outside listeners can be attached to Open and Add/Remove through addActionListenersToButtons.
 */
package Interface;

import Constants.CodeSelectorConstants;

import FileHandling.FileLoader;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

public class CodeSelector extends JPanel implements ActionListener {
	
	private static final long serialVersionUID = 3039986974667948151L;

	/**
	 * ADD and REMOVE choose the add button's text; FOLDER and FILE choose the type label and how
	 * Open behaves.
	 */
	public static final int ADD = 0, REMOVE = 1;
	public static final int FOLDER = 0, FILE = 1;

	private static final Font font = new Font("Times New Roman", Font.PLAIN, 32);
	private static final Font middleFont = new Font("Times New Roman", Font.PLAIN, 30);
	private static final Font smallFont = new Font("Times New Roman", Font.PLAIN, 26);
	
	public static final int width = 200, height = 200;
	
	/**
	 * Public and assigned by callers. The first constructor leaves them null, and the copy
	 * constructor shares the same File references as the original.
	 */
	public File txtFile, binFile, folder;
	
	public String fileName;
	
	private Color teamColor;
	
	private JButton add;
	private JButton open;
	private JButton groupStatus;
	private JLabel codeName;
	private JLabel typeLabel;
	
	private int action;
	private int type;

	/**
	 * copy is true only for selectors made by the copy constructor.
	 */
	protected boolean zombie, copy, partOfTeam;

	/**
	 * zombie is assigned after initializeVariables, which takes no zombie argument; the copy flag
	 * is fixed to false here.
	 */
	public CodeSelector(String name, int x, int y, int action, int type, Color teamColor, boolean zombie, boolean partOfTeam) { // x and y the top left coordinates
		initializeVariables(name, action, type, teamColor, false, partOfTeam);
		this.zombie = zombie;

		updateToolTip();
		initializeLabels();
		initializeButtons();
		initializePanel(x, y);
	}
	
	/**
	 * Takes the original's current bounds through getX and getY, so the copy appears at the same
	 * spot.
	 */
	public CodeSelector(CodeSelector old) { 
		this.binFile = old.binFile;
		this.txtFile = old.txtFile;
		this.folder = old.folder;
		this.zombie = old.zombie;
		
		initializeVariables(old.getFileName(), old.getAction(), old.getType(), old.getTeamColor(), true, old.isPartOfTeam());
		
		updateToolTip();
		initializeLabels();
		initializeButtons();
		initializePanel(old.getX(), old.getY());

	}

	/**
	 * The children start with 1-pixel borders, so this call widens every border to 2 pixels. It
	 * may only be called after construction, since it needs the children. revalidate and repaint
	 * make the change visible.
	 */
	public void setTeamColor(Color teamColor) {
		this.teamColor = teamColor;
		setBorder(BorderFactory.createLineBorder(teamColor, 2));
		typeLabel.setBorder(BorderFactory.createLineBorder(teamColor, 2));
		codeName.setBorder(BorderFactory.createLineBorder(teamColor, 2));
		groupStatus.setBorder(BorderFactory.createLineBorder(teamColor, 2));
		open.setBorder(BorderFactory.createLineBorder(teamColor, 2));
		add.setBorder(BorderFactory.createLineBorder(teamColor, 2));
		revalidate();
		repaint();
	}

	public Color getTeamColor() {
		return teamColor;
	}

	private void initializeVariables(String name, int action, int type, Color teamColor, boolean copy, boolean partOfTeam) {
		this.copy = copy;
		this.fileName = name;
		this.type = type;
		this.action = action;
		this.teamColor = teamColor;
		this.partOfTeam = partOfTeam;
	}

	private void initializePanel(int x, int y) {
		setBounds(x, y, width, height);
		setBorder(BorderFactory.createLineBorder(teamColor, 2));
		setLayout(null);
		setBackground(Color.WHITE);
		
		add(groupStatus);
		add(add);
		add(open);
		add(codeName);
		add(typeLabel);
	}

	private void initializeButtons() {
		// The button text starts out matching partOfTeam and is kept in step by actionPerformed
		// and changeToTeamStatus.
		groupStatus = new JButton(partOfTeam ? "Team" : "Single");
		groupStatus.setBounds(CodeSelectorConstants.groupStatusVals[0], CodeSelectorConstants.groupStatusVals[1], CodeSelectorConstants.groupStatusVals[2], CodeSelectorConstants.groupStatusVals[3]);
		groupStatus.setFont(middleFont);
		groupStatus.setBackground(Color.WHITE);
		groupStatus.setOpaque(true);
		groupStatus.setHorizontalAlignment(JButton.CENTER);
		groupStatus.setBorder(BorderFactory.createLineBorder(teamColor, 1));
		groupStatus.addActionListener(this);
		
		// Any action value other than ADD shows "Remove".
		add = new JButton(action == ADD ? "Add" : "Remove");
		add.setBounds(CodeSelectorConstants.addVals[0], CodeSelectorConstants.addVals[1], CodeSelectorConstants.addVals[2], CodeSelectorConstants.addVals[3]);
		add.setFont(smallFont);
		add.setBackground(Color.WHITE);
		add.setOpaque(true);
		add.setHorizontalAlignment(JButton.CENTER);
		add.setBorder(BorderFactory.createLineBorder(teamColor, 1));
		add.addActionListener(this);
		
		open = new JButton("Open");
		open.setBounds(CodeSelectorConstants.openVals[0], CodeSelectorConstants.openVals[1], CodeSelectorConstants.openVals[2], CodeSelectorConstants.openVals[3]);
		open.setFont(smallFont);
		open.setBackground(Color.WHITE);
		open.setOpaque(true);
		open.setHorizontalAlignment(JButton.CENTER);
		open.setBorder(BorderFactory.createLineBorder(teamColor, 1));
		open.addActionListener(this);
	}
	
	/**
	 * UIManager.put changes the look-and-feel defaults, so this affects every tooltip in the
	 * application, not just this tile. It is repeated on each construction.
	 */
	private void updateToolTip() {
		UIManager.put("ToolTip.background", Color.WHITE);
		UIManager.put("ToolTip.foreground", Color.BLACK);
		UIManager.put("ToolTip.font", smallFont);
	}

	private void initializeLabels() {
		// The tooltip repeats the name, so a long name that JLabel cuts short with an ellipsis can
		// still be read in full.
		codeName = new JLabel(fileName);
		codeName.setBounds(CodeSelectorConstants.codeNameVals[0], CodeSelectorConstants.codeNameVals[1], CodeSelectorConstants.codeNameVals[2], CodeSelectorConstants.codeNameVals[3]);
		codeName.setBackground(Color.WHITE);
		codeName.setOpaque(true);
		codeName.setFont(font);
		codeName.setHorizontalAlignment(JLabel.CENTER);
		codeName.setBorder(BorderFactory.createLineBorder(teamColor, 1));
		codeName.setToolTipText(fileName);
		
		// Any type other than FOLDER is labelled "File".
		typeLabel = new JLabel(type == FOLDER ? "Folder" : "File");
		typeLabel.setBounds(CodeSelectorConstants.typeLabelVals[0], CodeSelectorConstants.typeLabelVals[1], CodeSelectorConstants.typeLabelVals[2], CodeSelectorConstants.typeLabelVals[3]);
		typeLabel.setBackground(Color.WHITE);
		typeLabel.setOpaque(true);
		typeLabel.setFont(middleFont);
		typeLabel.setHorizontalAlignment(JLabel.CENTER);
		typeLabel.setBorder(BorderFactory.createLineBorder(teamColor, 1));
	}

	// Accessors and Mutators

	public String getFileName() {
		return fileName;
	}

	public int getType() {
		return type;
	}

	public int getAction() {
		return action;
	}

	public boolean isZombie() {
		return zombie;
	}

	public boolean isFolder() {
		// Tests the folder field, not type, so a FOLDER-typed selector whose folder is still null
		// returns false.
		if(folder != null)
			return true;
		
		return false;
	}

	/**
	 * One-way: unlike the toggle in actionPerformed, this only ever moves the selector to team
	 * status.
	 */
	public void changeToTeamStatus() {
		partOfTeam = true;
		groupStatus.setText("Team");
	}

	/**
	 * Changes only the visible text; the action field keeps its original value.
	 */
	public void updateAddButton() {
		add.setText("Remove");
	}

	/**
	 * These listeners run alongside this panel's own listener; the groupStatus button gets none.
	 */
	public void addActionListenersToButtons(ActionListener listener) {
		open.addActionListener(listener);
		add.addActionListener(listener);
	}

	public boolean shouldAddListener() {
		// A count of 1 means only the listener added in initializeButtons is present. This lets
		// callers avoid registering external listeners through addActionListenersToButtons twice.
		if(open.getActionListeners().length == 1)
			return true;
		
		return false;
	}

	public boolean isPartOfTeam() {
		return partOfTeam;
	}
	
	// Listeners

	@Override
	public void actionPerformed(ActionEvent e) {

		Object source = e.getSource();

		if(source == groupStatus) {
			// Flips the team status and relabels the button, so two clicks restore the original
			// state.
			partOfTeam = !partOfTeam;
			groupStatus.setText(partOfTeam ? "Team" : "Single");
			
		} else if(source == open) {
			// Only txtFile is opened here; binFile and folder are not used by this branch.
			if(type == FILE) {
				if(txtFile != null)
					FileLoader.openFile(txtFile);
				else
					Display.showMessage("Error Opening File", "There is no text file for this code");

			} else if(type == FOLDER) {
				
			}
			
		} else if(source == add) {
			
		}
	}
	
	@Override
	public String toString() {
		// Reads the label and button text, so the group status shown reflects the current toggle
		// state.
		return "CodeSelector[" + "Name: " + fileName + ", Type:" + typeLabel.getText() + ", Group Status: " + groupStatus.getText() + "]";
	}
}
