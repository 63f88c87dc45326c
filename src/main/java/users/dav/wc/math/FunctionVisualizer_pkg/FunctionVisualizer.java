package users.dav.wc.math.FunctionVisualizer_pkg;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JFrame;

import org.colos.ejs.library.LauncherApplet;
import org.colos.ejs.library.Model;
import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.View;
import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.control.swing.ControlWindow;
import org.colos.ejs.library.control.swing.JSliderDouble;
import org.colos.ejs.library.utils.HtmlPageInfo;
import org.colos.ejs.library.utils.LocaleItem;
import org.colos.ejs.library.utils.TranslatorUtil;
import org.opensourcephysics.display.OSPRuntime;
import org.opensourcephysics.display.TeXParser;
import org.opensourcephysics.numerics.SuryonoParser;
import org.opensourcephysics.tools.ResourceLoader;

/**
 * This class is the Model for the EJS Model "users.dav.wc.math.FunctionVisualizer".
 *
 */
public class FunctionVisualizer extends Model {
  /** The simulation under which this model is running */
  public FunctionVisualizerSimulation _simulation = null;
  /** The view for this Model */
  public FunctionVisualizerView _view = null;

  public FunctionVisualizer     _model = this;

// --------------------------------------------------------------
// Constructors
// --------------------------------------------------------------

  public FunctionVisualizer () { this(null,null,null,null,null,false); }

  public FunctionVisualizer (String[] args) { this(null,null,null,null,args,true); }

  public FunctionVisualizer (            // Used to launch the simulation
    String _windowName,                  // The name of the main window
    Frame _parentFrame,                  // The frame of the parent window
    URL _codebase,                       // This is for applets: the applet's codebase
    LauncherApplet _applet,              // This is for applets: the applet itself
    String[] _arguments,                 // The main arguments
    boolean _autoplayFirst               // set to true to first autoplay
  ) {
    super();
    // Windows stay hidden while the view is built and the arguments are processed; the last line
    // of this constructor lifts this once construction has finished.
    ControlWindow.setKeepHidden(true);
    __theArguments = _arguments;
    __theApplet    = _applet;
    NumberFormat _format = NumberFormat.getInstance();
    if (_format instanceof DecimalFormat)
      ((DecimalFormat)_format).getDecimalFormatSymbols().setDecimalSeparator('.');
    // The simulation constructor stores itself and the new view into this model, then resets it.
    // Initialization therefore runs inside this call, and _view is already set when it does.
    _simulation = new FunctionVisualizerSimulation(this,_windowName,_parentFrame,_codebase,_autoplayFirst);
    _view = (FunctionVisualizerView) _simulation.getView();
    _simulation.processArguments(_arguments);
    ControlWindow.setKeepHidden(false);
  }

  /**
   * Gets the path of the EJS model file for this model.
   *
   * @return String      The resource path of the model's XML file.
   */
  public String _getClassEjsModel() { return _getEjsModel(); }
  public static String _getEjsModel() {
    return "/users/dav/wc/math/FunctionVisualizer.xml";
  }

  /**
   * Returns the EJS resources required for this simulation.
   *
   * @return Set     A set of resource path strings.
   */
  public Set<String> _getClassEjsResources() { return _getEjsResources(); }
  public static Set<String> _getEjsResources() {
    // A HashSet, so the page path added twice is stored once.
    Set<String> _resources = new HashSet<String>();
    _resources.add("/users/dav/wc/math/FunctionVisualizer/FunctionVisualizer.html");
    _resources.add("/users/dav/wc/math/FunctionVisualizer/FunctionVisualizer.jpg");
    _resources.add("/users/dav/wc/math/FunctionVisualizer/parser_functions.gif");
    _resources.add("/users/dav/wc/math/FunctionVisualizer/FunctionVisualizer.html");
    return _resources;
  }

  /**
   * Returns the directory where this model is stored as a resource.
   *
   * @return String
   */
  public String _getClassModelDirectory() { return _getModelDirectory(); }
  public static String _getModelDirectory() {
    return "users/dav/wc/math/";
  }

