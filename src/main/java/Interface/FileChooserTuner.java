/*
 * Shows a full-panel file chooser that opens in the working directory and offers .asm and .txt
 * files, letting the user choose a file for one numbered autotuner module. On approval, the file
 * and module number go to AutotunerPanel.setFile. Both approval and cancel then return through
 * ActivateUI.restoreFileChooserTuner.
 */
package Interface;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.filechooser.FileNameExtensionFilter;

public class FileChooserTuner extends JPanel implements ActionListener{

	private static final long serialVersionUID = -5857778029230073864L;

	private static final int x = 0;
	private static final int y = 0;
	private final static Dimension size = MainWindow.getMaxPanelSize();
	
	//Components
	private JFileChooser fileChooser;
	//End of components
	
	private int moduleNumber;
	
	/**
	 * moduleNumber is kept unchanged and later tells AutotunerPanel.setFile which module receives
	 * the chosen file.
	 */
	public FileChooserTuner(int moduleNumber){
		this.moduleNumber = moduleNumber;
		initializeFileChooser();
		initializePanel();
	}
	private void initializePanel(){
		setSize(size);
		setLocation(x, y);
		setLayout(null);
		
		add(fileChooser);
	}
	
	private void initializeFileChooser(){
		//Remember the current look & feel so it can be restored
		LookAndFeel OldLAF = UIManager.getLookAndFeel();
	 
	    // Use the system look & feel for the file chooser
	    try 
	    {
	    	// The look and feel is swapped only around building the chooser and restored
	    	// afterwards, so the rest of the interface keeps its own style.
	    	UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
	    } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | UnsupportedLookAndFeelException e)
	    {
	    	e.printStackTrace();
	    }
	    
	    // Starts browsing in the directory named by the user.dir property, the program's working
	    // directory.
	    fileChooser = new JFileChooser(new File(System.getProperty("user.dir")));
	    fileChooser.setLocation(x, y);
	    fileChooser.setSize(size);
	    fileChooser.addActionListener(this);
	    // FileNameExtensionFilter still shows directories, so the user can move between folders
	    // while FILES_ONLY lets only a file be chosen.
	    fileChooser.setFileFilter(new FileNameExtensionFilter("asm, txt", "asm", "txt"));
	    fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
	    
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
			// The file is handed over before the panel is restored, so the receiver has it when
			// control returns.
			AutotunerPanel.setFile(moduleNumber, fileChooser.getSelectedFile());
			ActivateUI.restoreFileChooserTuner();
		}
		else if(command.equals(JFileChooser.CANCEL_SELECTION)){
			ActivateUI.restoreFileChooserTuner();
		}
	}
	
}
