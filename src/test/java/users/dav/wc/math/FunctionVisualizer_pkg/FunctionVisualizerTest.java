/*
 * Drives a FunctionVisualizer model and its view the way a user does, with one test for each job.
 * The class-level setup runs the start-up initialization once with no arguments. Before each test
 * a fresh model is built on the event thread and its view is kept. After each test every window is
 * disposed. Each widget change is made through edt(), which waits for the change to finish, so the
 * assertions that follow read the settled widget state.
 */
package users.dav.wc.math.FunctionVisualizer_pkg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

import org.colos.ejs.library.MoodleConnection;
import org.colos.ejs.library.control.swing.JSliderDouble;
import org.colos.ejs.library.utils.LocaleItem;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.opensourcephysics.display.OSPRuntime;

import applethost.AppletHost;

/** One test a job of the program (../shared/jobs.md), acting on the window as the user does. */
public class FunctionVisualizerTest {
  /**
   * A fresh model and view for each test, assigned on the event thread in open().
   */
  private FunctionVisualizer model;
  private FunctionVisualizerView view;

  /**
   * Unlike Runnable, this lets a step throw checked exceptions, so widget code that declares them
   * can run inside a lambda.
   */
  interface Step { void run() throws Exception; }

  /**
   * invokeAndWait blocks until the step has run on the event thread. An exception thrown inside
   * the step is caught there and rethrown here unwrapped, so the test fails on that exception
   * itself.
   */
  private static void edt(Step step) throws Exception {
    Exception[] failure = new Exception[1];
    EventQueue.invokeAndWait(() -> { try { step.run(); } catch (Exception e) { failure[0] = e; } });
    if (failure[0] != null) throw failure[0];
  }

  @BeforeClass
  public static void startAsMainDoes() { FunctionVisualizer._common_initialization(new String[0]); }

  @Before
  public void open() throws Exception {
    OSPRuntime.setLauncherMode(true); // closing a window must not end the test's JVM
    edt(() -> { model = new FunctionVisualizer(new String[0]); view = model._view; });
  }

  @After
  public void close() throws Exception {
    // Disposing every window, dialogs and applet frames included, matters because later tests scan
    // Window.getWindows() for showing windows.
    edt(() -> { for (Window w : Window.getWindows()) w.dispose(); });
  }

  private void type(JTextField field, String text) throws Exception {
    // postActionEvent fires the field's action listeners as pressing Enter does. Setting the text
    // alone would change nothing in the model.
    edt(() -> { field.setText(text); field.postActionEvent(); });
  }

  /**
   * Finds the plotted sample whose x lies within 1e-9 of the given x. NaN means no sample sits
   * there, and any finite expectation then fails.
   */
  private double curveAt(double x) {
    for (double[] p : view.analyticCurve.data) if (Math.abs(p[0] - x) < 1e-9) return p[1];
    return Double.NaN;
  }

  /**
   * Assumes the slider's border is a TitledBorder; any other border makes the cast throw.
   */
  private static String title(JSliderDouble slider) { return ((TitledBorder) slider.getBorder()).getTitle(); }

  @Test
  public void j1StartShowsTheCubicWithFourSliders() throws Exception {
    JFrame frame = (JFrame) view.plottingFrame;
    assertTrue(frame.isShowing());
    assertEquals("Function Visualizer", frame.getTitle());
    assertEquals(new java.awt.Rectangle(10, 18, 785, 548), frame.getBounds());
    assertEquals("a*x*x*x+b*x*x+c*x+d", view.functionField.getText());
    assertEquals("User Defined", view.functionComboBox.getSelectedItem());
    JSliderDouble[] sliders = { view.slider0, view.slider1, view.slider2, view.slider3 };
    // Slider i takes the i-th letter of "abcd". Only the selected slider, a, is drawn in red.
    for (int i = 0; i < 4; i++) {
      assertTrue(sliders[i].isShowing());
      assertEquals("abcd".charAt(i) + " = 0.500", title(sliders[i]));
      assertEquals(i == 0 ? Color.RED : Color.BLACK, sliders[i].getForeground());
    }
    assertFalse(view.slider4.isVisible());
    assertEquals("a = ", view.parLabel.getText());
    assertEquals("-1|1|0.5", view.minField.getText() + "|" + view.maxField.getText() + "|" + view.parField.getText());
    assertEquals("-5.00|5.00|-50.00|50.00", view.xminField.getText() + "|" + view.xmaxField.getText() + "|"
        + view.yminField.getText() + "|" + view.ymaxField.getText());
    assertEquals(-50, view.plottingPanel.getYMin(), 0);
    // Every parameter is 0.5, so f(2) = 0.5*8 + 0.5*4 + 0.5*2 + 0.5 = 7.5.
    assertEquals(7.5, curveAt(2), 1e-12);
  }

