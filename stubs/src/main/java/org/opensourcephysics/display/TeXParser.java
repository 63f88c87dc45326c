package org.opensourcephysics.display;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Stand-in for the Open Source Physics TeX parser: turns $\name$ Greek letters into their characters. */
public class TeXParser {
  private static final List<String> GREEK = Arrays.asList(("alpha beta gamma delta epsilon zeta eta theta iota kappa "
      + "lambda mu nu xi omicron pi rho varsigma sigma tau upsilon phi chi psi omega").split(" "));
  private static final Pattern NAME = Pattern.compile("\\\\([A-Za-z]+)");

  public static String parseTeX(String text) {
    Matcher m = NAME.matcher(text);
    StringBuffer out = new StringBuffer();
    while (m.find()) {
      String name = m.group(1);
      int i = GREEK.indexOf(name.toLowerCase());
      String letter = i < 0 ? m.group() : String.valueOf((char) ((Character.isUpperCase(name.charAt(0)) ? 0x391 : 0x3B1) + i));
      m.appendReplacement(out, Matcher.quoteReplacement(letter));
    }
    return m.appendTail(out).toString().replace("$", "");
  }
}
