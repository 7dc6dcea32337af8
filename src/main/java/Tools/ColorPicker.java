package Tools;

import java.awt.Color;
import java.util.ArrayList;

public class ColorPicker
{
	private static final float golden_ratio_conjugate = 0.618034f;
	private float x = 0;
	
	
	private ArrayList<Color> unusedColors;
	
    public ColorPicker() 
    {
    	setUnusedList();
    }
    
    

    private void setUnusedList()
    {
    	unusedColors = new ArrayList<Color>();
    }
    
    
    /**
     * A method that add a color to the unusedColors List.
     *
     * @param color -a Color object to add.
     */
    public void addUnusedColor(Color color)
    {
    	unusedColors.add(color);
    }
    
    
    /**
     * A method that returns the next distinct color for a team,
     * stepping the hue by the golden ratio conjugate.
     *
     * @return color - a Color object.
     */
    public Color getNextColor()
    {
    	Color color = Color.getHSBColor(x % 1, 0.8f, 0.95f);
    	x += golden_ratio_conjugate;
    	return color;
    }
    
    
    public Color getSimilarColor(Color color)
    {
    	int r = color.getRed();
    	int g = color.getGreen();
    	int b = color.getBlue();
    	
    	if(r + 15 <= 255 && g + 15 <= 255 && b + 15 <= 255)
    		return new Color(r + 15, g + 15, b + 15);
    	
    	return new Color(r - 15, g - 15, b - 15);
    	
    }
}
