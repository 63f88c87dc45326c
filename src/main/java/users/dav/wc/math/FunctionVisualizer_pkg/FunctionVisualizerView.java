/*
 * Builds the Swing window of the function plotter and keeps its controls in step with the model's
 * fields, matched by name. The constructor links itself to the model and builds every control
 * element on the Swing event thread through createControl. It then registers one listener per
 * variable whose action is apply with that variable's name. read(String) copies a named view value
 * into the matching model field. propagateValues goes the other way, writing each model field into
 * the view unless blockVariable has cleared that variable's flag, and read(String) or reset sets
 * the flag again.
 */
package users.dav.wc.math.FunctionVisualizer_pkg;

import java.lang.reflect.InvocationTargetException;

import org.colos.ejs.library.control.displayejs.ControlCursor;
import org.colos.ejs.library.control.drawing2d.ControlAnalyticCurve2D;
import org.colos.ejs.library.control.swing.ControlButton;
import org.colos.ejs.library.control.swing.ControlCheckBox;
import org.colos.ejs.library.control.swing.ControlComboBox;
import org.colos.ejs.library.control.swing.ControlFrame;
import org.colos.ejs.library.control.swing.ControlLabel;
import org.colos.ejs.library.control.swing.ControlPanel;
import org.colos.ejs.library.control.swing.ControlParsedNumberField;
import org.colos.ejs.library.control.swing.ControlPlottingPanel;
import org.colos.ejs.library.control.swing.ControlSlider;
import org.colos.ejs.library.control.swing.ControlTextField;
import org.colos.ejs.library.control.swing.JSliderDouble;

/**
 * Elements are found by string name everywhere, in parent properties, in getElement calls and in
 * the listener names. An element's name in createControl must therefore match every place it is
 * looked up, including reset.
 */
class FunctionVisualizerView extends org.colos.ejs.library.control.EjsControl implements org.colos.ejs.library.View {

  /**
   * Set once in the constructor and used by propagateValues to report the play and pause state.
   */
  private FunctionVisualizerSimulation _simulation = null;
  /**
   * Comes from a cast of the simulation's model, so a model of any other type throws
   * ClassCastException in the constructor before any control exists.
   */
  private FunctionVisualizer _model = null;
  
  /**
   * Component handles filled in by createControl from each element's getObject. All of them stay
   * null until createControl has run.
   */
  public java.awt.Component plottingFrame;
  public org.opensourcephysics.drawing2d.PlottingPanel2D plottingPanel;
  public org.opensourcephysics.displayejs.InteractiveCursor axisCursor;
  public org.opensourcephysics.drawing2d.ElementPolygon analyticCurve;
  public javax.swing.JPanel controlPanel;
  public javax.swing.JPanel buttonPanel;
  public javax.swing.JButton resetButton;
  public javax.swing.JPanel functionPanel;
  public javax.swing.JLabel functionLabel;
  public javax.swing.JTextField functionField;
  public javax.swing.JComboBox functionComboBox;
  public javax.swing.JPanel rightPanel;
  public javax.swing.JPanel sliderValsPanel;
  public javax.swing.JPanel minPanel;
  public javax.swing.JLabel minLabel;
  public javax.swing.JTextField minField;
  public javax.swing.JPanel maxPanel;
  public javax.swing.JLabel maxLabel;
  public javax.swing.JTextField maxField;
  public javax.swing.JPanel parPanel;
  public javax.swing.JLabel parLabel;
  public javax.swing.JTextField parField;
  public javax.swing.JLabel valLabel;
  public javax.swing.JPanel slidersPanel;
  /**
   * Five sliders built the same way; their press, drag and foreground hooks go to model methods
   * numbered per slider.
   */
  public org.colos.ejs.library.control.swing.JSliderDouble slider0;
  public org.colos.ejs.library.control.swing.JSliderDouble slider1;
  public org.colos.ejs.library.control.swing.JSliderDouble slider2;
  public org.colos.ejs.library.control.swing.JSliderDouble slider3;
  public org.colos.ejs.library.control.swing.JSliderDouble slider4;
  public javax.swing.JPanel scalePanel;
  public javax.swing.JPanel xminmaxPanel;
  public javax.swing.JPanel xminPanel;
  public javax.swing.JLabel xminLabel;
  public javax.swing.JTextField xminField;
  public javax.swing.JPanel xmaxPanel;
  public javax.swing.JLabel xmaxLabel;
  public javax.swing.JTextField xmaxField;
  public javax.swing.JPanel yminmaxPanel;
  public javax.swing.JPanel yminPanel;
  public javax.swing.JLabel yminLabel;
  public javax.swing.JTextField yminField;
  public javax.swing.JPanel ymaxPanel;
  public javax.swing.JLabel ymaxLabel;
  public javax.swing.JTextField ymaxField;
  public javax.swing.JCheckBox autoscaleYCheckBox;

