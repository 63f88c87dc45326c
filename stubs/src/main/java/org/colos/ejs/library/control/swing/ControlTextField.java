package org.colos.ejs.library.control.swing;

import javax.swing.JTextField;

import org.colos.ejs.library.control.ControlElement;

/** Stand-in for the simulation runtime's text field element: Enter hands the text to its variable and runs its action. */
public class ControlTextField extends ControlElement {
  protected final JTextField field = new JTextField();

  public ControlTextField() { field.addActionListener(e -> userChanged("action")); }

  public Object getObject() { return field; }

  protected Object value() { return field.getText(); }

  protected String text(Object value) { return String.valueOf(value); }

  protected void show(Object value) {
    if (!text(value).equals(field.getText())) field.setText(text(value));
  }

  protected void set(String property, Object value) {
    if (property.equals("editable")) field.setEditable((Boolean) value);
    else super.set(property, value);
  }
}
