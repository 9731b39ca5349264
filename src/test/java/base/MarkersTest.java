/*
 * Tests free and snapped time markers, vertical bars, time arrows between bars, and measures on
 * the rows that ObjectsTest.rows builds. Objects are drawn with ObjectsTest's marker, bar, drag,
 * move and zoom helpers, then read back from panel.ArrayObjLine, gestion.arraybar,
 * gestion.arrayarrow and panel.ArrayMeasureObj. The expected x values take cell(n) as shift + n ×
 * clock.widthUnit. One zoom step scales each distance from the shift by 1.1 and two steps by 1.2,
 * truncated to whole pixels. The zoom level lives in ChronoWindow.pulse_zoom_in_out and outlasts a
 * test, so every test that zooms brings it back to 0 in a finally block.
 */
package base;

import static base.ObjectsTest.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Cursor;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JSpinner;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

import tools.ArrowObj;
import tools.BarObj;
import tools.MeasureObj;
import tools.ObjLine;

/**
 * Free time markers and vertical bars: drawing, moving, stretching, properties, zoom, copy and
 * paste, align and order; time arrows between bars; measures. The row and mouse helpers are
 * ObjectsTest's.
 */
class MarkersTest extends GuiTest {

	/** Marker properties of the marker last pressed: its snap mode set. */
	static void markerSnap(String snap) throws Exception {
		// The dialog edits the marker that was pressed last; snap is the text of a button, "Snap"
		// or "No".
		menu("Marker properties");
		JDialog d = dialog("Edit text marker");
		button(d, snap);
		button(d, "Valid");
		idle();
	}

	/** Copy or Align in the popup that key O (Edit > Copy / Paste / Align...) shows at the mouse. */
	static void popupItem(String item, int x, int y) throws Exception {
		// popup then picks the item from whichever popup menu is showing.
		move(x, y);
		menu("Copy / Paste / Align...");
		idle();
		popup(item);
		idle();
	}

	static void paste(int x, int y) throws Exception {
		// After Paste, the next left click places the copy.
		menu("Paste");
		idle();
		click(x, y, MouseEvent.BUTTON1);
		idle();
	}

	/**
	 * Both ends' x values in one list, so a single assertion compares them.
	 */
	static List<Integer> xs(ObjLine m) {
		return List.of(m.getX0(), m.getX1());
	}

	@Test
	void freeMarkerIsDrawnByADragThenMovedStretchedAndEdited() throws Exception {
		// A free marker keeps the exact x of the drag, takes "No" as its snap state and is
		// attached to CK.
		rows();
		int y = row(3);
		ObjLine m = marker("M1", false, cell(2) + 7, cell(6) + 7, y);
		assertEquals(1, panel.ArrayObjLine.size());
		assertEquals(List.of("M1", "No", "CK"), List.of(m.getText(), m.getStateSnapClock(), m.getAttachedClockName()));
		assertEquals(List.of(cell(2) + 7, cell(6) + 7), xs(m));
		assertEquals(List.of(y, y), List.of(m.getY0(), m.getY1()));

		// The press is in the middle of the marker, so the whole marker moves rather than one end.
		int mid = (m.getX0() + m.getX1()) / 2;
		drag(mid, y, mid + 30, y + 40); // vertically, the starting direction
		assertEquals(List.of(cell(2) + 7, cell(6) + 7), xs(m));
		assertEquals(List.of(y + 40, y + 40), List.of(m.getY0(), m.getY1()));
		// After "Move horizontally", the same kind of drag moves x by 30 and leaves y where it
		// was.
		menu("Move horizontally");
		idle();
		drag(mid, y + 40, mid + 30, y + 80);
		assertEquals(List.of(cell(2) + 37, cell(6) + 37), xs(m));
		assertEquals(y + 40, m.getY0());
		// A press 3 px past the right end drags that end alone, to cell(6) + 80, while x0 stays
		// put.
		drag(m.getX1() + 3, y + 40, m.getX1() + 43, y + 40); // the right end
		assertEquals(List.of(cell(2) + 37, cell(6) + 80), xs(m));

		menu("Move direction...");
		JDialog d = dialog("Settings Direction");
		button(d, "VERTICAL");
		button(d, "Valid");
		idle();
		// The direction dialog sets both the panel's moving_direction and the toolbar label.
		assertEquals("VERTICAL", panel.moving_direction);
		assertEquals("VERTICAL", ChronoWindow.toolbar_move_label.getText());

		menu("Marker properties");
		d = dialog("Edit text marker");
		text(d, 0, "M2");
		button(d, "Valid");
		idle();
		assertEquals("M2", m.getText());
		// Renaming through the properties dialog leaves both ends where they were.
		assertEquals(List.of(cell(2) + 37, cell(6) + 80), xs(m));
	}

