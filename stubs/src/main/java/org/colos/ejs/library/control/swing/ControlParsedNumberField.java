package org.colos.ejs.library.control.swing;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import net.objecthunter.exp4j.ExpressionBuilder;

/** Stand-in for the simulation runtime's number field: the typed text is an expression, the value is shown in "format". */
public class ControlParsedNumberField extends ControlTextField {
  private DecimalFormat format = new DecimalFormat("0.###", DecimalFormatSymbols.getInstance(Locale.US));

  protected Object value() {
    try { return new ExpressionBuilder(field.getText()).build().evaluate(); }
    catch (RuntimeException e) { return null; }
  }

  protected String text(Object value) { return format.format(value); }

  protected void set(String property, Object value) {
    if (property.equals("format")) format = new DecimalFormat((String) value, DecimalFormatSymbols.getInstance(Locale.US));
    else super.set(property, value);
  }
}
