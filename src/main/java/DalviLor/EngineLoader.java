/*
 * Places competitor code files in the engine directories and runs CoreWarsEngine on its own
 * thread, in the mode given by the war type passed to the constructor. The constructors turn the
 * selected teams into CodeTeam lists. run then starts one of four modes: a single manual war, a
 * single automatic war, a series of one-against-others wars, or an auto-tune sweep of a %define
 * value. Each series step starts an engine and waits until that engine has read the survivors
 * directory. It then recurses to refill the directory for the next engine, so engines overlap and
 * results are collected as the recursion unwinds. Progress and results go to
 * MainWindow.resultsPanel, and final scores go to CreateExcel.
 */
package DalviLor;

import EngineStart.CoreWarsEngine;

import FileHandling.CreateExcel;
import FileHandling.FileConversion;
import FileHandling.FileLoader;

import Interface.CodeSelectorTeam;
import Interface.MainWindow;

import Tools.CodeTeam;
import Tools.FilesHelp;
import Tools.Result;
import Tools.Time;

import java.awt.Point;
import java.io.File;
import java.util.ArrayList;

public class EngineLoader extends Thread {

	/**
	 * Survivor and zombie files are placed here for the engine to read; every mode clears these
	 * directories before filling them.
	 */
	private static final File engineSurvivorsDir = new File("res/EngineCodes/survivors");
	private static final File engineZombiesDir = new File("res/EngineCodes/zombies");
	/**
	 * Holds editable copies of the tuned source files during auto-tune.
	 */
	private static final File engineTempDir = new File("res/EngineCodes/temp");
	
	/**
	 * War type codes compared in run; a value matching none of them makes run do nothing.
	 */
	public static final int MANUAL_WAR = 0;
	public static final int AUTOMATIC_WAR = 1;
	public static final int ALL_AGAINST_1V3 = 2;
	public static final int ALL_AGAINST_1V2 = 3;
	public static final int ALL_AGAINST_1V1 = 4;
	public static final int AUTO_TUNE = 5;
	public static final int DEFAULT_ROUNDS = 200000;
	
	private int WAR_TYPE;
	private int maxRounds;
	private boolean includeInt87;
	private boolean includeInt86;
	private int warsPerCombination;
		
	/**
	 * Auto-tune settings read from MainWindow.tunerPanel by the second constructor only; with the
	 * first constructor they stay null or zero.
	 */
	private String var;
	private int startVal;
	private int endVal;
	private int interval;
	
	private ArrayList<CodeTeam> survivors;
	private ArrayList<CodeTeam> zombies;
	
	public EngineLoader(int WAR_TYPE, ArrayList<CodeSelectorTeam> survivors, ArrayList<CodeSelectorTeam> zombies, boolean preferTxtFiles, int maxRounds, boolean includeInt87, boolean includeInt86, int warsPerCombination) {
		initializeVariables(WAR_TYPE, maxRounds, includeInt87, includeInt86, warsPerCombination);
		initializeTeams(survivors, zombies, preferTxtFiles);
	}
	
	/**
	 * Reads the tuner panel before anything else; the autotune flag itself is not read.
	 */
	public EngineLoader(int WAR_TYPE, ArrayList<CodeSelectorTeam> survivors, ArrayList<CodeSelectorTeam> zombies, boolean preferTxtFiles, int maxRounds, boolean includeInt87, boolean includeInt86, int warsPerCombination, boolean autotune) {
		var = MainWindow.tunerPanel.getVariableName();
		startVal = MainWindow.tunerPanel.getStartValue();
		endVal = MainWindow.tunerPanel.getEndValue();
		interval = MainWindow.tunerPanel.getInterval();
		
		initializeVariables(WAR_TYPE, maxRounds, includeInt87, includeInt86, warsPerCombination);
		initializeTeams(survivors, zombies, preferTxtFiles);
	}
	
	private void initializeVariables(int WAR_TYPE, int maxRounds, boolean includeInt87, boolean includeInt86, int warsPerCombination) {
		this.WAR_TYPE = WAR_TYPE;
		this.maxRounds = maxRounds;
		this.includeInt87 = includeInt87;
		this.includeInt86 = includeInt86;
		this.warsPerCombination = warsPerCombination;
	}
	
