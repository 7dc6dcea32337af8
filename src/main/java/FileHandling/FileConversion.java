/*
 * Static helpers that move warrior code between text and binary form and between folders. NASM
 * assembles text sources into flat binaries, ndisasm disassembles binaries as 16-bit code that is
 * then stripped to instruction text, copies get clash-free names, and folders or selector choices
 * are grouped into CodeTeam lists. Assembly waits for each child process, while disassembly relies
 * on fixed pauses before its output is read.
 */
package FileHandling;

import Interface.CodeSelectorTeam;

import Tools.CodeTeam;
import Tools.FilesHelp;
import Tools.Time;

import com.google.common.io.Files;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public class FileConversion {
    /**
     * Absolute paths resolved against the working directory when the class loads.
     */
    public static final File survivors = new File("codes/survivors").getAbsoluteFile();
    public static final File zombies = new File("codes/zombies").getAbsoluteFile();
    private static final File nasm = new File("res/NASM/nasm.exe").getAbsoluteFile();
    private static final File ndisasm = new File("res/NASM/ndisasm.exe").getAbsoluteFile();

    /**
     * Trims the list in place to its first 512 entries and turns each entry into a NASM db
     * directive, so "B8" becomes "db 0xB8"; the same list object is returned.
     */
    public static ArrayList<String> readyHexContent(ArrayList<String> s) {
        //removes everything > 512 byte +
        //db prefix
        //db 0x..

        while (s.size() > 512) {
            s.remove(s.size() - 1);
        }
        for (int i = 0; i < s.size(); i++) {
            s.set(i, "db 0x" + s.get(i));
        }
        return s;
    }

    /**
     * Adds an underscore when the name ends in a digit, so "imp2" becomes "imp2_"; an empty name
     * makes charAt throw StringIndexOutOfBoundsException.
     */
    public static String getNameWithUnderscoreIfNeeded(File file) {
        String name = FilesHelp.getFileName(file);
        if (Character.isDigit(name.charAt(name.length() - 1))) {
            return name + "_";
        } else {
            return name;
        }
    }

    /**
     * Chooses one name for two files: the shared name, else the shared stem from
     * FilesHelp.getFileNameWithoutNumber, else both joined, so "a" and "b" give "a_b_".
     */
    public static String mergeFileNames(File first, File second) {
        if (FilesHelp.getFileName(first).equals(FilesHelp.getFileName(second))) {
            return FilesHelp.getFileName(first);//both the same names, so doesn't matter which one to take
        } else if (FilesHelp.getFileNameWithoutNumber(first).equals(FilesHelp.getFileNameWithoutNumber(second))) {
            return FilesHelp.getFileNameWithoutNumber(first);
        } else {
            return FilesHelp.getFileName(first) + "_" + FilesHelp.getFileName(second) + "_";
        }
    }

    /**
     * Appends underscores until dir holds no file named name plus the probe suffix, then returns
     * the name without that suffix; the suffix is "1" with tryWithNumbers, else empty, so with
     * "imp1" present and "imp_1" absent, "imp" yields "imp_".
     */
    public static String addUnderscoreIfNameTaken(String name, File dir, boolean tryWithNumbers) {
        String num = "";
        if (tryWithNumbers) {
            num = "1";
        }

        String path = dir.getAbsolutePath();
        File file = new File(path + "/" + name + num);
        while (file.exists()) {
            name += "_";
            file = new File(path + "/" + name + num);
        }
        return name;
    }

    public static void copyFile(File file, File destDir, String newName) {
        // Keeps the source's extension on the copy; Guava's Files.copy overwrites an existing
        // target.
        String ext = FilesHelp.getFileExtension(file);
        String extension = ext == "" ? "" : "." + ext;

        try {
            Files.copy(file, new File(destDir.getAbsolutePath() + "/" + newName + extension));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same copy as copyFile, but returns the new file, or null when copying fails.
     */
    public static File copyFileAndReturnIt(File file, File destDir, String newName) {
        String ext = FilesHelp.getFileExtension(file);
        String extension = ext == "" ? "" : "." + ext;
        File newFile = new File(destDir.getAbsolutePath() + "/" + newName + extension);
        try {
            Files.copy(file, newFile);
            return newFile;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Makes one CodeTeam per file, or per adjacent pair when doTeams is set and
     * FilesHelp.filesAreTeam accepts the pair, so sorted a1, a2, b give (a1, a2) and (b). A
     * missing dir makes listFiles return null and the sort throw.
     */
    public static ArrayList<CodeTeam> folderToCodeTeams(File dir, boolean doTeams) {
        ArrayList<CodeTeam> teams = new ArrayList<CodeTeam>();
        File[] files = dir.listFiles();
        Arrays.sort(files);//a team's files stand side by side, as Windows lists them
        for (int i = 0; i < files.length; i++) {
            if (i + 1 < files.length && FilesHelp.filesAreTeam(files[i], files[i + 1]) && doTeams) {
                teams.add(new CodeTeam(files[i], files[i + 1]));
                i++;
            } else {
                teams.add(new CodeTeam(files[i]));
            }
        }
        return teams;
    }


    public static void mergeCodeTeamArrays(ArrayList<CodeTeam> addTo, ArrayList<CodeTeam> addFrom) {
        for (int i = 0; i < addFrom.size(); i++) {
            addTo.add(addFrom.get(i));
        }
    }

    /**
     * A folder selection expands through folderToCodeTeams, pairing only if selector1 is part of a
     * team, and ignores selector2. Otherwise each present selector gives its text file when text
     * is preferred or no binary exists, else its binary; selector2's file becomes the second file
     * of selector1's team or starts its own. With both selectors null the list holds one null.
     */
    public static ArrayList<CodeTeam> selectorTeamToArrayOfCodeTeams(CodeSelectorTeam selectorTeam, boolean preferTxtFiles) {
        ArrayList<CodeTeam> codeTeams = new ArrayList<CodeTeam>();

        CodeTeam team = null;

        if (selectorTeam.selector1 != null) {
            if (selectorTeam.isFolder()) {

                return folderToCodeTeams(selectorTeam.selector1.folder, selectorTeam.selector1.isPartOfTeam());

            } else {
                if ((preferTxtFiles || selectorTeam.selector1.binFile == null) && selectorTeam.selector1.txtFile != null) {//a code with no binary goes as its text file
                    team = new CodeTeam(selectorTeam.selector1.txtFile);
                } else {
                    team = new CodeTeam(selectorTeam.selector1.binFile);
                }
            }
        }
        if (selectorTeam.selector2 != null) {
            if ((preferTxtFiles || selectorTeam.selector2.binFile == null) && selectorTeam.selector2.txtFile != null) {
                if (team != null) {
                    team.setFile2(selectorTeam.selector2.txtFile);
                } else {
                    team = new CodeTeam(selectorTeam.selector2.txtFile);
                }
            } else {
                if (team != null) {
                    team.setFile2(selectorTeam.selector2.binFile);
                } else {
                    team = new CodeTeam(selectorTeam.selector2.binFile);
                }
            }
        }
        codeTeams.add(team);
        return codeTeams;
    }

    public static ArrayList<CodeTeam> selectorTeamsToCodeTeams(ArrayList<CodeSelectorTeam> selectorTeams, boolean preferTxtFiles) {
        ArrayList<CodeTeam> codeTeams = new ArrayList<CodeTeam>();
        for (int i = 0; i < selectorTeams.size(); i++) {
            mergeCodeTeamArrays(codeTeams, selectorTeamToArrayOfCodeTeams(selectorTeams.get(i), preferTxtFiles));
        }
        return codeTeams;
    }

    /**
     * Deletes each entry of dir whose name matches no exception; exceptions compare by name only,
     * delete results are ignored, and File.delete leaves non-empty subfolders in place.
     */
    public static void deleteAllFilesFromDir(File dir, File... exceptions) {
        File[] files = dir.listFiles();
        for (int i = 0; i < files.length; i++) {
            //check whether it is in exceptions
            boolean delete = true;
            for (int j = 0; j < exceptions.length; j++) {
                if (exceptions[j].getName().equals(files[i].getName())) {
                    delete = false;
                }
            }
            if (delete) {
                files[i].delete();
            }
        }
    }

    /**
     * Assembles file into destDir/newName with no extension added and blocks until nasm exits;
     * with overriding off, a file whose counterpart already exists beside it is skipped.
     */
    public static void assembleFile(File file, File destDir, String newName, boolean overrideOppositeFile) {
        //assemble file to bin file with .asm code

        if (!overrideOppositeFile && oppositeFileExists(file)) {
            return;
        }


        File finalDir = file.getParentFile();
        // -f bin emits raw machine code with no object-file headers.
        ProcessBuilder builder = new ProcessBuilder(nasm.getAbsolutePath(), "-f", "bin", file.getAbsolutePath(), "-o", destDir.getAbsolutePath() + "/" + newName);
        builder.directory(finalDir);
        try {
            builder.start().waitFor();//the binary is read right after

        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
        }
    }

    public static void assembleAllFiles(File dir, File destDir, boolean overrideOppositeFiles) {
        File[] files = dir.listFiles();
        for (int i = 0; i < files.length; i++) {
            assembleFile(files[i], destDir, FilesHelp.getFileName(files[i]), overrideOppositeFiles);
        }
        Time.sleep(1);//wait till nasm worked through all files
    }

    /**
     * Writes ndisasm's listing of file to destDir/newName.asm, then strips it to instructions;
     * unlike assembleFile it does not wait for the process but pauses a fixed time first.
     */
    public static void disassembleFile(File file, File destDir, String newName, boolean overrideOppositeFile) {
        //disassemble bin file to .asm file with ndisasm

        if (!overrideOppositeFile && oppositeFileExists(file)) {
            return;
        }


        String filePath = file.getAbsolutePath();
        // -b 16 decodes the bytes as 16-bit code.
        ProcessBuilder builder = new ProcessBuilder(ndisasm.getAbsolutePath(), "-b", "16", filePath);
        builder.redirectOutput(new File(destDir.getAbsolutePath() + "/" + newName + ".asm"));
        try {
            builder.start();

        } catch (IOException e) {
            e.printStackTrace();
        }
        Time.sleep(0.5);//wait till ndisasm worked through the file
        cleanDisassembledFile(new File(destDir.getAbsolutePath() + "/" + newName + ".asm"));
    }

    public static void disassembleAllFiles(File dir, File destDir, boolean overrideOppositeFiles) {
        File[] files = dir.listFiles();
        for (int i = 0; i < files.length; i++) {
            disassembleFile(files[i], destDir, FilesHelp.getFileName(files[i]), overrideOppositeFiles);
        }
        Time.sleep(1);
    }


    /**
     * Looks for a file's counterpart in the same folder: an extensionless binary "x" looks for
     * "x.asm", an .asm or .txt source looks for the file named by FilesHelp.getFileName, and any
     * other extension reports false.
     */
    public static boolean oppositeFileExists(File file) {
        String ext = FilesHelp.getFileExtension(file);
        if (ext.equals("")) {
            //check whether file with .asm exists
            return new File(file.getParentFile().getAbsolutePath() + "/" + file.getName() + ".asm").exists();

        } else if (ext.equals("asm") || ext.equals("txt")) {
            //check whether the file without extension exists
            return new File(file.getParentFile().getAbsolutePath() + "/" + FilesHelp.getFileName(file)).exists();

        } else {
            return false;
        }
    }

    /**
     * Reduces each ndisasm line to the text from the start of its third space-separated field, so
     * "00000000  B80100  mov ax,0x1" becomes "mov ax,0x1". Runs of spaces count as one separator,
     * and lines with fewer than three fields are dropped.
     */
    private static void cleanDisassembledFile(File file) {
        ArrayList<String> lines = FileLoader.getFileContent(file);
        FileLoader.deleteFileContent(file);//we have everything, so there is no danger in deleting
        String all = "";

        for (int i = 0; i < lines.size(); i++) {
            String line = lines.get(i);
            int count = 2;//remove everything before the second whitespace
            boolean search = true;
            for (int k = 0; k < line.length(); k++) {
                if (search && line.charAt(k) == ' ' && count != 0) {
                    count--;
                    search = false;
                } else if (line.charAt(k) != ' ') {
                    search = true;//if there is any non whitepscae character after a whitepsace character, start the searching process again
                }
                if (count == 0 && line.charAt(k) != ' ') {
                    //adds the rest of the line
                    all += line.substring(k, line.length()) + "\n";

                    break;//nothing more to do
                }
            }
        }
        try {
            FileWriter fw = new FileWriter(file);
            fw.write(all);
            fw.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