	@Test
	void snappedMarkerDrawnByADragSitsOnTheGrid() throws Exception {
		rows();
		ObjLine m = marker("S", true, cell(2) + 4, cell(5) + 6, row(3));
		// Ends drawn 4 and 6 px past cycles 2 and 5 land on those cycles' starts.
		assertEquals(List.of(2, 5), List.of(m.getNStart(), m.getNEnd()));
		assertEquals(List.of(cell(2), cell(5)), xs(m));
	}

	@Test
	void snappedMarkerMovesHorizontallyOnTheGridAndAnEndStretchesItAlone() throws Exception {
		rows();
		ObjLine m = marker("S", true, cell(2), cell(6), row(3));
		menu("Move horizontally");
		idle();
		// The drag covers three cycles plus 2 px, so the marker goes from cycles 2–6 to 5–9.
		drag(cell(4), row(3), cell(7) + 2, row(3));
		assertEquals(List.of(5, 9, cell(5), cell(9)), List.of(m.getNStart(), m.getNEnd(), m.getX0(), m.getX1()));
		// A press 3 px inside the right end moves only that end, from cycle 9 to cycle 12.
		drag(cell(9) - 3, row(3), cell(12) + 2, row(3)); // the right end, inside the middle band
		assertEquals(List.of(5, 12, cell(5), cell(12)), List.of(m.getNStart(), m.getNEnd(), m.getX0(), m.getX1()));
	}

	@Test
	void freeMarkerKeepsItsPlaceThroughZoomInAndOut() throws Exception {
		rows();
		int shift = get(() -> panel.GetGreatShift());
		ObjLine free = marker("F", false, cell(2) + 7, cell(6) + 3, row(3));
		try {
			zoom(2);
			// Each end's distance from the shift is scaled by 1.2 and truncated, so cell(2) + 7
			// lands at shift + (int)((2w + 7) × 1.2).
			assertEquals(List.of(shift + (int) ((2 * clock.widthUnit + 7) * 1.2), shift + (int) ((6 * clock.widthUnit + 3) * 1.2)), xs(free));
			zoom(-2);
			// Zooming back gives the exact starting pixels, with no drift from the truncation.
			assertEquals(List.of(cell(2) + 7, cell(6) + 3), xs(free));
		} finally {
			// Whatever assertion fails, the shared zoom level is unwound to 0 for the next tests.
			while (ChronoWindow.pulse_zoom_in_out > 0)
				zoom(-1);
		}
	}

