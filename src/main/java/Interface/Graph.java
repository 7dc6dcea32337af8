package Interface;

import Constants.GraphConstants;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Plots a list of whole-number points inside fixed margins, with arrowed axes, labelled ticks, and
 * the highest and lowest y points highlighted. The list must not be empty.
 */
public class Graph extends JPanel implements ActionListener
{
  private static final long serialVersionUID = 2720782224049756875L;

  // Fields
  private static final int       x = 0, y = 0;
  /**
   * The size is read once, when the class loads. Every pixel constant below is fixed from that
   * value and does not follow later resizing.
   */
  private static final Dimension size = MainWindow.getMaxPanelSize();
  private static final int       wallGapX        = 80;
  private static final int       wallGapY        = 70;
  private static final int       arrowLongLen    = 12;
  private static final int       arrowShortLen   = 9;
  private static final int       xZero           = wallGapX;
  /**
   * Screen y grows downward, so the origin sits near the bottom of the panel and the top end is
   * the small y value.
   */
  private static final int       yZero           = ( (int) ( size.getHeight() - wallGapY ) );
  private static final int       xEnd            = ( (int) ( size.getWidth() - wallGapX ) );
  private static final int       yEnd            = wallGapY;
  /**
   * The axis length stops short of the arrowhead, leaving a 3-pixel margin, so the largest value
   * lands before the arrow. For example, a width of 1000 gives 920 - 80 - 12 - 3 = 825.
   */
  private static final int       xAxisLength     = xEnd - xZero - arrowLongLen - 3;
  private static final int       yAxisLength     = yZero - yEnd - arrowLongLen - 3;
  private static final Font      font            = new Font( "Times New Roman", Font.PLAIN, 26 );
  private static final Font      smallFont       = new Font( "Times New Roman", Font.PLAIN, 20 );
  private static final int       coordinatesLabelWidth = 200, coordinatesLabelHeight = 40;
  private static final BasicStroke axisesStroke = new BasicStroke( 2f );
  private static final BasicStroke dotsStroke   = new BasicStroke( 8f );
  private static final BasicStroke highlightStroke = new BasicStroke( 10f );
  private static final Color absoluteMaxColor = Color.ORANGE;
  private static final Color absoluteMinColor = Color.MAGENTA;
  private static final Color pointsColor = Color.BLUE;
  private static final int valueLinesLength = 20;
  private static final int valueLabelWidth = 70, valueLabelHeight = 30;
  private static final int minimumValuesXGap = 60, minimumValuesYGap = 30;
  
  private ArrayList<Point> points;
  private JLabel           var, warsWon, max, min;
  private JButton          ret;
  
  // C-tor
  public Graph( String var, ArrayList<Point> points, int warsPerCombination )
  {
    // The list is kept as given, not copied, and it is read again on every paint.
    this.points = points;
    initializeLabels( var, warsPerCombination );
    initializeButtons();
    initializePanel();
  }
  
  // This method initializes the panel: adds components
  // to the panel and sets layout, location, size, color
  private void initializePanel()
  {
    this.setLayout( null );
    this.setLocation( x, y );
    this.setSize( size );
    this.setBackground( Color.WHITE );
    
    this.add( warsWon );
    this.add( var );
    this.add( ret );
  }
  
  // This method initializes labels: sets
  // text, font, size, location, opaque
  private void initializeLabels( String var, int warsPerCombination )
  {
    // The number is formatted with the default locale's grouping, so 10000 shows as "10,000" in an
    // English locale.
    warsWon = new JLabel( "Wars Won Out Of " + NumberFormat.getInstance().format( warsPerCombination ) );
    warsWon.setFont( font );
    warsWon.setBounds( GraphConstants.warsWonVals );
    warsWon.setOpaque( false );
    warsWon.setHorizontalAlignment( JLabel.LEFT );
    
    this.var = new JLabel( var );
    this.var.setFont( font );
    this.var.setBounds( GraphConstants.varVals );
    this.var.setOpaque( false );
    this.var.setHorizontalAlignment( JLabel.RIGHT );
  }
  