  /**
   * Returns the view for this Model.
   *
   * @return View
   */
  public View _getView() { return _view; }

  /**
   * Gets the simulation object.
   *
   * @return Simulation  The simulation
   */
  public Simulation _getSimulation() { return _simulation; }

  /**
   * Returns the preferred steps per display for this model.
   *
   * @return int
   */
  public int _getPreferredStepsPerDisplay() { return 1; }

  /**
   * Returns the preferred applet dimension for this model.
   *
   * @return Dimension
   */
  public static Dimension _getEjsAppletDimension() {
    return new Dimension(785,571);
  }

// --------------------------------------------------------------
// Public Static methods
// --------------------------------------------------------------

  public static void main(String[] args) {
    // In launcher mode the method returns instead of calling System.exit, which would also end the
    // hosting JVM.
    if(!_common_initialization(args)) {
      if(OSPRuntime.isLauncherMode()) return; else System.exit(-1);
    }
    new FunctionVisualizer(args);
  }

  /**
   * Builds a model around the given frame and returns its "plottingFrame" component for embedding.
   * Returns null if common initialization fails.
   */
  public static JComponent getModelPane(String[] args, JFrame frame) {
    if(!_common_initialization(args)) return null;
    FunctionVisualizer _model = new FunctionVisualizer("plottingFrame",frame,null,null,args,true);
    return (JComponent) _model._getView().getComponent("plottingFrame");
  }

  public static boolean _common_initialization(String[] args) {
    String _strLookAndFeel = null;
    boolean _bDecorateFrames = true;
    if(args!=null) {
      for(int i=0;i<args.length;i++) {
        // "-_lookAndFeel" takes the next argument as its value. The decoration flags only matter
        // when a look and feel is given, and the last flag seen wins.
        if(args[i].equals("-_lookAndFeel") && i+1<args.length) _strLookAndFeel = args[++i];
        else
        if(args[i].equals("-_decorateWindows")) _bDecorateFrames = true;
        else
        if(args[i].equals("-_doNotDecorateWindows")) _bDecorateFrames = false;
      }
    }
    if(_strLookAndFeel!=null) OSPRuntime.setLookAndFeel(_bDecorateFrames,_strLookAndFeel);

    ResourceLoader.addSearchPath("users/dav/wc/math/"); // Search set by default to any ejs-like Jar in the classpath
    boolean _success = true;
    boolean _existPathToLibrary = false;
    try {
      // System.getProperty can throw a SecurityException in restricted contexts. Any exception
      // here just leaves launcher mode off.
      if("true".equals(System.getProperty("org.osp.launcher"))) OSPRuntime.setLauncherMode(true);
    } catch(Exception _exc) { }

    try {
      if(System.getProperty("osp_ejs")!=null) {
        Simulation.setPathToLibrary("C:/Users/ejsuser/ejs/EJS_4.3.7/bin/config/");
        _existPathToLibrary = true;
      }
    } catch(Exception _exc) { _existPathToLibrary = false; }
    try {
      // A missing or non-numeric "screen" property makes parseInt throw, and the default screen is
      // kept.
      EjsControl.setDefaultScreen(Integer.parseInt(System.getProperty("screen")));
    } catch(Exception _exc) { }

    // Whichever branch ran above, the same library path ends up set.
    if (!_existPathToLibrary) Simulation.setPathToLibrary("C:/Users/ejsuser/ejs/EJS_4.3.7/bin/config/");

    _addHtmlPageInfo("Function Visualizer","_default_","Function Visualizer","/users/dav/wc/math/FunctionVisualizer/FunctionVisualizer.html");

    return _success;
  }

  /**
   * Shared by all instances: page id maps to one page per locale.
   */
  private static Map<String,Set<HtmlPageInfo>> __htmlPagesMap = new HashMap<String,Set<HtmlPageInfo>>();

  /**
   * The id entry is created even when the locale string does not resolve. A page whose locale is
   * unknown is dropped.
   */
  public static void _addHtmlPageInfo(String __id,String _locStr,String _title,String _url) {
    Set<HtmlPageInfo> _pages = __htmlPagesMap.get(__id);
    if(_pages==null) { _pages = new HashSet<HtmlPageInfo>(); __htmlPagesMap.put(__id,_pages); }
    LocaleItem _aLocale = LocaleItem.getLocaleItem(_locStr);
    if(_aLocale!=null) _pages.add(new HtmlPageInfo(_aLocale,_title,_url));
  }

