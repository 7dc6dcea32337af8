package Constants;

import java.awt.Rectangle;

/** Bounds of the labels and the button of the 1420x718 graph **/
public class GraphConstants {
	public static final Rectangle warsWonVals = new Rectangle(10, 10, 500, 40);
	public static final Rectangle varVals = new Rectangle(1060, 688, 350, 30);
	public static final Rectangle retVals = new Rectangle(1300, 10, 110, 40);
}
