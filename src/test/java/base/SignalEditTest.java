/*
 * Edits signal waves with left and right clicks on the panel, the right-click cell menu, the
 * row-name menu and the signal list menu, then checks wave arrays, bus names, the private busFill
 * flags, X marks and undo steps. The static helpers at the end are also used by ObjectsTest:
 * cell(s, i) turns a cell index into a pixel x that follows zoom_factor, cellMenu and busName open
 * a popup and answer it, and item, search and choose find popup controls through the
 * MenuSelectionManager's selected path. Tests that zoom undo the same number of zoom steps in a
 * finally block, so the zoom is back at 1 for the next test.
 */
package base;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JPopupMenu;
import javax.swing.JTextArea;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;

import org.junit.jupiter.api.Test;

import signals.Signals;

/** Editing waves with the mouse and through the row menus. */
class SignalEditTest extends GuiTest {

	@Test
	void rightClickTogglesARunOfASignal() throws Exception {
		addSignal("Clock", "CK", null);
		Signals s = addSignal("SyncSignal", "data", "CK");
		// As the expected array shows, the left click raises cell 5 alone, and the right click at
		// cell 2 flips the low run 2 to 4 up to that change, leaving cells 2 to 5 high and cell 6
		// low.
		click(cell(s, 5), row(1), MouseEvent.BUTTON1);
		click(cell(s, 2), row(1), MouseEvent.BUTTON3);
		idle();
		assertArrayEquals(new int[] { 0, 0, 1, 1, 1, 1, 0 }, Arrays.copyOf(s.wave, 7));
	}

	@Test
	void busClickFlipsARunAndKeepsTheLaterValueChanges() throws Exception {
		addSignal("Clock", "CK", null);
		Signals bus = addSignal("SyncBus", "bus", "CK");
		click(cell(bus, 3), row(1), MouseEvent.BUTTON1);
		click(cell(bus, 6), row(1), MouseEvent.BUTTON1);
		idle();
		// Each bus click flips the value from its cell to the end: the click at 3 raises cells 3
		// onward, and the click at 6 lowers cells 6 onward.
		assertArrayEquals(new int[] { 0, 0, 0, 1, 1, 1, 0, 0 }, Arrays.copyOf(bus.wave, 8));
		assertEquals(0, bus.wave[bus.wave.length - 1]);
		// A click inside a run splits it there; the change at cell 6 stays.
		click(cell(bus, 4), row(1), MouseEvent.BUTTON1);
		idle();
		// Flipping from cell 4 to the end turns cells 4 and 5 to 0 and cells 6 onward to 1, so
		// cell 6 is still a change.
		assertArrayEquals(new int[] { 0, 0, 0, 1, 0, 0, 1, 1 }, Arrays.copyOf(bus.wave, 8));
		// A clock row is not edited.
		Signals clock = panel.signals_2.get(0);
		int[] before = clock.wave.clone();
		click(cell(clock, 3), row(0), MouseEvent.BUTTON1);
		idle();
		assertArrayEquals(before, clock.wave);
	}

	@Test
	void busMenuNamesFillsAndCleansASegment() throws Exception {
		addSignal("Clock", "CK", null);
		Signals bus = addSignal("SyncBus", "bus", "CK");
		click(cell(bus, 3), row(1), MouseEvent.BUTTON1);
		click(cell(bus, 6), row(1), MouseEvent.BUTTON1);
		// A name set on cell 4 is stored at index 3, the first cell of the segment 3 to 5; Fill on
		// cell 5 marks that same index.
		busName(bus, 1, 4, "ADDR");
		assertEquals("ADDR", bus.busNames[3]);
		cellMenu(bus, 1, 5, "Fill");
		assertTrue(fill(bus)[3]);
		cellMenu(bus, 1, 4, "Clean");
		assertNull(bus.busNames[3]);
		assertFalse(fill(bus)[3]);
		// Each of the three is one undo step.
		menu("Undo");
		idle();
		// The first undo takes back Clean, so both the name and the fill return; the second undo
		// takes back Fill alone.
		assertEquals(List.of("ADDR", true), List.of(panel.signals_2.get(1).busNames[3], fill(panel.signals_2.get(1))[3]));
		menu("Undo");
		idle();
		assertEquals(List.of("ADDR", false), List.of(panel.signals_2.get(1).busNames[3], fill(panel.signals_2.get(1))[3]));
		menu("Redo");
		menu("Redo");
		idle();
		assertNull(panel.signals_2.get(1).busNames[3]);
	}

