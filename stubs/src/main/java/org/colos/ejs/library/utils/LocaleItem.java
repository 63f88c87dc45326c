package org.colos.ejs.library.utils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/** Stand-in for the simulation runtime's locale item: "_default_" or the name of a locale of this Java, one item per name. */
public class LocaleItem {
  private static final String DEFAULT = "_default_";
  private static final Map<String, LocaleItem> items = new HashMap<>();
  private final String name;

  private LocaleItem(String name) { this.name = name; }

  /** The item of that name, or null when it names no locale. */
  public static synchronized LocaleItem getLocaleItem(String name) {
    if (!DEFAULT.equals(name) && Arrays.stream(Locale.getAvailableLocales()).noneMatch(l -> l.toString().equals(name))) return null;
    return items.computeIfAbsent(name, LocaleItem::new);
  }

  public boolean isDefaultItem() { return DEFAULT.equals(name); }
}
