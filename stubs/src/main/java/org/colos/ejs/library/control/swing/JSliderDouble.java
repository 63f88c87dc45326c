package org.colos.ejs.library.control.swing;

import java.awt.Color;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Hashtable;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JSlider;
import javax.swing.border.TitledBorder;

/**
 * Stand-in for the simulation runtime's slider of doubles: a slider over [minimum, maximum] whose
 * title shows the value in its title format, such as "a = 0.000".
 */
public class JSliderDouble extends JSlider {
  private static final int STEPS = 1000;
  private static final DecimalFormatSymbols US = DecimalFormatSymbols.getInstance(Locale.US);
  private static final Pattern TITLE = Pattern.compile("(.*?)([0#.,]+)");
  /** True while the program moves the slider, rather than the user. */
  boolean byProgram;
  int ticks;
  String ticksFormat = "0.##";
  private double min = 0, max = 1, value;
  private String titleFormat;
  private TitledBorder title;

  public JSliderDouble() { super(0, STEPS, 0); }

  public double getDoubleValue() { return value; }
  public double getDoubleMinimum() { return min; }
  public double getDoubleMaximum() { return max; }

  public void setDoubleMinimum(double minimum) { min = minimum; updateTicks(); setDoubleValue(value); }

  public void setDoubleMaximum(double maximum) { max = maximum; updateTicks(); setDoubleValue(value); }

  /** Moves the slider by program, within its range. */
  public void setDoubleValue(double v) {
    value = Math.max(min, Math.min(max, v));
    int position = (int) Math.round((value - min) / (max - min) * STEPS);
    byProgram = true;
    try { if (position == getValue()) fireStateChanged(); else setValue(position); }
    finally { byProgram = false; }
  }

  public void setTitleFormat(String format) {
    titleFormat = format;
    setBorder(title = new TitledBorder(""));
    title.setTitleColor(getForeground());
    setDoubleValue(value);
  }

  public void setForeground(Color color) {
    super.setForeground(color);
    if (title != null) { title.setTitleColor(color); repaint(); }
  }

  protected void fireStateChanged() {
    if (!byProgram) value = min + (max - min) * getValue() / STEPS;
    Matcher m = TITLE.matcher(titleFormat == null ? "" : titleFormat);
    if (title != null && m.matches()) { title.setTitle(m.group(1) + new DecimalFormat(m.group(2), US).format(value)); repaint(); }
    super.fireStateChanged();
  }

  /** "ticks" marks across the range, labelled in "ticksFormat". */
  void updateTicks() {
    setPaintTicks(ticks > 1);
    setPaintLabels(ticks > 1);
    if (ticks < 2) return;
    setMajorTickSpacing(STEPS / (ticks - 1));
    Hashtable<Integer, JComponent> labels = new Hashtable<>();
    for (int i = 0; i < ticks; i++)
      labels.put(i * STEPS / (ticks - 1), new JLabel(new DecimalFormat(ticksFormat, US).format(min + (max - min) * i / (ticks - 1))));
    setLabelTable(labels);
  }
}
