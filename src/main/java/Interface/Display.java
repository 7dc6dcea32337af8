/*
 * Shows a message in a modal error dialog with no parent, using a 24-point label.
 */
package Interface;

import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

public class Display {

	private static final Font font = new Font("Times New Roman", Font.PLAIN, 24);
	private static JLabel msg;

	public static void showMessage(String title, String message) {
		msg = new JLabel(message);
		msg.setFont(font);
		JOptionPane.showMessageDialog(null, msg, title, JOptionPane.ERROR_MESSAGE);
	}
}
