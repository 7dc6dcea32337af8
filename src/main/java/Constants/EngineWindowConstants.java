/*
 * Fixes the pixel bounds of the engine window's controls as java.awt.Rectangle values, which carry
 * x, y, width and height. The first eight rows each pair a 50x50 box at x 40 with a 500-wide label
 * at x 100, stepping 60 pixels down from y 20. A rounds row and a start/cancel row close the
 * layout.
 */
package Constants;

import java.awt.Rectangle;

/** Bounds of the parts of the 920x718 engine window **/
public class EngineWindowConstants {
	/**
	 * Each pair shares a y, so the box lines up with its text. The eighth row, at y 500, ends at
	 * 550, which leaves room for the rounds row at 570.
	 */
	public static final Rectangle manualVals = new Rectangle(40, 20, 50, 50);
	public static final Rectangle manualRunVals = new Rectangle(100, 20, 500, 50);
	public static final Rectangle autoVals = new Rectangle(40, 80, 50, 50);
	public static final Rectangle autoRunVals = new Rectangle(100, 80, 500, 50);
	public static final Rectangle oneVThreeVals = new Rectangle(40, 140, 50, 50);
	public static final Rectangle oneVThreeRunVals = new Rectangle(100, 140, 500, 50);
	public static final Rectangle oneVTwoVals = new Rectangle(40, 200, 50, 50);
	public static final Rectangle oneVTwoRunVals = new Rectangle(100, 200, 500, 50);
	public static final Rectangle oneVOneVals = new Rectangle(40, 260, 50, 50);
	public static final Rectangle oneVOneRunVals = new Rectangle(100, 260, 500, 50);
	public static final Rectangle autotuneVals = new Rectangle(40, 320, 50, 50);
	public static final Rectangle autotuneRunVals = new Rectangle(100, 320, 500, 50);
	public static final Rectangle int87Vals = new Rectangle(40, 380, 50, 50);
	public static final Rectangle includeInt87Vals = new Rectangle(100, 380, 500, 50);
	public static final Rectangle int86Vals = new Rectangle(40, 440, 50, 50);
	public static final Rectangle includeInt86Vals = new Rectangle(100, 440, 500, 50);
	public static final Rectangle preferTxtVals = new Rectangle(40, 500, 50, 50);
	public static final Rectangle preferTxtFilesVals = new Rectangle(100, 500, 500, 50);
	public static final Rectangle roundsPerCombinationVals = new Rectangle(40, 570, 400, 50);
	public static final Rectangle roundsVals = new Rectangle(450, 570, 200, 50);
	/**
	 * Start and cancel split the bottom into x 40 to 440 and 480 to 880. Both end at y 700, inside
	 * the 718-pixel window height.
	 */
	public static final Rectangle startVals = new Rectangle(40, 640, 400, 60);
	public static final Rectangle cancelVals = new Rectangle(480, 640, 400, 60);
}
