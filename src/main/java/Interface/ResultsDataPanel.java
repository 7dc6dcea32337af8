package Interface;

import Tools.ColorPicker;
import Tools.Result;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * Bar chart of results with one column per result. A result that is not a single warrior gets a
 * second bar stacked on the first, in a similar colour.
 */
public class ResultsDataPanel extends JPanel
{
  private static final long serialVersionUID = 2005473585494973302L;
  
  // Fields
  private static final int                x = 10, y = 20, width = 950, height = 678;
  /**
   * The tallest bar is 678 - 40 - 30 = 608 pixels, leaving room for a score label above it and a
   * name label below it.
   */
  private static final int      rectangleTopGap = 30, rectangleBottomGap = 40,
                                  maxRectangleHeight = ( height - rectangleBottomGap ) - rectangleTopGap,
                                  gapBetweenRectangles = 10;
  private static final Font     font            = new Font( "Times New Roman", Font.PLAIN, 26 );
  private static final int      nameLabelHeight = 40, scoreLabelHeight = 30;
  private ArrayList<Rectangle>  rectangles;
  private ArrayList<JLabel>     groupNames, scores;
  private ArrayList<Color>      colors;
  private ColorPicker           colorPicker;
  private float                 maxScore;
  private int                   rectangleWidth;
  
  // C-tor
  public ResultsDataPanel( ArrayList<Result> results )
  {
    // UIManager.put changes the application-wide defaults, so every tooltip created afterwards
    // uses this styling.
    updateToolTip();
    // This must run before setResults, which reads maxScore, rectangleWidth and the lists. The
    // labels must exist before initializeDataPanel adds them.
    initializeVariables( results );
    setResults( results );
    initializeDataPanel();
  }
  
  // overrides paintComponent function
  public void paintComponent( Graphics g )
  {
    super.paintComponent( g );
    
    for( int i=0; i < rectangles.size(); i++ )
    {
      // draw the bottom (or the only) rectangle
      Rectangle currRect = rectangles.get( i );
      g.setColor( colors.get( i ) );
      g.fillRect( (int) currRect.getX(), (int) currRect.getY(), (int) currRect.getWidth(), (int) currRect.getHeight() );

      // draw the top rectangle, if exists
      if( ( i + 1 < rectangles.size() ) && ( currRect.getX() == rectangles.get( i + 1 ).getX() ) )
      {
        // A rectangle followed by one at the same x is the stacked top bar. Advancing i here keeps
        // the outer loop from drawing it a second time.
        currRect = rectangles.get( ++i );
        g.setColor( colors.get( i ) );//the top rectangle's color is already the similar one
        g.fillRect( (int) currRect.getX(), (int) currRect.getY(), (int) currRect.getWidth(), (int) currRect.getHeight() );
      }
    }
  }
  
  // go overs the given results and returns the maximum score out of them
  private float getMaxScore( ArrayList<Result> results )
  {
    // Starting at 0 means that if every score is 0 or below, maxScore stays 0. A zero score
    // divided by it gives NaN, which casts to a height of 0.
    float max = 0;
    for( int i=0; i < results.size(); i++ )
        max = ( max >= results.get( i ).getScore() ) ?
                        max : results.get( i ).getScore();

    return max;
  }

  // calculate width of the rectangles
  private int calculateRectanglesWidth( ArrayList<Result> results )
  {
    // There is one gap before each bar and one after the last. For example, 5 results leave (950 -
    // 60) / 5 = 178 pixels per bar. An empty list divides by zero and throws.
    int gapsNumber = results.size() + 1;
    int totalGapsLen = gapsNumber * gapBetweenRectangles;
    int actualSpace = width - totalGapsLen;
    return actualSpace / results.size();
  }

  // draws the results to the panel
  private void setResults( ArrayList<Result> results )
  {
    // The first bar starts one gap from the left edge.
    int x = gapBetweenRectangles;
    for( int i=0; i < results.size(); i++ )
    {
      setResult( results.get( i ), x );
      x += rectangleWidth + gapBetweenRectangles;
    }
  }
  