  @Test
  public void j1bStartArgumentsSetLookAndFeelDecorationAndLauncherMode() throws Exception {
    // Launcher mode is switched off first so that the assertion below can only pass if the system
    // property turned it back on.
    OSPRuntime.setLauncherMode(false);
    System.setProperty("org.osp.launcher", "true");
    try {
      // Both decoration options are given; the assertion below checks that the later one,
      // -_decorateWindows, is the one in effect.
      FunctionVisualizer._common_initialization(new String[] { "-_lookAndFeel", "Nimbus", "-_doNotDecorateWindows", "-_decorateWindows" });
      assertEquals("Nimbus", UIManager.getLookAndFeel().getName());
      assertTrue(JFrame.isDefaultLookAndFeelDecorated());
      assertTrue(OSPRuntime.isLauncherMode());
    } finally {
      System.clearProperty("org.osp.launcher");
      FunctionVisualizer._common_initialization(new String[] { "-_lookAndFeel", "Metal", "-_doNotDecorateWindows" });
    }
  }

  @Test
  public void j2TypedFunctionGetsOneSliderPerParameterAndBadOnesTurnRed() throws Exception {
    type(view.functionField, "k*x*x+m");
    assertEquals("k = 0.500", title(view.slider0));
    assertEquals("m = 0.500", title(view.slider1));
    assertFalse(view.slider2.isVisible());
    // 0.5*2*2 + 0.5 = 2.5.
    assertEquals(2.5, curveAt(2), 1e-12);
    type(view.functionField, "a*x+b*x+c*x+d*x+h*x+g"); // a sixth parameter finds no slider left
    assertEquals("h = 0.500", title(view.slider4));
    assertEquals("0.5", view.parField.getText()); // slider a stays selected with its value
    // One expression ends in an operator and the other leaves a parenthesis open. Each must hide
    // every slider and the slider panel and empty the curve.
    for (String bad : new String[] { "a*x+", "sin(x" }) {
      type(view.functionField, bad);
      assertEquals(Color.RED, view.functionField.getBackground());
      assertFalse(view.slider0.isVisible() || view.slidersPanel.isVisible());
      assertEquals(0, view.analyticCurve.data.length);
    }
  }

  @Test
  public void j3PresetsSetTheFunctionAndLockTheField() throws Exception {
    // Selecting an item fires the combo box's action, much as a user's choice does.
    edt(() -> view.functionComboBox.setSelectedItem("Sinusoidal"));
    assertEquals("a*sin(k*x+\u03c6)", view.functionField.getText());
    assertEquals("\u03c6 = 0.500", title(view.slider2));
    assertFalse(view.functionField.isEditable());
    assertEquals(view.functionPanel.getBackground(), view.functionField.getBackground());
    // a = k = φ = 0.5, so f(2) = 0.5*sin(0.5*2 + 0.5) = 0.5*sin(1.5).
    assertEquals(0.5 * Math.sin(0.5 * 2 + 0.5), curveAt(2), 1e-12);
    edt(() -> view.functionComboBox.setSelectedItem("User Defined"));
    assertTrue(view.functionField.isEditable());
    assertEquals(Color.WHITE, view.functionField.getBackground());
    // Going back to User Defined unlocks the field but keeps the preset's text.
    assertEquals("a*sin(k*x+\u03c6)", view.functionField.getText());
  }

  @Test
  public void j4PressSelectsASliderAndDragMovesItsParameter() throws Exception {
    edt(() -> {
      // Pressing and releasing on the slider selects it, which moves the red highlight and the
      // parameter fields to b.
      view.slider1.dispatchEvent(new MouseEvent(view.slider1, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 1, false, MouseEvent.BUTTON1));
      view.slider1.dispatchEvent(new MouseEvent(view.slider1, MouseEvent.MOUSE_RELEASED, 0, 0, 1, 1, 1, false, MouseEvent.BUTTON1));
      view.slider1.setValue(900); // the user drags b to 0.8
    });
    assertEquals(Color.RED, view.slider1.getForeground());
    assertEquals(Color.BLACK, view.slider0.getForeground());
    assertEquals("b = ", view.parLabel.getText());
    assertEquals("b = 0.800", title(view.slider1));
    assertEquals("0.8", view.parField.getText());
    // 0.5*8 + 0.8*4 + 0.5*2 + 0.5 = 8.7.
    assertEquals(4 + 0.8 * 4 + 1 + 0.5, curveAt(2), 1e-12);
  }

