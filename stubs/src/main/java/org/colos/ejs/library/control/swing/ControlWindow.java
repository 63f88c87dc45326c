package org.colos.ejs.library.control.swing;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;

import org.colos.ejs.library.control.ControlElement;
import org.colos.ejs.library.control.EjsControl;
import org.opensourcephysics.display.OSPRuntime;

/**
 * Stand-in for the simulation runtime's window element. A window shows when its "visible" is true,
 * unless windows are kept hidden, it waits for the view's reset, or it is embedded elsewhere.
 * Closing one whose "exit" is true ends the simulation, then the JVM unless in launcher mode.
 */
public abstract class ControlWindow extends ControlElement {
  private static boolean keepHidden;
  private static final List<ControlWindow> windows = new ArrayList<>();
  protected final JFrame frame = new JFrame();
  private boolean visible, waiting, embedded, exit;

  protected ControlWindow() {
    windows.add(this);
    frame.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        if (!exit) return;
        control.simulation.onExit();
        if (!OSPRuntime.isLauncherMode()) System.exit(0);
      }
      public void windowClosed(WindowEvent e) { windows.remove(ControlWindow.this); }
    });
  }

  public static void setKeepHidden(boolean hidden) {
    keepHidden = hidden;
    if (!hidden) OSPRuntime.onEventThread(() -> new ArrayList<>(windows).forEach(ControlWindow::showIfWanted));
  }

  /** The window's content is shown elsewhere; the window itself never shows. */
  public void embed() { embedded = true; showIfWanted(); }

  private void showIfWanted() { frame.setVisible(visible && !keepHidden && !waiting && !embedded); }

  public Object getObject() { return frame; }

  protected Container container() { return frame.getContentPane(); }

  protected void reset() { waiting = false; showIfWanted(); }

  protected void set(String property, Object value) {
    switch (property) {
      case "title": frame.setTitle((String) value); break;
      case "visible": visible = (Boolean) value; showIfWanted(); break;
      case "waitForReset": waiting = (Boolean) value; showIfWanted(); break;
      case "exit":
        exit = (Boolean) value;
        frame.setDefaultCloseOperation(exit ? JFrame.DO_NOTHING_ON_CLOSE : JFrame.HIDE_ON_CLOSE);
        break;
      case "size": frame.setSize((Dimension) value); break;
      case "location":
        GraphicsDevice[] screens = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
        int n = EjsControl.defaultScreen;
        Point origin = n >= 0 && n < screens.length ? screens[n].getDefaultConfiguration().getBounds().getLocation() : new Point();
        frame.setLocation(origin.x + ((Dimension) value).width, origin.y + ((Dimension) value).height);
        break;
      case "background": frame.getContentPane().setBackground((Color) value); break;
      default: super.set(property, value);
    }
  }
}
