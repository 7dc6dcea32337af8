package FileHandling;

import java.io.File;
import java.io.IOException;

/** Handles folders by a few methods. **/
public class Folders {
	
	/** Opens a folder **/
	public static void openFolder(File folder) {
		String[] cmd = {"cmd", "/c", "explorer", folder.getAbsolutePath()};//the path stays one argument, spaces and all
		Runtime runtime = Runtime.getRuntime();
		try {
			// This returns once cmd starts. Explorer failures are not reported here.
			runtime.exec(cmd);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
