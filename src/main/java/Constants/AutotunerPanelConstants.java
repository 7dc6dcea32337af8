/*
 * Holds the autotuner panel's pixel layout as int arrays. Each array except filePanelsVals is read
 * as {x, y, width, height}, and most entries come in label-and-field pairs laid out in rows.
 */
package Constants;

/** Bounds {x, y, width, height} of the parts of the autotuner panel **/
public class AutotunerPanelConstants {
	/** Locations {x1, y1, x2, y2} of the two 400x150 file panels **/
	public static final int[] filePanelsVals = {40, 90, 40, 340};

	/**
	 * Description rows sit just above their file panels: des1 spans y 30 to 80 above the panel at
	 * y 90, and des2 spans 280 to 330 above the panel at y 340.
	 */
	public static final int[] des1Vals = {40, 30, 400, 50};
	public static final int[] des2Vals = {40, 280, 400, 50};
	public static final int[] useFile1Vals = {450, 30, 50, 50};
	public static final int[] useFile2Vals = {450, 280, 50, 50};

	/**
	 * These offsets fit inside a 400x150 file panel, since 10 + 380 = 390 across and the name row
	 * ends at 80 + 60 = 140. Both panels share the same values.
	 */
	public static final int[] openFile1Vals = {10, 10, 380, 60};
	public static final int[] openFile2Vals = {10, 10, 380, 60};
	public static final int[] name1Vals = {10, 80, 380, 60};
	public static final int[] name2Vals = {10, 80, 380, 60};

	public static final int[] varPanelVals = {600, 90, 600, 150};
	public static final int[] varLabelVals = {10, 10, 580, 60};
	public static final int[] varNameVals = {10, 80, 580, 60};

	public static final int[] valuesLabelVals = {600, 280, 600, 50};
	public static final int[] valuesPanelVals = {600, 340, 600, 220};
	/**
	 * Rows inside the 600x220 values panel step 70 pixels (y 10, 80, 150), and the last ends at
	 * 210. Labels span x 10 to 310 and fields span 320 to 590.
	 */
	public static final int[] minLabelVals = {10, 10, 300, 60};
	public static final int[] minVals = {320, 10, 270, 60};
	public static final int[] maxLabelVals = {10, 80, 300, 60};
	public static final int[] maxVals = {320, 80, 270, 60};
	public static final int[] intervalLabelVals = {10, 150, 300, 60};
	public static final int[] intervalVals = {320, 150, 270, 60};
}
