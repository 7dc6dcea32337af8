/*
 * Builds a fixed-size side panel with two large buttons that open the Shooshx or Engine window
 * through ActivateUI, with the panel itself handling their clicks. Its public static window,
 * manager and loader fields are not assigned in this class.
 */
package Interface;

import DalviLor.EngineLoader;
import DalviLor.ShooshxLoader;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

public class ControlPanel extends JPanel implements ActionListener {

	private static final long serialVersionUID = -8111266232785118201L;

	private final int width = 290;
	private final int height = 718;
	private final int x = 1165;
	private final int y = 0;
	private static final Font font = new Font("Times New Roman", Font.PLAIN, 34);
	private static final int buttonWidth = 245;
	/**
	 * Two 309-high buttons stacked from y 100 end at 100 + 309 = 409 and 409 + 309 = 718, exactly
	 * the panel height.
	 */
	private static final int buttonHeight = 309;
	private static final int runShooshxX = 5;
	private static final int runShooshxY = 100;
	private static final int runEngineX = 5;
	private static final int runEngineY = 409;

	private JButton runShooshx;
	private JButton runEngine;

	public static EngineWindow engineWindow;
	public static ShooshxWindow shooshxWindow;
	public static ShooshxManager shooshxManager;
	public static EngineLoader engineLoader;
	public static ShooshxLoader shooshxLoader;

	public ControlPanel() {
		// The buttons must exist before initializePanel adds them.
		initializeButtons();
		initializePanel();
	}

	private void initializePanel() {
		// With a null layout, the setBounds calls alone decide where the panel and buttons sit.
		setLayout(null);
		setBounds(x, y, width, height);
		add(runShooshx);
		add(runEngine);
	}

	private void initializeButtons() {
		// The HTML label splits the button text onto two lines.
		runShooshx = new JButton("<html>Run On<br>Shooshx</html>");
		runShooshx.setBounds(runShooshxX, runShooshxY, buttonWidth, buttonHeight);
		runShooshx.setBackground(Color.WHITE);
		runShooshx.setOpaque(true);
		runShooshx.setFont(font);
		runShooshx.addActionListener(this);
		runEngine = new JButton("<html>Run On<br>Engine</html>");
		runEngine.setBounds(runEngineX, runEngineY, buttonWidth, buttonHeight);
		runEngine.setBackground(Color.WHITE);
		runEngine.setOpaque(true);
		runEngine.setFont(font);
		runEngine.addActionListener(this);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Compares by identity, so only these two button instances open a window; any other source
		// is ignored.
		Object source = e.getSource();
		if (source == runEngine)
			ActivateUI.activateEngineWindow();
		else if (source == runShooshx)
			ActivateUI.activateShooshxWindow();
	}

}
