/*
 * Drives the chronogram panel with simulated mouse events, menu items and dialog answers, then
 * checks the objects it builds: attached timings, assertion arrows, texts, curves, markers and
 * bars, along with deletion, the tracker and the time reference. Each test first calls rows(),
 * which fills the shared clock and data fields that cell() and the assertions read. The tool
 * helpers keep the order the panel expects: choose the tool, press, answer the dialog that the
 * press opens, then drag, release or click. Tests that zoom undo it in a finally block, so later
 * tests and cell() see zoom 1 again.
 */
package base;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Font;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.JTextArea;

import org.junit.jupiter.api.Test;

import signals.Signals;
import tools.Assertion;
import tools.BarObj;
import tools.ObjLine;
import tools.Text;
import tools.Tiret;

/**
 * The objects laid over the rows: attached timings, assertion arrows, texts, curves; deleting
 * them, the tracker and the time reference. The row and mouse helpers serve MarkersTest too.
 */
class ObjectsTest extends GuiTest {

	/**
	 * Set by rows() at the start of each test and read by cell(); before the first rows() call
	 * they do not point at the current rows.
	 */
	static Signals clock, data;

	/** A clock CK (row 0) and a sync signal d on it (row 1); short names keep the grid at the left space. */
	static void rows() throws Exception {
		clock = addSignal("Clock", "CK", null);
		data = addSignal("SyncSignal", "d", "CK");
	}

	/** x of the start of cell n at zoom 1 */
	static int cell(int n) throws Exception {
		// The panel's left shift plus n clock cells, with no zoom factor, so it only matches the
		// screen at zoom 1; with a shift of 100 and a widthUnit of 20, cell(3) is 160.
		return get(() -> panel.GetGreatShift()) + n * clock.widthUnit;
	}

	static void move(int x, int y) throws Exception {
		// Hover alone drives selection and the tracker, so the move is followed by idle() to let
		// the panel react before the caller asserts.
		mouse(MouseEvent.MOUSE_MOVED, x, y, MouseEvent.BUTTON1);
		idle();
	}

	static void press(int x, int y) throws Exception {
		// No idle() here: marker, bar and addText follow the press at once with dialog(...) to
		// answer what the press opened.
		mouse(MouseEvent.MOUSE_PRESSED, x, y, MouseEvent.BUTTON1);
	}

	static void release(int x, int y) throws Exception {
		mouse(MouseEvent.MOUSE_RELEASED, x, y, MouseEvent.BUTTON1);
		idle();
	}

	static void drag(int fromX, int fromY, int toX, int toY) throws Exception {
		// One dragged event straight at the target with no steps in between, then a release that
		// waits.
		press(fromX, fromY);
		mouse(MouseEvent.MOUSE_DRAGGED, toX, toY, MouseEvent.BUTTON1);
		release(toX, toY);
	}

	/** Picks a point at x on row r: the mouse goes there, then Tools > Pick point (key P). */
	static void pick(int x, int r) throws Exception {
		move(x, row(r));
		// The menu item takes the point from the last hovered position, so the move has to come
		// first.
		menu("Pick point");
		idle();
	}

	static void attach(String label, int level) throws Exception {
		// Acts on the two points picked before; the dialog's first text field is the label and its
		// first spinner the level, which is set on the event thread like other Swing state.
		menu("Attach timing");
		JDialog d = dialog("Add attach Timing");
		text(d, 0, label);
		JSpinner spinner = find(d, JSpinner.class).get(0);
		onEdt(() -> spinner.setValue(level));
		button(d, "Valid");
		idle();
	}

	/** Tools > Marker, then a press at x0 (the dialog answered), a drag to x1 and a release. */
	static ObjLine marker(String text, boolean snap, int x0, int x1, int y) throws Exception {
		menu("Marker");
		idle();
		press(x0, y);
		JDialog d = dialog("Marker settings");
		text(d, 0, text);
		button(d, snap ? "Snap" : "No");
		button(d, "Valid");
		mouse(MouseEvent.MOUSE_DRAGGED, x1, y, MouseEvent.BUTTON1);
		release(x1, y);
		// The new marker is taken to be the last entry of ArrayObjLine.
		return panel.ArrayObjLine.get(panel.ArrayObjLine.size() - 1);
	}

	/** Tools > Bar, then a first click (the dialog answered) and a second click that ends it. */
	static BarObj bar(boolean snap, int x, int y0, int y1) throws Exception {
		menu("Bar");
		idle();
		press(x, y0);
		JDialog d = dialog("BarObj clock domain");
		button(d, snap ? "Snap" : "No");
		button(d, "Valid");
		// The release at the first point completes that press, and a separate click at y1 ends the
		// bar.
		release(x, y0);
		click(x, y1, MouseEvent.BUTTON1);
		idle();
		return gestion.arraybar.get(gestion.arraybar.size() - 1);
	}

