package Constants;

/** Bounds {x, y, width, height} of the parts of a 200x200 code selector **/
public class CodeSelectorConstants {
	public static final int[] codeNameVals = {5, 5, 190, 55};
	public static final int[] typeLabelVals = {5, 60, 190, 40};
	public static final int[] groupStatusVals = {5, 100, 190, 45};
	public static final int[] addVals = {5, 150, 115, 45};
	public static final int[] openVals = {120, 150, 75, 45};
}
