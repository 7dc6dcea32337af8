/*
 * Lets Swing tests drive the program's windows from the test thread: reads and clicks run on the
 * event dispatch thread through onEdt and get, components are found depth first by type or button
 * text, and waitFor polls for slower effects such as a message dialog. Tests also write warrior
 * sources into the codes folders, assemble them with nasm, read cmd.log, and remove what they made
 * with clean. All paths are relative to the working directory.
 */
package Interface;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.SwingUtilities;

/** Drives the program's own windows as a user would, with codes made for the test, named "tst...". **/
class TestSupport {

	static final File codes = new File("codes");
	static final File survivors = new File("codes/survivors");
	static final File zombies = new File("codes/zombies");

	static void onEdt(Runnable runnable) throws Exception {
		SwingUtilities.invokeAndWait(runnable);
	}

	/**
	 * Carries the callable's result out of the lambda through an AtomicReference. A checked
	 * exception is wrapped in a RuntimeException, which invokeAndWait rethrows wrapped in an
	 * InvocationTargetException.
	 */
	static <T> T get(Callable<T> callable) throws Exception {
		AtomicReference<T> result = new AtomicReference<>();
		SwingUtilities.invokeAndWait(() -> {
			try {
				result.set(callable.call());
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		return result.get();
	}

	/** All components of a type under a container, depth first. **/
	static <T extends Component> List<T> all(Container root, Class<T> type) {
		// The root itself is never included, and a matching container comes before its own
		// children.
		List<T> found = new ArrayList<>();
		for (Component child : root.getComponents()) {
			if (type.isInstance(child)) found.add(type.cast(child));
			if (child instanceof Container) found.addAll(all((Container) child, type));
		}
		return found;
	}

	/**
	 * Returns the first match in all's order, and a button whose text is null never matches. The
	 * failing assertion throws, so the null return is never reached.
	 */
	static AbstractButton button(Container root, String text) {
		for (AbstractButton button : all(root, AbstractButton.class))
			if (text.equals(button.getText())) return button;
		fail("No button " + text);
		return null;
	}

	static void click(Container root, String text) throws Exception {
		AbstractButton button = get(() -> button(root, text));
		// doClick runs the listeners before returning, so a click that opens a modal dialog would
		// stall here; use message for those.
		onEdt(button::doClick);
	}

	static List<String> labels(Container root) throws Exception {
		return get(() -> {
			List<String> texts = new ArrayList<>();
			for (JLabel label : all(root, JLabel.class)) texts.add(label.getText());
			return texts;
		});
	}

	/** Clicks a button that answers with a message, closes the message and returns its texts. **/
	static List<String> message(Container root, String text) throws Exception {
		// The click is only queued, so onEdt returns before a modal dialog can block the test
		// thread.
		onEdt(() -> SwingUtilities.invokeLater(() -> button(root, text).doClick()));
		waitFor("the message", 10, () -> dialog() != null);
		JDialog dialog = dialog();
		List<String> texts = labels(dialog);
		// Disposing the dialog lets the queued click's listener return.
		onEdt(dialog::dispose);
		return texts;
	}

	/**
	 * Takes the first showing dialog in Window.getWindows order, so with several open any one of
	 * them may be chosen.
	 */
	private static JDialog dialog() {
		for (Window window : Window.getWindows())
			if (window instanceof JDialog && window.isShowing()) return (JDialog) window;
		return null;
	}

	static List<String> listEntries(Container root) throws Exception {
		return get(() -> {
			List<String> entries = new ArrayList<>();
			// Uses the first JList in depth-first order and throws IndexOutOfBoundsException when
			// there is none.
			JList<?> list = all(root, JList.class).get(0);
			for (int i = 0; i < list.getModel().getSize(); i++) entries.add(String.valueOf(list.getModel().getElementAt(i)));
			return entries;
		});
	}

	static void waitFor(String what, int seconds, BooleanSupplier condition) throws InterruptedException {
		// Multiplying by 1000L keeps the sum in long, so 10 seconds gives a deadline 10000 ms
		// ahead, checked about every 100 ms.
		long end = System.currentTimeMillis() + seconds * 1000L;
		while (!condition.getAsBoolean()) {
			// The condition is tested before the deadline, so one that is already true returns at
			// once.
			if (System.currentTimeMillis() > end) fail("Timed out waiting for " + what);
			Thread.sleep(100);
		}
	}

	/** What the cmd stand-in has written to cmd.log so far, empty before it exists. **/
	static String cmdLog() {
		try {
			// Any read error, a missing file included, gives the empty string.
			return Files.readString(new File("cmd.log").toPath());
		} catch (IOException e) {
			return "";
		}
	}

	static File write(File dir, String name, String text) throws IOException {
		dir.mkdirs();
		File file = new File(dir, name);
		// Replaces the text of an existing file of that name.
		Files.writeString(file.toPath(), text);
		return file;
	}

	/** A warrior's source whose %define STEP sets its bytes. **/
	static File asm(File dir, String name) throws IOException {
		// The source loops forever, and the name appears only in the trailing comment.
		return write(dir, name + ".asm", "%define STEP 4\nstart:\n  mov ax, STEP\n  add bx, ax\n  jmp start\n; " + name + "\n");
	}

	static File nasm(File asm, File binary) throws Exception {
		assertNotNull(asm);
		// The nasm output is shown on the test's console, and the method returns once nasm exits.
		new ProcessBuilder("nasm", "-f", "bin", asm.getPath(), "-o", binary.getPath()).inheritIO().start().waitFor();
		return binary;
	}

	/** The selector of a code in a panel, by its name. **/
	static CodeSelector selector(CodeSelectorPanel panel, String name) throws Exception {
		return get(() -> {
			for (CodeSelector selector : panel.displayedSelectors)
				if (selector.getFileName().equals(name)) return selector;
			fail("No selector " + name);
			return null;
		});
	}

	/** Removes what the tests made: the tst codes, and the files the program and the cmd stand-in wrote for them. **/
	static void clean() throws IOException {
		new File("cmd.log").delete();
		// A missing folder makes listFiles return null and is treated as empty. Only entries whose
		// names start with "tst" are removed.
		for (File dir : new File[] {codes, survivors, zombies})
			for (File file : dir.listFiles() == null ? new File[0] : dir.listFiles())
				if (file.getName().startsWith("tst")) delete(file);
		for (File file : new File(".").listFiles())
			if (file.getName().startsWith("Tool_Scores_Excel")) delete(file);
	}

	private static void delete(File file) throws IOException {
		// Children go first because Files.delete fails on a folder that is not empty.
		if (file.isDirectory())
			for (File child : file.listFiles()) delete(child);
		Files.delete(file.toPath());
	}
}