	@Test
	void markerSwitchedFromSnapBackToFreeKeepsItsCyclesThroughZoom() throws Exception {
		rows();
		int y = row(3), shift = get(() -> panel.GetGreatShift()), w = clock.widthUnit;
		ObjLine m = marker("F", false, cell(2) + 7, cell(6) + 3, y);
		// The click selects the marker so that markerSnap edits it.
		click(cell(4), y, MouseEvent.BUTTON1); // selects it
		// Switching to Snap drops the +7 and +3 offsets and puts the ends on cycles 2 and 6.
		markerSnap("Snap");
		assertEquals(List.of(cell(2), cell(6)), xs(m));
		// Back to free, the ends stay on the cycle starts that Snap gave them.
		markerSnap("No");
		try {
			zoom(1);
			assertEquals(List.of(shift + (int) (2 * w * 1.1), shift + (int) (6 * w * 1.1)), xs(m));
			zoom(-1);
			assertEquals(List.of(cell(2), cell(6)), xs(m));
			// both ends pulled left of their cycles
			drag(cell(2) - 2, y, cell(2) - 6, y);
			// An end is put at the mouse's x, not moved by the drag's distance: pressing 2 px
			// right of cell(6) and releasing at cell(6) − 4 leaves x1 at cell(6) − 4.
			drag(cell(6) + 2, y, cell(6) - 4, y);
			assertEquals(List.of(cell(2) - 6, cell(6) - 4), xs(m));
			zoom(2);
			// Each end stays on its cycle with a negative offset, and the two are scaled and
			// truncated separately: an offset of −6 becomes −(int)7.2 = −7 px at zoom 2.
			assertEquals(List.of(shift + (int) (2 * w * 1.2) - (int) (6 * 1.2), shift + (int) (6 * w * 1.2) - (int) (4 * 1.2)), xs(m));
			zoom(-2);
			assertEquals(List.of(cell(2) - 6, cell(6) - 4), xs(m));
		} finally {
			while (ChronoWindow.pulse_zoom_in_out > 0)
				zoom(-1);
		}
	}

	@Test
	void copiedMarkerIsPastedOnceCentredOnTheClick() throws Exception {
		rows();
		marker("A", false, cell(2) + 4, cell(5) + 4, row(3));
		// The click selects the marker before it is copied.
		click(cell(3), row(3), MouseEvent.BUTTON1);
		popupItem("Copy", cell(3), row(3));
		paste(cell(10), row(4));
		assertEquals(2, panel.ArrayObjLine.size());
		ObjLine copy = panel.ArrayObjLine.get(1);
		// The copy is 60 px wide and centred on the paste click, at the click's row, with the same
		// text and a free snap state.
		assertEquals(List.of(cell(10) - 30, cell(10) + 30), xs(copy));
		assertEquals(List.of(row(4), "A", "No"), List.of(copy.getY0(), copy.getText(), copy.getStateSnapClock()));
		// The second paste adds nothing, because the copy was used up by the first.
		paste(cell(14), row(5)); // one paste a copy
		assertEquals(2, panel.ArrayObjLine.size());
	}

	@Test
	void pasteGivesWhatWasCopiedAndAFreeBarKeepsItsClock() throws Exception {
		rows();
		BarObj b = bar(false, cell(3) + 5, row(2), row(4));
		marker("A", true, cell(8), cell(10), row(3));
		click(cell(9), row(3), MouseEvent.BUTTON1);
		popupItem("Copy", cell(9), row(3));
		// Pasting after copying a marker adds a marker, never a bar.
		paste(cell(13), row(5));
		assertEquals(2, panel.ArrayObjLine.size());
		assertEquals(1, gestion.arraybar.size());

		// A click 8 px below the bar's top selects it; copying it replaces the copied marker.
		click(b.getX(), b.getY0() + 8, MouseEvent.BUTTON1);
		popupItem("Copy", b.getX(), b.getY0() + 8);
		paste(cell(15) + 5, row(6));
		assertEquals(Cursor.DEFAULT_CURSOR, panel.getCursor().getType()); // the paste is over
		assertEquals(2, panel.ArrayObjLine.size());
		assertEquals(2, gestion.arraybar.size());
		BarObj copy = gestion.arraybar.get(1);
		// The pasted bar stands at the click's x, free, on CK with CK's cycle width as its grid
		// unit, and has the same height as b.
		assertEquals(List.of(cell(15) + 5, "No", "CK", clock.widthUnit), List.of(copy.getX(), copy.getStateSnapClock(), copy.getAttachedClockName(), copy.getGridUnit()));
		assertEquals(b.getY1() - b.getY0(), copy.getY1() - copy.getY0());
	}