  // Whether the model may still push each variable to the view
  private boolean __functionBackground_canBeChanged__ = true;
  /**
   * Each flag starts true. blockVariable clears it, and the next read of that name or a reset sets
   * it again. While a flag is cleared, propagateValues leaves that control's value as it is.
   */
  private boolean __function_canBeChanged__ = true;
  private boolean __selectedFunction_canBeChanged__ = true;
  private boolean __xmin_canBeChanged__ = true;
  private boolean __xmax_canBeChanged__ = true;
  private boolean __ymin_canBeChanged__ = true;
  private boolean __ymax_canBeChanged__ = true;
  private boolean __autoscaleY_canBeChanged__ = true;
  private boolean __smin_canBeChanged__ = true;
  private boolean __smax_canBeChanged__ = true;
  private boolean __sval_canBeChanged__ = true;
  private boolean __sindex_canBeChanged__ = true;
  private boolean __slabel_canBeChanged__ = true;
  private boolean __slabelArray_canBeChanged__ = true;
  private boolean __sliderArray_canBeChanged__ = true;
  private boolean __scounter_canBeChanged__ = true;
  private boolean __showSliders_canBeChanged__ = true;

  public FunctionVisualizerView(
                FunctionVisualizerSimulation _simulation,
                String _name,
                java.awt.Frame _frame)
  {
    super(_simulation,_name,_frame);
    this._simulation = _simulation;
    this._model = (FunctionVisualizer) _simulation.getModel();
    // Gives the model a back reference to this view; it is set before _resetModel runs.
    _model._view = this;
    // Registers the simulation and the model under the names _simulation and _model. Action
    // strings in createControl, such as _model._method_for_resetButton_action(), start with the
    // second of these names.
    addTarget("_simulation",_simulation);
    addTarget("_model",_model);
    // Model fields are reset before initialize and before the first update.
    _model._resetModel();
    initialize();
    // Stays off for the whole build and is switched back on only after the second update call
    // below.
    setUpdateSimulation(false);
    try {
      // Takes the codebase from the jnlp.codebase system property. If that property is unset or is
      // not a valid URL, the exception is caught and dropped and no codebase is set.
      setUserCodebase(new java.net.URL(System.getProperty("jnlp.codebase")));
    } catch (Exception ex) { }
    // This first update runs before createControl, while no control elements exist yet.
    update();
    // Swing components belong on the event dispatch thread. If already on it, the controls are
    // built in place; otherwise invokeAndWait hands the work to that thread and blocks here until
    // createControl returns.
    if (javax.swing.SwingUtilities.isEventDispatchThread())
      createControl();
    else {
      try {
        javax.swing.SwingUtilities.invokeAndWait(new Runnable() {
          public void run() {
            createControl();
          }
        });
      } catch (InvocationTargetException exc) {
        // If createControl throws, only the stack trace is printed and construction goes on, so
        // component fields not yet assigned stay null.
        exc.printStackTrace();
      } catch (InterruptedException exc) {
        // A wait that is interrupted is handled the same way: the trace is printed and
        // construction continues.
        exc.printStackTrace();
      }
    }
    // Runs only once every element from createControl exists.
    addElementsMenuEntries();
    // Second update, now with every element built.
    update();
    setUpdateSimulation(true);
    // Listeners are added last, after both updates. Building the controls and the earlier updates
    // therefore cannot reach apply through them.
    addListener("functionBackground","apply(\"functionBackground\")");
    addListener("function","apply(\"function\")");
    addListener("selectedFunction","apply(\"selectedFunction\")");
    addListener("xmin","apply(\"xmin\")");
    addListener("xmax","apply(\"xmax\")");
    addListener("ymin","apply(\"ymin\")");
    addListener("ymax","apply(\"ymax\")");
    addListener("autoscaleY","apply(\"autoscaleY\")");
    addListener("smin","apply(\"smin\")");
    addListener("smax","apply(\"smax\")");
    addListener("sval","apply(\"sval\")");
    addListener("sindex","apply(\"sindex\")");
    addListener("slabel","apply(\"slabel\")");
    addListener("slabelArray","apply(\"slabelArray\")");
    addListener("sliderArray","apply(\"sliderArray\")");
    addListener("scounter","apply(\"scounter\")");
    addListener("showSliders","apply(\"showSliders\")");
  }

  /**
   * The no-argument form does nothing; all copying from the view into the model goes through
   * read(String).
   */
  public void read() {}

