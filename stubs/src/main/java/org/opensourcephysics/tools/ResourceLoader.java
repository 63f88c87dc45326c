package org.opensourcephysics.tools;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Open Source Physics resource loader: finds a resource on the class path or a search path. */
public class ResourceLoader {
  private static final List<String> searchPaths = new ArrayList<>();

  public static void addSearchPath(String path) { if (!searchPaths.contains(path)) searchPaths.add(path); }

  public static void addAppletSearchPath(String path) { addSearchPath(path); }

  /** The resource as a URL: the name itself on the class path, else the name below each search path. */
  public static URL getResource(String name) {
    String relative = name.startsWith("/") ? name.substring(1) : name;
    URL url = ResourceLoader.class.getClassLoader().getResource(relative);
    for (int i = 0; url == null && i < searchPaths.size(); i++) {
      String path = searchPaths.get(i) + relative;
      url = ResourceLoader.class.getClassLoader().getResource(path.startsWith("/") ? path.substring(1) : path);
      if (url == null) try (java.io.InputStream in = new URL(path).openStream()) { url = new URL(path); } catch (Exception e) { }
    }
    return url;
  }
}
