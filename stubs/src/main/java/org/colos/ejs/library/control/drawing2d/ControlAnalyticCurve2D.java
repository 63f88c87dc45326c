package org.colos.ejs.library.control.drawing2d;

import java.awt.Color;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

import net.objecthunter.exp4j.Expression;
import net.objecthunter.exp4j.ExpressionBuilder;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.drawing2d.ElementPolygon;
import org.opensourcephysics.drawing2d.PlottingPanel2D;
import org.opensourcephysics.numerics.SuryonoParser;

/**
 * Stand-in for the simulation runtime's analytic curve: (functionx, functiony) evaluated by exp4j
 * over the panel's x range, with every other name taken from the view's variables.
 */
public class ControlAnalyticCurve2D extends ControlElement {
  private static final int POINTS = 501;
  private String xName = "x", functionX = "x", functionY = "0";
  private final ElementPolygon curve = new ElementPolygon() {
    protected void update(PlottingPanel2D panel) { data = evaluate(panel.minimumX, panel.maximumX); }
  };

  public Object getObject() { return curve; }

  /** Here "variable" names the independent variable, not a view variable. */
  public ControlElement setProperty(String property, String value) {
    if (!property.equals("variable")) return super.setProperty(property, value);
    xName = value;
    return this;
  }

  protected void set(String property, Object value) {
    switch (property) {
      case "functionx": functionX = (String) value; break;
      case "functiony": functionY = (String) value; break;
      case "measured": curve.measured = (Boolean) value; break;
      case "lineColor": curve.lineColor = (Color) value; break;
      case "lineWidth": curve.lineWidth = ((Number) value).floatValue(); break;
      default: // "javaSyntax": the expressions are always read as math, never as Java
    }
  }

  /** The curve's points; none when a function doesn't parse or a name has no number. */
  private double[][] evaluate(double from, double to) {
    try {
      SuryonoParser parser = new SuryonoParser(1);
      Set<String> names = new LinkedHashSet<>(Arrays.asList(parser.parseUnknown(functionX)));
      names.addAll(Arrays.asList(parser.parseUnknown(functionY)));
      names.add(xName);
      Expression fx = new ExpressionBuilder(functionX).variables(names).build();
      Expression fy = new ExpressionBuilder(functionY).variables(names).build();
      for (String name : names)
        if (!name.equals(xName)) { fx.setVariable(name, control.getDouble(name)); fy.setVariable(name, control.getDouble(name)); }
      double[][] points = new double[POINTS][];
      for (int i = 0; i < POINTS; i++) {
        double x = from + i * (to - from) / (POINTS - 1);
        points[i] = new double[] { valueAt(fx.setVariable(xName, x)), valueAt(fy.setVariable(xName, x)) };
      }
      return points;
    } catch (RuntimeException e) {
      return new double[0][];
    }
  }

  private static double valueAt(Expression f) {
    try { return f.evaluate(); } catch (ArithmeticException e) { return Double.NaN; }
  }
}
