package org.colos.ejs.library;

import java.awt.Container;
import java.awt.Frame;

import javax.swing.JApplet;
import javax.swing.SwingUtilities;

import org.colos.ejs.library.control.swing.ControlWindow;
import org.opensourcephysics.display.OSPRuntime;

/** Stand-in for the simulation runtime's applet base class. */
public class LauncherApplet extends JApplet {
  public Model _model;
  public Simulation _simulation;
  public View _view;

  /** The frame that holds this applet, or null. */
  public Frame getParentFrame() {
    return SwingUtilities.getWindowAncestor(this) instanceof Frame ? (Frame) SwingUtilities.getWindowAncestor(this) : null;
  }

  /** Moves the content of the model's window into this applet; the window itself never shows. */
  public void captureWindow(Model model, String windowName) {
    View view = model.getSimulation().getView();
    OSPRuntime.onEventThread(() -> {
      ((ControlWindow) view.getElement(windowName)).embed();
      setContentPane((Container) view.getComponent(windowName));
      validate();
    });
  }
}
