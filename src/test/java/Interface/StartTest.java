/*
 * Checks that the tool starts. The first test builds the main window and reads its four tab
 * titles. The second runs the launcher from a folder with spaces in its path and looks for the
 * java process it leaves behind, with the heap size set from the settings file.
 */
package Interface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import FileHandling.FileLoader;

import Launch.LaunchProgram;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.util.Arrays;
import java.util.Optional;

import javax.swing.JTabbedPane;

import org.junit.Test;

public class StartTest {

	@Test
	public void toolOpensWithItsFourTabs() throws Exception {
		TestSupport.onEdt(() -> MainWindow.main(new String[0]));
		// The frame's content pane is the tabbed pane.
		JTabbedPane tabs = (JTabbedPane) MainWindow.frame.getContentPane();
		String[] titles = TestSupport.get(() -> new String[] {tabs.getTitleAt(0), tabs.getTitleAt(1), tabs.getTitleAt(2), tabs.getTitleAt(3)});
		assertTrue(MainWindow.frame.isShowing());
		assertEquals(Arrays.asList("Codes", "Files & Folders", "Autotuner", "Results"), Arrays.asList(titles));
	}

	/** The launcher started in a working folder whose path has spaces, with the program's files linked into it. **/
	@Test
	public void launcherStartsTheToolWithTheRamSetting() throws Exception {
		// First line of the setting, used as megabytes in the -Xmx option.
		String ram = FileLoader.getFileContent(new File("settings/ram_usage.txt")).get(0);
		File folder = new File("target/tst launch folder").getAbsoluteFile();
		Files.createDirectories(folder.toPath());
		// Links are made only when missing, so a second run of the test does not fail on existing
		// ones.
		for (String name : new String[] {"Launch.jar", "lib", "settings", "res", "codes"})
			if (!Files.exists(folder.toPath().resolve(name), LinkOption.NOFOLLOW_LINKS))
				Files.createSymbolicLink(folder.toPath().resolve(name), new File(name).getAbsoluteFile().toPath());
		// Waits for the launcher itself to end; the tool goes on in its own process.
		new ProcessBuilder("java", "-cp", "Launch.jar", LaunchProgram.class.getName()).directory(folder).inheritIO().start().waitFor();
		String jar = new File(folder, "Launch.jar").getPath();
		TestSupport.waitFor("the tool's process", 20, () -> tool(ram, jar).isPresent());
		ProcessHandle tool = tool(ram, jar).get();
		// After three seconds the tool must still be alive, not just started.
		Thread.sleep(3000);
		assertTrue("the tool keeps running, its window open", tool.isAlive());
		tool.destroy();
	}

	/**
	 * Finds the first process whose command line ends in java -Xmx with the setting and m, then
	 * -jar and the linked jar's path.
	 */
	private static Optional<ProcessHandle> tool(String ram, String jar) {
		return ProcessHandle.allProcesses()//the launcher has ended, leaving the tool
				.filter(p -> p.info().commandLine().orElse("").endsWith("java -Xmx" + ram + "m -jar " + jar))
				.findFirst();
	}
}