	@Test
	void busSegmentRulesOnAnAsyncBus() throws Exception {
		addSignal("Clock", "CK", null);
		Signals bus = addSignal("AsyncBus", "abus", "CK");
		click(cell(bus, 2), row(1), MouseEvent.BUTTON1);
		click(cell(bus, 4), row(1), MouseEvent.BUTTON1);
		busName(bus, 1, 3, "A");
		// Set Name on a named segment, answered with Cancel.
		cellMenu(bus, 1, 3, "Set Name");
		JDialog d = dialog("Set bus data name");
		text(d, 0, "B");
		button(d, "Cancel");
		idle();
		// The name sits on the first cell of the segment; Cancel keeps it.
		assertEquals("A", bus.busNames[2]);
		assertNull(bus.busNames[3]);
		// A second Fill empties the segment again.
		for (boolean filled : new boolean[] { true, false }) {
			cellMenu(bus, 1, 3, "Fill");
			assertEquals(filled, fill(bus)[2]);
		}
	}

	@Test
	void customSignalMenuSetsLevelsMarksAndEdges() throws Exception {
		addSignal("Clock", "CK", null);
		Signals s = addSignal("CustomSignal", "cs", "CK");
		cellMenu(s, 1, 3, "HIGH");
		cellMenu(s, 1, 4, "HIZ");
		cellMenu(s, 1, 5, "HIGH");
		cellMenu(s, 1, 5, "LOW");
		// HIGH stores 1, HIZ stores 2 and LOW stores 0; the later LOW on cell 5 replaces its HIGH.
		assertArrayEquals(new int[] { 0, 0, 0, 1, 2, 0 }, Arrays.copyOf(s.wave, 6));
		cellMenu(s, 1, 3, "X Low to High");
		// X marks are kept by cell index, with a string naming the kind.
		assertEquals(Map.of(3, "XlowToHigh"), s.arrayXSymbol);
		// The menu text, trailing space included, must match exactly because search compares with
		// equals.
		cellMenu(s, 1, 3, "Transistion edge ");
		assertFalse(s.ideal_edge);
		cellMenu(s, 1, 3, "Ideal edge");
		assertTrue(s.ideal_edge);
	}

	@Test
	void aCustomSignalStartingAtHizIsDrawnWithBothEdgeStyles() throws Exception {
		addSignal("Clock", "CK", null);
		Signals s = addSignal("CustomSignal", "cs", "CK");
		cellMenu(s, 1, 0, "HIZ");
		// Painting must cope with a wave that starts at high impedance, once with ideal edges and
		// once with transition edges.
		ObjectsTest.paint();
		cellMenu(s, 1, 0, "Transistion edge ");
		ObjectsTest.paint();
		assertEquals(Signals.HIZ, s.wave[0]);
	}

	@Test
	void xMarksGoOnlyOnTheirOwnStepAndAreRemoved() throws Exception {
		addSignal("Clock", "CK", null);
		Signals s = addSignal("CustomSignal", "cs", "CK");
		cellMenu(s, 1, 3, "HIGH");
		// After HIGH on cell 3, cell 3 rises and cell 4 falls, so a high-to-low mark on 3 and a
		// low-to-high mark on 4 are both refused and each logs "Not valid".
		cellMenu(s, 1, 3, "X High to Low");
		cellMenu(s, 1, 4, "X Low to High");
		assertTrue(s.arrayXSymbol.isEmpty());
		assertTrue(ChronoWindow.textarea_console.getText().endsWith("Not valid\n"));
		cellMenu(s, 1, 4, "X High to Low");
		cellMenu(s, 1, 3, "X Low to High");
		assertEquals(Map.of(3, "XlowToHigh", 4, "XHighToLow"), s.arrayXSymbol);
		cellMenu(s, 1, 4, "X Remove");
		assertEquals(Map.of(3, "XlowToHigh"), s.arrayXSymbol);
	}

