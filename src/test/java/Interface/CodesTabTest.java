/*
 * Exercises the Codes tab's selectors through the running window. The class setup writes codes
 * into the survivors, zombies and codes folders, some with binaries and one in a folder named in
 * the extra-panels settings file, then starts the main window once for every test. Each test finds
 * selectors in the static panels of AllSelectorsPane and presses their buttons by label, and
 * before each test every selected team is removed so that counts start from zero. The last tests
 * call the file-naming and pairing helpers with no window. The settings file is overwritten for
 * the run and written back afterwards.
 */
package Interface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import FileHandling.FileConversion;

import Tools.FilesHelp;

import java.awt.Color;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class CodesTabTest {

	/**
	 * The main window reads this settings file at start, so it must be rewritten before the window
	 * is built for the tstextra folder to get its own tab.
	 */
	private static final File extraPanels = new File("settings/extra_panels.txt");
	/**
	 * Content from before the run, kept so that cleanUp can write it back.
	 */
	private static String shippedExtraPanels;

	@BeforeClass
	public static void openTool() throws Exception {
		TestSupport.clean();
		// tstalpha gets both a .asm text and a binary in survivors, so its selector has both
		// files.
		TestSupport.nasm(TestSupport.asm(TestSupport.survivors, "tstalpha"), new File(TestSupport.survivors, "tstalpha"));
		// The space in the name checks that Open handles a path with a space.
		TestSupport.asm(TestSupport.survivors, "tst spaced");
		TestSupport.asm(TestSupport.survivors, "tstduo1");
		TestSupport.asm(TestSupport.survivors, "tstduo2");
		// tstbin's source stays under target, so its survivors entry is a binary with no text
		// file, which the Open test relies on.
		TestSupport.nasm(TestSupport.asm(new File("target"), "tstbin"), new File(TestSupport.survivors, "tstbin"));
		TestSupport.asm(new File(TestSupport.codes, "tstfolder"), "tstinner");
		TestSupport.asm(TestSupport.zombies, "tstzombie");
		TestSupport.asm(new File(TestSupport.codes, "tstextra"), "tstextracode");
		shippedExtraPanels = Files.readString(extraPanels.toPath());
		// Only the tstextra folder is listed, one path per line.
		Files.writeString(extraPanels.toPath(), new File(TestSupport.codes, "tstextra").getPath() + "\n");
		// The window is built on the event thread, and all tests share its static panels.
		TestSupport.onEdt(() -> MainWindow.main(new String[0]));
	}

	@AfterClass
	public static void cleanUp() throws Exception {
		// The shipped content is written back before clean runs.
		Files.writeString(extraPanels.toPath(), shippedExtraPanels);
		TestSupport.clean();
	}

	@Before
	public void emptySelected() throws Exception {
		// The loop runs over a copy because Remove changes the teams list. A team whose first
		// selector was already removed is removed through its second.
		for (CodeSelectorTeam team : new ArrayList<>(AllSelectorsPane.selectedPanel.teams))
			TestSupport.click(team.selector1 != null ? team.selector1 : team.selector2, "Remove");
	}

	@Test
	public void tabsShowTheCodesOfTheirFolders() throws Exception {
		CodeSelector alpha = TestSupport.selector(AllSelectorsPane.survivorsPanel, "tstalpha");
		assertEquals("tstalpha.asm", alpha.txtFile.getName());
		assertEquals("tstalpha", alpha.binFile.getName());
		// A code present only as a binary has no text file.
		assertNull(TestSupport.selector(AllSelectorsPane.survivorsPanel, "tstbin").txtFile);
		assertEquals("Folder", TestSupport.labels(TestSupport.selector(AllSelectorsPane.survivorsPanel, "tstfolder")).get(1));
		assertTrue(TestSupport.selector(AllSelectorsPane.zombiesPanel, "tstzombie").isZombie());
		// The extra tab is found by its folder's name and cast to a selector panel.
		int extraTab = TestSupport.get(() -> MainWindow.allSelectorsPane.indexOfTab("tstextra"));
		CodeSelectorPanel extra = (CodeSelectorPanel) MainWindow.allSelectorsPane.getComponentAt(extraTab);
		assertEquals("tstextracode", TestSupport.selector(extra, "tstextracode").getFileName());
	}

	@Test
	public void openShowsAFoldersCodesAndBackReturns() throws Exception {
		CodeSelectorPanel panel = AllSelectorsPane.survivorsPanel;
		TestSupport.click(TestSupport.selector(panel, "tstfolder"), "Open");
		// After Open on a folder, the panel displays that folder's codes, here its one code
		// tstinner.
		assertEquals("tstinner", TestSupport.get(() -> panel.displayedSelectors.get(0).getFileName()));
		// Back is found as the one button with an icon.
		for (javax.swing.JButton back : TestSupport.all(panel, javax.swing.JButton.class))
			if (back.getIcon() != null) TestSupport.onEdt(back::doClick);
		// Back brings the default selectors back as the displayed list.
		assertEquals(panel.defaultSelectors, panel.displayedSelectors);
	}

	@Test
	public void openShowsAFilesTextOrSaysThereIsNone() throws Exception {
		TestSupport.click(TestSupport.selector(AllSelectorsPane.survivorsPanel, "tstalpha"), "Open");
		// Opening a text file is detected by polling cmd.log, for up to 10 seconds, until it holds
		// the code's name after a semicolon.
		TestSupport.waitFor("cmd.log", 10, () -> TestSupport.cmdLog().contains("; tstalpha"));

		TestSupport.click(TestSupport.selector(AllSelectorsPane.survivorsPanel, "tst spaced"), "Open");//a path with a space
		TestSupport.waitFor("cmd.log", 10, () -> TestSupport.cmdLog().contains("; tst spaced"));

		CodeSelector binOnly = TestSupport.selector(AllSelectorsPane.survivorsPanel, "tstbin");
		// For a binary-only code, Open shows a message instead.
		assertTrue(TestSupport.message(binOnly, "Open").contains("There is no text file for this code"));
	}

	@Test
	public void teamsShareAColourAndZombiesAndFoldersStandAlone() throws Exception {
		CodeSelectorPanel survivors = AllSelectorsPane.survivorsPanel;
		// Single on both duo codes marks them as team members, so adding the second joins it to
		// the first's team.
		TestSupport.click(TestSupport.selector(survivors, "tstduo1"), "Single");
		TestSupport.click(TestSupport.selector(survivors, "tstduo2"), "Single");
		TestSupport.click(TestSupport.selector(survivors, "tstduo1"), "Add");
		TestSupport.click(TestSupport.selector(survivors, "tstduo2"), "Add");
		// The zombie, the folder and tstalpha are each added alone, so teams keep the order of
		// adding: duo, zombie, folder, alpha.
		TestSupport.click(TestSupport.selector(AllSelectorsPane.zombiesPanel, "tstzombie"), "Add");
		TestSupport.click(TestSupport.selector(survivors, "tstfolder"), "Add");
		TestSupport.click(TestSupport.selector(survivors, "tstalpha"), "Add");

		List<CodeSelectorTeam> teams = AllSelectorsPane.selectedPanel.teams;
		assertEquals(4, teams.size());
		CodeSelectorTeam duo = teams.get(0);
		assertEquals("tstduo2", duo.selector2.getFileName());
		assertEquals(duo.selector1.getTeamColor(), duo.selector2.getTeamColor());
		// The mate sits one 200-pixel selector width to the right.
		assertEquals(duo.selector1.getX() + 200, duo.selector2.getX());
		assertTrue(teams.get(1).selector1.isZombie());
		// The folder's team has no second selector.
		assertNull(teams.get(2).selector2);
		assertEquals(1, MainWindow.getSelectedZombies().size());
		assertEquals(3, MainWindow.getSelectedSurvivors().size());
		// Color(0) is black, so tstalpha was given a real team colour.
		assertFalse(new Color(0).equals(teams.get(3).selector1.getTeamColor()));

		TestSupport.click(duo.selector2, "Remove");
		// Removing a second selector sets that field of its team to null.
		assertNull(duo.selector2);
		TestSupport.click(teams.get(1).selector1, "Remove");
		// Removing the zombie team's only selector leaves no selected zombies.
		assertEquals(0, MainWindow.getSelectedZombies().size());
	}

	@Test
	public void teamOrSingleToggles() throws Exception {
		CodeSelector alpha = TestSupport.selector(AllSelectorsPane.survivorsPanel, "tstalpha");
		// The button label flips: Single makes the code part of a team, then Team undoes it.
		TestSupport.click(alpha, "Single");
		assertTrue(alpha.isPartOfTeam());
		TestSupport.click(alpha, "Team");
		assertFalse(alpha.isPartOfTeam());
	}

	@Test
	public void aSecondSelectorWrapsToTheNextRowBesideItsMate() throws Exception {
		// The first selector is at x 800 on the row at y 200.
		CodeSelector first = new CodeSelector("tsta1", 800, 200, CodeSelector.ADD, CodeSelector.FILE, Color.RED, false, true);
		CodeSelectorTeam team = new CodeSelectorTeam(first, Color.RED, 800, 200);
		team.addSecondSelector(new CodeSelector("tsta2", 0, 0, CodeSelector.ADD, CodeSelector.FILE, Color.RED, false, false));
		// The next 200-wide slot would start at 1000, the selectors panel's width, so the mate
		// wraps to x 0 one 200-pixel row lower, at y 400.
		assertEquals(0, team.selector2.getX());
		assertEquals(400, team.selector2.getY());
		assertTrue(team.selector2.isPartOfTeam());
	}

	@Test
	public void teamsAreNamedByTheirFilesEndings() {
		// a1.asm then a2 is a team, names ending in 1 and 2 in that order. The reverse order is
		// not a team.
		assertTrue(FilesHelp.filesAreTeam(new File("a1.asm"), new File("a2")));
		assertFalse(FilesHelp.filesAreTeam(new File("a2"), new File("a1")));
		// A team's merged name drops the 1 and 2; names with no team ending are each kept with an
		// underscore, as cat_dog_.
		assertEquals("wolf", FileConversion.mergeFileNames(new File("wolf1.asm"), new File("wolf2")));
		assertEquals("cat_dog_", FileConversion.mergeFileNames(new File("cat"), new File("dog")));
		assertEquals("imp7_", FileConversion.getNameWithUnderscoreIfNeeded(new File("imp7.asm")));
	}

	@Test
	public void aFolderOfCodesPairsItsTeams() throws Exception {
		File folder = new File("target/tstpairs");
		// Files are written out of order. With true, the result is sorted by name and z1 pairs
		// with z2, while a1 with no a2 and b stand alone. With false, each of the four files is
		// its own team.
		for (String name : new String[] {"z1", "b", "z2", "a1"}) TestSupport.write(folder, name, "");
		List<Tools.CodeTeam> teams = FileConversion.folderToCodeTeams(folder, true);
		assertEquals("[Team: a1, Team: b, Team: z1, z2]", teams.toString());
		assertEquals(4, FileConversion.folderToCodeTeams(folder, false).size());
	}
}
