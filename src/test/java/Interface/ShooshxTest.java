/*
 * Drives the tool's Shooshx runs and checks the web page it loads through Selenium. The class
 * setup selects a pair of .asm codes, a binary-only code and a zombie given only as text.
 * runOnShooshx opens the window from the control panel, checks one mode, fills its field, presses
 * Start and waits for a new loader thread. The WebDriver is read by reflection from the loader's
 * private browser field, read elements by id, and quit after each test that started one.
 */
package Interface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import DalviLor.ShooshxLoader;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.openqa.selenium.By;
import org.openqa.selenium.WebDriver;

/** Runs on the stand-in Shooshx page that the shooshx.link property names, in Chromium, as a user who isn't root. **/
public class ShooshxTest {

	/**
	 * Loader of the current test, left null when a test starts none so closeBrowser skips the
	 * browser.
	 */
	private ShooshxLoader loader;

	/** Two survivor teams (a pair of .asm codes, a binary) and a zombie, selected. **/
	@BeforeClass
	public static void selectTeams() throws Exception {
		TestSupport.clean();
		TestSupport.asm(TestSupport.survivors, "tstpair1");
		TestSupport.asm(TestSupport.survivors, "tstpair2");
		TestSupport.nasm(TestSupport.write(new File("target"), "tstsolo.asm", "nop\njmp $\n"), new File(TestSupport.survivors, "tstsolo"));
		TestSupport.write(TestSupport.zombies, "tstzom.asm", "jmp $\n");
		TestSupport.onEdt(() -> MainWindow.main(new String[0]));
		for (String name : new String[] {"tstpair1", "tstpair2"})
			TestSupport.click(TestSupport.selector(AllSelectorsPane.survivorsPanel, name), "Single");
		for (String name : new String[] {"tstpair1", "tstpair2", "tstsolo"})
			TestSupport.click(TestSupport.selector(AllSelectorsPane.survivorsPanel, name), "Add");
		TestSupport.click(TestSupport.selector(AllSelectorsPane.zombiesPanel, "tstzom"), "Add");
	}

	@AfterClass
	public static void cleanUp() throws Exception {
		TestSupport.clean();
	}

	@After
	public void closeBrowser() throws Exception {
		if (loader != null) browser().quit();
	}

	/** Run On Shooshx, the mode's box checked and its field filled, Start. **/
	private void runOnShooshx(int mode, String value) throws Exception {
		// The previous loader is kept so the wait can tell a newly started one from it.
		ShooshxLoader before = ControlPanel.shooshxLoader;
		TestSupport.click(MainWindow.controlPanel, "<html>Run On<br>Shooshx</html>");
		TestSupport.onEdt(() -> {
			// The same index picks the mode's check box and its text field.
			JCheckBox box = TestSupport.all(ControlPanel.shooshxWindow, JCheckBox.class).get(mode);
			if (!box.isSelected()) box.doClick();
			TestSupport.all(ControlPanel.shooshxWindow, JTextField.class).get(mode).setText(value);
		});
		TestSupport.click(ControlPanel.shooshxWindow, "Start");
		// Polls for up to 30 seconds for a new loader that is running.
		TestSupport.waitFor("the loader", 30, () -> ControlPanel.shooshxLoader != before && ControlPanel.shooshxLoader.isAlive());
		loader = ControlPanel.shooshxLoader;
	}

	private WebDriver browser() throws Exception {
		// The browser field is private, so reflection makes it readable.
		Field browser = ShooshxLoader.class.getDeclaredField("browser");
		browser.setAccessible(true);
		return (WebDriver) browser.get(loader);
	}

	private String text(String id) throws Exception {
		return browser().findElement(By.id(id)).getText();
	}

	@Test
	public void competitionLoadsEveryTeamAndRunsTheBattles() throws Exception {
		// Start with the box checked and no number must give a message, leaving the window in
		// tab1.
		TestSupport.click(MainWindow.controlPanel, "<html>Run On<br>Shooshx</html>");//Start with no number of wars
		TestSupport.onEdt(() -> TestSupport.all(ControlPanel.shooshxWindow, JCheckBox.class).get(0).doClick());
		assertTrue(TestSupport.message(ControlPanel.shooshxWindow, "Start").contains("Enter a whole number for the checked mode"));
		assertTrue(Arrays.asList(MainWindow.tab1.getComponents()).contains(ControlPanel.shooshxWindow));

		runOnShooshx(0, "3");
		loader.join(120000);
		// With 3 wars the page counts 3 of 3 battles run.
		assertEquals("3/3", text("battlesRan"));
		String pair = text("pl_frame_pA");
		// The pair's frame has the merged name and both sources.
		assertTrue(pair, pair.contains("tstpair") && pair.contains("; tstpair1") && pair.contains("; tstpair2"));
		String solo = text("pl_frame_pB");
		// The binary-only code is shown as data bytes, 0x90 being the nop opcode.
		assertTrue(solo, solo.contains("tstsolo") && solo.contains("db 0x90"));
		assertEquals("tstzom", text("player_name_lbl_z1"));
		// Only frames A and B exist, one per survivor team.
		assertEquals(Arrays.asList("A", "B"), letters());
		TestSupport.click(ControlPanel.shooshxManager, "Cancel");
	}

	private List<String> letters() throws Exception {
		// Frame ids start with pl_frame_p, and the letter after that prefix is kept.
		return Arrays.asList(browser().findElements(By.cssSelector("[id^=pl_frame_p]")).stream()
				.map(e -> e.getAttribute("id").substring("pl_frame_p".length())).toArray(String[]::new));
	}

	@Test
	public void debugStopsAtTheRoundAndGoesOnToAnotherUntilCancelled() throws Exception {
		// Mode 1 stops at round 150.
		runOnShooshx(1, "150");
		TestSupport.waitFor("round 150", 60, () -> step().equals("150"));
		String[] pair = text("pl_frame_pA").split("\n");
		// The pair frame's last line is the second file's first line, so both files are loaded in
		// order.
		assertEquals("; tstpair2", pair[pair.length - 1]);

		// A new round is typed in the manager and Start goes on to it.
		TestSupport.onEdt(() -> TestSupport.all(ControlPanel.shooshxManager, JTextField.class).get(0).setText("40"));
		TestSupport.click(ControlPanel.shooshxManager, "Start");
		TestSupport.waitFor("round 40", 60, () -> step().equals("40"));

		TestSupport.click(ControlPanel.shooshxManager, "Cancel");
		// Cancel returns the Codes tab, and the run stays at round 40 once the loader ends.
		assertTrue(Arrays.asList(MainWindow.tab1.getComponents()).contains(MainWindow.allSelectorsPane));
		loader.join(10000);
		assertEquals("40", step());
	}

	private String step() {
		try {
			// Any failure reading the step gives an empty string, so waitFor keeps polling instead
			// of failing.
			return text("stepnum");
		} catch (Exception e) {
			return "";
		}
	}
}