	/** The toolbar text button, then a press at x, y answered in the font dialog. */
	static Text addText(String value, int size, String style, int x, int y) throws Exception {
		// The finally block stops the toolbar action even when the dialog lookup fails, so the
		// text tool is not left on for the next press or test;
		// textButtonThenAPressAddsTheTextOfTheFontDialog checks activeAddText is false afterwards.
		onEdt(ChronoWindow.myToolbar.text_btn::doClick);
		try {
			press(x, y);
			JDialog d = dialog("Text");
			JTextArea area = find(d, JTextArea.class).get(0);
			JSpinner spinner = find(d, JSpinner.class).get(0);
			@SuppressWarnings("unchecked")
			JComboBox<String> styles = find(d, JComboBox.class).get(1);
			onEdt(() -> {
				area.setText(value);
				spinner.setValue(size);
				styles.setSelectedItem(style);
			});
			button(d, "Valid");
			release(x, y);
		} finally {
			onEdt(ChronoWindow::toolbar_stop_action_selected);
		}
		return panel.Arraytext.get(panel.Arraytext.size() - 1);
	}

	/** Paints the panel as the screen does (the waves are laid out while drawn). */
	static void paint() throws Exception {
		// A new 1000 by 500 image on each call; the picture is thrown away and only what painting
		// leaves in the panel matters.
		onEdt(() -> panel.paint(new BufferedImage(1000, 500, BufferedImage.TYPE_INT_RGB).getGraphics()));
	}

	static void zoom(int steps) throws Exception {
		// The sign picks zoom in or zoom out and the magnitude the number of clicks; 0 clicks
		// nothing.
		for (int i = 0; i < Math.abs(steps); i++)
			onEdt((steps > 0 ? ChronoWindow.myToolbar.zoomIn_btn : ChronoWindow.myToolbar.zoomOut_btn)::doClick);
		idle();
	}

	@Test
	void pickTwoPointsThenAttachATimingToThem() throws Exception {
		rows();
		// Points a few pixels off the cell starts, so the check below shows they snap to cell 2
		// and cell 6.
		pick(cell(2) + 3, 1);
		pick(cell(6) - 4, 1);
		attach("tsu", 1);
		assertEquals(1, data.getSynchroTiret().size());
		Tiret t = data.getSynchroTiret().get(0);
		assertEquals(List.of("tsu", 2, 6, 1), List.of(t.getText(), t.getNStart(), t.getNEnd(), t.getSelectionSpinner()));
		assertEquals(List.of(cell(2), cell(6)), List.of(t.getX0(), t.getX1()));
	}

	@Test
	void attachedTimingIsPickedByItsLineAndItsEndsAndAnEndDragsToAnotherCycle() throws Exception {
		rows();
		pick(cell(2), 1);
		pick(cell(6), 1);
		attach("th", 0);
		Tiret t = data.getSynchroTiret().get(0);
		int top = Signals.Yspace + Signals.heightUnit + Signals.Yspace; // row 1, as Signals.draw translates it
		// line is the timing's horizontal line (Y1) and foot the level of its ends (Y0), both on
		// row 1.
		int line = top + t.getY1(), foot = top + t.getY0();
		move(cell(4), line);
		assertTrue(t.selected);
		assertFalse(t.vertice_left_selected || t.vertice_right_selected);
		// 12 pixels above the line is outside the hover band, so the selection drops.
		move(cell(4), line - 12);
		assertFalse(t.selected);
		// Halfway between line and foot at the left end picks the left end, not the line.
		move(cell(2), (line + foot) / 2);
		assertTrue(t.vertice_left_selected);
		assertFalse(t.vertice_right_selected);
		move(cell(6) + 3, (line + foot) / 2);
		assertTrue(t.vertice_right_selected);
		// Released at cell(9) - 2, the right end snaps to cell 9, the nearest cell start.
		drag(cell(6) + 3, (line + foot) / 2, cell(9) - 2, (line + foot) / 2);
		assertEquals(List.of(9, cell(9)), List.of(t.getNEnd(), t.getX1()));
		move(cell(9), (line + foot) / 2);
		assertTrue(t.vertice_right_selected);
		move(cell(8), line);
		assertTrue(t.selected);
	}