  /**
   * An exact locale match is returned at once. Otherwise the default-locale page is returned, or
   * null if the id is unknown or no default page exists.
   */
  public static HtmlPageInfo _getHtmlPageClassInfo(String _id,LocaleItem _locale) {
    Set<HtmlPageInfo> _pages = __htmlPagesMap.get(_id);
    if(_pages==null) return null;
    HtmlPageInfo _theOne = null;
    for(HtmlPageInfo _aPage: _pages) {
      if(_aPage.getLocaleItem().isDefaultItem()) _theOne = _aPage;
      if(_aPage.getLocaleItem().equals(_locale)) return _aPage;
    }
    return _theOne;
  }

  public HtmlPageInfo _getHtmlPageInfo(String _id,LocaleItem _locale) {
    return _getHtmlPageClassInfo(_id,_locale);
  }

  /**
   * Sets whether or not description page pageName is enabled.
   *
   */
  public void _setPageEnabled(String pageName, boolean enable) {
    boolean found = false;
    // "Parser Initial" is the only known page name. It switches _initialization1 on or off.
    if ("Parser Initial".equals(pageName)) { found = true; _isEnabled_initialization1 = enable; }
    if(!found)
      System.out.println("_setPageEnabled() warning. Page not found: "+pageName);
  }
  

// --------------------------------------------------------------
// Public _resetModel() and initialization
// --------------------------------------------------------------

  /**
   * Resets the model.
   * This is used internally, then the initialization and custom reset methods are called.
   */
  public void _resetModel() {
    // Restores the same values as the field initializers below, so the two must be kept in step.
    functionBackground = Color.WHITE;
    function = "a*x*x*x+b*x*x+c*x+d";
    selectedFunction = "User Defined";
    xmin = -5.;
    xmax = 5.;
    ymin = -50.;
    ymax = 50.;
    autoscaleY = false;
    smin = -1.;
    smax = 1.;
    sval = 0.;
    sindex = 0;
    slabel = "p = ";
    // Five slots, one per view slider slider0..slider4.
    slabelArray = new String[5]; for(int _i=0;_i<5;_i++) slabelArray[_i] = slabel;
    sliderArray = new JSliderDouble[5];
    scounter = 0;
    showSliders = false;
  }

  /**
   * Initializes the solvers. This model has none.
   */
  public void _initializeSolvers() {
  }

  /**
   * Initializes the model.
   */
  public void _initializeModel() {
    __shouldBreak = false;

    // call the initialize for each page of description, in order shown
    if (_isEnabled_initialization1)  _initialization1();
    // Solvers are not initialized if the initialization page requested a break.
    if(__shouldBreak) return;

    // initialize numerical solvers
    _initializeSolvers();
  }

  /**
   * Automatically resets the solvers. This model has none.
   */
  public void _automaticResetSolvers() {
  }

  /**
   * Resets the solvers. This model has none.
   */
  public void _resetSolvers() {
  }

// --------------------------------------------------------------
// Public _stepModel()
// --------------------------------------------------------------

  /**
   * Steps the model.
   */
  public void _stepModel() {
    __shouldBreak = false;

  }

  /**
   * Updates the model.
   */
  public void _updateModel() {
    __shouldBreak = false;
  }

  /**
   * Frees all system resources set aside when the last method ends.
   */
  public void _freeMemory() {
    // After this call the slider arrays are null.
    getSimulation().setEnded();

    // Null out the data structures for garbage collection

  slabelArray = null;
  sliderArray = null;
  System.gc();
}

// --------------------------------------------------------------
// User declared public variables
// --------------------------------------------------------------

public Color functionBackground = Color.WHITE;
public String function = "a*x*x*x+b*x*x+c*x+d";
public String selectedFunction = "User Defined";
public double xmin = -5.;
public double xmax = 5.;
public double ymin = -50.;
public double ymax = 50.;
public boolean autoscaleY = false;
public double smin = -1.;
public double smax = 1.;
public double sval = 0.;
public int sindex = 0;
public String slabel = "p = ";
public String[] slabelArray;
public JSliderDouble[] sliderArray;
public int scounter = 0;
public boolean showSliders = false;


// --------------------------------------------------------------
// User declared public methods
// --------------------------------------------------------------

