/*
 * Runs the selected codes through the Engine modes and checks their results. The class setup makes
 * three survivor teams and a zombie; runOnEngine opens the engine window from the control panel,
 * sets the mode, Prefer Text Files and rounds, presses Start and waits up to two minutes for
 * ControlPanel.engineLoader to end. Results are read from the results panel's list and labels and
 * from the Scores sheet of the Excel file, read with Apache POI. The Autotuner runs choose their
 * files through the Autotuner tab's file chooser first. The last tests call Result, CreateExcel
 * and Graph directly with fixed numbers.
 */
package Interface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import FileHandling.CreateExcel;

import Tools.Result;

import java.awt.Container;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTextField;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import EngineGui.CompetitionWindow;

public class EngineTest {

	/**
	 * Workbook in the working folder. Each run deletes it first, so a test reads only what its own
	 * run wrote.
	 */
	private static final File excel = new File("Tool_Scores_Excel.xlsx");

	/** Three survivor teams (a pair of .asm codes, an .asm with its binary, a binary) and a zombie, selected in that order. **/
	@BeforeClass
	public static void selectTeams() throws Exception {
		TestSupport.clean();
		TestSupport.asm(TestSupport.survivors, "tstpair1");
		TestSupport.asm(TestSupport.survivors, "tstpair2");
		TestSupport.nasm(TestSupport.asm(TestSupport.survivors, "tstasm"), new File(TestSupport.survivors, "tstasm"));
		// The binary is built from a source under target, so survivors holds tstbin only as a
		// binary.
		TestSupport.nasm(TestSupport.write(new File("target"), "tstbin.asm", "nop\njmp $\n"), new File(TestSupport.survivors, "tstbin"));
		TestSupport.nasm(TestSupport.write(new File("target"), "tstzom.asm", "jmp $\n"), new File(TestSupport.zombies, "tstzom"));
		// tsttune is the code the autotune test picks through the chooser.
		TestSupport.asm(TestSupport.codes, "tsttune");
		TestSupport.onEdt(() -> MainWindow.main(new String[0]));
		// Single on both halves of the pair makes them one team when added; the order of adding
		// sets the team order: pair, tstasm, tstbin.
		for (String name : new String[] {"tstpair1", "tstpair2"})
			TestSupport.click(TestSupport.selector(AllSelectorsPane.survivorsPanel, name), "Single");
		for (String name : new String[] {"tstpair1", "tstpair2", "tstasm", "tstbin"})
			TestSupport.click(TestSupport.selector(AllSelectorsPane.survivorsPanel, name), "Add");
		TestSupport.click(TestSupport.selector(AllSelectorsPane.zombiesPanel, "tstzom"), "Add");
	}

	@AfterClass
	public static void cleanUp() throws Exception {
		TestSupport.clean();
	}

	/** Run On Engine, the mode's box checked, Prefer Text Files as given, the rounds typed, Start. **/
	private static void runOnEngine(String mode, String rounds, boolean preferTxt) throws Exception {
		excel.delete();
		TestSupport.click(MainWindow.controlPanel, "<html>Run On<br>Engine</html>");
		// The click sets this static window, so it is read only after the click.
		EngineWindow window = ControlPanel.engineWindow;
		TestSupport.onEdt(() -> {
			// A box is clicked only when its state differs, since doClick toggles it and a second
			// run would otherwise uncheck it.
			if (!boxBeside(window, mode).isSelected()) boxBeside(window, mode).doClick();
			if (boxBeside(window, "Prefer Text Files").isSelected() != preferTxt) boxBeside(window, "Prefer Text Files").doClick();
			// The first text field is the number of rounds.
			TestSupport.all(window, JTextField.class).get(0).setText(rounds);
		});
		TestSupport.click(window, "Start");
		ControlPanel.engineLoader.join(120000);
		// The join waits at most 120000 ms, so a run that hangs fails here instead of blocking the
		// class.
		assertFalse(ControlPanel.engineLoader.isAlive());
	}