  /**
   * Copies one named view value into the model field of the same name and sets that variable's
   * flag again, so propagateValues resumes writing it. The names are distinct, so at most one
   * branch matches, and an unknown name changes nothing.
   */
  public void read(String _name) {
    if ("functionBackground".equals(_name)) {
      // The cast means a value in functionBackground that is not a Color throws
      // ClassCastException.
      _model.functionBackground = (java.awt.Color) getObject("functionBackground");
      // Setting the flag here ends any block placed by blockVariable on this name.
      __functionBackground_canBeChanged__ = true;
    }

    if ("function".equals(_name)) {
      _model.function = getString("function");
      __function_canBeChanged__ = true;
    }

    if ("selectedFunction".equals(_name)) {
      _model.selectedFunction = getString("selectedFunction");
      __selectedFunction_canBeChanged__ = true;
    }

    if ("xmin".equals(_name)) {
      _model.xmin = getDouble("xmin");
      __xmin_canBeChanged__ = true;
    }

    if ("xmax".equals(_name)) {
      _model.xmax = getDouble("xmax");
      __xmax_canBeChanged__ = true;
    }

    if ("ymin".equals(_name)) {
      _model.ymin = getDouble("ymin");
      __ymin_canBeChanged__ = true;
    }

    if ("ymax".equals(_name)) {
      _model.ymax = getDouble("ymax");
      __ymax_canBeChanged__ = true;
    }

    if ("autoscaleY".equals(_name)) {
      _model.autoscaleY = getBoolean("autoscaleY");
      __autoscaleY_canBeChanged__ = true;
    }

    if ("smin".equals(_name)) {
      _model.smin = getDouble("smin");
      __smin_canBeChanged__ = true;
    }

    if ("smax".equals(_name)) {
      _model.smax = getDouble("smax");
      __smax_canBeChanged__ = true;
    }

    if ("sval".equals(_name)) {
      _model.sval = getDouble("sval");
      __sval_canBeChanged__ = true;
    }

    if ("sindex".equals(_name)) {
      _model.sindex = getInt("sindex");
      __sindex_canBeChanged__ = true;
    }

    if ("slabel".equals(_name)) {
      _model.slabel = getString("slabel");
      __slabel_canBeChanged__ = true;
    }

    if ("slabelArray".equals(_name)) {
      // Copies element by element into the model's existing array instead of replacing it, so the
      // model keeps its array object and its length. Only the shorter length is copied. A view
      // array of 7 into a model array of 5 copies indices 0 to 4 and drops the rest; a view array
      // of 3 leaves model entries 3 and 4 unchanged.
      String[] array = (String[]) getValue("slabelArray").getObject();
      int size = array.length;
      if (size>_model.slabelArray.length) size = _model.slabelArray.length;
      for (int i=0;i<size;i++) _model.slabelArray[i] = array[i];
      __slabelArray_canBeChanged__ = true;
    }

    if ("sliderArray".equals(_name)) {
      // The same bounded, in-place copy as slabelArray, here of slider objects; the slider
      // references are copied into the model's array.
      JSliderDouble[] array = (JSliderDouble[]) getValue("sliderArray").getObject();
      int size = array.length;
      if (size>_model.sliderArray.length) size = _model.sliderArray.length;
      for (int i=0;i<size;i++) _model.sliderArray[i] = array[i];
      __sliderArray_canBeChanged__ = true;
    }

    if ("scounter".equals(_name)) {
      _model.scounter = getInt("scounter");
      __scounter_canBeChanged__ = true;
    }

    if ("showSliders".equals(_name)) {
      _model.showSliders = getBoolean("showSliders");
      __showSliders_canBeChanged__ = true;
    }
  }

  /**
   * Writes each model field into the view under its own name, skipping any variable whose flag is
   * cleared. A blocked variable keeps whatever its control holds until read(String) or reset sets
   * the flag again.
   */
  public void propagateValues() {
    // _isPlaying and _isPaused have no flag and are written on every call.
    setValue("_isPlaying",_simulation.isPlaying());
    setValue("_isPaused",_simulation.isPaused());
    if (__functionBackground_canBeChanged__)
      setValue("functionBackground",_model.functionBackground);
    if (__function_canBeChanged__)
      setValue("function",_model.function);
    if (__selectedFunction_canBeChanged__)
      setValue("selectedFunction",_model.selectedFunction);
    if (__xmin_canBeChanged__)
      setValue("xmin",_model.xmin);
    if (__xmax_canBeChanged__)
      setValue("xmax",_model.xmax);
    if (__ymin_canBeChanged__)
      setValue("ymin",_model.ymin);
    if (__ymax_canBeChanged__)
      setValue("ymax",_model.ymax);
    if (__autoscaleY_canBeChanged__)
      setValue("autoscaleY",_model.autoscaleY);
    if (__smin_canBeChanged__)
      setValue("smin",_model.smin);
    if (__smax_canBeChanged__)
      setValue("smax",_model.smax);
    if (__sval_canBeChanged__)
      setValue("sval",_model.sval);
    if (__sindex_canBeChanged__)
      setValue("sindex",_model.sindex);
    if (__slabel_canBeChanged__)
      setValue("slabel",_model.slabel);
    if (__slabelArray_canBeChanged__)
      setValue("slabelArray",_model.slabelArray);
    if (__sliderArray_canBeChanged__)
      setValue("sliderArray",_model.sliderArray);
    if (__scounter_canBeChanged__)
      setValue("scounter",_model.scounter);
    if (__showSliders_canBeChanged__)
      setValue("showSliders",_model.showSliders);
    
  }