	@Test
	void setWaveValuesFromThePanelMenuAndTheList() throws Exception {
		addSignal("Clock", "CK", null);
		Signals s = addSignal("SyncSignal", "data", "CK");
		Signals bus = addSignal("SyncBus", "bus", "CK");
		rowMenu(1);
		popup("Set wave values");
		JDialog d = dialog("Set Wave Values");
		JTextArea area = find(d, JTextArea.class).get(0);
		// The dialog opens with the current wave, all zeros here.
		assertTrue(area.getText().startsWith("0000"));
		onEdt(() -> area.setText("0 1 2 3 4 9"));
		button(d, "Valid");
		listMenu(2);
		popup("Set wave values");
		d = dialog("Set Wave Values");
		JTextArea busArea = find(d, JTextArea.class).get(0);
		onEdt(() -> busArea.setText("11"));
		button(d, "Valid");
		idle();
		// The entries 0 to 4 are stored as written, the 9 ends as 0, and cells past the input stay
		// 0; the bus's "11" fills only cells 0 and 1.
		assertArrayEquals(new int[] { 0, 1, 2, 3, 4, 0 }, Arrays.copyOf(s.wave, 6));
		assertArrayEquals(new int[] { 1, 1, 0 }, Arrays.copyOf(bus.wave, 3));
	}

	@Test
	void patternSequenceFromThePanelMenuAndTheList() throws Exception {
		addSignal("Clock", "CK", null);
		Signals s = addSignal("SyncSignal", "data", "CK");
		Signals bus = addSignal("SyncBus", "bus", "CK");
		// The clock's menu disables the item; a data row's menu offers it again.
		rowMenu(0);
		// Closes the clock's popup so that the next right click opens a fresh menu.
		onEdt(() -> MenuSelectionManager.defaultManager().clearSelectedPath());
		rowMenu(1);
		popup("Pattern sequence");
		JDialog d = dialog("Repeat motif");
		text(d, 0, "0110");
		button(d, "Valid");
		listMenu(2);
		popup("Pattern sequence");
		d = dialog("Repeat motif");
		text(d, 0, "101");
		button(d, "Valid");
		idle();
		assertArrayEquals(new int[] { 0, 1, 1, 0, 0 }, Arrays.copyOf(s.wave, 5));
		assertArrayEquals(new int[] { 1, 0, 1, 0 }, Arrays.copyOf(bus.wave, 4));
		// The bus keeps the motif string it was last given.
		assertEquals("101", bus.repeat_motif);
	}

	@Test
	void duplicateMotifRepeatsThePickedRangeAndNeedsOne() throws Exception {
		addSignal("Clock", "CK", null);
		Signals s = addSignal("SyncSignal", "data", "CK");
		click(cell(s, 2), row(1), MouseEvent.BUTTON1);
		click(cell(s, 4), row(1), MouseEvent.BUTTON1);
		click(cell(s, 8), row(1), MouseEvent.BUTTON1);
		for (int i : new int[] { 2, 5 }) {
			// The picks at cells 2 and 5 set the range to copy.
			mouse(MouseEvent.MOUSE_MOVED, cell(s, i), row(1), MouseEvent.NOBUTTON);
			menu("Pick point");
			idle();
		}
		rowMenu(1);
		popup("Duplicate motif");
		JDialog d = dialog("Motif repetition");
		JComboBox<?> times = find(d, JComboBox.class).get(0);
		onEdt(() -> times.setSelectedItem("3"));
		button(d, "OK");
		idle();
		// The range covers cells 2 to 4 (1, 0, 1); with "3" the motif fills cells 2 to 10 three
		// times, overwriting the click at cell 8, and cells 11 onward stay 0.
		int[] expected = { 0, 0, 1, 0, 1, 1, 0, 1, 1, 0, 1, 0, 0 };
		assertArrayEquals(expected, Arrays.copyOf(s.wave, expected.length));
		// the next pick is taken at once
		mouse(MouseEvent.MOUSE_MOVED, cell(s, 1), row(1), MouseEvent.NOBUTTON);
		menu("Pick point");
		idle();
		assertTrue(panel.x1_point_tracer > 0);
		// The range is used up: the list's item asks for a new one.
		listMenu(1);
		popup("Duplicate motif");
		button(dialog("Error"), "OK");
		idle();
		assertArrayEquals(expected, Arrays.copyOf(s.wave, expected.length));
	}