  // draw a particular result to the panel
  private void setResult( Result result, int x )
  {
    // set first rectangle: find the percentage of the score, multiply by maximum height in the data panel
    double ratio1 = ( result.getScore1() / maxScore );
    // The height is scaled to the highest score. A score1 of half maxScore gives 304 pixels.
    int rectHeight1 = (int) ( ratio1 * maxRectangleHeight );
    // set a rectangle with the score in this height, calculated relatively to the rest of the scores
    rectangles.add( new Rectangle( x, ( height - rectangleBottomGap ) - rectHeight1, rectangleWidth, rectHeight1 ) );
    // The baseline is y = 638, and bars grow upward from it. top tracks the upper edge of the
    // whole stack.
    int top = ( ( height - rectangleBottomGap ) - rectHeight1 );
    
    // get new color for this rectangle
    Color color1 = colorPicker.getNextColor();
    colors.add( color1 );
    
    // if this is not a single warrior result, do a similar treatment for the second score
    if( !result.isSingleWarrior() )
    {
      double ratio2 = ( result.getScore2() / maxScore );
      int rectHeight2 = (int) ( ratio2 * maxRectangleHeight );
      // this time we "bottom" to the top of the last rectangle drawn
      rectangles.add( new Rectangle( x, ( ( height - rectangleBottomGap ) - rectHeight1 ) - rectHeight2, rectangleWidth, rectHeight2 ) );
      // The second bar shares the first bar's x. paintComponent relies on that equal x to pair the
      // two bars.
      colors.add( colorPicker.getSimilarColor( color1 ) );
      top -= rectHeight2;
    }
    
    // set name label to this result, will draw it on X-axis
    JLabel name = new JLabel( result.getGroupName() );
    // The name sits in the 40-pixel strip below the baseline.
    name.setBounds( x, height - rectangleBottomGap, rectangleWidth, nameLabelHeight );
    name.setOpaque( false );
    name.setForeground( color1 );
    name.setFont( font );
    name.setHorizontalAlignment( JLabel.LEFT );
    groupNames.add( name );
    
    // set score label, will draw it over the rectangle's top
    JLabel score = new JLabel( Float.toString( result.getScore() ) );
    // The score label shows the total score and sits just above the top of the stack.
    score.setBounds( x, top - scoreLabelHeight, rectangleWidth, scoreLabelHeight );
    score.setOpaque( false );
    score.setForeground( color1 );
    score.setFont( font );
    score.setHorizontalAlignment( JLabel.LEFT );
    scores.add( score );
  }
  
  // set proper font, background and foreground to the tool tips in results data panel
  private void updateToolTip()
  {
    UIManager.put("ToolTip.background", Color.WHITE);
    UIManager.put("ToolTip.foreground", Color.BLACK);
    UIManager.put("ToolTip.font", font);
  }
  
  // initialize the variables
  private void initializeVariables( ArrayList<Result> results )
  {
    colorPicker  = new ColorPicker();
    colors       = new ArrayList<Color>();
    rectangles   = new ArrayList<Rectangle>();
    groupNames   = new ArrayList<JLabel>();
    scores       = new ArrayList<JLabel>();
    maxScore     = getMaxScore( results );
    rectangleWidth = calculateRectanglesWidth( results );
  }
  
  // initialize data panel: set bounds, background and components
  private void initializeDataPanel()
  {
    this.setLayout( null );
    this.setBounds( x, y, width, height );
    this.setBackground( Color.BLACK );
    
    for( int i=0; i < scores.size(); i++ )
      add( scores.get( i ) );

    for( int i=0; i < groupNames.size(); i++ )
      add( groupNames.get( i ) );
  }
  
  // override toString function
  public String toString()
  {
    // Lists the group names in result order, for example "[A, B]".
    String ret = "[";
    for( int i=0; i < groupNames.size(); i++ )
    {
      ret += groupNames.get( i ).getText();
      if( i < groupNames.size() - 1 )
        ret += ", ";
    }
    ret += "]";
    
    return ret;
  }
}
