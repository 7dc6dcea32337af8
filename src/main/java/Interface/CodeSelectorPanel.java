/*
 * A Swing panel shows a scrollable, null-layout grid of CodeSelector components and lets the user
 * open folder selectors, step back out of them, and group selectors into teams. The constructor
 * builds the back button, the white strip holding it, and the selectors panel inside a scroll
 * pane, then shows the default list. Every click on the back button or on a selector button
 * arrives in actionPerformed: "Open" pushes onto a stack and loads that directory, back pops,
 * "Add" copies the selector into the teams of AllSelectorsPane.selectedPanel, and "Remove" drops
 * it from this panel's teams. lastSelectorX/Y hold the slot where the next new team is placed.
 */
package Interface;

import static Constants.CodeSelectorPanelConstants.backVals;
import static Constants.CodeSelectorPanelConstants.scrollPaneVals;
import static Constants.CodeSelectorPanelConstants.searchPanelVals;
import static Constants.CodeSelectorPanelConstants.selectorsPanelVals;

import FileHandling.FileLoader;

import Tools.ColorPicker;
import Tools.Stack;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LookAndFeel;
import javax.swing.ScrollPaneConstants;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

public class CodeSelectorPanel extends JPanel implements ActionListener {

	private static final long serialVersionUID = -8503917850598677755L;
	private static final int x = 0;
	private static final int y = 0;
	private static final int width = 1000;
	private static int height = 718;
	private static final ImageIcon backIcon = new ImageIcon("res/images/back.png");
	/**
	 * Holds the opened folder selectors; the top one is the directory currently shown, and an
	 * empty stack means the default list is shown.
	 */
	private final Stack selectorsStack = new Stack();

	protected ArrayList<CodeSelector> defaultSelectors;
	protected ArrayList<CodeSelector> displayedSelectors;
	protected ArrayList<CodeSelectorTeam> teams;
	private JButton back;
	private JPanel searchPanel;
	private JPanel selectorsPanel;
	private JScrollPane scrollPane;
	private int lastSelectorX;
	private int lastSelectorY;
	private int selectorHoleX;
	private int selectorHoleY;
	private ColorPicker colorPicker;

	/**
	 * Order matters: the back button must exist before the search panel adds it, the selectors
	 * panel before it is filled and wrapped by the scroll pane, and the main panel comes last
	 * because it adds both finished children.
	 */
	public CodeSelectorPanel(ArrayList<CodeSelector> defaultSelectors) {
		initializeOptionalVariables();
		setDefaultSelectors(defaultSelectors);
		initializeBackButton();
		initializeSearchPanel();
		initializeSelectorsPanel();
		setSelectors(defaultSelectors);
		initializeScrollPane();
		initializeMainPanel();
	}

	public int getLastSelectorX() {
		return lastSelectorX;
	}

	public int getLastSelectorY() {
		return lastSelectorY;
	}

	public int getSelectorHoleX() {
		return selectorHoleX;
	}

	public int getSelectorHoleY() {
		return selectorHoleY;
	}

	private void initializeOptionalVariables() {
		teams = new ArrayList<CodeSelectorTeam>();
		colorPicker = new ColorPicker();
		selectorHoleX = -1;
		selectorHoleY = -1;
	}

	private void setDefaultSelectors(ArrayList<CodeSelector> defaultSelectors) {
		this.defaultSelectors = defaultSelectors;
	}

	private void initializeMainPanel() {
		setBounds(x, y, width, height);
		setLayout(null);
		add(scrollPane);
		add(searchPanel);
	}

	private void initializeBackButton() {
		back = new JButton(backIcon);
		back.setBounds(backVals[0], backVals[1], backVals[2], backVals[3]);
		back.addActionListener(this);
	}

