package org.colos.ejs.library.control.swing;

import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JButton;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.tools.ResourceLoader;

/** Stand-in for the simulation runtime's button element: its image is a resource, a click runs its action. */
public class ControlButton extends ControlElement {
  private final JButton button = new JButton();

  public ControlButton() { button.addActionListener(e -> userChanged("action")); }

  public Object getObject() { return button; }

  protected void set(String property, Object value) {
    if (property.equals("image")) {
      URL image = ResourceLoader.getResource((String) value);
      button.setIcon(image == null ? null : new ImageIcon(image));
    } else super.set(property, value);
  }
}