  // This method initializes buttons: sets
  // size, text, font, background, location
  private void initializeButtons()
  {
    ret = new JButton( "Return" );
    ret.setBounds( GraphConstants.retVals );
    ret.setFont( smallFont );
    ret.setBackground( Color.WHITE );
    ret.setOpaque( true );
    ret.addActionListener( this );
  }
  
  // find the point that has the maximal x value
  protected Point findMaxX()
  {
    // Throws on an empty list. The scan uses a strict comparison, so on ties the first such point
    // wins; the other find methods behave the same way.
    Point max = points.get( 0 );
    for( int i=0; i < points.size(); i++ )
    {
      if( points.get( i ).getX() > max.getX() ) max = points.get( i );
    }
    return max;
  }
  
  // find the point that has the minimal x value
  protected Point findMinX()
  {
    Point min = points.get( 0 );

    for( int i=0; i < points.size(); i++ )
    {
      if( points.get( i ).getX() < min.getX() )
        min = points.get( i );
    }
    return min;
  }
  
  // find the point that has the maximal y value
  protected Point findMaxY()
  {
    Point max = points.get( 0 );
    
    for( int i=0; i < points.size(); i++ )
    {
      if( points.get( i ).getY() > max.getY() )
        max = points.get( i );
    }
    return max;
  }
  
  // find the point that has the minimal y value
  protected Point findMinY()
  {
    Point min = points.get( 0 );
    
    for( int i=0; i < points.size(); i++ )
    {
      if( points.get( i ).getY() < min.getY() ) min = points.get( i );
    }
    return min;
  }
  
  // set max and min labels showing the coordinates of the given points,
  // and add them to the panel. Set background, size, location, text,
  // alignment, and font
  private void setMaxMinLabels( Point max, Point locMax, Point min, Point locMin )
  {
    // Point returns its coordinates as doubles, so the text reads like "(3.0, 7.0)".
    this.max = new JLabel( "(" + Double.toString( max.getX() ) + ", " + Double.toString( max.getY() ) + ")" );

    this.max.setFont( smallFont );
    this.max.setSize( coordinatesLabelWidth, coordinatesLabelHeight );
    this.max.setLocation( locMax );
    this.max.setOpaque( false );
    this.max.setHorizontalAlignment( JLabel.CENTER );
    this.max.setForeground( absoluteMaxColor );
    
    this.min = new JLabel( "(" + Double.toString( min.getX() ) + ", " + Double.toString( min.getY() ) + ")" );
    this.min.setFont( smallFont );
    this.min.setSize( coordinatesLabelWidth, coordinatesLabelHeight );
    this.min.setLocation( locMin );
    this.min.setOpaque( false );
    this.min.setHorizontalAlignment( JLabel.CENTER );
    this.min.setForeground( absoluteMinColor );
    add( this.max );
    add( this.min );
  }
  
  // draw values marks on the x-axis, with the relevant number,
  // set proper bounds according to gap, not draw after end of axis
  private void drawXValues( Graphics2D g2d, int deltaPixels, double deltaValue, double initialValue  )
  {
    g2d.setStroke( axisesStroke );
    g2d.setColor( Color.RED );
    
    int x = xZero;
    double value = initialValue;
    DecimalFormat numberFormat = new DecimalFormat( "#.0" );
    // The tick loop stops where the scaled axis length ends, so no tick is drawn under the
    // arrowhead.
    while( x < xEnd - arrowLongLen - 3 )
    {
      // draw the values lines on axis
      g2d.drawLine( x, yZero + valueLinesLength / 2, x, yZero - valueLinesLength / 2 );
      
      // draw relevant number of axis
      JLabel valueLabel = new JLabel( numberFormat.format( value ) );
      // Each label is centred under its tick and starts at the tick's lower end.
      valueLabel.setBounds( x - ( valueLabelWidth / 2 ), yZero + ( valueLinesLength / 2 ),
                            valueLabelWidth, valueLabelHeight );
      valueLabel.setOpaque( false );
      valueLabel.setFont( smallFont );
      valueLabel.setHorizontalAlignment( JLabel.CENTER );
      add( valueLabel );
      
      x += deltaPixels;
      value += deltaValue;
    }
  }
  
