package FileHandling;

import Interface.CodeSelector;

import Tools.FilesHelp;

import java.awt.Color;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Scanner;

/**
 * Class built to help in file handling and other relative hard coding.
 *
 */
public class FileLoader {
	
	/** The folder where the selectors of the survivors are placed. **/
	public static final File survivorsDir = new File("codes/survivors").getAbsoluteFile();
	
	/** The folder where the selectors of the zombies are placed. **/
	public static final File zombiesDir = new File("codes/zombies").getAbsoluteFile();
	
	/** The folder where other code selectors are placed. **/
	public static final File codesDir = new File("codes").getAbsoluteFile();

	/**
	 * Merges two selector lists, both sides can be null.
	 * 
	 * @param selectors1
	 *            - The first selectors to merge
	 * @param selectors2
	 *            - The second selectors to merge, placed after the first ones
	 * @return The merged selectors
	 */
	public static ArrayList<CodeSelector> mergeSelectors(ArrayList<CodeSelector> selectors1,
			ArrayList<CodeSelector> selectors2) {
		// Selectors from the first list keep their own locations. Only those of the second list
		// are moved, and they are changed in place.
		ArrayList<CodeSelector> resSelectors = new ArrayList<>();
		int x, y;
		if (selectors1 != null) {
			for (int i = 0; i < selectors1.size(); i++) {
				resSelectors.add(selectors1.get(i));
			}
		}
		// A null or empty first list starts the grid at the origin.
		if (resSelectors.size() == 0) {
			x = -200;//the first selector, 200 on, stands at the row's start
			y = 0;
		} else {
			x = resSelectors.get(resSelectors.size() - 1).getX();
			y = resSelectors.get(resSelectors.size() - 1).getY();
		}
		if (selectors2 != null) {
			for (int i = 0; i < selectors2.size(); i++) {
				// Five slots per row: x steps 0, 200, ..., 800, then wraps to 0 on the next row.
				// After a last selector at (800, 0), the next one goes to (0, 200).
				x += 200;
				if (x >= 1000) {
					x = 0;
					y += 200;
				}
				selectors2.get(i).setLocation(x, y);
				resSelectors.add(selectors2.get(i));
			}
		}
		return resSelectors;
	}

	/**
	 * Find the files in the wanted directory and creates code selectors from
	 * them and applies some information from with them.
	 * 
	 * @param dir
	 *            - The directory to check
	 * @param isUncertain
	 *            - If the selectors should be certain or not
	 * @param fileExceptions
	 *            - The files whose names (without extensions) are skipped.
	 * @return The created selectors
	 */
	public static ArrayList<CodeSelector> getSelectorsByDir(File dir, boolean isUncertain, File... fileExceptions) {
		ArrayList<CodeSelector> selectors = new ArrayList<>();
		// This is null when dir is not a directory or cannot be read, which gives an empty list.
		File[] files = dir.listFiles();
		if (files == null)
			return selectors;
		Arrays.sort(files);//listed by name, as Windows lists them
		CodeSelector currSelector;
		int x = 0, y = 0;
		for (int i = 0; i < files.length; i++) {
			if (isFileAccepted(files[i], fileExceptions)) {
				// Files sharing a name without extension share one selector. For example, "a" and
				// "a.asm" give one selector holding both binFile and txtFile.
				if (!selectorExists(selectors, files[i])) {
					currSelector = new CodeSelector(FilesHelp.getFileName(files[i]), x, y, CodeSelector.ADD,
							files[i].isDirectory() ? CodeSelector.FOLDER : CodeSelector.FILE, Color.BLACK, isUncertain, false);
					if (files[i].isDirectory()) {
						currSelector.folder = files[i];
					} else {
						// Only an empty extension or asm/txt attaches a file. Any other extension
						// still yields a selector with neither set.
						String ext = FilesHelp.getFileExtension(files[i]);
						if (ext.equals("")) {
							currSelector.binFile = files[i];
						} else if (ext.equals("asm") || ext.equals("txt")) {
							currSelector.txtFile = files[i];
						}
					}
					selectors.add(currSelector);
					// This is the same five-per-row grid as in mergeSelectors. Only newly created
					// selectors take a slot, so merged files leave no gaps.
					x += 200;
					if (x >= 1000) {
						x = 0;
						y += 200;
					}
				} else {
					currSelector = getSelectorByFile(selectors, files[i]);
					String ext = FilesHelp.getFileExtension(files[i]);
					if (currSelector != null) {
						if (ext.equals("")) {
							currSelector.binFile = files[i];
						} else if (ext.equals("asm") || ext.equals("txt")) {
							currSelector.txtFile = files[i];
						}
					}
				}
			}
		}
		return selectors;
	}