  /**
   * Clears the flag of one named variable so propagateValues stops writing the model's value over
   * it. Unknown names are ignored. Nothing here sets a flag back; only read(String) and reset do
   * that.
   */
  public void blockVariable(String _variableName) {
    if ("functionBackground".equals(_variableName)) {
      __functionBackground_canBeChanged__ = false;
    }
    if ("function".equals(_variableName)) {
      __function_canBeChanged__ = false;
    }
    if ("selectedFunction".equals(_variableName)) {
      __selectedFunction_canBeChanged__ = false;
    }
    if ("xmin".equals(_variableName)) {
      __xmin_canBeChanged__ = false;
    }
    if ("xmax".equals(_variableName)) {
      __xmax_canBeChanged__ = false;
    }
    if ("ymin".equals(_variableName)) {
      __ymin_canBeChanged__ = false;
    }
    if ("ymax".equals(_variableName)) {
      __ymax_canBeChanged__ = false;
    }
    if ("autoscaleY".equals(_variableName)) {
      __autoscaleY_canBeChanged__ = false;
    }
    if ("smin".equals(_variableName)) {
      __smin_canBeChanged__ = false;
    }
    if ("smax".equals(_variableName)) {
      __smax_canBeChanged__ = false;
    }
    if ("sval".equals(_variableName)) {
      __sval_canBeChanged__ = false;
    }
    if ("sindex".equals(_variableName)) {
      __sindex_canBeChanged__ = false;
    }
    if ("slabel".equals(_variableName)) {
      __slabel_canBeChanged__ = false;
    }
    if ("slabelArray".equals(_variableName)) {
      __slabelArray_canBeChanged__ = false;
    }
    if ("sliderArray".equals(_variableName)) {
      __sliderArray_canBeChanged__ = false;
    }
    if ("scounter".equals(_variableName)) {
      __scounter_canBeChanged__ = false;
    }
    if ("showSliders".equals(_variableName)) {
      __showSliders_canBeChanged__ = false;
    }
  }

