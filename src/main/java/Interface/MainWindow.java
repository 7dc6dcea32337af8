package Interface;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.util.ArrayList;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class MainWindow
{
  // Fields
  public  static JFrame frame;
  private final  int    width  = 1440;
  private final  int    height = 810;
  private final Font     font   = new Font("Times New Roman", Font.PLAIN, 26);
  private static JTabbedPane panel;
  
  public static AllSelectorsPane allSelectorsPane;
  public static ControlPanel     controlPanel;
  public static FilesPanel       filesPanel;
  public static ResultsPanel     resultsPanel;
  public static AutotunerPanel   tunerPanel;
  
  public static JPanel tab1, tab2, tab3, tab4;
  
  // C-tor
  public MainWindow()
  {
    initializeComponents(); // Initialize all components
    initializeTabs(); // Initialize all panels
    initializeMainPanel(); // Initialize the entire panel
    initializeWindow(); // Initialize basic window
  }
  
  // This method initializes the window: sets
  // size of the window, does not let resizing
  // it, puts the panel in the window and
  // makes the window visible
  private void initializeWindow()
  {
    frame = new JFrame();
    frame.setSize( width, height );
    frame.setLocationRelativeTo( null );
    frame.setDefaultCloseOperation( JFrame.EXIT_ON_CLOSE );
    frame.setResizable( false );
    frame.setContentPane( panel );
    frame.setVisible( true );
  }
  
  // This method initializes the main panel: creates tabs,
  // adds panels to relevant tab and sets location, size
  // and font of the panel
  private void initializeMainPanel()
  {
    panel = new JTabbedPane( JTabbedPane.TOP );
    panel.setBackground( Color.WHITE );
    panel.setOpaque( true );
    panel.setBounds( 0, 0, width, height );
    panel.setFont( font );
    panel.addTab( "Codes", tab1 );
    panel.addTab( "Files & Folders", tab2 );
    panel.addTab( "Autotuner", tab3 ); 
    panel.addTab( "Results", tab4 );
  }
  
  // This method initializes the panels: each panel has 
  // null layout, bounds, and the relevant components:
  // - for codes panel, adds the Code selector panel
  // and control panel
  // - for files panel, adds the Files panel
  // - for autotuner panel, adds Autotuner panel
  // - for results panel, adds Results panel
  private void initializeTabs()
  {
    tab1 = new JPanel();
    tab1.setLayout( null );
    tab1.setBounds( 0, 0, width, height );
    tab1.add( allSelectorsPane );
    tab1.add( controlPanel );
    
    tab2 = new JPanel();
    tab2.setLayout( null );
    tab2.add( filesPanel );
    
    tab3 = new JPanel();
    tab3.setLayout( null );
    tab3.setBounds( 0, 0, width, height );
    tab3.add( tunerPanel );
    
    tab4 = new JPanel();
    tab4.setLayout( null );
    tab4.setBounds( 0, 0, width, height );
    tab4.add( resultsPanel );
  }

  // This method initializes all components
  private void initializeComponents()
  {
    controlPanel    = new ControlPanel();
    allSelectorsPane = new AllSelectorsPane();
    filesPanel      = new FilesPanel();
    resultsPanel    = new ResultsPanel();
    tunerPanel      = new AutotunerPanel();
  }
  
  // This method returns a list of the teams NOT selected as zombies
  // by the user, so they're the survivors
  public static ArrayList<CodeSelectorTeam> getSelectedSurvivors()
  {
    ArrayList<CodeSelectorTeam> teams = AllSelectorsPane.selectedPanel.teams;
    ArrayList<CodeSelectorTeam> survivors = new ArrayList<CodeSelectorTeam>();
    
    for( int i=0; i<teams.size(); i++ )
    {
      // check if the first code selected is a survivor
      if( teams.get( i ).selector1 != null )
      {
        if( teams.get( i ).selector1.zombie == false )
          survivors.add( teams.get( i ) );
      }
      // otherwise check if the second code selected is a survivor
      else
      {
        if( teams.get( i ).selector2 != null )
          if( teams.get( i ).selector2.zombie == false )
            survivors.add( teams.get( i ) );
      }
    }
    return survivors;
  }
  
  // This method returns a list of the teams selected as zombies
  // by the user, so they're the zombies
  public static ArrayList<CodeSelectorTeam> getSelectedZombies()
  {
    ArrayList<CodeSelectorTeam> teams = AllSelectorsPane.selectedPanel.teams;
    ArrayList<CodeSelectorTeam> zombies = new ArrayList<CodeSelectorTeam>();
    
    for( int i=0; i<teams.size(); i++ )
    {
      // check if the first code selected is a zombie
      if( teams.get( i ).selector1 != null )
      {
        if( teams.get( i ).selector1.zombie == true )
          zombies.add( teams.get( i ) );
      }
      // otherwise check if the second code selected is a zombie
      else
      {
        if( teams.get( i ).selector2 != null )
          if( teams.get( i ).selector2.zombie == true )
            zombies.add( teams.get( i ) );
      }
    }
    return zombies;
  }
  
  public static Dimension getMaxPanelSize()
  {
    return new Dimension( 1420, 718 );
  }
  // A Main function, to activate the program
  public static void main(String[] args)
  {
    new MainWindow();
  }
}