	/** Check that the file's name is not among the names of the excepted files **/
	private static boolean isFileAccepted(File file, File[] exceptions) {
		String fileName = FilesHelp.getFileName(file);
		// Names are compared without extension, so excepting a folder also skips any file of that
		// name, whatever its extension. An empty exceptions array accepts every file.
		for (int i = 0; i < exceptions.length; i++) {
			if (fileName.equals(FilesHelp.getFileName(exceptions[i]))) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Check if a file has its own code selector already
	 * 
	 * @param selectors
	 *            - The selectors to check
	 * @param file
	 *            - The file to check based on it's name
	 * @return If the file has a selector already
	 */
	private static boolean selectorExists(ArrayList<CodeSelector> selectors, File file) {
		// Folders never merge with another entry, so each one gets its own selector.
		if (file.isDirectory()) {
			return false;
		}
		String checkedFileName = FilesHelp.getFileName(file);
		for (int i = 0; i < selectors.size(); i++) {
			if (selectors.get(i).getFileName().equals(checkedFileName)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Return the code selector that is related to the file.
	 * 
	 * @param selectors
	 *            - The selectors to check
	 * @param file
	 *            - The file to search for
	 * @return The selector that represents this file
	 */
	private static CodeSelector getSelectorByFile(ArrayList<CodeSelector> selectors, File file) {
		// The first selector whose name matches wins. The result is null when none matches.
		for (int i = 0; i < selectors.size(); i++) {
			if (selectors.get(i).getFileName().equals(FilesHelp.getFileName(file))) {
				return selectors.get(i);
			}
		}
		return null;
	}

	/**
	 * Copy the content of a file to the clipboard
	 * 
	 * @param file
	 *            - The file to copy
	 */
	public static void copyFileContent(File file) {
		Clipboard cb = Toolkit.getDefaultToolkit().getSystemClipboard();
		Scanner sc;
		String content = "";
		try {
			sc = new Scanner(file);
			while (sc.hasNextLine()) {
				// Every line, the last one included, ends in "\n", whatever line endings the file
				// used.
				content = content + sc.nextLine() + "\n";
			}
			sc.close();
			StringSelection sl = new StringSelection(content);
			cb.setContents(sl, null);
		} catch (FileNotFoundException e) {
			// A missing file leaves the clipboard untouched.
			e.printStackTrace();
		}
	}

	/**
	 * Receives the content of a file
	 * 
	 * @param file
	 *            - The file to open and search through
	 * @return The lines in the file
	 */
	public static ArrayList<String> getFileContent(File file) {
		ArrayList<String> lines = new ArrayList<>();
		Scanner sc;
		try {
			sc = new Scanner(file);
			while (sc.hasNextLine()) {
				lines.add(sc.nextLine());
			}
			sc.close();
			return lines;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return lines;
	}

	/**
	 * Receives the Hex content of a file
	 * 
	 * @param file
	 *            - The file to open
	 * @return The hex values in the file
	 */
	public static ArrayList<String> getFileHexContent(File file) {
		ArrayList<String> hexs = new ArrayList<>();
		InputStream input;
		try {
			input = new FileInputStream(file);
			int byteRead;
			while ((byteRead = input.read()) != -1) {
				// Values are not zero-padded: byte 10 becomes "a" and byte 255 becomes "ff". There
				// is one entry per byte.
				hexs.add(Integer.toHexString(byteRead));
			}
			input.close();
			return hexs;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return hexs;
	}

	/**
	 * Copies a text array to the system clipboard
	 * 
	 * @param s
	 *            - The array to copy
	 */
	public static void copyContent(ArrayList<String> s) {
		Clipboard cb = Toolkit.getDefaultToolkit().getSystemClipboard();
		String content = "";
		for (int i = 0; i < s.size(); i++) {
			// An empty list places an empty string on the clipboard.
			content = content + s.get(i) + "\n";
		}
		StringSelection sl = new StringSelection(content);
		cb.setContents(sl, null);
	}

	/**
	 * Deletes the content of a file.
	 * 
	 * @param file
	 *            - The file whose content should be deleted
	 */
	public static void deleteFileContent(File file) {
		PrintWriter writer;
		try {
			// Opening the writer already truncates the file to zero length, and creates it if
			// absent.
			writer = new PrintWriter(file);
			writer.print("");
			writer.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Writes a code to a file.
	 * 
	 * @param code
	 *            - The code to write in
	 * @param file
	 *            - The file to write in
	 */
	public static void writeToFile(ArrayList<String> code, File file) {
		try {
			FileWriter writer = new FileWriter(file);
			for (int i = 0; i < code.size(); i++) {
				// This uses the platform line separator, unlike the "\n" used for clipboard text.
				writer.write(code.get(i) + System.lineSeparator());
			}
			writer.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** Starts a file via a cmd command **/
	public static void openFile(File file) {
		String[] cmd = {"cmd", "/c", file.getAbsolutePath()};//the path stays one argument, spaces and all
		Runtime runtime = Runtime.getRuntime();
		try {
			// This returns without waiting. Only a failure to start cmd is reported here, not a
			// failure to open the file itself.
			runtime.exec(cmd);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
