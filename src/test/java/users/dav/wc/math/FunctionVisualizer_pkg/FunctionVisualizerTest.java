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


/** One test a job of the program (../shared/jobs.md), acting on the window as the user does. */
public class FunctionVisualizerTest {
  private FunctionVisualizer model;
  private FunctionVisualizerView view;

  interface Step { void run() throws Exception; }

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
    edt(() -> { for (Window w : Window.getWindows()) w.dispose(); });
  }

  private void type(JTextField field, String text) throws Exception {
    edt(() -> { field.setText(text); field.postActionEvent(); });
  }

  private double curveAt(double x) {
    for (double[] p : view.analyticCurve.data) if (Math.abs(p[0] - x) < 1e-9) return p[1];
    return Double.NaN;
  }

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
    assertEquals(7.5, curveAt(2), 1e-12);
  }

}