	/**
	 * Returns the first check box whose y equals that of the label with the given text, and fails
	 * with an AssertionError when there is none.
	 */
	private static JCheckBox boxBeside(Container panel, String label) {
		for (JLabel text : TestSupport.all(panel, JLabel.class))
			for (JCheckBox box : TestSupport.all(panel, JCheckBox.class))
				if (label.equals(text.getText()) && box.getY() == text.getY()) return box;
		throw new AssertionError("No box beside " + label);
	}

	private static Sheet scores() throws Exception {
		try (FileInputStream in = new FileInputStream(excel)) {
			// The stream is closed on return, after the workbook has read all of it.
			return new XSSFWorkbook(in).getSheet("Scores");
		}
	}

	@Test
	public void manualRunOpensTheEngineWindowWhoseStartRunsTheWars() throws Exception {
		// Manual Run takes no rounds here; the number of wars is typed in the engine's own window.
		runOnEngine("Manual Run", "", false);//the .asm-only pair goes as its text files
		TestSupport.waitFor("the engine window", 20, () -> engineWindow() != null);
		CompetitionWindow engine = engineWindow();
		TestSupport.onEdt(() -> TestSupport.all(engine.getContentPane(), JTextField.class).get(0).setText("4"));
		TestSupport.click(engine.getContentPane(), "Start");
		// Polls for up to 20 seconds until the competition is no longer live.
		TestSupport.waitFor("the wars", 20, () -> !engine.isCompetitionLive());
		assertEquals(4, engine.warCounter);
		List<String> scores = TestSupport.listEntries(engine.getContentPane());
		// One score per survivor team, the pair under its merged name tstpair; the zombie is not
		// listed.
		assertEquals(3, scores.size());
		assertTrue(scores.toString(), scores.get(0).startsWith("tstasm: ") && scores.get(1).startsWith("tstbin: ") && scores.get(2).startsWith("tstpair: "));
		TestSupport.onEdt(engine::dispose);
	}

	private static CompetitionWindow engineWindow() {
		// Returns the first showing CompetitionWindow, or null while none is open.
		for (Frame frame : Frame.getFrames())
			if (frame instanceof CompetitionWindow && frame.isShowing()) return (CompetitionWindow) frame;
		return null;
	}

	@Test
	public void autoRunShowsTheResultsAndWritesTheExcelSheet() throws Exception {
		// Start is pressed with the rounds field empty, so a message is expected and the engine
		// window stays in tab1.
		TestSupport.click(MainWindow.controlPanel, "<html>Run On<br>Engine</html>");//Start with no number of rounds
		TestSupport.onEdt(() -> boxBeside(ControlPanel.engineWindow, "Auto Run").doClick());
		assertTrue(TestSupport.message(ControlPanel.engineWindow, "Start").contains("Enter whole numbers in the number fields"));
		assertTrue(Arrays.asList(MainWindow.tab1.getComponents()).contains(ControlPanel.engineWindow));

		runOnEngine("Auto Run", "5", true);
		// Auto Run gives one entry naming the three survivor groups joined by " vs ".
		assertEquals(Arrays.asList("tstasm vs tstbin vs tstpair"), TestSupport.listEntries(MainWindow.resultsPanel));
		JList<?> list = TestSupport.get(() -> TestSupport.all(MainWindow.resultsPanel, JList.class).get(0));
		// After the entry is deselected and selected again, exactly one data panel must be
		// present.
		TestSupport.onEdt(list::clearSelection);//the entry deselected, then selected again
		TestSupport.onEdt(() -> list.setSelectedIndex(0));
		assertEquals(1, TestSupport.all(MainWindow.resultsPanel, ResultsDataPanel.class).size());
		assertTrue(TestSupport.labels(MainWindow.resultsPanel).stream().anyMatch(l -> l.matches("Avg End Round: \\d+")));
		Sheet sheet = scores();
		// Row index 3 is sheet row 4. Column C names the group with " | ", and column L sums D4 to
		// K4.
		assertEquals("tstasm | tstbin | tstpair", sheet.getRow(3).getCell(2).getStringCellValue());
		assertEquals("SUM(D4:K4)", sheet.getRow(3).getCell(11).getCellFormula());
		float pair = (float) (sheet.getRow(3).getCell(7).getNumericCellValue() + sheet.getRow(3).getCell(8).getNumericCellValue());
		assertTrue(pair >= 0 && pair <= 5);
	}

