package org.colos.ejs.library.control;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.LayoutManager;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.BoxLayout;

/**
 * Stand-in for the simulation runtime's view element, which no registry serves. A property's
 * string is a constant when it parses as one of the property's kind; otherwise, or between %...%,
 * it names a view variable or a "_model.method()" whose value is read at each update. "variable"
 * binds the widget's value to a view variable both ways; "...action" properties are calls.
 */
public abstract class ControlElement {
  private static final String BOOLEANS = " visible editable exit waitForReset autoscaleX autoscaleY javaSyntax measured ";
  private static final String NUMBERS = " minimumX maximumX minimumY maximumY yMarginPercentage x y minimum maximum lineWidth stroke ticks ";
  private static final String COLORS = " background foreground lineColor secondaryColor ";
  protected EjsControl control;
  protected String variable;
  private String position;
  private final Map<String, String> bindings = new LinkedHashMap<>();
  private final Map<String, String> actions = new HashMap<>();
  private boolean quiet;

  /** The widget, or the drawable of a drawing element. */
  public abstract Object getObject();

  /** Puts a constant or a bound value into the widget. */
  protected void set(String property, Object value) {
    Component widget = (Component) getObject();
    switch (property) {
      case "visible": widget.setVisible((Boolean) value); break;
      case "background": widget.setBackground((Color) value); break;
      case "foreground": widget.setForeground((Color) value); break;
      case "size": widget.setPreferredSize((Dimension) value); break;
      case "layout": container().setLayout(layout((String) value)); break;
      case "value": show(value); break;
      default: // nothing else is drawn by this stand-in
    }
  }

  /** The value that the widget shows, for its variable; null when it has none or it doesn't parse. */
  protected Object value() { return null; }

  /** Shows a variable's value in the widget. */
  protected void show(Object value) { }

  protected Container container() { return (Container) getObject(); }

  /** Adds a child's widget to this container, at the child's position. */
  protected void add(ControlElement child) {
    String p = child.position;
    container().add((Component) child.getObject(), p == null ? null : Character.toUpperCase(p.charAt(0)) + p.substring(1));
  }

  protected boolean isNumber(String property) { return NUMBERS.contains(" " + property + " "); }

  public ControlElement setProperty(String property, String value) {
    if (property.equals("position")) position = value;
    else if (property.equals("parent")) control.getElement(value).add(this);
    else if (property.equals("variable")) bind(value.replace("%", ""));
    else if (property.toLowerCase().contains("action")) actions.put(property, value);
    else {
      Object constant = value.startsWith("%") ? null : constant(property, value);
      if (constant == null) {
        bindings.put(property, value.replace("%", ""));
        refresh(property);
      } else {
        bindings.remove(property);
        quietly(() -> set(property, constant));
        if (property.equals("value") && variable != null) control.setValue(variable, value());
      }
    }
    return this;
  }

  private Object constant(String property, String value) {
    try {
      if (BOOLEANS.contains(" " + property + " ")) return value.equals("true") ? Boolean.TRUE : value.equals("false") ? Boolean.FALSE : null;
      if (isNumber(property)) return Double.valueOf(value);
      if (COLORS.contains(" " + property + " ")) {
        for (Field f : Color.class.getFields())
          if (f.getType() == Color.class && f.getName().replace("_", "").equalsIgnoreCase(value)) return f.get(null);
        return null;
      }
      if (property.equals("size") || property.equals("location")) {
        String[] xy = value.split(",");
        return new Dimension(Integer.parseInt(xy[0].trim()), Integer.parseInt(xy[1].trim()));
      }
      return value;
    } catch (RuntimeException | IllegalAccessException e) {
      return null;
    }
  }

  private LayoutManager layout(String spec) {
    String[] a = spec.split("[:,]");
    switch (a[0].toUpperCase()) {
      case "BORDER": return a.length > 2 ? new BorderLayout(Integer.parseInt(a[1]), Integer.parseInt(a[2])) : new BorderLayout();
      case "GRID": return new GridLayout(Integer.parseInt(a[1]), Integer.parseInt(a[2]), Integer.parseInt(a[3]), Integer.parseInt(a[4]));
      case "VBOX": return new BoxLayout(container(), BoxLayout.Y_AXIS);
      case "FLOW": return new FlowLayout(Arrays.asList("left", "center", "right").indexOf(a[1].toLowerCase()), Integer.parseInt(a[2]), Integer.parseInt(a[3]));
      default: throw new IllegalArgumentException("Unknown layout: " + spec);
    }
  }

  /** Binds the widget to a view variable, which is made from the widget's value on first use. */
  private void bind(String name) {
    variable = name;
    if (control.getObject(name) == null) control.setValue(name, value());
    else quietly(() -> show(control.getObject(name)));
  }

  private void refresh(String property) {
    String source = bindings.get(property);
    Object value = source.endsWith(")") ? control.invoke(source) : control.getObject(source);
    if (value != null) quietly(() -> set(property, value));
  }

  /** Every bound property read again, and the widget set from its variable. */
  void refresh() {
    for (String property : bindings.keySet()) refresh(property);
    Object value = variable == null ? null : control.getObject(variable);
    if (value != null) quietly(() -> show(value));
  }

  void updateVariable() {
    if (variable != null && value() != null) control.setValue(variable, value());
  }

  /** After each update; a plotting panel renders. */
  protected void afterUpdate() { }

  /** When the view is reset; a window that waits for it may show. */
  protected void reset() { }

  protected void quietly(Runnable change) {
    boolean was = quiet;
    quiet = true;
    try { change.run(); } finally { quiet = was; }
  }

  /**
   * A change by the user: the widget's value goes into its variable, which is blocked and handed to
   * its listeners; then the named actions run, then the second action.
   */
  protected void userChanged(String... actionNames) {
    if (quiet || !control.updateSimulation) return;
    if (variable != null) {
      Object value = value();
      if (value == null) { refresh(); return; }
      control.setValue(variable, value);
      control.blockVariable(variable);
      control.fireListeners(variable);
    }
    for (String name : actionNames) if (actions.containsKey(name)) control.invoke(actions.get(name));
    if (actions.containsKey("_ejs_SecondAction_")) control.invoke(actions.get("_ejs_SecondAction_"));
  }
}
