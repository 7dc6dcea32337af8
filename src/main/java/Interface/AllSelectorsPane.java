/*
 * Builds a right-side tabbed pane of code selector panels: survivors from their folder plus the
 * other entries of the codes folder, zombies marked uncertain, an empty selected panel, a disabled
 * divider, then one tab per directory path listed in the settings file. The panels are static, so
 * each new pane replaces those shared ones.
 */
package Interface;

import FileHandling.FileLoader;

import java.awt.Color;
import java.awt.Font;
import java.io.File;
import java.util.ArrayList;

import javax.swing.JTabbedPane;

/**
 * Handles 3 pre made tabs:
 * 1. Survivors
 * 2. Zombies
 * 3. Selected
 *
 */
public class AllSelectorsPane extends JTabbedPane {
	private static final long serialVersionUID = 2474940643818817712L;
	
	/** The survivors selectors panel **/
	protected static CodeSelectorPanel survivorsPanel;
	
	/** The zombies selectors panel **/
	protected static CodeSelectorPanel zombiesPanel;
	
	/** The selected selectors panel **/
	protected static CodeSelectorPanel selectedPanel;

	/** The extra panels path **/
	private static final File extraPanelsFile = new File("settings/extra_panels.txt").getAbsoluteFile();

	/** The bounds **/
	private static final int x = 0, y = 0, width = 1165, height = 718;

	/** The font **/
	private static final Font font = new Font("Times New Roman", Font.PLAIN, 24);

	/** Create the pane **/
	public AllSelectorsPane() {
		// Panels must exist before initializeTabbedPane adds them, and extra tabs are added last
		// so they sit below the divider.
		initializeDefaultSelectorsPanels();
		initializeTabbedPane();
		initializeExtraSelectorsPanels();
	}

	/** Initialize all according fields **/
	private void initializeTabbedPane() {
		setBounds(x, y, width, height);
		setTabPlacement(RIGHT);
		setFont(font);
		setBackground(Color.WHITE);
		addTab("Survivors", survivorsPanel);
		addTab("Zombies", zombiesPanel);
		addTab("Selected", selectedPanel);
		addTab("-----------", null);
		// Index 3 is the divider only while exactly three tabs precede it.
		setEnabledAt(3, false);
	}

	/** Add the default selector tabs. **/
	private void initializeDefaultSelectorsPanels() {
		// Codes-folder entries named like the survivors or zombies folders are skipped; the rest
		// continue the survivors' grid after its last selector.
		survivorsPanel = new CodeSelectorPanel(FileLoader.mergeSelectors(
				FileLoader.getSelectorsByDir(FileLoader.survivorsDir, false),
				FileLoader.getSelectorsByDir(FileLoader.codesDir, false, FileLoader.survivorsDir, FileLoader.zombiesDir)));
		zombiesPanel = new CodeSelectorPanel(FileLoader.getSelectorsByDir(FileLoader.zombiesDir, true));
		selectedPanel = new CodeSelectorPanel(new ArrayList<>());
	}

	/** Add the extra tabs. **/
	private void initializeExtraSelectorsPanels() {
		// A missing settings file yields an empty list, so no extra tabs appear.
		ArrayList<String> extraPanelsLocs = FileLoader.getFileContent(extraPanelsFile);
		File dir;
		for (int i = 0; i < extraPanelsLocs.size(); i++) {
			dir = new File(extraPanelsLocs.get(i));
			addTab(dir.getName(), new CodeSelectorPanel(FileLoader.getSelectorsByDir(dir, false)));
		}
		revalidate();
		repaint();
	}
}
