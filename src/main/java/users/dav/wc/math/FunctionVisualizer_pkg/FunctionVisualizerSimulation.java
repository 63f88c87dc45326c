/*
 * Builds the simulation that connects the FunctionVisualizer model to its view. The constructor
 * links model and simulation both ways, builds the view, sets timing, resets with autoplay off,
 * adds a description page and applies a locale. setViewLocale writes titles, labels, formats and
 * sizes onto named view elements before handing over to the superclass. initEmersion adds an
 * optional connection chosen by applet parameters.
 */
package users.dav.wc.math.FunctionVisualizer_pkg;

import java.awt.Frame;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.colos.ejs.library.EmersionConnection;
import org.colos.ejs.library.LauncherApplet;
import org.colos.ejs.library.MoodleConnection;
import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.utils.LocaleItem;
import org.colos.ejs.library.utils.VideoUtil;

/**
 * This class is the simulation front-end for the Easy Java Simulation "users.dav.wc.math.FunctionVisualizer"
 *
 */
class FunctionVisualizerSimulation extends Simulation {
  
  public FunctionVisualizerSimulation(FunctionVisualizer _model,String _windowName,Frame _parentFrame,URL _codebase,boolean _autoplayFirst) {
    super();
    videoUtil = new VideoUtil();
    try {
      setUnderEjs("true".equals(System.getProperty("osp_ejs")));
    } catch(Exception _exc) { setUnderEjs(false); }
    setCodebase(_codebase);
    setModel(_model);
    // The model sets its own _simulation field only after this constructor returns, so it is set
    // here first; otherwise it would be null while the view below is being built.
    _model._simulation = this;
    // The view is stored on the model and on this simulation in one step; the model's constructor
    // later reads it back through getView().
    setView(_model._view = new FunctionVisualizerView(this,_windowName,_parentFrame));
    if(_model._isApplet()) _model._getApplet().captureWindow(_model,"plottingFrame");
    setFPS(20);
    setStepsPerDisplay(_model._getPreferredStepsPerDisplay());
    // Autoplay ends up off in both branches; they differ only in whether autoplay is switched off
    // before or after reset().
    if(_autoplayFirst) {
      setAutoplay(false);
      reset();
    } else {
      reset();
      setAutoplay(false);
    }
    addDescriptionPage("Function Visualizer",647,300,true);
    recreateDescriptionPanel();
    // A "locale" applet parameter picks the locale; without one, the current locale item is
    // applied again.
    if(_model._getApplet()!=null && _model._getApplet().getParameter("locale")!=null) this.setLocaleItem(LocaleItem.getLocaleItem(_model._getApplet().getParameter("locale")),false);
    else this.setLocaleItem(this.getLocaleItem(),false);
  }
  
  /**
  * Returns a list of the names of the windows this model has.
  *
  * @return List
  */
  public List<String> getWindowsList() {
    // Holds the single window name, which is also the main window and the window an applet
    // captures in the constructor.
    List<String> _windowsList = new ArrayList<String>();
    _windowsList.add("plottingFrame");
    return _windowsList;
  }
  
  /**
  * Returns the name of the main window.
  *
  * @return String
  */
  public String getMainWindow() { return "plottingFrame"; }
  
  protected void setViewLocale() {
    getView().getElement("plottingFrame").setProperty("title","Function Visualizer").setProperty("size","785,548");
    getView().getElement("plottingPanel").setProperty("titleX","x").setProperty("titleY","f(x)");
    getView().getElement("axisCursor");
    getView().getElement("analyticCurve");
    // controlPanel
    getView().getElement("controlPanel");
    getView().getElement("buttonPanel").setProperty("size","40,24");
    getView().getElement("resetButton").setProperty("image","/org/opensourcephysics/resources/controls/images/reset.gif");
    getView().getElement("functionPanel");
    getView().getElement("functionLabel").setProperty("text"," f(x)=");
    // This text must match the default function assigned in the model's _resetModel, or the field
    // and the plotted function disagree at startup.
    getView().getElement("functionField").setProperty("value","a*x*x*x+b*x*x+c*x+d");
    // Options are separated by semicolons, and each name must equal a string tested in the model's
    // selectFunction or findParameters, or picking it changes nothing.
    getView().getElement("functionComboBox").setProperty("options","Linear;Quadratic;Sinusoidal;User Defined").setProperty("value","User Defined");
    getView().getElement("rightPanel").setProperty("size","250,10");
    getView().getElement("sliderValsPanel");
    getView().getElement("minPanel");
    getView().getElement("minLabel").setProperty("text","min = ");
    getView().getElement("minField").setProperty("format","0.##").setProperty("size","30,24");
    getView().getElement("maxPanel");
    getView().getElement("maxLabel").setProperty("text","max = ");
    getView().getElement("maxField").setProperty("format","0.##").setProperty("size","30,24");
    getView().getElement("parPanel");
    getView().getElement("parLabel");
    getView().getElement("parField").setProperty("format","0.###").setProperty("size","50,24");
    getView().getElement("valLabel").setProperty("text","Selected Slider");
    getView().getElement("slidersPanel");
    // The five sliders here are the ones the model stores in its five-entry slider array.
    getView().getElement("slider0").setProperty("ticksFormat","0.##");
    getView().getElement("slider1").setProperty("ticksFormat","0.##");
    getView().getElement("slider2").setProperty("ticksFormat","0.##");
    getView().getElement("slider3").setProperty("ticksFormat","0.##");
    getView().getElement("slider4").setProperty("ticksFormat","0.##");
    getView().getElement("scalePanel");
    getView().getElement("xminmaxPanel");
    getView().getElement("xminPanel");
    getView().getElement("xminLabel").setProperty("text"," x min = ");
    getView().getElement("xminField").setProperty("format","0.00").setProperty("size","45,24");
    getView().getElement("xmaxPanel");
    getView().getElement("xmaxLabel").setProperty("text","x max = ");
    getView().getElement("xmaxField").setProperty("format","0.00").setProperty("size","45,24");
    getView().getElement("yminmaxPanel");
    getView().getElement("yminPanel");
    getView().getElement("yminLabel").setProperty("text"," y min = ");
    getView().getElement("yminField").setProperty("format","0.00").setProperty("size","45,24");
    getView().getElement("ymaxPanel");
    getView().getElement("ymaxLabel").setProperty("text","y max = ");
    getView().getElement("ymaxField").setProperty("format","0.00").setProperty("size","45,24");
    getView().getElement("autoscaleYCheckBox").setProperty("text","autoscale y");
    // The superclass call comes after all element properties above have been set.
    super.setViewLocale();
  }
  
  public LauncherApplet initEmersion() {
    LauncherApplet _applet = super.initEmersion();
    // An eMersion connection is made only for an applet that supplies the "eMersionURL" parameter.
    if(_applet!=null && _applet.getParameter("eMersionURL")!=null) eMersion = new EmersionConnection(_applet,this);
    // All three parameters are needed, and because this check runs after the eMersion one, a
    // Moodle connection replaces an eMersion connection when both sets are present.
    if(_applet!=null && _applet.getParameter("moodle_upload_file")!=null && _applet.getParameter("context_id")!=null && _applet.getParameter("ejsapp_id")!=null) eMersion = new MoodleConnection(_applet,this);
    return _applet;
  }
}
