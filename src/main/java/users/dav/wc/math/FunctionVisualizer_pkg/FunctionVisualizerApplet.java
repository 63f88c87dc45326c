package users.dav.wc.math.FunctionVisualizer_pkg;

import org.colos.ejs.library.LauncherApplet;
import org.opensourcephysics.display.OSPRuntime;
import org.opensourcephysics.tools.ResourceLoader;

/**
 * This class is the Applet front-end of the simulation class for the Easy Java Simulation "users.dav.wc.math.FunctionVisualizer"
 *
 */
public class FunctionVisualizerApplet extends LauncherApplet {
  
  static { // Run once, when the class is loaded: turn off loading of the optional tools
    OSPRuntime.loadTranslatorTool = false;
    OSPRuntime.loadVideoTool = false;
    OSPRuntime.loadDataTool = false;
    OSPRuntime.loadFourierTool = false;
    OSPRuntime.loadExportTool = false;
  }

  public void init() {
    super.init();
    ResourceLoader.addAppletSearchPath("/users/dav/wc/math/");
    // Resources are looked up relative to the codebase and then on the classpath.
    ResourceLoader.addSearchPath(getCodeBase()+"users/dav/wc/math/"); // Search relative to the codebase
    ResourceLoader.addSearchPath("users/dav/wc/math/"); // Search set by default to any jar in the classpath
    // The applet path does not run _common_initialization, so the description page is registered
    // here.
    FunctionVisualizer._addHtmlPageInfo("Function Visualizer","_default_","Function Visualizer","/users/dav/wc/math/FunctionVisualizer/FunctionVisualizer.html");

    // With a parent frame the main window is named, which lets the simulation capture
    // "plottingFrame".
    if(getParentFrame()!=null) { // Create the model with the frame, autoplay first
      _model = new FunctionVisualizer("plottingFrame",getParentFrame(),getCodeBase(),this,null,true);
      _simulation = _model._getSimulation();
      _view = _model._getView();
    } else { // Create the model without frame
      _model = new FunctionVisualizer(null,null,getCodeBase(),this,null,true);
      _simulation = _model._getSimulation();
      _view = _model._getView();
    }
    // Runs after the model exists, since it works on the simulation.
    _simulation.initEmersion();
  }
  
  public void _reset() {_model._reset();}
  
  public void _initialize() {_model._initialize();}
  
  public void stop() {_model.getSimulation().onExit();}
}