	@Test
	void pastedFreeMarkerKeepsItsClockAndItsPlaceThroughZoom() throws Exception {
		rows();
		marker("A", false, cell(2) + 4, cell(5) + 4, row(3));
		click(cell(3), row(3), MouseEvent.BUTTON1);
		popupItem("Copy", cell(3), row(3));
		paste(cell(10) + 3, row(4));
		ObjLine copy = panel.ArrayObjLine.get(1);
		// Pasted at cell(10) + 3, the 60 px copy runs from cell(10) − 27 to cell(10) + 33.
		assertEquals(List.of(cell(10) - 27, cell(10) + 33), xs(copy));
		int shift = get(() -> panel.GetGreatShift());
		try {
			zoom(1);
			assertEquals(List.of(shift + (int) ((cell(10) - 27 - shift) * 1.1), shift + (int) ((cell(10) + 33 - shift) * 1.1)), xs(copy));
			zoom(-1);
			assertEquals(List.of(cell(10) - 27, cell(10) + 33), xs(copy));
		} finally {
			while (ChronoWindow.pulse_zoom_in_out > 0)
				zoom(-1);
		}
		// By now the zoom is back at 0, so validating the properties is compared with the unzoomed
		// ends.
		click(cell(10), row(4), MouseEvent.BUTTON1);
		menu("Marker properties");
		button(dialog("Edit text marker"), "Valid"); // on its own clock, unchanged
		idle();
		assertEquals(List.of(cell(10) - 27, cell(10) + 33), xs(copy));
	}

	@Test
	void alignChainsTheSelectedMarkersAfterTheFirstAndOrderLaysThemOutByX() throws Exception {
		rows();
		ObjLine a = marker("a", true, cell(2), cell(4), row(3));
		menu("Order markers");
		// "Order markers" with a single marker shows an Error dialog instead of acting.
		button(dialog("Error"), "OK"); // one marker only
		idle();
		ObjLine b = marker("b", true, cell(10), cell(13), row(5));
		ObjLine c = marker("c", true, cell(6), cell(7), row(4));
		// Each click adds its marker to the selection, so all three are selected in the order a,
		// b, c.
		for (ObjLine m : List.of(a, b, c))
			click((m.getX0() + m.getX1()) / 2, m.getY0(), MouseEvent.BUTTON1);
		popupItem("Align", cell(20), row(6));
		// b now starts on cycle 4, where a ends, and keeps its three cycles; the row moves to a's
		// as well.
		assertEquals(List.of(2, 4, 4, 7, 10, 11), List.of(a.getNStart(), a.getNEnd(), b.getNStart(), b.getNEnd(), c.getNStart(), c.getNEnd()));
		assertEquals(List.of(row(3), row(3), row(3)), List.of(a.getY0(), b.getY0(), c.getY1()));
		assertEquals(List.of(cell(4), cell(7)), xs(b));
		// Repeating Align on markers that are already chained changes no cycle.
		popupItem("Align", cell(20), row(6)); // again: nothing moves
		assertEquals(List.of(2, 4, 4, 7, 10, 11), List.of(a.getNStart(), a.getNEnd(), b.getNStart(), b.getNEnd(), c.getNStart(), c.getNEnd()));

		menu("Order markers");
		idle();
		// aligned, b is now left of c
		assertEquals(List.of(5, 10, 10, 15, 15, 20), List.of(a.getNStart(), a.getNEnd(), b.getNStart(), b.getNEnd(), c.getNStart(), c.getNEnd()));
		// Order sets every marker's y to 250.
		assertEquals(List.of(250, 250, 250), List.of(a.getY0(), b.getY0(), c.getY0()));
		assertEquals(List.of(cell(10), cell(15)), xs(b));
	}

	@Test
	void freeBarTakesItsCycleAndSnappedBarSitsOnTheGrid() throws Exception {
		rows();
		BarObj free = bar(false, cell(5) + 4, row(2), row(4));
		// A free bar keeps its exact x but records the cycle it falls in: cell(5) + 4 gives cycle
		// 5.
		assertEquals(List.of(cell(5) + 4, 5, "No", "CK"), List.of(free.getX(), free.getN(), free.getStateSnapClock(), free.getAttachedClockName()));
		assertEquals(List.of(row(2), row(4)), List.of(free.getY0(), free.getY1()));
		// A bar drawn upward from row 4 to row 2 still stores y0 as the top, and its x, 3 px short
		// of cycle 8, snaps to cycle 8.
		BarObj snapped = bar(true, cell(8) - 3, row(4), row(2));
		assertEquals(List.of(cell(8), 8, "Snap"), List.of(snapped.getX(), snapped.getN(), snapped.getStateSnapClock()));
		assertEquals(List.of(row(2), row(4)), List.of(snapped.getY0(), snapped.getY1()));
	}

