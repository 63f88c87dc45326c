package org.colos.ejs.library;

/** Plain stand-in for the connection to a Moodle course server, which can't be had here. */
public class MoodleConnection extends EmersionConnection {
  public MoodleConnection(LauncherApplet applet, Simulation simulation) { super(applet, simulation); }
}
