/*
 * Splits the Shooshx window into two 430x560 columns, competition and debug, with matching inner
 * rows and a start/cancel pair below. Arrays hold {x, y, width, height}.
 */
package Constants;

/** Bounds {x, y, width, height} of the parts of the 920x718 Shooshx window **/
public class ShooshxWindowConstants {
	public static final int[] competitionVals = {20, 20, 430, 560};
	public static final int[] debugVals = {470, 20, 430, 560};

	public static final int[] compLabelVals = {10, 10, 410, 70};
	public static final int[] warsVals = {10, 120, 410, 60};
	public static final int[] compFieldVals = {10, 200, 410, 60};
	/**
	 * The 60-wide box at x 185 is centred in the 430 column, since 185 + 30 = 215.
	 */
	public static final int[] compBoxVals = {185, 300, 60, 60};

	public static final int[] debugLabelVals = {10, 10, 410, 70};
	public static final int[] stopAtVals = {10, 120, 410, 60};
	public static final int[] debugFieldVals = {10, 200, 410, 60};
	public static final int[] debugBoxVals = {185, 300, 60, 60};

	/**
	 * The buttons line up under the two columns, at x 20 and 470, and end at y 690.
	 */
	public static final int[] startVals = {20, 600, 430, 90};
	public static final int[] cancelVals = {470, 600, 430, 90};
}
