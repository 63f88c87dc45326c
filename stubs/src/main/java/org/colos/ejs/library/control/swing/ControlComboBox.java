package org.colos.ejs.library.control.swing;

import javax.swing.JComboBox;

import org.colos.ejs.library.control.ControlElement;

/** Stand-in for the simulation runtime's combo box element: "options" separated by ";", a choice runs its action. */
public class ControlComboBox extends ControlElement {
  private final JComboBox<String> box = new JComboBox<>();

  public ControlComboBox() { box.addActionListener(e -> userChanged("action")); }

  public Object getObject() { return box; }

  protected Object value() { return box.getSelectedItem(); }

  protected void show(Object value) { box.setSelectedItem(value); }

  protected void set(String property, Object value) {
    if (property.equals("options")) {
      box.removeAllItems();
      for (String option : ((String) value).split(";")) box.addItem(option);
    } else if (property.equals("editable")) box.setEditable((Boolean) value);
    else super.set(property, value);
  }
}
