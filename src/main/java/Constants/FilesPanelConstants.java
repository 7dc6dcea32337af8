/*
 * Lays out the files panel as three 450x670 columns. Each column holds a title and four stacked
 * 430x70 rows, and the first two also hold a label-and-box row. Arrays are {x, y, width, height},
 * and the inner ones all start at x 10 inside their column.
 */
package Constants;

/** Bounds {x, y, width, height} of the parts of the files panel **/
public class FilesPanelConstants {
	/**
	 * Columns start 470 apart (15, 485, 955), leaving a 20-pixel gap between them. The last column
	 * ends at 1405.
	 */
	public static final int[] chgFolderPanelVals = {15, 20, 450, 670};
	public static final int[] chgRndPanelVals = {485, 20, 450, 670};
	public static final int[] openFolderPanelVals = {955, 20, 450, 670};

	public static final int[] chgFolderTitleVals = {10, 10, 430, 100};
	public static final int[] chgRndTitleVals = {10, 10, 430, 100};
	public static final int[] openFolderTitleVals = {10, 10, 430, 100};

	/**
	 * Rows step 90 pixels from y 130, so the fourth ends at 470. Each column's set reuses the same
	 * four bounds.
	 */
	public static final int[] asmSurvsVals = {10, 130, 430, 70};
	public static final int[] disSurvsVals = {10, 220, 430, 70};
	public static final int[] asmZomsVals = {10, 310, 430, 70};
	public static final int[] disZomsVals = {10, 400, 430, 70};

	public static final int[] asmFolderVals = {10, 130, 430, 70};
	public static final int[] disFolderVals = {10, 220, 430, 70};
	public static final int[] asmFileVals = {10, 310, 430, 70};
	public static final int[] disFileVals = {10, 400, 430, 70};

	public static final int[] openCodesVals = {10, 130, 430, 70};
	public static final int[] openSurvsVals = {10, 220, 430, 70};
	public static final int[] openZomsVals = {10, 310, 430, 70};
	public static final int[] openSettingsVals = {10, 400, 430, 70};

	/**
	 * The 360-wide label and the 60x60 box are 10 pixels apart, together filling x 10 to 440 of
	 * the 450-wide column.
	 */
	public static final int[] overFolderVals = {10, 500, 360, 60};
	public static final int[] folderBoxVals = {380, 500, 60, 60};
	public static final int[] overRndVals = {10, 500, 360, 60};
	public static final int[] rndBoxVals = {380, 500, 60, 60};
}