	private void initializeTeams(ArrayList<CodeSelectorTeam> survivors, ArrayList<CodeSelectorTeam> zombies, boolean preferTxtFiles) {
		this.survivors = FileConversion.selectorTeamsToCodeTeams(survivors, preferTxtFiles);
		this.zombies = FileConversion.selectorTeamsToCodeTeams(zombies, preferTxtFiles);
	}
	
	/**
	 * A single team yields one file named after its file; a pair yields two files sharing one
	 * merged name with suffixes 1 and 2. Text files are assembled into destDir, and any other file
	 * is copied as is. The name first passes through addUnderscoreIfNameTaken against destDir, so
	 * it depends on what the directory already holds.
	 */
	private void setTeamForEngine(CodeTeam team, File destDir) {
		if (team.isSingle()) {
			if (team.file1IsTextFile()) {
				FileConversion.assembleFile(team.getFile1(), destDir, FileConversion.addUnderscoreIfNameTaken(FileConversion.getNameWithUnderscoreIfNeeded(team.getFile1()), destDir, false), true);
			} else {
				FileConversion.copyFile(team.getFile1(), destDir, FileConversion.addUnderscoreIfNameTaken(FileConversion.getNameWithUnderscoreIfNeeded(team.getFile1()), destDir, false));
			}
		} else {
			String mergedName = FileConversion.addUnderscoreIfNameTaken(FileConversion.mergeFileNames(team.getFile1(), team.getFile2()), destDir, true);
			if (team.file1IsTextFile()) {
				FileConversion.assembleFile(team.getFile1(), destDir, mergedName + "1", true);
			} else {
				FileConversion.copyFile(team.getFile1(), destDir, mergedName + "1");
			}
			if (team.file2IsTextFile()) {
				FileConversion.assembleFile(team.getFile2(), destDir, mergedName + "2", true);
			} else {
				FileConversion.copyFile(team.getFile2(), destDir, mergedName + "2");
			}
		}
	}
	
	private void setAllTeamsForEngine(ArrayList<CodeTeam> teams, boolean zombies) {
		// A null list places nothing.
		if (teams == null) return;
		File destDir = zombies ? engineZombiesDir : engineSurvivorsDir;
		for (int i = 0; i < teams.size(); i++) {
			setTeamForEngine(teams.get(i), destDir);
		}
	}
	
	/**
	 * Integer mean of war end rounds, truncated: [100, 150, 201] sums to 451 and gives 150. An
	 * empty list gives 0 rather than dividing by zero.
	 */
	private int getAverageRoundEnd(ArrayList<Integer> roundEnds) {
		if (roundEnds.size() == 0) return 0;
		int sum = 0;
		for (int i = 0; i < roundEnds.size(); i++) {
			sum += roundEnds.get(i);
		}
		return sum / roundEnds.size();
	}
	
	/**
	 * Fills both directories and starts the engine with its second argument false, then returns
	 * without waiting for the war or collecting results.
	 */
	private void manualWar() {
		FileConversion.deleteAllFilesFromDir(engineSurvivorsDir);
		FileConversion.deleteAllFilesFromDir(engineZombiesDir);
		setAllTeamsForEngine(survivors, false);
		setAllTeamsForEngine(zombies, true);
		CoreWarsEngine comp = new CoreWarsEngine(maxRounds, false, warsPerCombination, includeInt87, includeInt86);
		comp.start();
	}
	