	@Test
	void barsOnAClockGridSnapEachClickUntilAbort() throws Exception {
		rows();
		menu("Bars on a clock grid");
		JDialog d = dialog("BarObj clock domain");
		JSpinner y = find(d, JSpinner.class).get(0);
		// The spinner sets the y at which every bar placed in this mode ends; the assertions show
		// each one starting at y 10.
		onEdt(() -> y.setValue(300));
		button(d, "Valid");
		idle();
		// Each click adds a snapped bar on the nearest cycle: cell(3) + 4 gives cycle 3 and
		// cell(7) − 3 gives cycle 7.
		click(cell(3) + 4, row(3), MouseEvent.BUTTON1);
		click(cell(7) - 3, row(3), MouseEvent.BUTTON1);
		idle();
		assertEquals(2, gestion.arraybar.size());
		BarObj first = gestion.arraybar.get(0), second = gestion.arraybar.get(1);
		assertEquals(List.of(cell(3), 3, "CK"), List.of(first.getX(), first.getN(), first.getAttachedClockName()));
		assertEquals(List.of(cell(7), 7), List.of(second.getX(), second.getN()));
		assertEquals(List.of(10, 300), List.of(first.getY0(), first.getY1()));
		assertEquals("Snap", first.getStateSnapClock());
		// After Abort, clicks stop adding bars.
		menu("Abort");
		idle();
		click(cell(10), row(3), MouseEvent.BUTTON1);
		idle();
		assertEquals(2, gestion.arraybar.size());
		// a time arrow between two of them
		click(cell(3), row(3), MouseEvent.BUTTON1);
		// These two clicks select the bars at cycles 3 and 7; the arrow then spans from one to the
		// other.
		click(cell(7), row(3), MouseEvent.BUTTON1);
		menu("Time arrow between bars");
		button(dialog("Add Time Measure "), "Valid");
		idle();
		ArrowObj a = gestion.arrayarrow.get(0);
		assertEquals(List.of(cell(3), cell(7)), List.of(a.getXmin(), a.getXmax()));
	}

	@Test
	void aBarIsPaintedFromItsFirstPress() throws Exception {
		rows();
		menu("Bar");
		idle();
		// The clock-domain dialog opens on the press and is answered before the release.
		press(cell(5), row(2));
		button(dialog("BarObj clock domain"), "Valid");
		release(cell(5), row(2));
		// Painting must finish without an exception once the bar has been made this way.
		paint();
	}

	@Test
	void barIsMovedAlongTheGridStretchedAndEditedInItsProperties() throws Exception {
		rows();
		BarObj b = bar(true, cell(4), row(2), row(5) + 1); // an even height: the middle drag keeps it whole
		int y0 = b.getY0(), y1 = b.getY1(), mid = (y0 + y1) / 2;
		// A press 10 px under the top grabs the bar's halo; the drag to cell(6) + 3 snaps it onto
		// cycle 6.
		drag(cell(4), y0 + 10, cell(6) + 3, y0 + 10); // the halo: along the grid
		assertEquals(List.of(cell(6), 6), List.of(b.getX(), b.getN()));
		// A press in the middle moves both ends by 30 px while x stays put.
		drag(cell(6), mid, cell(6), mid + 30); // the middle: up and down
		assertEquals(List.of(y0 + 30, y1 + 30, cell(6)), List.of(b.getY0(), b.getY1(), b.getX()));
		// A press on the top end moves y0 to the mouse's y and leaves y1 alone.
		drag(cell(6), y0 + 30, cell(6), y0 - 20); // the top end
		assertEquals(List.of(y0 - 20, y1 + 30), List.of(b.getY0(), b.getY1()));

		menu("Bar properties");
		JDialog d = dialog("Properties");
		List<JSpinner> spinners = find(d, JSpinner.class);
		onEdt(() -> {
			spinners.get(0).setValue(40);
			spinners.get(1).setValue(260);
		});
		button(d, "Valid");
		idle();
		// The two spinners set y0 and y1; x and the snap state stay as they were.
		assertEquals(List.of(40, 260, cell(6), "Snap"), List.of(b.getY0(), b.getY1(), b.getX(), b.getStateSnapClock()));
	}