  // draw values marks on the y-axis, with the relevant number,
  // set proper bounds according to gap, not draw after end of axis
  private void drawYValues( Graphics2D g2d, int deltaPixels, double deltaValue, double initialValue  )
  {
    g2d.setStroke( axisesStroke );
    g2d.setColor( Color.RED );
    
    int y = yZero;
    double value = initialValue;
    DecimalFormat numberFormat = new DecimalFormat( "#.0" );
    // Ticks stop half a label height below the top end, so the last label is not clipped by the
    // arrow.
    while( y > yEnd + valueLabelHeight / 2 )
    {
      // draw the values lines on axis
      g2d.drawLine( xZero + valueLinesLength / 2, y, xZero - valueLinesLength / 2, y );
      
      // draw relevant number of axis
      JLabel valueLabel = new JLabel( numberFormat.format( value ) );
      // The label box spans from xZero - 105 to xZero - 35 and is right-aligned, so the numbers
      // end just left of the tick.
      valueLabel.setBounds( xZero - ( valueLabelWidth + ( valueLabelWidth / 2 ) ), y -  ( valueLabelHeight / 2 ),
                            valueLabelWidth, valueLabelHeight );
      valueLabel.setOpaque( false );
      valueLabel.setFont( smallFont );
      valueLabel.setHorizontalAlignment( JLabel.RIGHT );
      add( valueLabel );
      
      y -= deltaPixels;
      value += deltaValue;
    }
  }
  
  // initialize the graph: draw points and labels, and more
  private void initializeGraph( Graphics2D g2d )
  {
    int deltaPoints = 1;
    Point maxX = findMaxX();
    Point minX = findMinX();
    Point maxY = findMaxY();
    Point minY = findMinY();
    
    // find factor between values to coordinates, over the values' range (at least 1, as the values are whole)
    double rangeX = Math.max( maxX.getX() - minX.getX(), 1 ), rangeY = Math.max( maxY.getY() - minY.getY(), 1 );
    // The range was clamped to at least 1, so the division cannot be by zero. If all x values are
    // equal, every point maps to xZero.
    double mulX = ( xAxisLength ) / rangeX;
    double mulY = ( yAxisLength ) / rangeY;
    
    // draw limited number of points (so graph won't be too heavy)
    while( ( points.size() / deltaPoints ) > xAxisLength ) deltaPoints++;
    int i = 0;

    // draw dot for every point, that the distance
    // between dots onscreen won't be less than 1 pixel

    // sets the color of the dots
    g2d.setStroke( dotsStroke );
    g2d.setColor( pointsColor );
    // Only every deltaPoints-th point is drawn. deltaPoints was raised until points.size() /
    // deltaPoints fits in xAxisLength; for example, 2000 points on an 825-pixel axis give 3.
    for( i=0; i < points.size(); i++ )
    {
      if( i % deltaPoints == 0 )
      {
        Point currPoint = points.get( i );
        drawPoint( g2d, transformPoint( currPoint, mulX, mulY ) );
      }
    }
    
    // draw max and min dots differently, so they'll highlight
    g2d.setStroke( highlightStroke );
    g2d.setColor( absoluteMaxColor );
    // The highlighted points are the ones with the highest and lowest y, and they are drawn after
    // the ordinary dots so they stay on top.
    Point locMax = transformPoint( maxY, mulX, mulY );
    drawPoint( g2d, locMax );
    g2d.setColor( absoluteMinColor );
    Point locMin = transformPoint( minY, mulX, mulY );
    drawPoint( g2d, locMin );
    
    // draw labels for the maximum and minimum values
    locMax.setLocation( locMax.getX() - ( coordinatesLabelWidth / 2 ), locMax.getY() - coordinatesLabelHeight );
    // This moves the points the dots were already drawn at, so only the labels shift. Each label
    // ends up centred over its dot, one label height above it.
    locMin.setLocation( locMin.getX() - ( coordinatesLabelWidth / 2 ), locMin.getY() - coordinatesLabelHeight );
    setMaxMinLabels( maxY, locMax, minY, locMin );
    
    // draw the value marks, with pixels gap between each value
    double valueGapX = ( ( ( rangeX ) * minimumValuesXGap ) / xAxisLength );
    double valueGapY = ( ( ( rangeY ) * minimumValuesYGap ) / yAxisLength );
    // A tick every minimumValuesXGap pixels is worth range * gap / axisLength units. For example,
    // a range of 100 on an 825-pixel axis gives about 7.27 per 60 pixels.
    drawXValues( g2d, minimumValuesXGap, valueGapX, minX.getX() );
    drawYValues( g2d, minimumValuesYGap, valueGapY, minY.getY() );
  }
  