	@Test
	void clearValuesAfterAYes() throws Exception {
		addSignal("Clock", "CK", null);
		Signals s = addSignal("SyncSignal", "data", "CK");
		Signals custom = addSignal("DralaVel", "dv", "CK");
		click(cell(s, 2), row(1), MouseEvent.BUTTON1);
		rowMenu(1);
		popup("Clear values");
		// No leaves the wave as it was.
		button(dialog("Confirmation"), "No");
		idle();
		assertEquals(1, s.wave[2]);
		rowMenu(1);
		popup("Clear values");
		button(dialog("Confirmation"), "Yes");
		idle();
		assertEquals(0, s.wave[2]);
		assertTrue(ChronoWindow.textarea_console.getText().endsWith("Signal data cleared\n"));
		// A custom bus is cleared to high impedance.
		listMenu(2);
		popup("Clear values");
		button(dialog("Confirmation"), "Yes");
		idle();
		assertEquals(Signals.HIZ, custom.wave[0]);
		assertEquals(Signals.HIZ, custom.wave[custom.wave.length - 1]);
	}

	@Test
	void zoomedEditsActOnTheClickedCells() throws Exception {
		addSignal("Clock", "CK", null);
		Signals s = addSignal("SyncSignal", "data", "CK");
		Signals bus = addSignal("SyncBus", "bus", "CK");
		// One zoom step in; cell() follows zoom_factor, so the indices below still name the same
		// cells.
		onEdt(() -> ChronoWindow.myToolbar.zoomIn_btn.doClick());
		try {
			click(cell(s, 13), row(1), MouseEvent.BUTTON1);
			click(cell(s, 10), row(1), MouseEvent.BUTTON3);
			// A one-cell segment at 10, then a named and filled segment from 11.
			click(cell(bus, 10), row(2), MouseEvent.BUTTON1);
			click(cell(bus, 11), row(2), MouseEvent.BUTTON1);
			busName(bus, 2, 12, "B");
			cellMenu(bus, 2, 12, "Fill");
			busName(bus, 2, 10, "A");
			cellMenu(bus, 2, 10, "Fill");
		} finally {
			onEdt(() -> ChronoWindow.myToolbar.zoomOut_btn.doClick());
		}
		// The left click raises cell 13, and the right click at 10 flips the run 10 to 12, so
		// cells 10 to 13 are high and 9 and 14 are low.
		assertArrayEquals(new int[] { 0, 1, 1, 1, 1, 0 }, Arrays.copyOfRange(s.wave, 9, 15));
		assertEquals(Arrays.asList("A", "B"), Arrays.asList(bus.busNames[10], bus.busNames[11]));
		assertTrue(fill(bus)[10] && fill(bus)[11]);
	}

	@Test
	void zoomedClickOnANamedRunMovesTheNameToTheMergedRun() throws Exception {
		addSignal("Clock", "CK", null);
		Signals bus = addSignal("SyncBus", "bus", "CK");
		for (int i = 0; i < 5; i++)
			onEdt(() -> ChronoWindow.myToolbar.zoomIn_btn.doClick());
		try {
			click(cell(bus, 3), row(1), MouseEvent.BUTTON1);
			click(cell(bus, 6), row(1), MouseEvent.BUTTON1);
			busName(bus, 1, 4, "B");
			// A second click at cell 3 flips the run back and merges it with the run from 0, so
			// the name B moves from index 3 to index 0.
			click(cell(bus, 3), row(1), MouseEvent.BUTTON1);
			idle();
		} finally {
			for (int i = 0; i < 5; i++)
				onEdt(() -> ChronoWindow.myToolbar.zoomOut_btn.doClick());
		}
		assertEquals(Arrays.asList("B", null), Arrays.asList(bus.busNames[0], bus.busNames[3]));
	}

