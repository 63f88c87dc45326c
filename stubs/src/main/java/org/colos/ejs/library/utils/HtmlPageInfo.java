package org.colos.ejs.library.utils;

/** Stand-in for the simulation runtime's record of a description page: its locale, title and address. */
public class HtmlPageInfo {
  private final LocaleItem locale;
  private final String title, url;

  public HtmlPageInfo(LocaleItem locale, String title, String url) { this.locale = locale; this.title = title; this.url = url; }

  public LocaleItem getLocaleItem() { return locale; }
  public String getTitle() { return title; }
  public String getURL() { return url; }
}