	@Test
	void pointsOnTwoRowsAreRefusedAndReversedPointsAreOrdered() throws Exception {
		rows();
		pick(cell(6), 1);
		pick(cell(2), 0); // the clock row holds no timing
		// Two points on different rows raise an error; the Attach timing that follows then has no
		// valid pair and adds nothing.
		JDialog error = dialog("Error");
		button(error, "OK");
		idle();
		menu("Attach timing");
		idle();
		assertTrue(data.getSynchroTiret().isEmpty());
		// Picked in reverse order, 6 then 2; the timing still starts at 2 and ends at 6.
		pick(cell(6), 1);
		pick(cell(2), 1);
		attach("tw", 0);
		Tiret t = data.getSynchroTiret().get(0);
		assertEquals(List.of(2, 6, cell(2), cell(6)), List.of(t.getNStart(), t.getNEnd(), t.getX0(), t.getX1()));
	}

	@Test
	void assertionArrowPlacedByTwoPressesOnARowBecomesATimingOfThatRow() throws Exception {
		rows();
		addSignal("SyncSignal", "e", "CK");
		int half = clock.widthUnit / 2; // pressed mid-cell
		menu("Assertion");
		idle();
		// The click starts the arrow at cell 2.5; the press at cell 5.5 opens the timing dialog.
		click(cell(2) + half, row(1), MouseEvent.BUTTON1);
		idle();
		press(cell(5) + half, row(1));
		JDialog d = dialog("Add attach Timing");
		assertTrue(find(d, JLabel.class).stream().anyMatch(l -> l.getText().equals("d"))); // the row of the timing
		text(d, 0, "hold");
		button(d, "Valid");
		release(cell(5) + half, row(1));
		// An arrow that starts and ends on one row is not kept as an assertion.
		assertTrue(panel.ArrayAssertion.isEmpty());
		Tiret t = data.getSynchroTiret().get(0);
		// Mid-cell presses land on the next cell start: 2.5 gives cell 3 and 5.5 gives cell 6.
		assertEquals(List.of("hold", cell(3), cell(6)), List.of(t.getText(), t.getX0(), t.getX1())); // on the cells it keeps
		zoom(1);
		zoom(-1); // the timing stays on its cells
		assertEquals(List.of(3, 6, cell(3), cell(6)), List.of(t.getNStart(), t.getNEnd(), t.getX0(), t.getX1()));
	}

	@Test
	void assertionsAfterAZoomLandOnTheWavesAndALaterOneOnARowBecomesItsTiming() throws Exception {
		rows();
		addSignal("SyncSignal", "e", "CK");
		try {
			zoom(2);
			// Zoomed positions use leftSpace and zoom_factor rather than cell(), which only holds
			// at zoom 1.
			int x2 = Signals.leftSpace + (int) (2 * clock.widthUnit * ChronoWindow.zoom_factor);
			int x5 = Signals.leftSpace + (int) (5 * clock.widthUnit * ChronoWindow.zoom_factor);
			// With r = 2 the arrow ends on row 2 and stays an assertion; with r = 1 it ends on row
			// 1 and becomes a timing of d, so one of each is expected.
			for (int r : new int[] { 2, 1 }) {
				menu("Assertion");
				idle();
				click(x2, row(1), MouseEvent.BUTTON1);
				press(x5, row(r));
				JDialog d = dialog("Add attach Timing");
				text(d, 0, "hold");
				button(d, "Valid");
				release(x5, row(r));
			}
			Assertion a = panel.ArrayAssertion.get(0);
			assertEquals(List.of(1, x2, x5), List.of(panel.ArrayAssertion.size(), a.getX0(), a.getX1()));
			assertEquals(1, data.getSynchroTiret().size());
		} finally {
			zoom(-2);
		}
	}

	@Test
	void assertionBetweenTwoRowsStaysAnArrowThatHoverSelectsAndDeleteRemoves() throws Exception {
		rows();
		Signals e = addSignal("SyncSignal", "e", "CK");
		menu("Assertion");
		idle();
		click(cell(2), row(1), MouseEvent.BUTTON1);
		press(cell(5), row(2));
		button(dialog("Add attach Timing"), "Cancel"); // asked again though only a same-row arrow becomes a timing
		release(cell(5), row(2));
		Assertion a = panel.ArrayAssertion.get(0);
		assertSame(data, a.getFromSignal());
		assertSame(e, a.getToSignal());
		assertEquals(List.of(cell(2), cell(5)), List.of(a.getX0(), a.getX1()));
		// The head is one row pitch below the tail: heightUnit plus Yspace.
		assertEquals(Signals.heightUnit + Signals.Yspace, a.getY1() - a.getY0()); // the head is on row 2
		menu("Assertion");
		menu("Assertion"); // chosen again while placing: no second one
		idle();
		key(KeyEvent.VK_ESCAPE, (char) 27); // drops the unfinished assertion only
		idle();
		assertEquals(List.of(a), panel.ArrayAssertion);
		// Hovering the arrow's midpoint selects it.
		move((a.getX0() + a.getX1()) / 2, (a.getY0() + a.getY1()) / 2);
		assertTrue(a.selected);
		menu("Delete selection");
		button(dialog("Confirmation"), "Yes");
		button(dialog("Error"), "OK"); // no marker, bar, text... is selected
		idle();
		assertTrue(panel.ArrayAssertion.isEmpty());
	}