	@Test
	public void oneAgainstAllRunsTheFirstAgainstEachCombinationOfTheOthers() throws Exception {
		String[] modes = {"One Against All Run (1v3)", "One Against All Run (1v2)", "One Against All Run (1v1)"};
		// Expected number of result entries for each mode, in the same order as modes.
		int[] combinations = {4, 3, 2};
		for (int i = 0; i < modes.length; i++) {
			runOnEngine(modes[i], "2", true);
			List<String> entries = TestSupport.listEntries(MainWindow.resultsPanel);
			assertEquals(modes[i], combinations[i], entries.size());
			Sheet sheet = scores();
			// Row index 2, column J names the first selected team's first file, the team every
			// combination is run against.
			assertEquals("tstpair1", sheet.getRow(2).getCell(9).getStringCellValue());
			for (int row = 3; row < 3 + combinations[i]; row++) {
				// Each entry names the pair, while column C of its row lists only the opponents.
				assertTrue(entries.get(row - 3), entries.get(row - 3).contains("tstpair"));
				assertFalse(sheet.getRow(row).getCell(2).getStringCellValue().contains("tstpair"));
			}
		}
	}

	/** The Autotuner tab: each file chosen through its chooser (null: its box unchecked), STEP from 1 to 3. **/
	private static void tune(File... files) throws Exception {
		// Each box is unchecked first, so a null entry leaves that file unused.
		for (int i = 0; i < files.length; i++) {
			JCheckBox use = boxBeside(MainWindow.tunerPanel, "Auto Tune File " + (i + 1));
			TestSupport.onEdt(() -> use.setSelected(false));
			if (files[i] == null) continue;
			TestSupport.onEdt(use::doClick);
			TestSupport.click(MainWindow.tunerPanel, "Select File " + (i + 1));
			// The chooser is found inside tab3 once Select File has opened it.
			JFileChooser chooser = TestSupport.get(() -> TestSupport.all(MainWindow.tab3, JFileChooser.class).get(0));
			File file = files[i].getAbsoluteFile();
			TestSupport.onEdt(() -> {
				chooser.setSelectedFile(file);
				chooser.approveSelection();
			});
			// The tuner panel shows the chosen file's name as a label.
			assertTrue(TestSupport.labels(MainWindow.tunerPanel).contains(file.getName()));
		}
		List<JTextField> fields = TestSupport.get(() -> TestSupport.all(MainWindow.tunerPanel, JTextField.class));
		TestSupport.onEdt(() -> {
			// The four fields are the variable, its start, end and step, so STEP takes 1.0, 2.0
			// and 3.0.
			String[] values = {"STEP", "1", "3", "1"};
			for (int i = 0; i < values.length; i++) fields.get(i).setText(values[i]);
		});
		assertEquals(JTextField.CENTER, fields.get(1).getHorizontalAlignment());
		runOnEngine("Autotune", "3", true);
		// Entries are compared after sorting, as their order is not checked.
		assertEquals(Arrays.asList("STEP = 1.0", "STEP = 2.0", "STEP = 3.0"), sorted(TestSupport.listEntries(MainWindow.resultsPanel)));
		List<String> labels = TestSupport.labels(MainWindow.resultsPanel);
		// Best and worst must each be one of the three tried values.
		assertTrue(labels.toString(), labels.stream().anyMatch(l -> l.matches("Best Value: [123]\\.0")));
		assertTrue(labels.toString(), labels.stream().anyMatch(l -> l.matches("Worst Value: [123]\\.0")));
		assertTrue(excel.exists());
	}

