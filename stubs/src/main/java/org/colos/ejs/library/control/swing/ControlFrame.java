package org.colos.ejs.library.control.swing;

/** Stand-in for the simulation runtime's frame element: a window (see ControlWindow). */
public class ControlFrame extends ControlWindow { }
