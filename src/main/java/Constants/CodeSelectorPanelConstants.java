package Constants;

/** Bounds {x, y, width, height} of the parts of a code selector panel **/
public class CodeSelectorPanelConstants {
	public static final int[] searchPanelVals = {0, 0, 1020, 60};
	public static final int[] backVals = {5, 5, 50, 50};
	public static final int[] scrollPaneVals = {0, 60, 1020, 650};
	public static final int[] selectorsPanelVals = {0, 0, 1000, 600};
}