  /**
   * Builds the element tree, with each parent added before its children in the order below. A
   * property given a model variable name, such as minimumX set to xmin, links that property to the
   * variable. Literal strings such as titles and sizes set fixed values.
   */
  private void createControl() {

    // An invisible 100 by 100 frame, added first. Nothing else in this class refers to it again,
    // including reset.
    addElement(new ControlFrame(),"_TOP_SECRET_")
        .setProperty("waitForReset","true")
        .setProperty("visible","false")
        .setProperty("background","green")
        .setProperty("size","100,100");
    
    // The main visible window, using a border layout: the plot in the center, the control strip
    // south and the side panel east. It has exit set to true.
    plottingFrame  = (java.awt.Component) addElement(new ControlFrame(),"plottingFrame")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("exit","true")
        .setProperty("waitForReset","true")
        .setProperty("title","Function Visualizer")
        .setProperty("layout","border")
        .setProperty("visible","true")
        .setProperty("location","10,18")
        .setProperty("size","785,548")
        .getObject();
    
    // Axis limits are bound to xmin, xmax, ymin and ymax. The x axis never autoscales, while y
    // autoscaling follows the autoscaleY variable, with a 10 percent y margin.
    plottingPanel  = (org.opensourcephysics.drawing2d.PlottingPanel2D) addElement(new ControlPlottingPanel(),"plottingPanel")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("position","center")
        .setProperty("parent","plottingFrame")
        .setProperty("autoscaleX","false")
        .setProperty("autoscaleY","autoscaleY")
        .setProperty("minimumX","xmin")
        .setProperty("maximumX","xmax")
        .setProperty("minimumY","ymin")
        .setProperty("maximumY","ymax")
        .setProperty("yMarginPercentage","10")
        .setProperty("titleX","x")
        .setProperty("titleY","f(x)")
        .getObject();
    
    // A cursor fixed at the origin, drawn with stroke 2 and a light gray secondary colour, with
    // enabled set to false.
    axisCursor  = (org.opensourcephysics.displayejs.InteractiveCursor) addElement(new ControlCursor(),"axisCursor")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("parent","plottingPanel")
        .setProperty("x","0")
        .setProperty("y","0")
        .setProperty("secondaryColor","LIGHTGRAY")
        .setProperty("stroke","2")
        .setProperty("enabled","false")
        .getObject();
    
    // Plots pairs (x, f) over the variable x. The horizontal coordinate is x itself, and the
    // vertical one is the expression held in the function variable, parsed with javaSyntax off.
    analyticCurve  = (org.opensourcephysics.drawing2d.ElementPolygon) addElement(new ControlAnalyticCurve2D(),"analyticCurve")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("parent","plottingPanel")
        .setProperty("variable","x")
        .setProperty("functionx","x")
        .setProperty("functiony","%function%")
        .setProperty("javaSyntax","false")
        .setProperty("measured","true")
        .setProperty("lineColor","RED")
        .setProperty("lineWidth","2")
        .getObject();
    
    // Bottom strip holding the reset button west, the function entry in the center and the preset
    // chooser east.
    controlPanel  = (javax.swing.JPanel) addElement(new ControlPanel(),"controlPanel")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("position","south")
        .setProperty("parent","plottingFrame")
        .setProperty("layout","BORDER:0,0")
        .setProperty("borderType","LOWERED_ETCHED")
        .getObject();
    
    buttonPanel  = (javax.swing.JPanel) addElement(new ControlPanel(),"buttonPanel")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("position","west")
        .setProperty("parent","controlPanel")
        .setProperty("layout","GRID:1,1,0,0")
        .setProperty("size","40,24")
        .getObject();
    
    // Image button whose action calls the model's reset handler through the _model target.
    resetButton  = (javax.swing.JButton) addElement(new ControlButton(),"resetButton")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("parent","buttonPanel")
        .setProperty("image","/org/opensourcephysics/resources/controls/images/reset.gif")
        .setProperty("action","_model._method_for_resetButton_action()")
        .getObject();
    
    functionPanel  = (javax.swing.JPanel) addElement(new ControlPanel(),"functionPanel")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("position","center")
        .setProperty("parent","controlPanel")
        .setProperty("layout","border")
        .getObject();
    
    functionLabel  = (javax.swing.JLabel) addElement(new ControlLabel(),"functionLabel")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("position","west")
        .setProperty("parent","functionPanel")
        .setProperty("text"," f(x)=")
        .getObject();
    
    // The box's text is bound to the function variable, the same one analyticCurve takes as its y
    // expression, so the curve is drawn from what this box holds. Its literal starting text is the
    // cubic a*x*x*x+b*x*x+c*x+d. Editability and the action come from model methods, and the
    // background colour comes from functionBackground.
    functionField  = (javax.swing.JTextField) addElement(new ControlTextField(),"functionField")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("position","center")
        .setProperty("parent","functionPanel")
        .setProperty("variable","%function%")
        .setProperty("value","a*x*x*x+b*x*x+c*x+d")
        .setProperty("editable","%_model._method_for_functionField_editable()%")
        .setProperty("action","_model._method_for_functionField_action()")
        .setProperty("background","functionBackground")
        .getObject();
    
    // Offers four preset choices ending in User Defined, which is also the starting value. The
    // choice is bound to selectedFunction and cannot be edited as free text.
    functionComboBox  = (javax.swing.JComboBox) addElement(new ControlComboBox(),"functionComboBox")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("position","east")
        .setProperty("parent","controlPanel")
        .setProperty("options","Linear;Quadratic;Sinusoidal;User Defined")
        .setProperty("variable","%selectedFunction%")
        .setProperty("value","User Defined")
        .setProperty("editable","false")
        .setProperty("action","_model._method_for_functionComboBox_action()")
        .getObject();
    
    // Side panel 250 wide: selected-slider fields north, sliders in the center and axis ranges
    // south.
    rightPanel  = (javax.swing.JPanel) addElement(new ControlPanel(),"rightPanel")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("position","east")
        .setProperty("parent","plottingFrame")
        .setProperty("layout","border")
        .setProperty("size","250,10")
        .setProperty("borderType","LOWERED_ETCHED")
        .getObject();
    
    // Its visibility is bound to showSliders, as slidersPanel's is, so the two panels hide and
    // show together.
    sliderValsPanel  = (javax.swing.JPanel) addElement(new ControlPanel(),"sliderValsPanel")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("position","north")
        .setProperty("parent","rightPanel")
        .setProperty("layout","border")
        .setProperty("visible","showSliders")
        .setProperty("borderType","RAISED_ETCHED")
        .getObject();
    
    minPanel  = (javax.swing.JPanel) addElement(new ControlPanel(),"minPanel")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("position","west")
        .setProperty("parent","sliderValsPanel")
        .setProperty("layout","border")
        .getObject();
    
    minLabel  = (javax.swing.JLabel) addElement(new ControlLabel(),"minLabel")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("position","west")
        .setProperty("parent","minPanel")
        .setProperty("text","min = ")
        .getObject();
    
    // Parsed number fields bound to smin and smax, shown with format 0.##, each with its own model
    // action.
    minField  = (javax.swing.JTextField) addElement(new ControlParsedNumberField(),"minField")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("position","center")
        .setProperty("parent","minPanel")
        .setProperty("variable","smin")
        .setProperty("format","0.##")
        .setProperty("action","_model._method_for_minField_action()")
        .setProperty("size","30,24")
        .getObject();
    
    maxPanel  = (javax.swing.JPanel) addElement(new ControlPanel(),"maxPanel")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("position","east")
        .setProperty("parent","sliderValsPanel")
        .setProperty("layout","border")
        .getObject();
    
    maxLabel  = (javax.swing.JLabel) addElement(new ControlLabel(),"maxLabel")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("position","west")
        .setProperty("parent","maxPanel")
        .setProperty("text","max = ")
        .getObject();
    
    maxField  = (javax.swing.JTextField) addElement(new ControlParsedNumberField(),"maxField")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("position","center")
        .setProperty("parent","maxPanel")
        .setProperty("variable","smax")
        .setProperty("format","0.##")
        .setProperty("action","_model._method_for_maxField_action()")
        .setProperty("size","30,24")
        .getObject();
    
    parPanel  = (javax.swing.JPanel) addElement(new ControlPanel(),"parPanel")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("position","center")
        .setProperty("parent","sliderValsPanel")
        .setProperty("layout","FLOW:center,0,0")
        .getObject();
    
    // The label text comes from the slabel variable, so reset has no fixed property to restore for
    // it.
    parLabel  = (javax.swing.JLabel) addElement(new ControlLabel(),"parLabel")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("position","west")
        .setProperty("parent","parPanel")
        .setProperty("text","%slabel%")
        .getObject();
    
    // Bound to sval and shown with format 0.###, one more decimal place than the min and max
    // fields.
    parField  = (javax.swing.JTextField) addElement(new ControlParsedNumberField(),"parField")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("position","center")
        .setProperty("parent","parPanel")
        .setProperty("variable","sval")
        .setProperty("format","0.###")
        .setProperty("action","_model._method_for_parField_action()")
        .setProperty("size","50,24")
        .getObject();
    
    // Red, centered title above the selected-slider fields.
    valLabel  = (javax.swing.JLabel) addElement(new ControlLabel(),"valLabel")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("position","north")
        .setProperty("parent","sliderValsPanel")
        .setProperty("text","Selected Slider")
        .setProperty("alignment","CENTER")
        .setProperty("foreground","RED")
        .getObject();
    
    // The VBOX layout stacks the five sliders in the order they are added below.
    slidersPanel  = (javax.swing.JPanel) addElement(new ControlPanel(),"slidersPanel")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("position","center")
        .setProperty("parent","rightPanel")
        .setProperty("layout","VBOX")
        .setProperty("visible","showSliders")
        .setProperty("borderType","RAISED_ETCHED")
        .getObject();
    
    // Each slider starts with a range of -1 to 1. Press and drag call that slider's own model
    // methods, and a model method per slider computes its foreground colour.
    slider0  = (org.colos.ejs.library.control.swing.JSliderDouble) addElement(new ControlSlider(),"slider0")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("parent","slidersPanel")
        .setProperty("minimum","-1")
        .setProperty("maximum","1")
        .setProperty("ticksFormat","0.##")
        .setProperty("pressaction","_model._method_for_slider0_pressaction()")
        .setProperty("dragaction","_model._method_for_slider0_dragaction()")
        .setProperty("foreground","%_model._method_for_slider0_foreground()%")
        .getObject();
    
    slider1  = (org.colos.ejs.library.control.swing.JSliderDouble) addElement(new ControlSlider(),"slider1")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("parent","slidersPanel")
        .setProperty("minimum","-1")
        .setProperty("maximum","1")
        .setProperty("ticksFormat","0.##")
        .setProperty("pressaction","_model._method_for_slider1_pressaction()")
        .setProperty("dragaction","_model._method_for_slider1_dragaction()")
        .setProperty("foreground","%_model._method_for_slider1_foreground()%")
        .getObject();
    
    slider2  = (org.colos.ejs.library.control.swing.JSliderDouble) addElement(new ControlSlider(),"slider2")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("parent","slidersPanel")
        .setProperty("minimum","-1")
        .setProperty("maximum","1")
        .setProperty("ticksFormat","0.##")
        .setProperty("pressaction","_model._method_for_slider2_pressaction()")
        .setProperty("dragaction","_model._method_for_slider2_dragaction()")
        .setProperty("foreground","%_model._method_for_slider2_foreground()%")
        .getObject();
    
    // Only slider3 sets ticks to 0, both here and in reset.
    slider3  = (org.colos.ejs.library.control.swing.JSliderDouble) addElement(new ControlSlider(),"slider3")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("parent","slidersPanel")
        .setProperty("minimum","-1")
        .setProperty("maximum","1")
        .setProperty("ticks","0")
        .setProperty("ticksFormat","0.##")
        .setProperty("pressaction","_model._method_for_slider3_pressaction()")
        .setProperty("dragaction","_model._method_for_slider3_dragaction()")
        .setProperty("foreground","%_model._method_for_slider3_foreground()%")
        .getObject();
    
    slider4  = (org.colos.ejs.library.control.swing.JSliderDouble) addElement(new ControlSlider(),"slider4")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("parent","slidersPanel")
        .setProperty("minimum","-1")
        .setProperty("maximum","1")
        .setProperty("ticksFormat","0.##")
        .setProperty("pressaction","_model._method_for_slider4_pressaction()")
        .setProperty("dragaction","_model._method_for_slider4_dragaction()")
        .setProperty("foreground","%_model._method_for_slider4_foreground()%")
        .getObject();
    
    // Holds the x range fields, the y range fields and the autoscale check box, stacked by VBOX.
    scalePanel  = (javax.swing.JPanel) addElement(new ControlPanel(),"scalePanel")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("position","south")
        .setProperty("parent","rightPanel")
        .setProperty("layout","VBOX")
        .setProperty("borderType","RAISED_ETCHED")
        .getObject();
    
    xminmaxPanel  = (javax.swing.JPanel) addElement(new ControlPanel(),"xminmaxPanel")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("position","east")
        .setProperty("parent","scalePanel")
        .setProperty("layout","GRID:1,2,4,0")
        .getObject();
    
    xminPanel  = (javax.swing.JPanel) addElement(new ControlPanel(),"xminPanel")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("position","center")
        .setProperty("parent","xminmaxPanel")
        .setProperty("layout","border")
        .getObject();
    
    xminLabel  = (javax.swing.JLabel) addElement(new ControlLabel(),"xminLabel")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("position","west")
        .setProperty("parent","xminPanel")
        .setProperty("text"," x min = ")
        .getObject();
    
    // Bound to xmin, the same variable plottingPanel uses as minimumX, and shown with format 0.00.
    xminField  = (javax.swing.JTextField) addElement(new ControlParsedNumberField(),"xminField")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("position","center")
        .setProperty("parent","xminPanel")
        .setProperty("variable","xmin")
        .setProperty("format","0.00")
        .setProperty("size","45,24")
        .getObject();
    
    xmaxPanel  = (javax.swing.JPanel) addElement(new ControlPanel(),"xmaxPanel")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("position","east")
        .setProperty("parent","xminmaxPanel")
        .setProperty("layout","border")
        .getObject();
    
    xmaxLabel  = (javax.swing.JLabel) addElement(new ControlLabel(),"xmaxLabel")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("position","west")
        .setProperty("parent","xmaxPanel")
        .setProperty("text","x max = ")
        .getObject();
    
    xmaxField  = (javax.swing.JTextField) addElement(new ControlParsedNumberField(),"xmaxField")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("position","center")
        .setProperty("parent","xmaxPanel")
        .setProperty("variable","xmax")
        .setProperty("format","0.00")
        .setProperty("size","45,24")
        .getObject();
    
    // Unlike xminmaxPanel, it sets no position, so its place in scalePanel is left to the VBOX
    // layout.
    yminmaxPanel  = (javax.swing.JPanel) addElement(new ControlPanel(),"yminmaxPanel")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("parent","scalePanel")
        .setProperty("layout","GRID:1,2,4,0")
        .getObject();
    
    yminPanel  = (javax.swing.JPanel) addElement(new ControlPanel(),"yminPanel")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("position","center")
        .setProperty("parent","yminmaxPanel")
        .setProperty("layout","border")
        .getObject();
    
    yminLabel  = (javax.swing.JLabel) addElement(new ControlLabel(),"yminLabel")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("position","west")
        .setProperty("parent","yminPanel")
        .setProperty("text"," y min = ")
        .getObject();
    
    // Model methods compute whether the two y range fields are editable; the x fields set no
    // editable property.
    yminField  = (javax.swing.JTextField) addElement(new ControlParsedNumberField(),"yminField")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("position","center")
        .setProperty("parent","yminPanel")
        .setProperty("variable","ymin")
        .setProperty("format","0.00")
        .setProperty("editable","%_model._method_for_yminField_editable()%")
        .setProperty("size","45,24")
        .getObject();
    
    ymaxPanel  = (javax.swing.JPanel) addElement(new ControlPanel(),"ymaxPanel")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("position","east")
        .setProperty("parent","yminmaxPanel")
        .setProperty("layout","border")
        .getObject();
    
    ymaxLabel  = (javax.swing.JLabel) addElement(new ControlLabel(),"ymaxLabel")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("position","west")
        .setProperty("parent","ymaxPanel")
        .setProperty("text","y max = ")
        .getObject();
    
    ymaxField  = (javax.swing.JTextField) addElement(new ControlParsedNumberField(),"ymaxField")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("position","center")
        .setProperty("parent","ymaxPanel")
        .setProperty("variable","ymax")
        .setProperty("format","0.00")
        .setProperty("editable","%_model._method_for_ymaxField_editable()%")
        .setProperty("size","45,24")
        .getObject();
    
    // Bound to autoscaleY, the variable plottingPanel reads for y autoscaling. Checking and
    // unchecking call two separate model methods.
    autoscaleYCheckBox  = (javax.swing.JCheckBox) addElement(new ControlCheckBox(),"autoscaleYCheckBox")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("parent","scalePanel")
        .setProperty("variable","autoscaleY")
        .setProperty("text","autoscale y")
        .setProperty("actionon","_model._method_for_autoscaleYCheckBox_actionon()")
        .setProperty("actionoff","_model._method_for_autoscaleYCheckBox_actionoff()")
        .getObject();
  }