  @Test
  public void j5SelectedSliderFieldsSetRangeAndValue() throws Exception {
    // Slider a is selected at start, so these fields act on it.
    type(view.minField, "-2");
    type(view.maxField, "3");
    // The value field takes an expression, which evaluates to 0.8.
    type(view.parField, "2*0.4");
    assertEquals(-2, view.slider0.getDoubleMinimum(), 0);
    assertEquals(3, view.slider0.getDoubleMaximum(), 0);
    assertEquals("a = 0.800", title(view.slider0));
    // 0.8*8 + 0.5*4 + 0.5*2 + 0.5 = 9.9.
    assertEquals(0.8 * 8 + 2 + 1 + 0.5, curveAt(2), 1e-12);
  }

  @Test
  public void j6RangeFieldsSetThePlot() throws Exception {
    type(view.xminField, "-2");
    type(view.xmaxField, "4");
    type(view.yminField, "-10");
    type(view.ymaxField, "10");
    double[][] curve = view.analyticCurve.data;
    // The first and last samples lie exactly on the new x range.
    assertEquals(-2, curve[0][0], 0);
    assertEquals(4, curve[curve.length - 1][0], 0);
    assertEquals(-10, view.plottingPanel.getYMin(), 0);
    assertEquals(10, view.plottingPanel.getYMax(), 0);
  }

  @Test
  public void j7AutoscaleFollowsTheCurveAndUntickingKeepsTheRange() throws Exception {
    edt(() -> view.autoscaleYCheckBox.doClick());
    // f(-5) = -52 and f(5) = 78, with a 10% margin
    assertEquals(-65, view.plottingPanel.getYMin(), 1e-9);
    assertEquals(91, view.plottingPanel.getYMax(), 1e-9);
    assertFalse(view.yminField.isEditable() || view.ymaxField.isEditable());
    // A second click turns autoscale off again. The fields become editable and keep the last
    // autoscaled range.
    edt(() -> view.autoscaleYCheckBox.doClick());
    assertTrue(view.yminField.isEditable());
    assertEquals("-65.00|91.00", view.yminField.getText() + "|" + view.ymaxField.getText());
    assertEquals(91, view.plottingPanel.getYMax(), 1e-9);
  }

  @Test
  public void j8ResetButtonRestoresTheStart() throws Exception {
    // Changes the preset, the x range and b before the reset, so the reset has to undo each of
    // them.
    edt(() -> view.functionComboBox.setSelectedItem("Linear"));
    type(view.xminField, "-1");
    edt(() -> view.slider1.setValue(0));
    edt(() -> view.resetButton.doClick());
    assertEquals("a*x*x*x+b*x*x+c*x+d", view.functionField.getText());
    assertEquals("User Defined", view.functionComboBox.getSelectedItem());
    assertEquals("-5.00", view.xminField.getText());
    assertEquals("d = 0.500", title(view.slider3));
    assertEquals("a = ", view.parLabel.getText());
    assertEquals(7.5, curveAt(2), 1e-12);
  }

  @Test
  public void j9PlotMenuOpensTheDescription() throws Exception {
    edt(() -> {
      // Menu entries are added only when the menu is about to become visible, so it must be shown
      // before its first item exists.
      JPopupMenu menu = view.plottingPanel.getComponentPopupMenu();
      menu.show(view.plottingPanel, 20, 20);
      ((JMenuItem) menu.getComponent(0)).doClick();
    });
    JDialog description = null;
    // Keeps the last showing dialog found. If none is showing, the null fails the size check
    // below.
    for (Window w : Window.getWindows()) if (w instanceof JDialog && w.isShowing()) description = (JDialog) w;
    assertEquals(new java.awt.Dimension(647, 300), description.getSize());
    JTabbedPane tabs = (JTabbedPane) description.getContentPane().getComponent(0);
    JEditorPane page = (JEditorPane) ((JScrollPane) tabs.getComponentAt(0)).getViewport().getView();
    // Only the end of the URL is checked, because its start depends on where the resources are
    // loaded from.
    assertTrue(page.getPage().toString().endsWith("/users/dav/wc/math/FunctionVisualizer/FunctionVisualizer.html"));
  }

