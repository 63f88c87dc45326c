package org.colos.ejs.library.control.swing;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.drawing2d.PlottingPanel2D;

/** Stand-in for the simulation runtime's plotting panel element: the drawing elements are its children. */
public class ControlPlottingPanel extends ControlElement {
  private final PlottingPanel2D panel = new PlottingPanel2D();

  public Object getObject() { return panel; }

  protected void add(ControlElement child) { panel.drawables.add((PlottingPanel2D.Drawable) child.getObject()); }

  protected void afterUpdate() { panel.render(); }

  protected void set(String property, Object value) {
    switch (property) {
      case "autoscaleX": panel.autoscaleX = (Boolean) value; break;
      case "autoscaleY": panel.autoscaleY = (Boolean) value; break;
      case "minimumX": panel.minimumX = ((Number) value).doubleValue(); break;
      case "maximumX": panel.maximumX = ((Number) value).doubleValue(); break;
      case "minimumY": panel.minimumY = ((Number) value).doubleValue(); break;
      case "maximumY": panel.maximumY = ((Number) value).doubleValue(); break;
      case "yMarginPercentage": panel.yMarginPercentage = ((Number) value).doubleValue(); break;
      case "titleX": panel.titleX = (String) value; break;
      case "titleY": panel.titleY = (String) value; break;
      default: super.set(property, value);
    }
  }
}