	/**
	 * The scroll pane is built while the system look and feel is active, so it takes that look,
	 * and the previous look and feel is then restored for later components. If switching fails,
	 * the trace is printed and the pane is built under the current look and feel.
	 */
	private void initializeScrollPane() {
		// Backup of current look and feel:
		LookAndFeel oldLAF = UIManager.getLookAndFeel();

		// Set the desired look and feel temporarily:
		try {
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (ClassNotFoundException | InstantiationException | IllegalAccessException
				| UnsupportedLookAndFeelException e) {
			e.printStackTrace();
		}

		scrollPane = new JScrollPane(selectorsPanel, ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS,
				ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		scrollPane.setBounds(scrollPaneVals[0], scrollPaneVals[1], scrollPaneVals[2], scrollPaneVals[3]);

		// Restore old look and feel:
		try {
			UIManager.setLookAndFeel(oldLAF);
		} catch (UnsupportedLookAndFeelException e) {
			e.printStackTrace();
		}
	}

	private void initializeSearchPanel() {
		searchPanel = new JPanel();
		searchPanel.setBounds(searchPanelVals[0], searchPanelVals[1], searchPanelVals[2], searchPanelVals[3]);
		searchPanel.setBackground(Color.WHITE);
		searchPanel.setLayout(null);
		searchPanel.setOpaque(true);
		searchPanel.add(back);
	}

	private void initializeSelectorsPanel() {
		selectorsPanel = new JPanel();
		selectorsPanel.setBounds(selectorsPanelVals[0], selectorsPanelVals[1], selectorsPanelVals[2], selectorsPanelVals[3]);
		selectorsPanel.setLayout(null);
	}

	/**
	 * Replaces the displayed list with the given selectors, using their own positions.
	 */
	private void setSelectors(ArrayList<CodeSelector> selectors) {
		CodeSelector last;

		displayedSelectors = selectors;

		selectorsPanel.removeAll();

		// Height starts at the panel's base height and grows by 200 for each selector whose bottom
		// (y + 200) passes the running height; e.g. with base 600, a selector at y 500 gives 700 >
		// 600, so height becomes 800.
		int height = selectorsPanelVals[3];

		for (int i = 0; i < selectors.size(); ++i) {
			if (selectors.get(i).getY() + 200 > height)
				height += 200;
			addActionListenerToSelectorIfNeeded(selectors.get(i));
			selectorsPanel.add(selectors.get(i));
		}


		selectorsPanel.setSize(selectorsPanelVals[2], height);
		// With a null layout the scroll pane relies on the preferred size to know how far it can
		// scroll.
		selectorsPanel.setPreferredSize(selectorsPanel.getSize());
		selectorsPanel.revalidate();
		selectorsPanel.repaint();

		if (displayedSelectors.size() != 0) {
			last = displayedSelectors.get(displayedSelectors.size() - 1);
			lastSelectorX = last.getX();
			lastSelectorY = last.getY();

			// Here the x is the last selector's own x, not advanced; an x of 1000 wraps to the
			// next row, so (1000, 400) becomes (0, 600).
			if (lastSelectorX == 1000) {
				lastSelectorX = 0;
				lastSelectorY += 200;
			}
		}
		else {
			lastSelectorX = 0;
			lastSelectorY = 0;
		}
	}

	/**
	 * Lays out both members of every team, skipping null slots, with the same height growth rule
	 * as setSelectors.
	 */
	protected void setSelectorsByTeam(ArrayList <CodeSelectorTeam> teams) {
		this.teams = teams;
		selectorsPanel.removeAll();
		CodeSelector last;
		int height = selectorsPanelVals[3];

		for (int i = 0; i < this.teams.size(); ++i) {
			if (teams.get(i).selector1 != null) {
				if (teams.get(i).selector1.getY() + 200 > height)
					height += 200;
				addActionListenerToSelectorIfNeeded(this.teams.get(i).selector1);
				selectorsPanel.add(this.teams.get(i).selector1);
			}

			if (teams.get(i).selector2 != null) {
				if (teams.get(i).selector2.getY() + 200 > height)
					height += 200;
				addActionListenerToSelectorIfNeeded(this.teams.get(i).selector2);
				selectorsPanel.add(this.teams.get(i).selector2);
			}


		}


		selectorsPanel.setSize(selectorsPanelVals[2], height);
		selectorsPanel.setPreferredSize(selectorsPanel.getSize());
		selectorsPanel.revalidate();
		selectorsPanel.repaint();

		if (this.teams.size() != 0) {
			// Takes selector2 as the last member when present, otherwise selector1.
			if (this.teams.get(this.teams.size() - 1).selector2 == null)
				last = this.teams.get(this.teams.size() - 1).selector1;
			else
				last = this.teams.get(this.teams.size() - 1).selector2;

			lastSelectorX = last.getX();
			lastSelectorY = last.getY();
			// Unlike setSelectors, this advances one column past the last member, e.g. a last
			// member at (800, 200) gives 1000, which wraps to (0, 400).
			lastSelectorX += 200;

			if (lastSelectorX == 1000) {
				lastSelectorX = 0;
				lastSelectorY += 200;
			}
		}
		else {
			lastSelectorX = 0;
			lastSelectorY = 0;
		}
	}

	/**
	 * Works on the target panel, not this one. The selector is copied because a Swing component
	 * can have only one parent, so adding the original would pull it out of this panel. Zombie and
	 * folder selectors always start a new team with the next color at the target's next free slot.
	 */
	private void addSelector(CodeSelector selector, CodeSelectorPanel to) {
		if (selector.isZombie() || selector.isFolder()) {
			to.teams.add(new CodeSelectorTeam(new CodeSelector(selector), to.colorPicker.getNextColor(), to.lastSelectorX, to.lastSelectorY));
			to.setSelectorsByTeam(to.teams);
			return;
		}

		// Other selectors fill the empty slot of the first team that accepts one; if none does, a
		// new team is created below.
		for (int i = 0; i < to.teams.size(); ++i) {
			if (to.teams.get(i).selectorCanBeAdded()) {
				if (to.teams.get(i).selector2 == null)
					to.teams.get(i).addSecondSelector(new CodeSelector(selector));
				else
					to.teams.get(i).addFirstSelector(new CodeSelector(selector));
				to.setSelectorsByTeam(to.teams);
				return;
			}
		}

		to.teams.add(new CodeSelectorTeam(new CodeSelector(selector), to.colorPicker.getNextColor(), to.lastSelectorX, to.lastSelectorY));
		to.setSelectorsByTeam(to.teams);
	}

	/**
	 * Matches by identity. If the matching member is the team's only one, the team is removed and
	 * its color returned to the picker for reuse; otherwise just that slot is cleared. Only the
	 * first match is handled, and the layout is redone even when nothing matched.
	 */
	private void removeSelectorFromTeams(CodeSelector selector) {
		for (int i = 0; i < teams.size(); ++i) {
			if (selector == teams.get(i).selector1) {
				if (teams.get(i).selector2 == null) {
					colorPicker.addUnusedColor(teams.get(i).selector1.getTeamColor());
					teams.remove(i);
				}
				else
					teams.get(i).removeSelector(1);
				break;
			}
			else if (selector == teams.get(i).selector2) {
				if (teams.get(i).selector1 == null) {
					colorPicker.addUnusedColor(teams.get(i).selector2.getTeamColor());
					teams.remove(i);
				}
				else
					teams.get(i).removeSelector(2);
				break;
			}
		}
		setSelectorsByTeam(teams);
	}

	/**
	 * Both layout methods run on every redisplay of the same components, so shouldAddListener
	 * decides whether this panel is registered on the selector's buttons.
	 */
	private void addActionListenerToSelectorIfNeeded(CodeSelector selector) {
		if (selector.shouldAddListener())
			selector.addActionListenersToButtons(this);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();
		// After opening A then B the stack is [A, B]; back pops B and reloads A's directory, and a
		// further back empties the stack and restores the defaults.
		if (source == back) {
			if (selectorsStack.isEmpty())
				return;
			selectorsStack.pop();
			if (selectorsStack.isEmpty()) {
				setSelectors(defaultSelectors);
				return;
			}
			CodeSelector topSelector = selectorsStack.top();
			setSelectors(FileLoader.getSelectorsByDir(topSelector.folder, topSelector.zombie));
		}
		else {
			// Any source other than back is a selector button whose parent is the CodeSelector
			// itself; the action command picks open, add or remove.
			CodeSelector selector = (CodeSelector)((JButton)e.getSource()).getParent();
			if (e.getActionCommand().equals("Open")) {
				// File selectors cannot be opened
				if (selector.getType() == CodeSelector.FILE)
					return;
				// Pushed before loading so that back can return to this directory's parent view.
				selectorsStack.push(selector);
				setSelectors(FileLoader.getSelectorsByDir(selector.folder, selector.zombie));
			}
			else if (e.getActionCommand().equals("Add"))
				addSelector(selector, AllSelectorsPane.selectedPanel);
			else if (e.getActionCommand().equals("Remove"))
				removeSelectorFromTeams(selector);
		}
	}
}