  // draw the x-axis and the y-axis
  private void setAxises( Graphics2D g2d )
  {
    g2d.setStroke( axisesStroke );
    g2d.drawLine( xZero, yZero, xEnd, yZero );
    g2d.drawLine( xZero, yZero, xZero, yEnd );
    
    // draw the small lines at the axis ends, to look like arrows
    g2d.drawLine( xEnd, yZero, xEnd - arrowLongLen, yZero - arrowShortLen );
    g2d.drawLine( xEnd, yZero, xEnd - arrowLongLen, yZero + arrowShortLen );
    g2d.drawLine( xZero, yEnd, xZero - arrowShortLen, yEnd + arrowLongLen );
    g2d.drawLine( xZero, yEnd, xZero + arrowShortLen, yEnd + arrowLongLen );
  }
  
  // transform a point - of value of the min and max x, to its
  // location in the graph. This is calculated by "touching" the
  // left wall and the bottom at zero point
  private Point transformPoint( Point point, double mulX, double mulY )
  {
    // The minima are found again on every call, so each transform walks the whole list.
    double minX = findMinX().getX();
    double minY = findMinY().getY();
    Point p = new Point();
    // The minimum maps to the origin. y is subtracted because screen y grows downward; with mulY =
    // 2 and a point 10 above the minimum, the result is yZero - 20.
    p.setLocation( xZero + ( ( point.getX() - minX ) * mulX ) ,
                   yZero - ( ( point.getY() - minY ) * mulY ) );
    return p;
  }
  
  // draw a point
  private void drawPoint( Graphics g2d, Point point )
  {
    // A zero-length line drawn with the wide square-capped stroke shows as a square dot as wide as
    // the stroke.
    g2d.drawLine( (int) point.getX(), (int) point.getY(), (int) point.getX(), (int) point.getY() );
  }
  
  // overrides paintComponent method
  protected void paintComponent( Graphics g )
  {
    super.paintComponent( g );
    Graphics2D g2d = (Graphics2D) g;

    // the value and max/min labels of the last paint go, this paint adds them anew
    for( Component component : getComponents() )
      if( component instanceof JLabel && component != warsWon && component != var ) remove( component );
    // The axes are drawn before the graph so the dots and ticks lie over them.
    setAxises( g2d );
    initializeGraph( g2d );
  }
  
  // an action listener that reacts to a click on button
  public void actionPerformed( ActionEvent e )
  {
    Object source = e.getSource();
    // Only the Return button registers this listener.
    if( source == ret )
    {
      ActivateUI.restoreTunerGraph();
    }
  }
}