	@Test
	void textButtonThenAPressAddsTheTextOfTheFontDialog() throws Exception {
		rows();
		// Placed at cell 3 on row 3; "Bold" in the style box ends up as Font.BOLD.
		Text t = addText("two\nlines", 18, "Bold", cell(3), row(3));
		assertEquals(1, panel.Arraytext.size());
		assertEquals(List.of("two\nlines", 18, Font.BOLD), List.of(t.getText(), t.getFontSize(), t.getFontStyle()));
		assertEquals(List.of(cell(3), row(3)), List.of(t.getX(), t.getY()));
		assertFalse(panel.activeAddText);
	}

	@Test
	void aPipeInATextStaysOnItsLine() throws Exception {
		rows();
		Text one = addText("a", 12, "Plain", cell(3), row(3));
		Text t = addText("a|b", 12, "Plain", cell(3), row(5));
		// Same height for "a" and "a|b" shows the pipe does not start a new line; the paint() that
		// follows must draw it without failing.
		assertEquals(one.getTextheight(), t.getTextheight());
		paint();
	}

	@Test
	void curvesThroughThreeAndFourPressesWhosePointsDrag() throws Exception {
		rows();
		menu("Curve 3 points");
		idle();
		for (int i = 0; i < 3; i++)
			click(cell(2 + 2 * i), row(3) + 10 * i, MouseEvent.BUTTON1);
		menu("Curve 4 points");
		idle();
		for (int i = 0; i < 4; i++)
			click(cell(12 + 2 * i), row(5) - 10 * i, MouseEvent.BUTTON1);
		idle();
		assertEquals(1, panel.gestion_2.arraycurve3Points.size());
		assertEquals(1, panel.gestion_2.arraycurve4Points.size());
		assertEquals(List.of(new Point(cell(2), row(3)), new Point(cell(4), row(3) + 10), new Point(cell(6), row(3) + 20)),
				panel.gestion_2.arraycurve3Points.get(0).curve_points);
		assertEquals(new Point(cell(18), row(5) - 30), panel.gestion_2.arraycurve4Points.get(0).curve_points.get(3));
		// The clicked points are taken into the curves; none are left over as loose points.
		assertTrue(panel.gestion_2.arraypoint.isEmpty());
		// Pressed 3 pixels off the second point of the 4-point curve (cell 14, row(5) - 10); the
		// point still gets picked and lands exactly on the release position.
		drag(cell(14) + 3, row(5) - 7, cell(15), row(6));
		assertEquals(new Point(cell(15), row(6)), panel.gestion_2.arraycurve4Points.get(0).curve_points.get(1));
		click(cell(20), row(6), MouseEvent.BUTTON1); // the curve tool is off again
		idle();
		assertEquals(1, panel.gestion_2.arraycurve4Points.size());
		assertTrue(panel.gestion_2.arraypoint.isEmpty());
		click(cell(4), row(3) + 10, MouseEvent.BUTTON1); // the 3-point curve is selected
		menu("Delete selection");
		button(dialog("Confirmation"), "Yes");
		idle();
		assertTrue(panel.gestion_2.arraycurve3Points.isEmpty());
		assertEquals(1, panel.gestion_2.arraycurve4Points.size());
	}

