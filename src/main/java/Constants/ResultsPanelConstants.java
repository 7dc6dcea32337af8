/*
 * Places the results panel's parts with java.awt.Rectangle. Everything except the status line and
 * the bar lies in a 440-wide column starting at x 970.
 */
package Constants;

import java.awt.Rectangle;

/** Bounds of the parts of the 1420x718 results panel, beside its 950x678 data panel **/
public class ResultsPanelConstants {
	public static final Rectangle statusVals = new Rectangle(0, 10, 1420, 60);
	public static final Rectangle barVals = new Rectangle(110, 80, 1200, 50);
	public static final Rectangle scrollPaneVals = new Rectangle(970, 20, 440, 400);
	/**
	 * Summary labels step 45 pixels from y 430; the last ends at 605, before the 70-high graph
	 * button at 620.
	 */
	public static final Rectangle roundsRanVals = new Rectangle(970, 430, 440, 40);
	public static final Rectangle averageEndRoundVals = new Rectangle(970, 475, 440, 40);
	public static final Rectangle maxResultVals = new Rectangle(970, 520, 440, 40);
	public static final Rectangle minResultVals = new Rectangle(970, 565, 440, 40);
	public static final Rectangle showGraphVals = new Rectangle(970, 620, 440, 70);
}
