package Interface;

import java.awt.Component;

/** Handles the dynamic looks of the UI **/
public class ActivateUI {

	/** The areas that should be changed in tab 1 **/
	public static Object tab1Changeable = MainWindow.allSelectorsPane;
	
	/** The areas that should be changed in tab 2 **/
	public static Object tab2Changeable = MainWindow.filesPanel;
	
	/** The areas that should be changed in tab 3 **/
	public static Object tab3Changeable = MainWindow.tunerPanel;
	
	/** The areas that should be changed in tab 4 **/
	public static Object tab4Changeable = MainWindow.resultsPanel;

	/** Build the engine window in tab 1 **/
	public static void activateEngineWindow() {
		ControlPanel.engineWindow = new EngineWindow();
		MainWindow.tab1.remove((Component) tab1Changeable);
		MainWindow.tab1.add(ControlPanel.engineWindow);
		MainWindow.tab1.revalidate();
		MainWindow.tab1.repaint();
		tab1Changeable = ControlPanel.engineWindow;
	}

	/** Get back to the main window in tab 1 **/
	public static void restoreEngineWindow() {
		MainWindow.tab1.remove((Component) tab1Changeable);
		MainWindow.tab1.add(MainWindow.allSelectorsPane);
		MainWindow.tab1.revalidate();
		MainWindow.tab1.repaint();
		tab1Changeable = MainWindow.allSelectorsPane;
	}

	/** Build the shooshx window in tab 1 **/
	public static void activateShooshxWindow() {
		ControlPanel.shooshxWindow = new ShooshxWindow();
		MainWindow.tab1.remove((Component) tab1Changeable);
		MainWindow.tab1.add(ControlPanel.shooshxWindow);
		MainWindow.tab1.revalidate();
		MainWindow.tab1.repaint();
		tab1Changeable = ControlPanel.shooshxWindow;
	}

	/** Get back to the main window in tab 1 **/
	public static void restoreShooshxWindow() {
		MainWindow.tab1.remove((Component) tab1Changeable);
		MainWindow.tab1.add(MainWindow.allSelectorsPane);
		MainWindow.tab1.revalidate();
		MainWindow.tab1.repaint();
		tab1Changeable = MainWindow.allSelectorsPane;
	}

	/** Build the shooshx manager in tab 1 **/
	public static void activateShooshxManager() {
		ControlPanel.shooshxManager = new ShooshxManager();
		MainWindow.tab1.remove(MainWindow.controlPanel);
		MainWindow.tab1.remove((Component) tab1Changeable);
		MainWindow.tab1.add(ControlPanel.shooshxManager);
		MainWindow.tab1.revalidate();
		MainWindow.tab1.repaint();
		tab1Changeable = ControlPanel.shooshxManager;
	}

	/** Get back to the main window in tab 1 **/
	public static void restoreShooshxManager() {
		MainWindow.tab1.remove((Component) tab1Changeable);
		MainWindow.tab1.add(MainWindow.allSelectorsPane);
		MainWindow.tab1.add(MainWindow.controlPanel);
		MainWindow.tab1.revalidate();
		MainWindow.tab1.repaint();
		tab1Changeable = MainWindow.allSelectorsPane;
	}

	/** Build a file chooser changer in tab 2 **/
	public static void activateFileChooserChanger(int action, int type, boolean overrideOtherFiles) {
		FilesPanel.fileChooserChanger = new FileChooserChanger(action, type, overrideOtherFiles);
		MainWindow.tab2.remove((Component) tab2Changeable);
		MainWindow.tab2.add(FilesPanel.fileChooserChanger);
		MainWindow.tab2.revalidate();
		MainWindow.tab2.repaint();
		tab2Changeable = FilesPanel.fileChooserChanger;
	}

	/** Get back to the main window in tab 2 **/
	public static void restoreFileChooserChanger() {
		MainWindow.tab2.remove((Component) tab2Changeable);
		MainWindow.tab2.add(MainWindow.filesPanel);
		MainWindow.tab2.revalidate();
		MainWindow.tab2.repaint();
		tab2Changeable = MainWindow.filesPanel;
	}

	/** Build the tuner's file chooser in tab 3 **/
	public static void activateFileChooserTuner() {
		AutotunerPanel.setFileChooser();
		MainWindow.tab3.remove((Component) tab3Changeable);
		MainWindow.tab3.add(AutotunerPanel.fileChooser);
		MainWindow.tab3.revalidate();
		MainWindow.tab3.repaint();
		tab3Changeable = AutotunerPanel.fileChooser;
	}

	/** Get back to the main window in tab 3 **/
	public static void restoreFileChooserTuner() {
		MainWindow.tab3.remove((Component) tab3Changeable);
		MainWindow.tab3.add(MainWindow.tunerPanel);
		MainWindow.tab3.revalidate();
		MainWindow.tab3.repaint();
		tab3Changeable = MainWindow.tunerPanel;
	}

	/** Build the tuner's graph in tab 4 **/
	public static void activateTunerGraph() {
		MainWindow.tab4.remove((Component) tab4Changeable);
		MainWindow.tab4.add(ResultsPanel.tunerGraph);
		MainWindow.tab4.revalidate();
		MainWindow.tab4.repaint();
		tab4Changeable = ResultsPanel.tunerGraph;
	}

	/** Get back to the main window in tab 4 **/
	public static void restoreTunerGraph() {
		MainWindow.tab4.remove((Component) tab4Changeable);
		MainWindow.tab4.add(MainWindow.resultsPanel);
		MainWindow.tab4.revalidate();
		MainWindow.tab4.repaint();
		tab4Changeable = MainWindow.resultsPanel;
	}

}
