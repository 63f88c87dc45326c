package org.opensourcephysics.drawing2d;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

/**
 * Stand-in for the Open Source Physics plotting panel: axes with titles over a range that is set or
 * follows the measured elements, and the elements drawn in it.
 */
public class PlottingPanel2D extends JPanel {
  /** What the panel draws. */
  public interface Drawable { void draw(PlottingPanel2D panel, Graphics2D g); }

  private static final int LEFT = 60, RIGHT = 15, TOP = 15, BOTTOM = 45;
  public final List<Drawable> drawables = new ArrayList<>();
  public double minimumX = -1, maximumX = 1, minimumY = -1, maximumY = 1, yMarginPercentage;
  public boolean autoscaleX, autoscaleY;
  public String titleX = "", titleY = "";
  private double xmin = -1, xmax = 1, ymin = -1, ymax = 1;

  public PlottingPanel2D() { setBackground(Color.WHITE); }

  public double getYMin() { return ymin; }
  public double getYMax() { return ymax; }

  /** Brings the elements up to date, sets the range that is shown and repaints. */
  public void render() {
    double[] x = { Double.MAX_VALUE, -Double.MAX_VALUE }, y = { Double.MAX_VALUE, -Double.MAX_VALUE };
    for (Drawable d : drawables)
      if (d instanceof ElementPolygon) {
        ElementPolygon p = (ElementPolygon) d;
        p.update(this);
        if (p.measured) for (double[] point : p.data) { extend(x, point[0]); extend(y, point[1]); }
      }
    xmin = minimumX; xmax = maximumX; ymin = minimumY; ymax = maximumY;
    if (autoscaleX && x[0] < x[1]) { xmin = x[0]; xmax = x[1]; }
    if (autoscaleY && y[0] <= y[1]) { double m = margin(y); ymin = y[0] - m; ymax = y[1] + m; }
    repaint();
  }

  private static void extend(double[] range, double v) {
    if (Double.isFinite(v)) { range[0] = Math.min(range[0], v); range[1] = Math.max(range[1], v); }
  }

  /** The y margin: a share of the data's span (of its size, or 1, when the span is 0). */
  private double margin(double[] range) {
    double span = range[1] - range[0];
    return (span == 0 ? Math.max(1, Math.abs(range[0])) : span) * yMarginPercentage / 100;
  }

  public int xToPix(double x) { return LEFT + (int) Math.round((x - xmin) / (xmax - xmin) * (getWidth() - LEFT - RIGHT)); }

  public int yToPix(double y) { return getHeight() - BOTTOM - (int) Math.round((y - ymin) / (ymax - ymin) * (getHeight() - TOP - BOTTOM)); }

  protected void paintComponent(Graphics graphics) {
    super.paintComponent(graphics);
    Graphics2D g = (Graphics2D) graphics.create();
    g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    int w = getWidth() - LEFT - RIGHT, h = getHeight() - TOP - BOTTOM;
    g.setColor(Color.BLACK);
    g.drawRect(LEFT, TOP, w, h);
    for (double t : ticks(xmin, xmax)) {
      String label = format(t, xmax - xmin);
      g.drawLine(xToPix(t), TOP + h, xToPix(t), TOP + h - 4);
      g.drawString(label, xToPix(t) - g.getFontMetrics().stringWidth(label) / 2, TOP + h + 14);
    }
    for (double t : ticks(ymin, ymax)) {
      String label = format(t, ymax - ymin);
      g.drawLine(LEFT, yToPix(t), LEFT + 4, yToPix(t));
      g.drawString(label, LEFT - 4 - g.getFontMetrics().stringWidth(label), yToPix(t) + 4);
    }
    g.drawString(titleX, LEFT + (w - g.getFontMetrics().stringWidth(titleX)) / 2, getHeight() - 10);
    Graphics2D t = (Graphics2D) g.create();
    t.rotate(-Math.PI / 2);
    t.drawString(titleY, -(TOP + (h + t.getFontMetrics().stringWidth(titleY)) / 2), 14);
    t.dispose();
    g.clipRect(LEFT, TOP, w, h);
    for (Drawable d : drawables) { g.setStroke(new BasicStroke(1)); d.draw(this, g); }
    g.dispose();
  }

  /** Round tick values, about five to ten across the range. */
  private static List<Double> ticks(double min, double max) {
    List<Double> ticks = new ArrayList<>();
    if (!(max > min) || Double.isInfinite(max - min)) return ticks;
    double step = Math.pow(10, Math.floor(Math.log10((max - min) / 5)));
    if ((max - min) / step > 20) step *= 5; else if ((max - min) / step > 10) step *= 2;
    for (double v = Math.ceil(min / step) * step; v <= max + step * 1e-9; v += step) ticks.add(Math.abs(v) < step * 1e-9 ? 0 : v);
    return ticks;
  }

  private static String format(double v, double span) {
    return new DecimalFormat(span >= 50 ? "0" : span >= 5 ? "0.#" : "0.###").format(v);
  }
}
