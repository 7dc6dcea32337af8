package Constants;

/** Bounds {x, y, width, height} of the parts of the 1420x718 debugging screen **/
public class ShooshxManagerConstants {
	public static final int[] titleVals = {0, 40, 1420, 100};
	public static final int[] roundsLabelVals = {460, 250, 500, 70};
	public static final int[] roundsFieldVals = {460, 340, 500, 70};
	public static final int[] startVals = {1240, 600, 160, 80};
	public static final int[] cancelVals = {20, 600, 160, 80};
}