	private void automaticWar() {
		FileConversion.deleteAllFilesFromDir(engineSurvivorsDir);
		FileConversion.deleteAllFilesFromDir(engineZombiesDir);
		setAllTeamsForEngine(survivors, false);
		setAllTeamsForEngine(zombies, true);
		CoreWarsEngine competition = new CoreWarsEngine(maxRounds, true, warsPerCombination, includeInt87, includeInt86);
		competition.start();
		// The progress bar is sized from the survivor list and wars per combination, then polled
		// with the engine's war counter until the competition ends.
		MainWindow.resultsPanel.startProgress(survivors, warsPerCombination);
		while (competition.isCompetitionLive()) {
			MainWindow.resultsPanel.updateBarValue(competition.getWarCounter());
		}
		// A single engine run is wrapped in an outer list so showResults and the Excel export get
		// the same shape as in the multi-run modes.
		ArrayList<ArrayList<Result>> allResults = new ArrayList<>();
		allResults.add(competition.getResults());
		MainWindow.resultsPanel.showResults(allResults, getAverageRoundEnd(competition.getEndOfWarRoundList()), -1);
		// Directories are emptied only after the results have been read.
		FileConversion.deleteAllFilesFromDir(engineSurvivorsDir);
		FileConversion.deleteAllFilesFromDir(engineZombiesDir);
		CreateExcel.createExcelFileFromScores(allResults);
	}
	
	private void allAgainstWar() {
		// Zombies are placed once for every war; survivors are rewritten by each recursive step.
		FileConversion.deleteAllFilesFromDir(engineZombiesDir);
		setAllTeamsForEngine(zombies, true);
				
		// Computed before the first survivor is removed, so size minus one is the number of
		// opponents left. For example, five survivors in 1v3 give 4^3 = 64, the range of the bar
		// index first*16+sec*4+third.
		int totalCombinations = (int)Math.pow(survivors.size() - 1, WAR_TYPE == ALL_AGAINST_1V3 ? 3 : (WAR_TYPE == ALL_AGAINST_1V2 ? 2 : 1));//the bar counts the others' places, the first taken out
		
		MainWindow.resultsPanel.startProgress(survivors, totalCombinations);
		ArrayList<ArrayList<Result>> allResults = new ArrayList<>();
		if (WAR_TYPE == ALL_AGAINST_1V3) {
			// remove(0) takes the first survivor out of this.survivors for good; it fights in
			// every war against the remaining teams.
			oneVThreeWar(0, 0, 0, survivors.remove(0), survivors, allResults);
		} else if (WAR_TYPE == ALL_AGAINST_1V2) {
			oneVTwoWar(0, 0, survivors.remove(0), survivors, allResults);
		} else if (WAR_TYPE == ALL_AGAINST_1V1) {
			oneVOneWar(0, survivors.remove(0), survivors, allResults);
		}
		// -1 takes the place of an average round, which is not computed here.
		MainWindow.resultsPanel.showResults(allResults, -1, -1);
		FileConversion.deleteAllFilesFromDir(engineSurvivorsDir);
		FileConversion.deleteAllFilesFromDir(engineZombiesDir);
		CreateExcel.createExcelFileFromScores(allResults);
	}
	
	/**
	 * Runs one war of the fixed team against the opponents at indices first, sec and third, then
	 * moves to the next triple. The next engine starts only after this one has read its files and
	 * half a second has passed, because the next step clears and refills the same directory.
	 * Results are appended after the deeper calls return, so allResults holds the last combination
	 * first.
	 */
	private void oneVThreeWar(int first, int sec, int third, CodeTeam one, ArrayList<CodeTeam> survivors, ArrayList<ArrayList<Result>> allResults) {
		FileConversion.deleteAllFilesFromDir(engineSurvivorsDir);
		setTeamForEngine(one, engineSurvivorsDir);
		
		setTeamForEngine(survivors.get(first), engineSurvivorsDir);
		setTeamForEngine(survivors.get(sec), engineSurvivorsDir);
		setTeamForEngine(survivors.get(third), engineSurvivorsDir);
		CoreWarsEngine comp = new CoreWarsEngine(maxRounds, true, warsPerCombination, includeInt87, includeInt86);
		comp.start();
		MainWindow.resultsPanel.updateBarValue(first * survivors.size() * survivors.size() + sec * survivors.size() + third);
		third++;
		// When third reaches the end, sec moves on and third restarts at sec; when sec reaches the
		// end, first moves on and both restart at first. This gives (0,0,0), (0,0,1) … (0,1,1)
		// with indices never decreasing, and first reaching n ends the series.
		if (third == survivors.size()) {
			sec++;
			if (sec == survivors.size()) {
				first++;
				third = sec = first;
			} else {
				third = sec;
			}
		}
		if (first < survivors.size()) {
			while (!comp.hasReadFiles()) {
				Time.sleep(0.2);
			}
			Time.sleep(0.5);
			oneVThreeWar(first, sec, third, one, survivors, allResults);
		}
		// Waits for this level's engine only after all later ones have returned, so engines
		// started earlier run alongside later ones.
		while (comp.isCompetitionLive()) {
			Time.sleep(0.5);
		}
		allResults.add(comp.getResults());
		FileConversion.deleteAllFilesFromDir(engineSurvivorsDir);
	}
	