  @Test
  public void pageRegistryTakesTheExactLocaleElseTheDefault() {
    // The page registry is static and outlives this test, so a page name that no other test uses
    // is chosen.
    FunctionVisualizer._addHtmlPageInfo("Test page", "_default_", "Default", "/default.html");
    FunctionVisualizer._addHtmlPageInfo("Test page", "es", "Spanish", "/es.html");
    FunctionVisualizer._addHtmlPageInfo("Test page", "no such locale", "Dropped", "/dropped.html");
    assertEquals("/es.html", FunctionVisualizer._getHtmlPageClassInfo("Test page", LocaleItem.getLocaleItem("es")).getURL());
    assertEquals("/default.html", FunctionVisualizer._getHtmlPageClassInfo("Test page", LocaleItem.getLocaleItem("fr")).getURL());
    // A page name with no entries at all gives null rather than a default.
    assertNull(FunctionVisualizer._getHtmlPageClassInfo("No page", LocaleItem.getLocaleItem("es")));
  }

  @Test
  public void j10DisabledInitializationPageIsSkippedOnReset() throws Exception {
    PrintStream out = System.out;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    // Auto-flush makes the warning reach the buffer at once. The finally block restores System.out
    // even if the call throws.
    System.setOut(new PrintStream(printed, true));
    try { model._setPageEnabled("No page", false); } finally { System.setOut(out); }
    assertTrue(printed.toString().contains("_setPageEnabled() warning. Page not found: No page"));
    edt(() -> view.slider0.setValue(0));
    edt(() -> model._reset()); // still initialized: the unknown name changed nothing
    assertEquals(0.5, view.slider0.getDoubleValue(), 0);
    // With the initialization page disabled, reset skips it. An empty first slider entry and a
    // zero counter show that it did not run.
    model._setPageEnabled("Parser Initial", false);
    edt(() -> model._reset());
    assertNull(model.sliderArray[0]);
    assertEquals(0, model.scounter);
  }

  @Test
  public void j11AppletRunsTheModelInsideItsFrame() throws Exception {
    FunctionVisualizerApplet[] applet = new FunctionVisualizerApplet[1];
    // width and height size the applet. The other parameters make the simulation open a
    // MoodleConnection, which is checked below.
    edt(() -> applet[0] = (FunctionVisualizerApplet) AppletHost.open(FunctionVisualizerApplet.class.getName(),
        "width=785", "height=571", "eMersionURL=http://localhost/", "moodle_upload_file=f", "context_id=1", "ejsapp_id=2"));
    FunctionVisualizer applied = (FunctionVisualizer) applet[0]._model;
    assertTrue(applied._view.plottingPanel.isShowing());
    // The model's window content was moved into the applet, so its frame never shows on its own.
    assertSame(applet[0].getContentPane(), applied._view.getComponent("plottingFrame"));
    assertFalse(applied._view.plottingFrame.isShowing());
    assertTrue(applied._simulation.eMersion instanceof MoodleConnection);
    type(applied._view.functionField, "k*x+m");
    assertEquals("m = 0.500", title(applied._view.slider1));
    // stop() frees the model's memory, which empties the slider array.
    edt(() -> applet[0].stop());
    assertNull(applied.sliderArray);
  }

  @Test
  public void j12ModelPaneIsLiveInTheCallersFrame() throws Exception {
    JFrame own = new JFrame();
    JComponent[] pane = new JComponent[1];
    // Asks for the model's pane inside a frame the caller owns; no new window may appear.
    edt(() -> pane[0] = FunctionVisualizer.getModelPane(new String[0], own));
    // The only window allowed to show is the one opened by @Before.
    for (Window w : Window.getWindows()) assertFalse(w.isShowing() && w != view.plottingFrame);
    edt(() -> { own.add(pane[0]); own.pack(); own.setVisible(true); });
    // The first text field in the pane is taken as the function field.
    JTextField field = (JTextField) find(pane[0], JTextField.class);
    type(field, "q*x");
    assertTrue(own.isShowing() && field.isShowing());
    assertEquals("q = 0.500", title((JSliderDouble) find(pane[0], JSliderDouble.class)));
  }

  /**
   * Searches depth-first in component order and returns the first match, or null if there is none.
   */
  private static java.awt.Component find(java.awt.Container in, Class<?> type) {
    for (java.awt.Component c : in.getComponents()) {
      if (type.isInstance(c)) return c;
      java.awt.Component inside = c instanceof java.awt.Container ? find((java.awt.Container) c, type) : null;
      if (inside != null) return inside;
    }
    return null;
  }

  @Test
  public void j13ClosingTheWindowEndsTheSimulation() throws Exception {
    JFrame frame = (JFrame) view.plottingFrame;
    // Dispatches the same event the close button sends. Launcher mode keeps the JVM running while
    // the model frees its memory and the frame is disposed.
    edt(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
    assertNull(model.sliderArray);
    assertFalse(frame.isDisplayable());
  }
}
