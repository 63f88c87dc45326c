package org.opensourcephysics.drawing2d;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Path2D;

/** Stand-in for the Open Source Physics polygon element: a line through its points, broken where one is not finite. */
public class ElementPolygon implements PlottingPanel2D.Drawable {
  public double[][] data = new double[0][];
  public Color lineColor = Color.BLACK;
  public float lineWidth = 1;
  public boolean measured;

  /** Called by the panel before it measures and draws; a curve computes its points here. */
  protected void update(PlottingPanel2D panel) { }

  public void draw(PlottingPanel2D panel, Graphics2D g) {
    Path2D path = new Path2D.Double();
    boolean pen = false;
    for (double[] p : data) {
      boolean finite = Double.isFinite(p[0]) && Double.isFinite(p[1]);
      double px = panel.xToPix(p[0]), py = panel.yToPix(Math.max(-1e6, Math.min(1e6, p[1])));
      if (finite && pen) path.lineTo(px, py); else if (finite) path.moveTo(px, py);
      pen = finite;
    }
    g.setColor(lineColor);
    g.setStroke(new BasicStroke(lineWidth));
    g.draw(path);
  }
}