  private boolean _isEnabled_initialization1    = true;
  static {
    __translatorUtil = new TranslatorUtil();
  }
  public void _initialization1() {
    // This must precede findParameters, which does nothing while sliderArray[0] is null.
    sliderArray[0] = _view.slider0; 
    sliderArray[1] = _view.slider1; 
    sliderArray[2] = _view.slider2; 
    sliderArray[3] = _view.slider3; 
    sliderArray[4] = _view.slider4; 
    findParameters();
    // initialize slider index and value
    sindex = 0;
    // Read from slider0 because sindex was just set to 0.
    sval = _view.slider0.getDoubleValue();
    // set the labels and slider limits for the plot
    setDisplay();
    // plot the function
    _view.plottingPanel.render();
  }

  /**
   * Parses function and shows one slider per unknown other than x. Slots are filled in the order
   * the parser returns unknowns. For example, "a*x*x+b*x+c" gives a, b and c in slots 0-2 and
   * scounter 3.
   */
  public void findParameters() {
    showSliders = false;
    // Still null before _initialization1 has filled the array.
    if (sliderArray[0]==null) return; 
    // get the sliders array and turn visibility off
    for (int i = 0; i<sliderArray.length; i++) { 
    // All sliders are hidden first, so sliders left over from a previous function stay hidden.
    sliderArray[i].setVisible(false);
  } 
  // create a suryono parser with 1 variable named x
  SuryonoParser parser = new SuryonoParser(1); 
  parser.defineVariable(1, "x"); 
  // try to parse the function as unknowns; if fails, exit
  String[] unknowns; 
  try { 
    // On a parse error the background turns red and every slider stays hidden. showSliders stays
    // false, and scounter and sindex keep their old values.
    unknowns = parser.parseUnknown(function);
  }
  catch  (Exception e) {
    functionBackground = Color.red;
    return;
  }
  // set the function display background
  if (selectedFunction.equals("User Defined")) functionBackground = Color.WHITE;
  else 
    functionBackground = this._view.functionPanel.getBackground();
  // get the unknowns other than "x" and show the sliders; parameters past the last slider get none
  scounter = 0;
  for (int i = 0; i<unknowns.length; i++) {
    if (!unknowns[i].equals("x") && scounter<sliderArray.length) {
      // slabel is the display name of the parameter
    slabelArray[scounter] = unknowns[i] + " = "; 
    // variable is the name of the JSlider variable property
    this._view.getElement("slider"+scounter).setProperty("variable", unknowns[i]); 
    // set the slider title and limits
    sliderArray[scounter].setTitleFormat(unknowns[i] + " = 0.000"); 
    // Every revealed slider restarts at range [-1, 1] with value 0.5, both on the widget and in
    // the view property.
    sliderArray[scounter].setDoubleMinimum(-1.0); 
    sliderArray[scounter].setDoubleMaximum(1.0); 
    sliderArray[scounter].setDoubleValue(0.5);
    // this is the default value of the slider at startup
    this._view.getElement("slider"+scounter).setProperty("value", "0.5"); 
    // show the slider
    sliderArray[scounter].setVisible(true); 
    scounter++; 
    showSliders = true;
  }
}
// refresh the view with the new variables
this._view.updateVariables();
// Keeps the selection within the visible sliders. If slider 3 was selected and the new function
// has two parameters, selection returns to 0. With no parameters the condition always holds.
if (sindex>scounter-1) sindex = 0;
// make sure labels, limits and values of slider are correct
if (scounter>0) setDisplay();
}


public void setDisplay() {
if (sliderArray[0]==null) return;
// Copies the selected slider's label and limits into the fields shown for editing.
slabel = slabelArray[sindex];
smin = sliderArray[sindex].getDoubleMinimum();
smax = sliderArray[sindex].getDoubleMaximum();
}

public java.awt.Color getColor(int i) {
// The selected slider is drawn red and all others black.
if (sindex==i) return Color.RED;
else return Color.BLACK;
}


public void selectFunction() {
// Any other choice, such as "User Defined", leaves function unchanged.
if (selectedFunction.equals("Linear")) 
function = "m*x+b";
else if (selectedFunction.equals("Quadratic")) 
function = "a*x*x+b*x+c"; 
else if (selectedFunction.equals("Sinusoidal")) 
function = TeXParser.parseTeX("a*sin(k*x+$\\phi$)"); 
findParameters();
// This also runs when there are no parameters, showing slider 0's label and limits.
setDisplay();
}




// --------------------------------------------------------------
// Public methods for the user defined controls
// --------------------------------------------------------------

