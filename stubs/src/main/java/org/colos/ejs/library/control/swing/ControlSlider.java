package org.colos.ejs.library.control.swing;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import org.colos.ejs.library.control.ControlElement;

/**
 * Stand-in for the simulation runtime's slider element. A move by the program writes the variable
 * only; a press runs "pressaction" and a move by the user "dragaction".
 */
public class ControlSlider extends ControlElement {
  private final JSliderDouble slider = new JSliderDouble();

  public ControlSlider() {
    slider.addChangeListener(e -> {
      if (!slider.byProgram) userChanged("dragaction");
      else if (variable != null) control.setValue(variable, slider.getDoubleValue());
    });
    slider.addMouseListener(new MouseAdapter() {
      public void mousePressed(MouseEvent e) { userChanged("pressaction"); }
    });
  }

  public Object getObject() { return slider; }

  protected boolean isNumber(String property) { return property.equals("value") || super.isNumber(property); }

  protected Object value() { return slider.getDoubleValue(); }

  protected void show(Object value) { slider.setDoubleValue(((Number) value).doubleValue()); }

  protected void set(String property, Object value) {
    switch (property) {
      case "minimum": slider.setDoubleMinimum(((Number) value).doubleValue()); break;
      case "maximum": slider.setDoubleMaximum(((Number) value).doubleValue()); break;
      case "ticks": slider.ticks = ((Number) value).intValue(); slider.updateTicks(); break;
      case "ticksFormat": slider.ticksFormat = (String) value; slider.updateTicks(); break;
      default: super.set(property, value);
    }
  }
}
