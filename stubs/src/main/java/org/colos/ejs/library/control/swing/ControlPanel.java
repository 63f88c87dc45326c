package org.colos.ejs.library.control.swing;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

import org.colos.ejs.library.control.ControlElement;

/** Stand-in for the simulation runtime's panel element: a panel with a layout and an etched border. */
public class ControlPanel extends ControlElement {
  private final JPanel panel = new JPanel();

  public Object getObject() { return panel; }

  protected void set(String property, Object value) {
    if (property.equals("borderType"))
      panel.setBorder(BorderFactory.createEtchedBorder(((String) value).startsWith("RAISED") ? EtchedBorder.RAISED : EtchedBorder.LOWERED));
    else super.set(property, value);
  }
}