	@Test
	void deleteRemovesTheSelectedObjectsUnselectAllAndAbortStopTheTool() throws Exception {
		rows();
		// A marker from cell 2 to cell 6 on row 3 and a bar at cell 9 from row 2 to row 5; the
		// click at cell 4 on row 3 selects only the marker.
		marker("M", false, cell(2), cell(6), row(3));
		BarObj b = bar(false, cell(9), row(2), row(5));
		click(cell(4), row(3), MouseEvent.BUTTON1);
		menu("Delete selection");
		button(dialog("Confirmation"), "Yes");
		idle();
		assertTrue(panel.ArrayObjLine.isEmpty());
		assertEquals(List.of(b), gestion.arraybar);

		// A click on the bar selects it; Unselect all must clear it, so Delete selection then
		// reports that nothing is selected.
		click(cell(9), row(2) + 10, MouseEvent.BUTTON1);
		menu("Unselect all");
		idle();
		assertFalse(b.getSelected());
		menu("Delete selection");
		button(dialog("Error"), "OK"); // nothing selected
		idle();
		assertEquals(List.of(b), gestion.arraybar);
		bar(false, cell(12), row(2), row(5));
		click(cell(9), row(2) + 10, MouseEvent.BUTTON1);
		click(cell(12), row(2) + 10, MouseEvent.BUTTON1); // two bars selected
		menu("Delete selection");
		button(dialog("Confirmation"), "Yes");
		idle();
		assertTrue(gestion.arraybar.isEmpty());

		menu("Marker");
		// Abort cancels the chosen Marker tool before any press.
		menu("Abort");
		idle();
		click(cell(4), row(3), MouseEvent.BUTTON1); // no marker dialog
		idle();
		assertFalse(panel.action_draw_objLine);
		assertTrue(panel.ArrayObjLine.isEmpty());
	}

	@Test
	void trackerFollowsTheMouseUntilHidden() throws Exception {
		rows();
		menu("Show tracker");
		idle();
		move(cell(7), row(3));
		assertTrue(panel.drawTracker);
		// The tracker's x is the hovered x exactly, with no snapping.
		assertEquals(cell(7), panel.x1Tracker);
		menu("Hide tracker");
		idle();
		assertFalse(panel.drawTracker);
	}

	@Test
	void timeReferenceAtTheMouseCycleShiftsTheWavesUntilSwitchedOff() throws Exception {
		rows();
		Signals bus = addSignal("SyncBus", "b", "CK");
		// The clicks give d the values 0, 1, 1, 0 on cells 2 to 5, and the bus clicks at cells 2
		// and 5 split it into segments.
		click(cell(3) + 5, row(1), MouseEvent.BUTTON1);
		click(cell(4) + 5, row(1), MouseEvent.BUTTON1);
		click(cell(2) + 5, row(2), MouseEvent.BUTTON1);
		click(cell(5) + 5, row(2), MouseEvent.BUTTON1);
		SignalEditTest.busName(bus, 2, 2, "A");
		SignalEditTest.busName(bus, 2, 6, "B");
		SignalEditTest.cellMenu(bus, 2, 6, "Fill");
		// Copies taken before the reference is switched on, to show that switching it off restores
		// every value.
		int[] wave = data.wave.clone(), busWave = bus.wave.clone();
		String[] names = bus.busNames.clone();
		assertEquals(List.of(0, 1, 1, 0), List.of(wave[2], wave[3], wave[4], wave[5]));
		// The hovered cell, 3, becomes the reference cycle.
		move(cell(3) + 4, row(3));
		menu("Time reference");
		button(dialog("Info"), "OK");
		idle();
		paint();
		assertTrue(panel.active_time_reference);
		assertEquals(3, panel.nReference);
		// The waves shift left by 3: d's old cells 3, 4 and 5 (1, 1, 0) are now cells 0, 1 and 2.
		assertEquals(List.of(1, 1, 0), List.of(data.wave[0], data.wave[1], data.wave[2]));
		// the bus's names and fills move with its cells; A went with cell 2
		assertEquals(List.of("B", true), List.of(bus.busNames[2], SignalEditTest.fill(bus)[2]));
		assertFalse(java.util.Arrays.asList(bus.busNames).contains("A"));
		menu("Time reference");
		button(dialog("Info"), "OK");
		idle();
		paint();
		assertFalse(panel.active_time_reference);
		assertArrayEquals(wave, data.wave);
		assertArrayEquals(busWave, bus.wave);
		assertArrayEquals(names, bus.busNames);
		assertTrue(SignalEditTest.fill(bus)[5]);
	}

	@Test
	void aBusClickWhileTheTimeReferenceIsOnIsAnUndoStep() throws Exception {
		rows();
		Signals bus = addSignal("SyncBus", "b", "CK");
		move(cell(3) + 4, row(2));
		menu("Time reference");
		button(dialog("Info"), "OK");
		idle();
		paint();
		// Counted after the reference is on and painted, so the one step expected below is the bus
		// click alone.
		int steps = panel.db_array.size();
		click(cell(5) + 5, row(2), MouseEvent.BUTTON1);
		idle();
		// the flip runs to the end of the shifted wave and the click completes
		assertEquals(List.of(0, 1), List.of(bus.wave[4], bus.wave[5]));
		assertEquals(steps + 1, panel.db_array.size());
	}
}
