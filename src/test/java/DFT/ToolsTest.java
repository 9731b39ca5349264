/*
 * Checks, through the Swing components of Tools, which spectrum bins reach its Graph for a signal
 * row: after construction, after the checkbox is clicked twice, and after a sampling rate is typed
 * in and a button clicked.
 */
package DFT;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Component;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;

import org.junit.jupiter.api.Test;

import signals.Signals;
import signals.SyncSignal;

class ToolsTest {

  @Test
  void graphGetsTheSpectrumAndTheCheckboxRemovesTheContinuousPart () {
    SyncSignal s = new SyncSignal("sq");
    s.widthUnit = 20;
    float[] square = DftGenTest.square();
    for (int i=0; i<square.length; i++) s.wave[i] = (int) square[i];
    Graph graph = new Graph();
    // 150 cells of 20 px: the 150 default samples take one cell each.
    Tools tools = new Tools(s, Signals.leftSpace+150*20, graph);
    // Only 150/2 = 75 bins reach the graph, and bin 0 holds the square's mean, 0.5.
    assertEquals(75, graph.dft.length);
    assertEquals(0.5, graph.dft[0], 1e-5);
    float fundamental = graph.dft[15];

    JCheckBox box = null;
    for (Component c : tools.getComponents()) if (c instanceof JCheckBox) box = (JCheckBox) c;
    // doClick fires the listeners as a user click would, so the second click must bring the mean
    // back.
    box.doClick();
    assertEquals(0, graph.dft[0]);
    assertEquals(fundamental, graph.dft[15]);
    box.doClick();
    assertEquals(0.5, graph.dft[0], 1e-5);
  }

  @Test
  void aSamplingRateShownWithTheLocaleGroupingIsTaken () {
    // The default locale is saved and restored in finally, so that the German grouping (1200 shown
    // as 1.200) does not leak into other tests.
    Locale locale = Locale.getDefault();
    Locale.setDefault(Locale.GERMANY);
    try {
      SyncSignal s = new SyncSignal("sq");
      s.widthUnit = 20;
      Graph graph = new Graph();
      Tools tools = new Tools(s, Signals.leftSpace+150*20, graph);
      // setValue goes through the field's formatter, and 1200 samples then give 1200/2 = 600 bins.
      for (Component c : tools.getComponents()) if (c instanceof JFormattedTextField) ((JFormattedTextField) c).setValue(1200);
      for (Component c : tools.getComponents()) if (c instanceof JButton) ((JButton) c).doClick();
      assertEquals(600, graph.dft.length);
    } finally {
      Locale.setDefault(locale);
    }
  }
}