  public void _method_for_resetButton_action() {
    _reset();
  }
  public boolean _method_for_functionField_editable() {
    // Only a user-defined function can be typed; presets are fixed.
    return(selectedFunction.equals("User Defined"));
  }
  public void _method_for_functionField_action() {
    findParameters();
  }
  public void _method_for_functionComboBox_action() {
    selectFunction();
  }
  public void _method_for_minField_action() {
    // The min, max and value fields always act on the selected slider.
    sliderArray[sindex].setDoubleMinimum(smin);
  }
  public void _method_for_maxField_action() {
    sliderArray[sindex].setDoubleMaximum(smax);
  }
  public void _method_for_parField_action() {
    sliderArray[sindex].setDoubleValue(sval);
  }
  public void _method_for_slider0_pressaction() {
    // Pressing a slider selects it; dragging only updates sval.
    sindex = 0; 
    sval = _view.slider0.getDoubleValue(); 
    setDisplay();
  }
  public void _method_for_slider0_dragaction() {
    sval = _view.slider0.getDoubleValue();
  }
  public java.awt.Color _method_for_slider0_foreground() {
    return(getColor(0));
  }
  public void _method_for_slider1_pressaction() {
    sindex = 1; 
    sval = _view.slider1.getDoubleValue(); 
    setDisplay();
  }
  public void _method_for_slider1_dragaction() {
    sval = _view.slider1.getDoubleValue();
  }
  public java.awt.Color _method_for_slider1_foreground() {
    return(getColor(1));
  }
  public void _method_for_slider2_pressaction() {
    sindex = 2; 
    sval = _view.slider2.getDoubleValue(); 
    setDisplay();
  }
  public void _method_for_slider2_dragaction() {
    sval = _view.slider2.getDoubleValue();
  }
  public java.awt.Color _method_for_slider2_foreground() {
    return(getColor(2));
  }
  public void _method_for_slider3_pressaction() {
    sindex = 3; 
    sval = _view.slider3.getDoubleValue(); 
    setDisplay();
  }
  public void _method_for_slider3_dragaction() {
    sval = _view.slider3.getDoubleValue();
  }
  public java.awt.Color _method_for_slider3_foreground() {
    return(getColor(3));
  }
  public void _method_for_slider4_pressaction() {
    sindex = 4; 
    sval = _view.slider4.getDoubleValue(); 
    setDisplay();
  }
  public void _method_for_slider4_dragaction() {
    sval = _view.slider4.getDoubleValue();
  }
  public java.awt.Color _method_for_slider4_foreground() {
    return(getColor(4));
  }
  public boolean _method_for_yminField_editable() {
    return(!autoscaleY);
  }
  public boolean _method_for_ymaxField_editable() {
    return(!autoscaleY);
  }
  public void _method_for_autoscaleYCheckBox_actionon() {
    // NaN marks both limits as unset while autoscaling is on.
    ymin = Double.NaN; 
    ymax = Double.NaN;
  }
  public void _method_for_autoscaleYCheckBox_actionoff() {
    // Turning autoscale off keeps the range currently shown rather than restoring the previous
    // limits.
    ymin = this._view.plottingPanel.getYMin(); 
    ymax = this._view.plottingPanel.getYMax();
  }
}
