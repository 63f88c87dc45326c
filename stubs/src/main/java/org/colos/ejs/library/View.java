package org.colos.ejs.library;

import java.awt.Component;

import org.colos.ejs.library.control.ControlElement;

/** Stand-in for the simulation runtime's view: what the runtime and the model call on it. */
public interface View {
  Component getComponent(String name);
  ControlElement getElement(String name);
  void read();
  void read(String name);
  void propagateValues();
  void blockVariable(String name);
  void reset();
  void update();
  void updateVariables();
}
