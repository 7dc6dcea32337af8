/*
 * Checks the Files & Folders tab's buttons by the files they leave on disk. The window is started
 * once, and clean runs after each test so files from one test cannot reach another. Expected
 * binaries are built with TestSupport.nasm and compared byte by byte; disassemblies are compared
 * as text. Chooser-based buttons are answered by finding the JFileChooser in tab2 and approving a
 * path.
 */
package Interface;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import FileHandling.Folders;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import javax.swing.JFileChooser;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

public class FilesTabTest {


	@BeforeClass
	public static void openTool() throws Exception {
		TestSupport.clean();
		TestSupport.onEdt(() -> MainWindow.main(new String[0]));
	}

	@After
	public void cleanUp() throws Exception {
		TestSupport.clean();
	}

	@Test
	public void assembleSurvivorsFolderWritesEachBinaryBesideItsSource() throws Exception {
		File source = TestSupport.asm(TestSupport.survivors, "tstwarrior");
		TestSupport.click(MainWindow.filesPanel, "Assemble Survivors Folder");
		File expected = TestSupport.nasm(source, new File("target/tstexpected"));
		// The tool's binary must equal, byte for byte, the one built from the same source.
		assertArrayEquals(Files.readAllBytes(expected.toPath()), Files.readAllBytes(new File(TestSupport.survivors, "tstwarrior").toPath()));
	}

	@Test
	public void aFileWhoseCounterpartExistsIsSkippedUnlessOverridden() throws Exception {
		TestSupport.asm(TestSupport.zombies, "tstzombie");
		// A binary already sits beside the source, so a plain assemble leaves its "old" content.
		File binary = TestSupport.write(TestSupport.zombies, "tstzombie", "old");
		TestSupport.click(MainWindow.filesPanel, "Assemble Zombies Folder");
		assertEquals("old", Files.readString(binary.toPath()));

		// The first check box is turned on for one assemble and off again, so later tests see the
		// default.
		TestSupport.onEdt(() -> TestSupport.all(MainWindow.filesPanel, javax.swing.JCheckBox.class).get(0).doClick());
		TestSupport.click(MainWindow.filesPanel, "Assemble Zombies Folder");
		TestSupport.onEdt(() -> TestSupport.all(MainWindow.filesPanel, javax.swing.JCheckBox.class).get(0).doClick());
		assertFalse(Arrays.equals("old".getBytes(), Files.readAllBytes(binary.toPath())));
	}

	@Test
	public void disassembleZombiesFolderWritesTheCleanedCode() throws Exception {
		File source = TestSupport.write(new File("target"), "tstcode.asm", "inc ax\nmov bx, 0x1234\njmp $\n");
		TestSupport.nasm(source, new File(TestSupport.zombies, "tstcode"));
		TestSupport.click(MainWindow.filesPanel, "Disassemble Zombies Folder");
		// Spaces after commas go, and jmp $ becomes jmp short 0x4: inc ax takes one byte and mov
		// bx with a 16-bit value takes three, so the jump sits at offset 4.
		assertEquals("inc ax\nmov bx,0x1234\njmp short 0x4\n", Files.readString(new File(TestSupport.zombies, "tstcode.asm").toPath()));
	}

	@Test
	public void chosenFolderIsConvertedAndCancelReturns() throws Exception {
		File folder = new File(TestSupport.codes, "tstchosen");
		TestSupport.asm(folder, "tstone");
		TestSupport.click(MainWindow.filesPanel, "Assemble Chosen Folder");
		JFileChooser chooser = TestSupport.get(() -> TestSupport.all(MainWindow.tab2, JFileChooser.class).get(0));
		TestSupport.onEdt(() -> {
			chooser.setSelectedFile(folder.getAbsoluteFile());
			chooser.approveSelection();
		});
		assertTrue(new File(folder, "tstone").exists());
		// Cancel must put the files panel back as tab2's first component.
		TestSupport.onEdt(chooser::cancelSelection);
		assertSame(MainWindow.filesPanel, TestSupport.get(() -> MainWindow.tab2.getComponent(0)));
	}

	@Test
	public void chosenFileIsDisassembled() throws Exception {
		File binary = TestSupport.nasm(TestSupport.write(new File("target"), "tstfile.asm", "nop\n"), new File(TestSupport.codes, "tstfile"));
		TestSupport.click(MainWindow.filesPanel, "Disassemble Chosen File");
		JFileChooser chooser = TestSupport.get(() -> TestSupport.all(MainWindow.tab2, JFileChooser.class).get(0));
		TestSupport.onEdt(() -> {
			chooser.setSelectedFile(binary.getAbsoluteFile());
			chooser.approveSelection();
		});
		// A single nop disassembles to one line.
		assertEquals("nop\n", Files.readString(new File(TestSupport.codes, "tstfile.asm").toPath()));
		TestSupport.onEdt(chooser::cancelSelection);
	}

	@Test
	public void openFolderShowsItsListing() throws Exception {
		TestSupport.write(TestSupport.codes, "tstlisted", "");
		TestSupport.click(MainWindow.filesPanel, "Open Codes Folder");
		// Each open is detected by polling cmd.log for up to 10 seconds until a file inside that
		// folder is listed.
		TestSupport.waitFor("the listing in cmd.log", 10, () -> TestSupport.cmdLog().contains("tstlisted"));
		TestSupport.click(MainWindow.filesPanel, "Open Settings Folder");
		TestSupport.waitFor("the listing in cmd.log", 10, () -> TestSupport.cmdLog().contains("ram_usage.txt"));
		// The path has a space, and openFolder is called directly on the folder made for it.
		Folders.openFolder(TestSupport.write(new File("target/tst folder"), "tstinside", "").getParentFile());//a path with a space
		TestSupport.waitFor("the listing in cmd.log", 10, () -> TestSupport.cmdLog().contains("tstinside"));
	}
}
