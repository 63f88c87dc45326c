package org.opensourcephysics.display;

import java.awt.EventQueue;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.UIManager;

/**
 * Stand-in for the Open Source Physics runtime class, which no registry serves: the flags and the
 * look-and-feel switch that the model and its applet use.
 */
public class OSPRuntime {
  // The optional tools that an applet may turn off; this stand-in offers none of them.
  public static boolean loadTranslatorTool = true, loadVideoTool = true, loadDataTool = true,
      loadFourierTool = true, loadExportTool = true;
  private static boolean launcherMode;

  public static boolean isLauncherMode() { return launcherMode; }

  public static void setLauncherMode(boolean b) { launcherMode = b; }

  /** Sets the look and feel by its name (Metal, Nimbus, ...) or class name, and frame decoration. */
  public static void setLookAndFeel(boolean decorate, String name) {
    onEventThread(() -> {
      JFrame.setDefaultLookAndFeelDecorated(decorate);
      JDialog.setDefaultLookAndFeelDecorated(decorate);
      String className = name;
      for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels())
        if (info.getName().equalsIgnoreCase(name)) className = info.getClassName();
      try { UIManager.setLookAndFeel(className); }
      catch (Exception e) { System.err.println("Look and feel not set: " + name + " (" + e + ")"); }
    });
  }

  /** Runs the Swing work on the event thread and waits for it. */
  public static void onEventThread(Runnable work) {
    if (EventQueue.isDispatchThread()) { work.run(); return; }
    try { EventQueue.invokeAndWait(work); }
    catch (InterruptedException e) { Thread.currentThread().interrupt(); }
    catch (java.lang.reflect.InvocationTargetException e) {
      throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
    }
  }
}
