package org.opensourcephysics.numerics;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.objecthunter.exp4j.ExpressionBuilder;

/**
 * Stand-in for the Open Source Physics expression parser, which no registry serves; exp4j checks
 * the expression. parseUnknown lists every variable, the defined ones included.
 */
public class SuryonoParser {
  // A number (skipped, so that the e of 1e5 is no name) or a name, with the "(" of a function call.
  private static final Pattern TOKEN = Pattern.compile("\\d*\\.?\\d+(?:[eE][-+]?\\d+)?|([\\p{L}_][\\p{L}\\d_]*)(\\s*\\()?");

  public SuryonoParser(int variables) { }

  public void defineVariable(int index, String name) { }

  /** The names of the expression's variables in order of first appearance; pi and e are constants. */
  public String[] parseUnknown(String expression) {
    Set<String> names = new LinkedHashSet<>();
    Matcher m = TOKEN.matcher(expression);
    while (m.find())
      if (m.group(1) != null && m.group(2) == null && !m.group(1).equals("pi") && !m.group(1).equals("e")) names.add(m.group(1));
    if (!new ExpressionBuilder(expression).variables(names).build().validate(false).isValid())
      throw new IllegalArgumentException("Malformed expression: " + expression);
    return names.toArray(new String[0]);
  }
}
