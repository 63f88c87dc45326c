package org.colos.ejs.library.control.displayejs;

import java.awt.Color;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.displayejs.InteractiveCursor;

/** Stand-in for the simulation runtime's cursor element; this stand-in's cursor is never moved by the user. */
public class ControlCursor extends ControlElement {
  private final InteractiveCursor cursor = new InteractiveCursor();

  public Object getObject() { return cursor; }

  protected void set(String property, Object value) {
    switch (property) {
      case "x": cursor.x = ((Number) value).doubleValue(); break;
      case "y": cursor.y = ((Number) value).doubleValue(); break;
      case "secondaryColor": cursor.color = (Color) value; break;
      case "stroke": cursor.stroke = ((Number) value).floatValue(); break;
      default: // "enabled": nothing to switch off
    }
  }
}