	/** A control of the popup menu that is showing, searched through its sub-menus. */
	static AbstractButton item(String text) throws Exception {
		// The first element of the selected path is taken as the showing popup; with no menu open
		// the path is empty and the lookup fails.
		MenuElement[] path = get(() -> MenuSelectionManager.defaultManager().getSelectedPath());
		AbstractButton found = path.length == 0 ? null : search((JPopupMenu) path[0], text);
		if (found == null)
			throw new AssertionError("no popup item " + text);
		return found;
	}

	private static AbstractButton search(Container c, String text) {
		// A JMenu keeps its items in its own popup, so getMenuComponents is needed to reach them;
		// other containers give their children directly.
		Component[] children = c instanceof JMenu ? ((JMenu) c).getMenuComponents() : c.getComponents();
		for (Component child : children) {
			// Depth-first search; the first control with the exact text wins.
			if (child instanceof AbstractButton && text.equals(((AbstractButton) child).getText()))
				return (AbstractButton) child;
			if (child instanceof Container) {
				AbstractButton found = search((Container) child, text);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	/** Clicks a control of the showing popup menu (in a sub-menu, or a check box), without waiting. */
	static void choose(String text) throws Exception {
		AbstractButton b = item(text);
		// The popup is hidden and the button clicked inside later(...), so choose returns before
		// the click's effects and the caller can answer any dialog the item opens.
		JPopupMenu menu = (JPopupMenu) get(() -> MenuSelectionManager.defaultManager().getSelectedPath())[0];
		later(() -> {
			menu.setVisible(false);
			b.doClick();
		});
	}

	/** Right-clicks cell i of s in row r and picks an item of the menu it opens. */
	static void cellMenu(Signals s, int r, int i, String item) throws Exception {
		click(cell(s, i), row(r), MouseEvent.BUTTON3);
		// Waits for the popup to show before popup(item) looks for the item in it.
		idle();
		popup(item);
		idle();
	}

	/** Names the bus segment under cell i of row r. */
	static void busName(Signals bus, int r, int i, String name) throws Exception {
		cellMenu(bus, r, i, "Set Name");
		JDialog d = dialog("Set bus data name");
		text(d, 0, name);
		button(d, "Valid");
		idle();
	}

	static int cell(Signals s, int i) {
		// x is leftSpace plus i scaled cells plus 5 pixels, so the point lies inside the cell
		// rather than on its edge; with widthUnit 20 and zoom_factor 2, cell 3 is leftSpace + 125.
		// Unlike ObjectsTest.cell it ignores the panel's shift and follows the zoom.
		return Signals.leftSpace + (int) (i * s.widthUnit * ChronoWindow.zoom_factor) + 5;
	}

	/** Hovers the name of row r, which selects it for the panel, and right-clicks it: signalMenu. */
	static void rowMenu(int r) throws Exception {
		// x = 5 lies in the names column at the left of the panel.
		mouse(MouseEvent.MOUSE_MOVED, 5, row(r), MouseEvent.NOBUTTON);
		click(5, row(r), MouseEvent.BUTTON3);
		idle();
	}

	/** Right-clicks row r of the active tab's signal list: its popup menu. */
	static void listMenu(int r) throws Exception {
		JList<?> list = ChronoWindow.array_list.get(ChronoWindow.active).jlist;
		// The click lands at x 20 and y = r * 65 + 30, treating the list as 65-pixel rows; for r =
		// 2, y is 160.
		later(() -> list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(),
				InputEvent.BUTTON3_DOWN_MASK, 20, r * 65 + 30, 1, false, MouseEvent.BUTTON3)));
		idle();
	}

	/** The widget a DialogBox caption points at. */
	@SuppressWarnings("unchecked")
	static <T extends JComponent> T field(JDialog d, String caption) {
		for (JLabel label : find(d, JLabel.class))
			if (caption.equals(label.getText()))
				return (T) label.getLabelFor();
		throw new AssertionError("no field " + caption);
	}

	static boolean[] fill(Signals s) throws Exception {
		// busFill is private, so it is read by reflection; the array reference itself is returned,
		// not a copy, so it reflects later edits.
		Field f = Signals.class.getDeclaredField("busFill");
		f.setAccessible(true);
		return (boolean[]) f.get(s);
	}
}
