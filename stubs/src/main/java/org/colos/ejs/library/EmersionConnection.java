package org.colos.ejs.library;

/** Plain stand-in for the connection to an eMersion course server, which can't be had here: it connects to nothing. */
public class EmersionConnection {
  public EmersionConnection(LauncherApplet applet, Simulation simulation) { }
}
