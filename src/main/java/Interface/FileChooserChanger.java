/*
 * Fills the panel with a JFileChooser built under the system look and feel, and on approval
 * assembles or disassembles either one file or every file in a folder through FileConversion. The
 * action code, the selection type and the overwrite flag are fixed at construction and read back
 * in actionPerformed. Cancel returns control through ActivateUI.restoreFileChooserChanger;
 * approval runs the conversion but does not close the panel.
 */
package Interface;

import FileHandling.FileConversion;

import Tools.FilesHelp;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.filechooser.FileNameExtensionFilter;

public class FileChooserChanger extends JPanel implements ActionListener{

	private static final long serialVersionUID = 3091766887756783236L;

	/**
	 * The action codes share the values 0 and 1 with FOLDER and FILE, so each value means
	 * something only in its own constructor parameter.
	 */
	public static final int ASSEMBLING = 0;
	public static final int DISASSEMBLING = 1;
	
	public static final int FOLDER = 0; //Selecting folders
	public static final int FILE = 1; //Selecting files
	private static final int x = 0;
	private static final int y = 0;
	private final static Dimension size = MainWindow.getMaxPanelSize();
	
	//Components
	private JFileChooser fileChooser;
	//End of components
	
	private boolean overrideOtherFiles;
	private int action;
	private int type;
	
	/**
	 * The chooser must exist before setFileChooserSpecifications configures it and before
	 * initializePanel adds it.
	 */
	public FileChooserChanger(int action, int type, boolean overrideOtherFiles){
		initializeFileChooser();
		setFileChooserSpecifications(action, type, overrideOtherFiles);
		initializePanel();
	}
	
	private void setFileChooserSpecifications(int action, int type, boolean overrideOtherFiles){
		this.overrideOtherFiles = overrideOtherFiles;
		this.action = action;
		this.type = type;
		// The filter stays null except when assembling a single file, so disassembly and folder
		// picks show every entry.
		FileNameExtensionFilter filter = null;
		
		//This filter is for assembling one file
		if(action == ASSEMBLING && this.type == FILE)
			filter = new FileNameExtensionFilter("asm, txt", "asm", "txt");
		
		// A type other than FOLDER or FILE leaves JFileChooser's default selection mode, which is
		// files only.
		if(type == FOLDER)
			fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		else if(type == FILE)
			fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		
		fileChooser.setFileFilter(filter);
	}
	
	private void initializePanel(){
		setSize(size);
		setLocation(x, y);
		setLayout(null);
		
		add(fileChooser);
	}
	
	private void initializeFileChooser(){
		// The look and feel is switched globally only while the chooser is built, then put back,
		// so only the chooser takes the system style; if switching fails, the trace is printed and
		// the chooser uses the current one.
		LookAndFeel OldLAF = UIManager.getLookAndFeel();
		 
	    // Use the system look & feel for the file chooser
	    try 
	    {
	    	UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
	    } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | UnsupportedLookAndFeelException e)
	    {
	    	e.printStackTrace();
	    }
	    
	    fileChooser = new JFileChooser();
	    fileChooser.setLocation(x, y);
	    fileChooser.setSize(size);
	    fileChooser.addActionListener(this);
	    
	    try 
	    {
	    	UIManager.setLookAndFeel(OldLAF);
	    } catch (UnsupportedLookAndFeelException e)
	    {
	    	e.printStackTrace();
	    }
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String command = e.getActionCommand();
		if(command.equals(JFileChooser.APPROVE_SELECTION)){
			if(type == FOLDER){
				if(action == ASSEMBLING){
					// The selected folder is passed as both source and destination, so the output
					// lands beside the input files.
					FileConversion.assembleAllFiles(fileChooser.getSelectedFile(), fileChooser.getSelectedFile(), overrideOtherFiles);
				}
				else if(action == DISASSEMBLING){
					FileConversion.disassembleAllFiles(fileChooser.getSelectedFile(), fileChooser.getSelectedFile(), overrideOtherFiles);
				}
			}
			else if(type == FILE){
				if(action == ASSEMBLING){
					// A single file's output goes to the file's own parent folder, under the name
					// returned by FilesHelp.getFileName.
					FileConversion.assembleFile(fileChooser.getSelectedFile(), fileChooser.getSelectedFile().getParentFile(), FilesHelp.getFileName(fileChooser.getSelectedFile()), overrideOtherFiles);
				}
				else if(action == DISASSEMBLING){
					FileConversion.disassembleFile(fileChooser.getSelectedFile(), fileChooser.getSelectedFile().getParentFile(), FilesHelp.getFileName(fileChooser.getSelectedFile()), overrideOtherFiles);
				}
			}
		}
		else if(command.equals(JFileChooser.CANCEL_SELECTION)){
			ActivateUI.restoreFileChooserChanger();
		}
	}

}