	/**
	 * Same scheme as the 1v3 series with pairs: (0,0), (0,1) … (0,n-1), (1,1) and so on, with bar
	 * value first*n+sec.
	 */
	private void oneVTwoWar(int first, int sec, CodeTeam one, ArrayList<CodeTeam> survivors, ArrayList<ArrayList<Result>> allResults) {
		FileConversion.deleteAllFilesFromDir(engineSurvivorsDir);
		setTeamForEngine(one, engineSurvivorsDir);
		
		setTeamForEngine(survivors.get(first), engineSurvivorsDir);
		setTeamForEngine(survivors.get(sec), engineSurvivorsDir);
		CoreWarsEngine comp = new CoreWarsEngine(maxRounds, true, warsPerCombination, includeInt87, includeInt86);
		comp.start();
		MainWindow.resultsPanel.updateBarValue(first * survivors.size() + sec);
		sec++;
		if (sec == survivors.size()) {
			first++;
			sec = first;
		}
		if (first < survivors.size()) {
			while (!comp.hasReadFiles()) {
				Time.sleep(0.2);
			}
			Time.sleep(0.5);
			oneVTwoWar(first, sec, one, survivors, allResults);
		}
		while (comp.isCompetitionLive()) {
			Time.sleep(0.5);
		}
		allResults.add(comp.getResults());
		FileConversion.deleteAllFilesFromDir(engineSurvivorsDir);
	}
	
	/**
	 * Same scheme with a single opponent index running from 0 to n-1, so each remaining team meets
	 * the fixed one once.
	 */
	private void oneVOneWar(int first, CodeTeam one, ArrayList<CodeTeam> survivors, ArrayList<ArrayList<Result>> allResults) {
		FileConversion.deleteAllFilesFromDir(engineSurvivorsDir);
		setTeamForEngine(one, engineSurvivorsDir);
		
		setTeamForEngine(survivors.get(first), engineSurvivorsDir);
		CoreWarsEngine comp = new CoreWarsEngine(maxRounds, true, warsPerCombination, includeInt87, includeInt86);
		comp.start();
		MainWindow.resultsPanel.updateBarValue(first);
		first++;
		if (first < survivors.size()) {
			while (!comp.hasReadFiles()) {
				Time.sleep(0.2);
			}
			Time.sleep(0.5);
			oneVOneWar(first, one, survivors, allResults);
		}
		while (comp.isCompetitionLive()) {
			Time.sleep(0.5);
		}
		allResults.add(comp.getResults());
		FileConversion.deleteAllFilesFromDir(engineSurvivorsDir);
	}
	