	@Test
	public void autotuneRunsAWarSetForEachValue() throws Exception {
		// Only the first file is tuned; null leaves the second box unchecked.
		tune(new File(TestSupport.codes, "tsttune.asm"), null);
		TestSupport.click(MainWindow.resultsPanel, "Show Graph");
		// Show Graph puts the tuner graph as tab4's first component, and Return puts the results
		// panel back.
		assertSame(ResultsPanel.tunerGraph, MainWindow.tab4.getComponent(0));
		Graphics image = new BufferedImage(1440, 810, BufferedImage.TYPE_INT_RGB).getGraphics();
		// The graph is painted twice into an offscreen image; equal component counts show a paint
		// does not add its labels again.
		int[] counts = TestSupport.get(() -> new int[] {paint(ResultsPanel.tunerGraph, image), paint(ResultsPanel.tunerGraph, image)});
		assertEquals("each paint shows the labels once", counts[0], counts[1]);
		TestSupport.click(ResultsPanel.tunerGraph, "Return");
		assertSame(MainWindow.resultsPanel, MainWindow.tab4.getComponent(0));
	}

	private static int paint(Graph graph, Graphics image) {
		graph.paint(image);
		return graph.getComponentCount();
	}

	@Test
	public void autotuneTunesBothFilesOfATeam() throws Exception {
		tune(new File(TestSupport.survivors, "tstpair1.asm"), new File(TestSupport.survivors, "tstpair2.asm"));
	}

	private static List<String> sorted(List<String> list) {
		List<String> copy = new ArrayList<>(list);
		copy.sort(null);
		return copy;
	}

	@Test
	public void aResultScoresEachWarriorOfItsGroup() {
		// The score is the sum of the list, 1.5 + 2 = 3.5, and two entries make it more than a
		// single warrior.
		Result pair = new Result("pair", Arrays.asList(1.5f, 2f));
		assertEquals(3.5f, pair.getScore(), 0);
		assertFalse(pair.isSingleWarrior());
		Result single = new Result("one", Arrays.asList(2f));
		assertEquals(2f, single.getScore(), 0);
		assertTrue(single.isSingleWarrior());
	}

	@Test
	public void theExcelSheetFindsOurGroupInEveryRow() throws Exception {
		ArrayList<ArrayList<Result>> results = new ArrayList<>();
		// Two wars. new String makes "us" a separate object, so the sheet must match our group by
		// its text.
		results.add(new ArrayList<>(Arrays.asList(new Result("foe", Arrays.asList(1f)), new Result(new String("us"), Arrays.asList(2f, 3f)))));
		results.add(new ArrayList<>(Arrays.asList(new Result(new String("us"), Arrays.asList(5f)), new Result("rival", Arrays.asList(4f)))));
		excel.delete();
		CreateExcel.createExcelFileFromScores(results);
		Sheet sheet = scores();
		// Column J of the header row names our group's first warrior, us1.
		assertEquals("us1", sheet.getRow(2).getCell(9).getStringCellValue());
		// Sheet row 5 holds the second war: the rival in C with its 4 in D, and our 5 in J.
		assertEquals("rival", sheet.getRow(4).getCell(2).getStringCellValue());
		assertEquals(5, sheet.getRow(4).getCell(9).getNumericCellValue(), 0);
		assertEquals(4, sheet.getRow(4).getCell(3).getNumericCellValue(), 0);
		// Column N is 100 times D plus E over the total in L, Q is the same for J and K, and R
		// sums N to Q.
		assertEquals("100*SUM(D5:E5)/L5", sheet.getRow(4).getCell(13).getCellFormula());
		assertEquals("100*SUM(J5:K5)/L5", sheet.getRow(4).getCell(16).getCellFormula());
		assertEquals("SUM(N5:Q5)", sheet.getRow(4).getCell(17).getCellFormula());
	}

	@Test
	public void theGraphFindsTheBestAndWorstValues() {
		// For points (1,2), (2,5) and (3,1), the highest y is at x 2, the lowest y at x 3, and the
		// x range runs from 1 to 3.
		ArrayList<Point> points = new ArrayList<>(Arrays.asList(new Point(1, 2), new Point(2, 5), new Point(3, 1)));
		Graph graph = new Graph("v", points, 10);
		assertEquals(2, graph.findMaxY().x);
		assertEquals(3, graph.findMinY().x);
		assertEquals(3, graph.findMaxX().x);
		assertEquals(1, graph.findMinX().x);
	}
}
