package Interface;

import Constants.ShooshxManagerConstants;

import DalviLor.ShooshxLoader;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Gives player control to handle Shooshx combating
 */
public class ShooshxManager extends JPanel implements ActionListener {

	private static final long serialVersionUID = 8222157871204795720L;
	
	/** The x value for the location of the panel */
	private static final int x = 0;
	
	/** The y value for the location of the panel */
	private static final int y = 0;
	
	/** The size of the panel */
	private static final Dimension size = MainWindow.getMaxPanelSize();
	
	/** The font used for JLabel Title  */
	private static final Font bigFont = new Font("Times New Roman", Font.PLAIN, 50);
	
	/** Smaller font */
	private static final Font font = new Font("Times New Roman", Font.PLAIN, 30);
	
	/** Background color of the panel */
	private static final Color bg = new Color(76, 138, 178);
	
	/** Title label of the screen */
	private JLabel title;
	
	/** Label informing user to fill in the rounds field */
	private JLabel roundsLabel;
	
	/** Textfield for user to specify rounds */
	private JTextField roundsField;
	
	/** Starts debugging up to the given round */
	private JButton start;
	
	/** Quits the debugging and goes back */
	private JButton cancel;
	
	
	/**
	 * Default Constructor
	 */
	public ShooshxManager() {
		// Components must exist before initializeMainPanel adds them, since adding a null field
		// throws.
		initializeLabels();
		initializeButton();
		initializeField();
		initializeMainPanel();
	}
	
	
	/** 
	 * Initializes rounds text field
	 */
	private void initializeField() {
		// The field starts empty, so pressing Start with no input shows the error message.
		roundsField = new JTextField();
		roundsField.setBackground(Color.WHITE);
		// Each constants array is read as x, y, width and height.
		roundsField.setBounds(ShooshxManagerConstants.roundsFieldVals[0], ShooshxManagerConstants.roundsFieldVals[1],
				ShooshxManagerConstants.roundsFieldVals[2], ShooshxManagerConstants.roundsFieldVals[3]);
		roundsField.setBorder(BorderFactory.createLoweredBevelBorder());
		roundsField.setFont(font);
	}
	
	
	/**
	 * Initializes all labels in the screen
	 */
	private void initializeLabels() {
		this.title = new JLabel("Debugging");
		this.title.setBounds(ShooshxManagerConstants.titleVals[0], ShooshxManagerConstants.titleVals[1],
				ShooshxManagerConstants.titleVals[2], ShooshxManagerConstants.titleVals[3]);
		this.title.setBackground(bg);
		this.title.setFont(bigFont);
		this.title.setHorizontalAlignment(SwingConstants.CENTER);
		
		this.roundsLabel = new JLabel("Stop At Round");
		this.roundsLabel.setBounds(ShooshxManagerConstants.roundsLabelVals[0], ShooshxManagerConstants.roundsLabelVals[1],
				ShooshxManagerConstants.roundsLabelVals[2], ShooshxManagerConstants.roundsLabelVals[3]);
		this.roundsLabel.setBackground(Color.WHITE);
		this.roundsLabel.setOpaque(true);
		this.roundsLabel.setFont(font);
		this.roundsLabel.setHorizontalAlignment(SwingConstants.CENTER);
	}
	
	
	/**
	 * Initializes buttons
	 */
	private void initializeButton() {
		this.start = new JButton("Start");
		this.start.setBounds(ShooshxManagerConstants.startVals[0], ShooshxManagerConstants.startVals[1], ShooshxManagerConstants.startVals[2],
				ShooshxManagerConstants.startVals[3]);
		this.start.setFont(font);
		this.start.setBackground(Color.WHITE);
		this.start.setBorder(BorderFactory.createRaisedBevelBorder());
		this.start.addActionListener(this);
		
		this.cancel = new JButton("Cancel");
		this.cancel.setBounds(ShooshxManagerConstants.cancelVals[0], ShooshxManagerConstants.cancelVals[1],
				ShooshxManagerConstants.cancelVals[2], ShooshxManagerConstants.cancelVals[3]);
		this.cancel.setFont(font);
		this.cancel.setBackground(Color.WHITE);
		this.cancel.setBorder(BorderFactory.createRaisedBevelBorder());
		this.cancel.addActionListener(this);
	}
	
	
	/**
	 * Initialize main panel with buttons, labels, layout and whatnot
	 */
	private void initializeMainPanel() {
		this.setLocation(x, y);
		this.setSize(size);
		this.setBackground(bg);
		this.setLayout(null);
		
		this.add(title);
		this.add(roundsLabel);
		this.add(roundsField);
		this.add(start);
		this.add(cancel);
	}
	
	
	
	/**
	 * Actions for buttons
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();
		
		//cancel clicked
		if(source == cancel) {
			// Sets the loader's static quit flag and leaves the screen at once, without waiting
			// for the loader.
			ShooshxLoader.quit = true;
			ActivateUI.restoreShooshxManager();
		}
		
		//start clicked
		else if(source == start) {
			try {
				// parseInt rejects empty text, spaces, decimals and values beyond int range, but
				// accepts a sign, so -5 passes.
				ShooshxLoader.stopAt = Integer.parseInt(roundsField.getText());
			} catch (NumberFormatException ex) {
				Display.showMessage("Error Debugging", "Enter a whole number of rounds");
				// On a failed parse neither stopAt nor doDebug changes.
				return;
			}
			// doDebug is set only after stopAt holds the new value. A repeat click sets both
			// again.
			ShooshxLoader.doDebug = true;
		}
	}
}