	/**
	 * Only the files ticked in the tuner panel are tuned; with both ticked the two-file path runs,
	 * otherwise the one ticked file is used.
	 */
	private void startAutotune() {
		File file1 = null;
		File file2 = null;
		if (MainWindow.tunerPanel.useFile1()) {
			file1 = MainWindow.tunerPanel.getFile1();
		}
		if (MainWindow.tunerPanel.useFile2()) {
			file2 = MainWindow.tunerPanel.getFile2();
		}
		
		FileConversion.deleteAllFilesFromDir(engineSurvivorsDir);
		FileConversion.deleteAllFilesFromDir(engineZombiesDir);
		FileConversion.deleteAllFilesFromDir(engineTempDir);

		setAllTeamsForEngine(survivors, false);
		setAllTeamsForEngine(zombies, true);
		// The bar length is the distance between the start and end values, and each step reports
		// its distance from the start.
		int totalNumbers = Math.abs(endVal - startVal);
		
		MainWindow.resultsPanel.startProgress(survivors, totalNumbers);
		ArrayList<ArrayList<Result>> allResults = new ArrayList<>();
		ArrayList<Point> points = new ArrayList<>();
		
		if (file1 != null && file2 != null) {
			String fileName1 = FilesHelp.getFileName(file1);
			String fileName2 = FilesHelp.getFileName(file2);
			File copy1 = FileConversion.copyFileAndReturnIt(file1, engineTempDir, fileName1);
			File copy2 = FileConversion.copyFileAndReturnIt(file2, engineTempDir, fileName2);
			// In this branch the lines are read from the original files, while the edits are
			// written to the copies in the temp directory.
			ArrayList<String> content1 = FileLoader.getFileContent(file1);
			ArrayList<String> content2 = FileLoader.getFileContent(file2);
			int index1 = -1;
			int index2 = -1;
			// Finds the first line holding both %define and the variable name; that line is
			// replaced at each step. The index stays -1 if no line matches.
			for (int i = 0; i < content1.size(); i++) {
				if (content1.get(i).contains("%define") && content1.get(i).contains(var)) {
					index1 = i;
					break;
				}
			}
			for (int i = 0; i < content2.size(); i++) {
				if (content2.get(i).contains("%define") && content2.get(i).contains(var)) {
					index2 = i;
					break;
				}
			}
			autotuneTwoFiles(copy1, copy2, fileName1, fileName2, content1, content2, index1, index2, startVal, allResults, points);
		} else {
			File file = null;
			if (file1 != null) {
				file = file1;
			} else {
				file = file2;
			}
			String fileName = FilesHelp.getFileName(file);
			File copy = FileConversion.copyFileAndReturnIt(file, engineTempDir, fileName);
			// Here the lines come from the copy just made.
			ArrayList<String> content = FileLoader.getFileContent(copy);
			int index = -1;
			for (int i = 0; i < content.size(); i++) {
				if (content.get(i).contains("%define") && content.get(i).contains(var)) {
					index = i;
					break;
				}
			}
			autotuneOneFile(copy, fileName, content, index, startVal, allResults, points);
		}
		
		// points pairs each tried value with the tuned file's score for the results display.
		MainWindow.resultsPanel.showResults(allResults, -1, -1, var, points, warsPerCombination);
		FileConversion.deleteAllFilesFromDir(engineSurvivorsDir);
		FileConversion.deleteAllFilesFromDir(engineZombiesDir);
		FileConversion.deleteAllFilesFromDir(engineTempDir);
		CreateExcel.createExcelFileFromScores(allResults);
	}
	
	/**
	 * Writes "%define var currValue" into the copy at index, assembles it into the survivors
	 * directory, and waits for the assembled file before starting the engine. With start 10, end
	 * 30 and interval 10 it runs at 10, 20 and 30, reporting bar values 0, 10 and 20. After 30,
	 * currValue becomes 40 and the recursion stops.
	 */
	private void autotuneOneFile(File copy, String fileName, ArrayList<String> content, int index, int currValue, ArrayList<ArrayList<Result>> allResults, ArrayList<Point> points) {
		content.set(index, "%define " + var + " " + currValue);
		FileLoader.deleteFileContent(copy);
		FileLoader.writeToFile(content, copy);
		FileConversion.assembleFile(copy, engineSurvivorsDir, fileName, false);
		File file = new File(engineSurvivorsDir.getAbsolutePath() + "/" + fileName);
		while (!file.exists()) {
			Time.sleep(0.1);
		}
		CoreWarsEngine comp = new CoreWarsEngine(maxRounds, true, warsPerCombination, includeInt87, includeInt86);
		comp.start();
		MainWindow.resultsPanel.updateBarValue(Math.abs(currValue - startVal));
		currValue += interval;
		
		if (currValue <= endVal) {
			while (!comp.hasReadFiles()) {
				Time.sleep(0.2);
			}
			Time.sleep(0.5);
			// The previous assembled file is deleted and its removal awaited, so the existence
			// check in the next step sees the new output and not this one.
			file.delete();
			while (file.exists()) {
				Time.sleep(0.1);
			}
			autotuneOneFile(copy, fileName, content, index, currValue, allResults, points);
		}
		while (comp.isCompetitionLive()) {
			Time.sleep(0.5);
		}
		ArrayList<Result> results = comp.getResults();
		
		for (int i = 0; i < results.size(); i++) {
			if (results.get(i).getGroupName().equals(fileName)) {
				Point point = new Point();
				// currValue was already advanced, so subtracting interval recovers the value this
				// engine ran with; the score is found by matching the group name to the file name.
				point.setLocation(currValue - interval, results.get(i).getScore());
				points.add(point);
				break;
			}
		}
		allResults.add(results);
	}
	
