package org.colos.ejs.library.control.swing;

import javax.swing.JCheckBox;

import org.colos.ejs.library.control.ControlElement;

/** Stand-in for the simulation runtime's check box element: ticking runs "actionon", unticking "actionoff". */
public class ControlCheckBox extends ControlElement {
  private final JCheckBox box = new JCheckBox();

  public ControlCheckBox() { box.addActionListener(e -> userChanged(box.isSelected() ? "actionon" : "actionoff")); }

  public Object getObject() { return box; }

  protected Object value() { return box.isSelected(); }

  protected void show(Object value) { box.setSelected((Boolean) value); }

  protected void set(String property, Object value) {
    if (property.equals("text")) box.setText((String) value);
    else super.set(property, value);
  }
}
