package org.colos.ejs.library;

import java.awt.Dimension;
import java.awt.Window;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.colos.ejs.library.utils.HtmlPageInfo;
import org.colos.ejs.library.utils.LocaleItem;
import org.colos.ejs.library.utils.VideoUtil;
import org.opensourcephysics.display.OSPRuntime;
import org.opensourcephysics.tools.ResourceLoader;

/**
 * Stand-in for the simulation runtime's simulation base class: it joins the model and its view,
 * resets them, runs the view's actions and keeps the description pages. It plays nothing: the
 * model has no evolution, so the frame rate, steps and autoplay settings have nothing to drive.
 */
public abstract class Simulation {
  public EmersionConnection eMersion;
  protected VideoUtil videoUtil;
  /** The description pages by name, with their window sizes. */
  public final Map<String, Dimension> descriptionPages = new LinkedHashMap<>();
  private Model model;
  private View view;
  private LocaleItem locale = LocaleItem.getLocaleItem("_default_");
  private JDialog description;
  private JTabbedPane descriptionTabs;

  // The library path, the EJS flag and the code base locate the runtime's own files; this stand-in has none.
  public static void setPathToLibrary(String path) { }

  public void setUnderEjs(boolean b) { }
  public void setCodebase(URL url) { }
  public void setModel(Model m) { model = m; }
  public Model getModel() { return model; }
  public void setView(View v) { view = v; }
  public View getView() { return view; }
  public void setFPS(int fps) { }
  public void setStepsPerDisplay(int steps) { }
  public void setAutoplay(boolean play) { }
  public boolean isPlaying() { return false; }
  public boolean isPaused() { return true; }
  public void processArguments(String[] args) { } // the model's own options are read by its _common_initialization

  public List<String> getWindowsList() { return new ArrayList<>(); }
  public String getMainWindow() { return null; }

  /** The model back to its start values, the view's fixed properties restored, then initialized and shown. */
  public void reset() {
    OSPRuntime.onEventThread(() -> { model._resetModel(); view.reset(); model._initializeModel(); view.update(); });
  }

  /** A view listener: the view variable goes into the model. */
  public void apply(String variable) { view.read(variable); }

  /** After a user action: the model's values go back to the view, which refreshes and renders. */
  public void updateAfterModelAction() { view.update(); }

  public LocaleItem getLocaleItem() { return locale; }

  public void setLocaleItem(LocaleItem item, boolean refreshDescription) {
    locale = item;
    OSPRuntime.onEventThread(this::setViewLocale);
    if (refreshDescription) recreateDescriptionPanel();
  }

  /** The view's texts for the current locale; the model's simulation sets them. */
  protected void setViewLocale() { }

  public void addDescriptionPage(String name, int width, int height, boolean shown) {
    if (shown) descriptionPages.put(name, new Dimension(width, height));
  }

  /** Builds the description window anew, a tab a page, from the model's pages for the current locale. */
  public void recreateDescriptionPanel() {
    OSPRuntime.onEventThread(() -> {
      if (description != null) description.dispose();
      description = new JDialog(SwingUtilities.getWindowAncestor(view.getComponent(getMainWindow())));
      description.add(descriptionTabs = new JTabbedPane());
      for (String name : descriptionPages.keySet()) {
        HtmlPageInfo page = model._getHtmlPageInfo(name, locale);
        URL url = page == null ? null : ResourceLoader.getResource(page.getURL());
        JEditorPane pane = new JEditorPane();
        pane.setEditable(false);
        try { if (url != null) pane.setPage(url); else pane.setText("No page for " + name); }
        catch (IOException e) { pane.setText(e.toString()); }
        descriptionTabs.addTab(page == null ? name : page.getTitle(), new JScrollPane(pane));
      }
    });
  }

  /** Shows the description window at that page, in the page's size. */
  public void showDescription(String name) {
    descriptionTabs.setSelectedIndex(new ArrayList<>(descriptionPages.keySet()).indexOf(name));
    description.setTitle(descriptionTabs.getTitleAt(descriptionTabs.getSelectedIndex()));
    description.setSize(descriptionPages.get(name));
    description.setVisible(true);
  }

  /** The model's applet, or null. */
  public LauncherApplet initEmersion() { return model._getApplet(); }

  /** Ends the simulation: its windows and its description window close. */
  public void setEnded() {
    OSPRuntime.onEventThread(() -> {
      for (String name : getWindowsList()) ((Window) view.getElement(name).getObject()).dispose();
      if (description != null) description.dispose();
    });
  }

  /** The simulation exits: the model frees its memory, which ends the simulation. */
  public void onExit() { model._freeMemory(); }
}