	@Test
	void aSnappedBarOnASecondClockMovesAlongThatClocksGrid() throws Exception {
		rows();
		addSignal("Clock", "CK2", null); // row 2, after the signal d of CK
		SignalEditTest.rowMenu(2);
		popup("Properties");
		JDialog d = dialog("Properties");
		JSpinner period = SignalEditTest.field(d, "Period");
		// With a 40 px period, cycle n of CK2 sits at shift + 40n, so a press at shift + 80 is on
		// its cycle 2.
		onEdt(() -> period.setValue(40));
		button(d, "Valid");
		idle();
		int shift = get(() -> panel.GetGreatShift());
		menu("Bar");
		idle();
		press(shift + 80, row(3));
		d = dialog("BarObj clock domain");
		JComboBox<?> clocks = find(d, JComboBox.class).get(0);
		// The bar is attached to CK2 and snapped to its grid, not to CK's.
		onEdt(() -> clocks.setSelectedItem("CK2"));
		button(d, "Snap");
		button(d, "Valid");
		release(shift + 80, row(3));
		click(shift + 80, row(5), MouseEvent.BUTTON1);
		idle();
		BarObj b = gestion.arraybar.get(0);
		drag(shift + 80, row(3) + 10, shift + 135, row(3) + 10); // 15 px past cycle 3, under half of 40
		assertEquals(List.of(shift + 120, 3), List.of(b.getX(), b.getN()));
	}

	@Test
	void aTextDoesNotStopMarkersAndBarsFromBeingDragged() throws Exception {
		rows();
		// The text is placed away from the marker and the bar; the drags must still reach both.
		addText("note", 12, "Plain", cell(12), row(6));
		ObjLine m = marker("M", false, cell(2), cell(6), row(3));
		BarObj b = bar(false, cell(9), row(2), row(5));
		drag(cell(4), row(3), cell(4), row(4)); // vertically, the starting direction
		assertEquals(row(4), m.getY0());
		drag(cell(9), row(2) + 10, cell(10), row(2) + 10);
		assertEquals(cell(10), b.getX());
	}

	@Test
	void timeArrowJoinsTwoSelectedBarsFromLeftToRightAndTakesItsProperties() throws Exception {
		rows();
		// The right bar is made first, so the arrow's left-to-right order cannot come from the
		// order in which the bars were made.
		BarObj right = bar(true, cell(9), row(2), row(5));
		BarObj left = bar(true, cell(3), row(2), row(5));
		click(cell(9), row(3), MouseEvent.BUTTON1);
		menu("Time arrow between bars");
		// With only one bar selected, an Error dialog shows and no arrow is added.
		button(dialog("Error"), "OK"); // one bar only
		idle();
		assertTrue(gestion.arrayarrow.isEmpty());
		click(cell(3), row(3), MouseEvent.BUTTON1);
		menu("Time arrow between bars");
		button(dialog("Add Time Measure "), "Valid");
		idle();
		assertEquals(1, gestion.arrayarrow.size());
		ArrowObj a = gestion.arrayarrow.get(0);
		// The arrow starts at the bar with the smaller x even though that bar was made second.
		assertSame(left, a.getStartBar());
		assertSame(right, a.getEndBar());
		assertEquals(List.of(cell(3), cell(9)), List.of(a.getXmin(), a.getXmax()));
		// Making the arrow clears the selection of both bars.
		assertFalse(left.getSelected() || right.getSelected());

		// Hovering at the arrow's y selects it in arrowObj_selection, which the A key then acts
		// on.
		move(cell(6), a.getY());
		assertSame(a, panel.arrowObj_selection);
		key(KeyEvent.VK_A, 'a'); // the mouse stays on the arrow
		JDialog d = dialog("Arrow properties");
		// A new arrow starts with empty text; the dialog sets its text and its y.
		assertEquals("", find(d, JTextField.class).get(0).getText());
		text(d, 0, "tpd");
		JSpinner y = find(d, JSpinner.class).get(0);
		onEdt(() -> y.setValue(row(4)));
		button(d, "Valid");
		idle();
		assertEquals(List.of("tpd", row(4)), List.of(a.getText(), a.getY()));
	}

