package org.colos.ejs.library.control;

import java.awt.Component;
import java.awt.Frame;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.RootPaneContainer;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.control.swing.ControlWindow;
import org.opensourcephysics.display.OSPRuntime;
import org.opensourcephysics.drawing2d.PlottingPanel2D;

/**
 * Stand-in for the simulation runtime's view control, which no registry serves: the view's
 * variables, its elements and their bindings, its listeners, and the actions they run.
 */
public abstract class EjsControl {
  /** "target.method()" or "method(\"text\")": a method of a target, or of the simulation when none is named. */
  private static final Pattern CALL = Pattern.compile("(?:(\\w+)\\.)?(\\w+)\\((?:\"([^\"]*)\")?\\)");
  public static int defaultScreen;
  public final Simulation simulation;
  private final String windowName;
  private final Map<String, Object> targets = new HashMap<>();
  private final Map<String, Value> variables = new HashMap<>();
  private final Map<String, ControlElement> elements = new LinkedHashMap<>();
  private final Map<String, List<String>> listeners = new HashMap<>();
  boolean updateSimulation = true;

  /** A view variable. */
  public static class Value {
    private Object object;
    public Object getObject() { return object; }
  }

  /** The window of that name (if any) is to be embedded elsewhere and never shows by itself. */
  public EjsControl(Simulation simulation, String windowName, Frame parentFrame) {
    this.simulation = simulation;
    this.windowName = windowName;
  }

  public static void setDefaultScreen(int screen) { defaultScreen = screen; }

  public abstract void propagateValues();

  public abstract void blockVariable(String name);

  public void addTarget(String name, Object target) { targets.put(name, target); }

  /** The view's variables start anew. */
  public void initialize() { variables.clear(); }

  /** While off, changes in the widgets reach neither the model nor the actions. */
  public void setUpdateSimulation(boolean update) { updateSimulation = update; }

  /** Resources are found on the class path and the search paths (ResourceLoader); the code base adds none. */
  public void setUserCodebase(URL codebase) { }

  public ControlElement addElement(ControlElement element, String name) {
    element.control = this;
    elements.put(name, element);
    if (name.equals(windowName)) ((ControlWindow) element).embed();
    return element;
  }

  public ControlElement getElement(String name) { return elements.get(name); }

  /** The element's widget; a window's content pane. */
  public Component getComponent(String name) {
    Object widget = elements.containsKey(name) ? elements.get(name).getObject() : null;
    if (widget instanceof RootPaneContainer) return ((RootPaneContainer) widget).getContentPane();
    return widget instanceof Component ? (Component) widget : null;
  }

  /** The model's values into the view's variables, every bound property refreshed, the plots rendered. */
  public void update() {
    OSPRuntime.onEventThread(() -> {
      propagateValues();
      for (ControlElement element : elements.values()) element.refresh();
      for (ControlElement element : elements.values()) element.afterUpdate();
    });
  }

  /** Each variable that a widget is bound to takes the value that the widget shows. */
  public void updateVariables() {
    for (ControlElement element : elements.values()) element.updateVariable();
  }

  /** The windows that wait for a reset may show now. */
  public void reset() {
    for (ControlElement element : elements.values()) element.reset();
  }

  /** Each plotting panel gets a right-click menu with an entry for each description page. */
  public void addElementsMenuEntries() {
    OSPRuntime.onEventThread(() -> {
      for (ControlElement element : elements.values())
        if (element.getObject() instanceof PlottingPanel2D) {
          JPopupMenu menu = new JPopupMenu();
          menu.addPopupMenuListener(new PopupMenuListener() {
            public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
              menu.removeAll();
              for (String page : simulation.descriptionPages.keySet())
                menu.add("Description: " + page).addActionListener(a -> simulation.showDescription(page));
            }
            public void popupMenuWillBecomeInvisible(PopupMenuEvent e) { }
            public void popupMenuCanceled(PopupMenuEvent e) { }
          });
          ((JComponent) element.getObject()).setComponentPopupMenu(menu);
        }
    });
  }

  public void addListener(String variable, String action) {
    listeners.computeIfAbsent(variable, v -> new ArrayList<>()).add(action);
  }

  void fireListeners(String variable) {
    for (String action : listeners.getOrDefault(variable, new ArrayList<>())) invoke(action);
  }

  /** Runs a call such as "_model.method()" and gives its result. */
  public Object invoke(String call) {
    Matcher m = CALL.matcher(call.trim());
    if (!m.matches()) throw new IllegalArgumentException("Not a call: " + call);
    Object target = m.group(1) == null ? simulation : targets.get(m.group(1));
    try {
      return m.group(3) == null ? target.getClass().getMethod(m.group(2)).invoke(target)
          : target.getClass().getMethod(m.group(2), String.class).invoke(target, m.group(3));
    } catch (InvocationTargetException e) {
      throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
    } catch (ReflectiveOperationException e) {
      throw new IllegalArgumentException("Can't call " + call, e);
    }
  }

  public Value getValue(String name) { return variables.get(name); }

  public Object getObject(String name) { return variables.containsKey(name) ? variables.get(name).object : null; }

  public String getString(String name) { return getObject(name) == null ? null : getObject(name).toString(); }

  public double getDouble(String name) { return ((Number) getObject(name)).doubleValue(); }

  public int getInt(String name) { return ((Number) getObject(name)).intValue(); }

  public boolean getBoolean(String name) { return (Boolean) getObject(name); }

  public void setValue(String name, Object value) { variables.computeIfAbsent(name, n -> new Value()).object = value; }
}
