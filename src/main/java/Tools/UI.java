/*
 * Builds Swing buttons, labels, check boxes and text fields in one call each, by creating the
 * component with its text and then applying every passed-in position, color, font, icon and
 * alignment before returning it. The methods are static and keep no state, so each caller owns the
 * returned component and adds it to its own container.
 */
package Tools;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.border.Border;

public class UI
{
	
	/**
	 * Bounds are absolute pixel coordinates, which Swing honors only when the parent container has
	 * no layout manager; the listener runs on each click.
	 */
	public static JButton button(int x, int y, int width, int height, Color background, Color foreground, Font font, ActionListener actionListener, String text, Icon icon, int verticalAlignment, int horizontalAlignment, Insets margin, Border border)
	{
		JButton button = new JButton(text);
		
		button.setBounds(x, y, width, height);
		button.setBackground(background);
		button.setForeground(foreground);
		button.setFont(font);
		button.addActionListener(actionListener);
		button.setIcon(icon);
		button.setVerticalAlignment(verticalAlignment);
		button.setHorizontalAlignment(horizontalAlignment);
		button.setMargin(margin);
		button.setBorder(border);
		
		return button;
	}
	
	public static JLabel label(int x, int y, int width, int height, Color background, Color foreground, Font font, String text, Icon icon, int verticalAlignment, int horizontalAlignment, Border border)
	{
		JLabel label = new JLabel(text);
		
		label.setBounds(x, y, width, height);
		// The background is painted only if the label is opaque, and this method leaves the JLabel
		// default of not opaque.
		label.setBackground(background);
		label.setForeground(foreground);
		label.setFont(font);
		label.setIcon(icon);
		label.setVerticalAlignment(verticalAlignment);
		label.setHorizontalAlignment(horizontalAlignment);
		label.setBorder(border);
		
		return label;
	}
	
	public static JCheckBox checkbox(int x, int y, int width, int height, Color background, Color foreground, Font font, String text, Icon defaultIcon, Icon selectedIcon, int verticalAlignment, int alignment, ActionListener actionListener)
	{
		JCheckBox checkbox = new JCheckBox(text);
		
		checkbox.setBounds(x, y, width, height);
		checkbox.setBackground(background);
		checkbox.setForeground(foreground);
		checkbox.setFont(font);
		// The default icon replaces the usual check box graphic, and the selected icon is drawn
		// instead while the box is checked.
		checkbox.setIcon(defaultIcon);
		checkbox.setSelectedIcon(selectedIcon);
		checkbox.setVerticalAlignment(verticalAlignment);	
		checkbox.setHorizontalAlignment(alignment);
		checkbox.addActionListener(actionListener);
		
		return checkbox;
	}
	
	public static JTextField textfield(int x, int y, int width, int height, Color background, Color foreground, Font font, String text, int verticalAlignment, int horizontalAlignment, ActionListener actionListener, boolean editable)
	{
		JTextField textfield = new JTextField(text);
		
		textfield.setBounds(x, y, width, height);
		textfield.setBackground(background);
		textfield.setForeground(foreground);
		textfield.setFont(font);
		textfield.setHorizontalAlignment(horizontalAlignment);
		textfield.setAlignmentY(verticalAlignment);
		// A JTextField fires its action listeners when the user presses Enter in the field.
		textfield.addActionListener(actionListener);
		textfield.setEditable(editable);
		
		return textfield;
		
	}
}
