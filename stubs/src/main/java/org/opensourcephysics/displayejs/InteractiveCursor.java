package org.opensourcephysics.displayejs;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;

import org.opensourcephysics.drawing2d.PlottingPanel2D;

/** Stand-in for the Open Source Physics cursor: a vertical and a horizontal line through (x, y) across the panel. */
public class InteractiveCursor implements PlottingPanel2D.Drawable {
  public double x, y;
  public Color color = Color.BLACK;
  public float stroke = 1;

  public void draw(PlottingPanel2D panel, Graphics2D g) {
    g.setColor(color);
    g.setStroke(new BasicStroke(stroke));
    g.drawLine(panel.xToPix(x), 0, panel.xToPix(x), panel.getHeight());
    g.drawLine(0, panel.yToPix(y), panel.getWidth(), panel.yToPix(y));
  }
}