	@Test
	void measureBetweenTwoTicksOnARowThenItsProperties() throws Exception {
		rows();
		// onEdt waits for the click to finish, so with no measure yet the click must return
		// without a modal dialog showing.
		onEdt(menuItem("Measure properties")::doClick); // none yet
		// The first "Measure" sets the start at the mouse; the second opens the dialog.
		move(cell(2) + 3, row(1));
		menu("Measure");
		idle();
		move(cell(5) + 3, row(1));
		menu("Measure");
		JDialog d = dialog("Measure");
		text(d, 0, "t1");
		button(d, "Valid");
		idle();
		assertEquals(1, panel.ArrayMeasureObj.size());
		MeasureObj m = panel.ArrayMeasureObj.get(0);
		// Ends taken 3 px into cycles 2 and 5 land on those cycles' starts, which are recorded as
		// ticks 2 and 5.
		assertEquals(List.of("t1", cell(2), cell(5)), List.of(m.getText(), m.getX1Measure(), m.getX2Measure()));
		assertEquals(List.of(2, 5), List.of(m.getNtick1(), m.getNtick2()));

		// A click on the measure's line selects it for the properties dialog.
		click(cell(4), m.getYline(), MouseEvent.BUTTON1);
		menu("Measure properties");
		d = dialog("Edit measure text");
		text(d, 0, "t2");
		button(d, "No");
		button(d, "Valid");
		idle();
		assertEquals(List.of("t2", "No"), List.of(m.getText(), m.getStateSnapClock()));
	}

	@Test
	void aFreeMeasureStartedLeftOfTheGridKeepsItsEndsThroughZoomAndSnapsToItsNewCycles() throws Exception {
		rows();
		int shift = get(() -> panel.GetGreatShift());
		// x 5 lies over the row names, left of the grid, and is taken as cycle 0.
		move(5, row(1)); // over the row's name: cycle 0
		menu("Measure");
		idle();
		move(cell(5) + 3, row(1));
		menu("Measure");
		JDialog d = dialog("Measure");
		button(d, "No");
		button(d, "Valid");
		idle();
		MeasureObj m = panel.ArrayMeasureObj.get(0);
		assertEquals(List.of(cell(0), cell(5)), List.of(m.getX1Measure(), m.getX2Measure()));
		move(cell(0), row(1));
		// The left end is pulled 13 px into cycle 0 and keeps that offset while the measure is
		// free.
		drag(cell(0), row(1), cell(0) + 13, row(1)); // the left end inside cycle 0
		try {
			zoom(1);
			int x5 = shift + (int) (5 * clock.widthUnit * 1.1);
			// The 13 px offset is scaled and truncated to (int)14.3 = 14 px, while the right end
			// follows cycle 5.
			assertEquals(List.of(shift + (int) (13 * 1.1), x5), List.of(m.getX1Measure(), m.getX2Measure()));
			zoom(-1);
			click(cell(3), m.getYline(), MouseEvent.BUTTON1);
			menu("Measure properties");
			d = dialog("Edit measure text");
			button(d, "Snap"); // the left end goes to cycle 1
			button(d, "Valid");
			idle();
			// This zoom stays in effect until the finally block below.
			zoom(1);
			// Once snapped, the left end sits on cycle 1, so it scales as a whole cycle width.
			assertEquals(List.of(shift + (int) (clock.widthUnit * 1.1), x5), List.of(m.getX1Measure(), m.getX2Measure()));
		} finally {
			while (ChronoWindow.pulse_zoom_in_out > 0)
				zoom(-1);
		}
	}
}
