/*
 * Starts Launch.jar in a new Java process through the Windows command shell, with its maximum heap
 * set from a settings file.
 */
package Launch;

import FileHandling.FileLoader;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class LaunchProgram {

	private static final File ramUsageFile = new File("settings/ram_usage.txt").getAbsoluteFile();
	private static final File tool = new File("Launch.jar").getAbsoluteFile();

	public static void main(String[] args) {
		// Does nothing if Launch.jar is absent from the working directory.
		if (!tool.exists()) return;
		ArrayList<String> ramUsage = FileLoader.getFileContent(ramUsageFile);
		// The first line of the file is used as the heap size in megabytes, so 2048 gives
		// -Xmx2048m.
		String ram = ramUsage.get(0);
		try {
			Runtime.getRuntime().exec(new String[] {"cmd", "/c", "java", "-Xmx" + ram + "m", "-jar", tool.getPath()});//the path stays one argument, spaces and all
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