  /**
   * Reapplies only the literal properties of each element. Bound properties, such as the axis
   * limits, the panels' visibility and the curve's y expression, are left to their variables.
   * After that every flag is set true and the superclass reset runs last.
   */
  public void reset() {
    getElement("plottingFrame").setProperty("title","Function Visualizer")
        .setProperty("visible","true");
    
    getElement("plottingPanel").setProperty("autoscaleX","false")
        .setProperty("yMarginPercentage","10")
        .setProperty("titleX","x")
        .setProperty("titleY","f(x)");
    
    getElement("axisCursor").setProperty("x","0")
        .setProperty("y","0")
        .setProperty("secondaryColor","LIGHTGRAY")
        .setProperty("stroke","2")
        .setProperty("enabled","false");
    
    getElement("analyticCurve").setProperty("variable","x")
        .setProperty("functionx","x")
        .setProperty("javaSyntax","false")
        .setProperty("measured","true")
        .setProperty("lineColor","RED")
        .setProperty("lineWidth","2");
    
    getElement("controlPanel").setProperty("borderType","LOWERED_ETCHED");
    
    getElement("buttonPanel").setProperty("size","40,24");
    
    getElement("resetButton").setProperty("image","/org/opensourcephysics/resources/controls/images/reset.gif");
    
    // Elements with no literal properties are looked up, but nothing is set on them.
    getElement("functionPanel");
    
    getElement("functionLabel").setProperty("text"," f(x)=");
    
    // Puts the function field's literal text back to the starting cubic.
    getElement("functionField").setProperty("value","a*x*x*x+b*x*x+c*x+d");
    
    getElement("functionComboBox").setProperty("options","Linear;Quadratic;Sinusoidal;User Defined")
        .setProperty("value","User Defined")
        .setProperty("editable","false");
    
    getElement("rightPanel").setProperty("size","250,10")
        .setProperty("borderType","LOWERED_ETCHED");
    
    getElement("sliderValsPanel").setProperty("borderType","RAISED_ETCHED");
    
    getElement("minPanel");
    
    getElement("minLabel").setProperty("text","min = ");
    
    getElement("minField").setProperty("format","0.##")
        .setProperty("size","30,24");
    
    getElement("maxPanel");
    
    getElement("maxLabel").setProperty("text","max = ");
    
    getElement("maxField").setProperty("format","0.##")
        .setProperty("size","30,24");
    
    getElement("parPanel");
    
    getElement("parLabel");
    
    getElement("parField").setProperty("format","0.###")
        .setProperty("size","50,24");
    
    getElement("valLabel").setProperty("text","Selected Slider")
        .setProperty("alignment","CENTER")
        .setProperty("foreground","RED");
    
    getElement("slidersPanel").setProperty("borderType","RAISED_ETCHED");
    
    getElement("slider0").setProperty("minimum","-1")
        .setProperty("maximum","1")
        .setProperty("ticksFormat","0.##");
    
    getElement("slider1").setProperty("minimum","-1")
        .setProperty("maximum","1")
        .setProperty("ticksFormat","0.##");
    
    getElement("slider2").setProperty("minimum","-1")
        .setProperty("maximum","1")
        .setProperty("ticksFormat","0.##");
    
    getElement("slider3").setProperty("minimum","-1")
        .setProperty("maximum","1")
        .setProperty("ticks","0")
        .setProperty("ticksFormat","0.##");
    
    getElement("slider4").setProperty("minimum","-1")
        .setProperty("maximum","1")
        .setProperty("ticksFormat","0.##");
    
    getElement("scalePanel").setProperty("borderType","RAISED_ETCHED");
    
    getElement("xminmaxPanel");
    
    getElement("xminPanel");
    
    getElement("xminLabel").setProperty("text"," x min = ");
    
    getElement("xminField").setProperty("format","0.00")
        .setProperty("size","45,24");
    
    getElement("xmaxPanel");
    
    getElement("xmaxLabel").setProperty("text","x max = ");
    
    getElement("xmaxField").setProperty("format","0.00")
        .setProperty("size","45,24");
    
    getElement("yminmaxPanel");
    
    getElement("yminPanel");
    
    getElement("yminLabel").setProperty("text"," y min = ");
    
    getElement("yminField").setProperty("format","0.00")
        .setProperty("size","45,24");
    
    getElement("ymaxPanel");
    
    getElement("ymaxLabel").setProperty("text","y max = ");
    
    getElement("ymaxField").setProperty("format","0.00")
        .setProperty("size","45,24");
    
    getElement("autoscaleYCheckBox").setProperty("text","autoscale y");
    
    // Every flag goes back to true, so after a reset propagateValues writes every variable again,
    // whatever blockVariable did before.
    __functionBackground_canBeChanged__ = true;
    __function_canBeChanged__ = true;
    __selectedFunction_canBeChanged__ = true;
    __xmin_canBeChanged__ = true;
    __xmax_canBeChanged__ = true;
    __ymin_canBeChanged__ = true;
    __ymax_canBeChanged__ = true;
    __autoscaleY_canBeChanged__ = true;
    __smin_canBeChanged__ = true;
    __smax_canBeChanged__ = true;
    __sval_canBeChanged__ = true;
    __sindex_canBeChanged__ = true;
    __slabel_canBeChanged__ = true;
    __slabelArray_canBeChanged__ = true;
    __sliderArray_canBeChanged__ = true;
    __scounter_canBeChanged__ = true;
    __showSliders_canBeChanged__ = true;
    // Runs after the flags are set, so the superclass reset starts with every variable unblocked.
    super.reset();
  }
  
}
