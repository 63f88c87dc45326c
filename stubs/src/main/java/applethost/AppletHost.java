package applethost;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JFrame;

/**
 * Plain stand-in for a browser's applet plug-in, which can't be had here. Arguments: the applet's
 * class name, then name=value parameters; width= and height= size the applet as an applet tag does.
 * The applet's code base is where its class was loaded from.
 */
public class AppletHost implements AppletStub {
  private final Map<String, String> parameters = new HashMap<>();
  private final URL codeBase;

  private AppletHost(URL codeBase) { this.codeBase = codeBase; }

  public static void main(String[] args) throws Exception {
    EventQueue.invokeAndWait(() -> open(args));
  }

  /** Places the applet in a frame, which is its parent, then calls init() and start(); stop() when the frame closes. */
  public static Applet open(String... args) {
    try {
      Class<?> type = Class.forName(args[0]);
      AppletHost host = new AppletHost(type.getProtectionDomain().getCodeSource().getLocation());
      for (int i = 1; i < args.length; i++) host.parameters.put(args[i].substring(0, args[i].indexOf('=')), args[i].substring(args[i].indexOf('=') + 1));
      Applet applet = (Applet) type.getDeclaredConstructor().newInstance();
      applet.setStub(host);
      applet.setPreferredSize(new Dimension(Integer.parseInt(host.parameters.getOrDefault("width", "400")),
          Integer.parseInt(host.parameters.getOrDefault("height", "300"))));
      JFrame frame = new JFrame(args[0]);
      frame.add(applet);
      frame.pack();
      frame.addWindowListener(new WindowAdapter() {
        public void windowClosing(WindowEvent e) { applet.stop(); applet.destroy(); frame.dispose(); }
      });
      applet.init();
      applet.start();
      frame.validate();
      frame.setVisible(true);
      return applet;
    } catch (ReflectiveOperationException e) {
      throw new IllegalArgumentException("Not an applet class: " + args[0], e);
    }
  }

  public boolean isActive() { return true; }
  public URL getDocumentBase() { return codeBase; }
  public URL getCodeBase() { return codeBase; }
  public String getParameter(String name) { return parameters.get(name); }
  public AppletContext getAppletContext() { return null; }
  public void appletResize(int width, int height) { }
}