	/**
	 * Same sweep as autotuneOneFile, with the same value written into both files and each step
	 * waiting for both assembled outputs.
	 */
	private void autotuneTwoFiles(File copy1, File copy2, String fileName1, String fileName2, ArrayList<String> content1, ArrayList<String> content2, int index1, int index2, int currValue, ArrayList<ArrayList<Result>> allResults, ArrayList<Point> points) {
		content1.set(index1, "%define " + var + " " + currValue);
		content2.set(index2, "%define " + var + " " + currValue);
		FileLoader.deleteFileContent(copy1);
		FileLoader.deleteFileContent(copy2);
		FileLoader.writeToFile(content1, copy1);
		FileLoader.writeToFile(content2, copy2);
		FileConversion.assembleFile(copy1, engineSurvivorsDir, fileName1, false);
		FileConversion.assembleFile(copy2, engineSurvivorsDir, fileName2, false);
		File file1 = new File(engineSurvivorsDir.getAbsolutePath() + "/" + fileName1);
		File file2 = new File(engineSurvivorsDir.getAbsolutePath() + "/" + fileName2);
		while (!file1.exists() || !file2.exists()) {
			Time.sleep(0.1);
		}
		CoreWarsEngine comp = new CoreWarsEngine(maxRounds, true, warsPerCombination, includeInt87, includeInt86);
		comp.start();
		MainWindow.resultsPanel.updateBarValue(Math.abs(currValue - startVal));
		currValue += interval;
		
		if (currValue <= endVal) {
			while (!comp.hasReadFiles()) {
				Time.sleep(0.2);
			}
			Time.sleep(0.5);
			file1.delete();
			file2.delete();
			while (file1.exists() || file2.exists()) {
				Time.sleep(0.1);
			}
			autotuneTwoFiles(copy1, copy2, fileName1, fileName2, content1, content2, index1, index2, currValue, allResults, points);
		}
		while (comp.isCompetitionLive()) {
			Time.sleep(0.5);
		}
		ArrayList<Result> results = comp.getResults();
		
		// The score is looked up under the name FilesHelp derives from the first file's name.
		String groupName = FilesHelp.getFileNameWithoutNumber(new File(fileName1));
		for (int i = 0; i < results.size(); i++) {
			if (results.get(i).getGroupName().equals(groupName)) {
				Point point = new Point();
				point.setLocation(currValue - interval, results.get(i).getScore());
				points.add(point);
				break;
			}
		}
		allResults.add(results);
	}

	@Override
	public void run() {
		if (WAR_TYPE == MANUAL_WAR) {
			manualWar();
		} else if (WAR_TYPE == AUTOMATIC_WAR) {
			automaticWar();
		} else if (WAR_TYPE == ALL_AGAINST_1V3 || WAR_TYPE == ALL_AGAINST_1V2 || WAR_TYPE == ALL_AGAINST_1V1) {
			allAgainstWar();
		} else if (WAR_TYPE == AUTO_TUNE) {
			startAutotune();
		}
	}
	
}
