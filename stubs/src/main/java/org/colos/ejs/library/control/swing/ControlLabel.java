package org.colos.ejs.library.control.swing;

import java.util.Arrays;

import javax.swing.JLabel;

import org.colos.ejs.library.control.ControlElement;

/** Stand-in for the simulation runtime's label element. */
public class ControlLabel extends ControlElement {
  private final JLabel label = new JLabel();

  public Object getObject() { return label; }

  protected void set(String property, Object value) {
    // The alignments in the order of their SwingConstants values.
    if (property.equals("alignment")) label.setHorizontalAlignment(Arrays.asList("CENTER", "TOP", "LEFT", "BOTTOM", "RIGHT").indexOf(value));
    else if (property.equals("text")) label.setText(String.valueOf(value));
    else super.set(property, value);
  }
}
