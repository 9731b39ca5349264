/*
 * Drives the row menus of the diagram panel and of the signal list the way a user would. Each test
 * adds rows with addSignal and opens a menu on one row: rowMenu on the panel, listMenu on the
 * list, or the Edit and Options menus after hover. It then picks an item, answers each dialog that
 * follows, and calls idle before checking the Signals objects, the panel's arrays and the list
 * model. The private helpers at the end find a dialog field by its caption and change it on the
 * event thread, so a test fills in every field before it presses Valid.
 */
package base;

import static base.SignalEditTest.cell;
import static base.SignalEditTest.choose;
import static base.SignalEditTest.field;
import static base.SignalEditTest.item;
import static base.SignalEditTest.listMenu;
import static base.SignalEditTest.rowMenu;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.Arrays;

import javax.swing.DefaultListModel;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.MenuSelectionManager;

import org.junit.jupiter.api.Test;

import signals.Signals;

/** A row's style, properties, copy, deletion and lock, from its menus. */
class SignalListTest extends GuiTest {

	@Test
	void styleFromThePanelMenu() throws Exception {
		addSignal("Clock", "CK", null);
		Signals s = addSignal("SyncSignal", "data", "CK");
		addSignal("Empty", "gap", null);
		// An Empty row's menu has no style; the next row's menu has it again.
		rowMenu(2);
		// Clears the open popup so that the next rowMenu starts from a closed menu rather than
		// from the Empty row's menu.
		closeMenu();
		rowMenu(1);
		assertTrue(item("Style").isEnabled());
		choose("Bold");
		rowMenu(1);
		choose("Red");
		idle();
		assertTrue(s.bold);
		// Red from this menu is (180, 0, 0), not Color.red, so the expected value is spelled out.
		assertEquals(new Color(180, 0, 0), s.color);
		rowMenu(1);
		// Custom opens a chooser dialog rather than setting a colour; customColor fills it in and
		// presses Valid.
		choose("Custom");
		customColor(new Color(10, 20, 30));
		assertEquals(new Color(10, 20, 30), s.color);
	}

	@Test
	void styleFromTheList() throws Exception {
		// A right-click on the empty list of a new tab opens no menu.
		JList<?> list = ChronoWindow.array_list.get(ChronoWindow.active).jlist;
		// The event is built by hand: right button, one click, not flagged as a popup trigger, at
		// (20, 30) inside a list that has no rows yet. Nothing is asserted, so the test only needs
		// the later menus to still work.
		onEdt(() -> list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(),
				InputEvent.BUTTON3_DOWN_MASK, 20, 30, 1, false, MouseEvent.BUTTON3)));
		addSignal("Clock", "CK", null);
		Signals s = addSignal("SyncSignal", "data", "CK");
		listMenu(1);
		choose("Bold");
		listMenu(1);
		choose("Blue");
		idle();
		assertTrue(s.bold);
		assertEquals(Color.blue, s.color);
		listMenu(1);
		choose("Custom");
		customColor(new Color(1, 2, 3));
		assertEquals(new Color(1, 2, 3), s.color);
	}

	@Test
	void propertiesOfASignalFromThePanelMenu() throws Exception {
		addSignal("Clock", "CK", null);
		Signals ck2 = addSignal("Clock", "CK2", null);
		Signals s = addSignal("SyncSignal", "data", "CK");
		// Rows are CK 0, CK2 1 and data 2, so this dialog belongs to CK2.
		rowMenu(1);
		popup("Properties");
		JDialog d = dialog("Properties");
		spin(d, "Period", 40);
		button(d, "Valid");
		rowMenu(2);
		popup("Properties");
		d = dialog("Properties");
		set(d, "Name", "d2");
		select(d, "Clock domain", "CK2");
		// check flips the box's current state, so these two boxes must start unchecked for the
		// assertions below to hold.
		check(d, "Clk to Q delay");
		check(d, "Setup time");
		button(d, "Valid");
		idle();
		assertEquals(40, ck2.widthUnit);
		assertEquals("d2", s.name);
		// After the rename, the list entry for this row is expected with three leading spaces
		// before the name.
		assertEquals("   d2", list().get(2));
		// The data row now takes its clock domain, clock name and period (40) from CK2, not from
		// CK.
		assertEquals(ck2.id, s.clockDomainId);
		assertEquals("CK2", s.clock_name);
		assertEquals(40, s.widthUnit);
		assertTrue(s.clkToQdelay);
		// Ticking Setup time is expected to give a setup time of 8.
		assertEquals(8, s.setUpTime);
	}

	@Test
	void clockPropertiesRenamePeriodDependencyAndEdges() throws Exception {
		Signals ck = addSignal("Clock", "CK", null);
		Signals ck2 = addSignal("Clock", "CK2", null);
		Signals s = addSignal("SyncSignal", "data", "CK");
		Signals time = addSignal("TimeLine", "time", null);
		// Rows are CK 0, CK2 1, data 2 and time 3.
		rowMenu(0);
		popup("Properties");
		JDialog d = dialog("Properties");
		set(d, "Name", "SYS");
		spin(d, "Period", 30);
		check(d, "Rising edges");
		button(d, "Valid");
		rowMenu(1);
		popup("Properties");
		d = dialog("Properties");
		check(d, "Depends on clock");
		select(d, "Clock", "SYS");
		// CK2 now follows SYS with ratio 2.0, so its period becomes 30 × 2 = 60, checked below.
		spin(d, "Ratio", 2.0);
		button(d, "Valid");
		idle();
		assertEquals("SYS", ck.name);
		// The rename and the period of the clock reach the data row in its domain: clock_name SYS
		// and widthUnit 30.
		assertEquals("SYS", s.clock_name);
		assertEquals(30, ck.widthUnit);
		assertEquals(30, s.widthUnit);
		assertTrue(ck.displayRisingEdges);
		assertTrue(ck2.dependsOnClk);
		assertEquals(ck.id, ck2.clockDomainId);
		assertEquals(60, ck2.widthUnit);
		// A name already in use is refused; a time line keeps its texts.
		rowMenu(3);
		popup("Properties");
		d = dialog("Properties");
		set(d, "Name", "CK2");
		set(d, "Info", "boot");
		set(d, "Start", "0 ns");
		set(d, "Stop", "50 ns");
		button(d, "Valid");
		idle();
		// CK2 is already taken, so the name stays "time"; Info, Start and Stop are still saved in
		// the same Valid.
		assertEquals("time", time.name);
		assertEquals(Arrays.asList("boot", "0 ns", "50 ns"), Arrays.asList(time.text_info, time.start_value, time.stop_value));
	}

	@Test
	void propertiesFromTheListActOnTheListRowNotTheHoveredOne() throws Exception {
		Signals ck = addSignal("Clock", "CK", null);
		Signals ck2 = addSignal("Clock", "CK2", null);
		Signals s = addSignal("SyncSignal", "data", "CK");
		// The mouse rests on row 2, but the list menu on row 0 must edit CK. The period 40
		// reaching data (row 2) confirms that only CK was edited.
		hover(2);
		listMenu(0);
		popup("Properties");
		JDialog d = dialog("Properties");
		spin(d, "Period", 40);
		button(d, "Valid");
		idle();
		assertEquals(40, ck.widthUnit);
		assertEquals(40, s.widthUnit);
		hover(0);
		listMenu(2);
		popup("Properties");
		d = dialog("Properties");
		select(d, "Clock domain", "CK2");
		button(d, "Valid");
		idle();
		assertEquals(ck2.id, s.clockDomainId);
		// 20 is CK2's period, which this test never changes, so the data row took the new domain's
		// period.
		assertEquals(20, s.widthUnit);
	}

	@Test
	void beginOnRisingEdgeIsKeptWhenThePropertiesAreReopened() throws Exception {
		Signals ck = addSignal("Clock", "CK", null);
		rowMenu(0);
		popup("Properties");
		JDialog d = dialog("Properties");
		check(d, "Begin on rising edge");
		button(d, "Valid");
		idle();
		assertTrue(ck.begindOnRisingEdge);
		// With the option set, the clock wave starts high, so its first cell is 1.
		assertEquals(1, ck.wave[0]);
		listMenu(0);
		popup("Properties");
		d = dialog("Properties");
		// The explicit type witness is needed because the generic result is used directly in a
		// call, with no target type to infer from.
		assertTrue(SignalEditTest.<JCheckBox>field(d, "Begin on rising edge").isSelected());
		button(d, "Valid");
		idle();
		// Pressing Valid again with the box still ticked must not invert the first cell.
		assertEquals(1, ck.wave[0]);
	}

	@Test
	void aClockOthersDependOnCannotDependOnAnother() throws Exception {
		Signals a = addSignal("Clock", "A", null);
		Signals b = addSignal("Clock", "B", null);
		addSignal("Clock", "C", null);
		rowMenu(1);
		popup("Properties");
		JDialog d = dialog("Properties");
		check(d, "Depends on clock");
		// B now depends on A, so A becomes a clock that others depend on.
		select(d, "Clock", "A");
		button(d, "Valid");
		idle();
		assertTrue(b.dependsOnClk);
		rowMenu(0);
		popup("Properties");
		d = dialog("Properties");
		check(d, "Depends on clock");
		select(d, "Clock", "C");
		button(d, "Valid");
		JDialog warning = dialog("Warning");
		// The refusal names both clocks. A stays on its own domain, so its clockDomainId still
		// equals its id.
		assertEquals("A can not depend on C as other clocks depend on A", find(warning, JOptionPane.class).get(0).getMessage());
		button(warning, "OK");
		idle();
		assertFalse(a.dependsOnClk);
		assertEquals(a.id, a.clockDomainId);
	}

	@Test
	void copySignalFromThePanelMenu() throws Exception {
		addSignal("Clock", "CK", null);
		Signals s = addSignal("SyncSignal", "data", "CK");
		// A left click on cell 2 changes the wave, so the wave comparison below checks real
		// content and not just default values.
		click(cell(s, 2), row(1), MouseEvent.BUTTON1);
		rowMenu(1);
		popup("Copy signal");
		JDialog d = dialog("Signal name");
		text(d, 0, "data2");
		button(d, "Valid");
		idle();
		assertEquals(3, panel.signals_2.size());
		Signals copy = panel.signals_2.get(2);
		// The copy is appended at index 2, after its source, with the same type and clock domain.
		assertEquals(Arrays.asList("data2", "SyncSignal", s.clockDomainId), Arrays.asList(copy.name, copy.type_obj, copy.clockDomainId));
		assertArrayEquals(s.wave, copy.wave);
		assertEquals("data2", list().get(2));
		// The copy is a row like the others: it can be deleted.
		rowMenu(2);
		popup("Delete");
		button(dialog("Confirmation"), "Yes");
		idle();
		// Only the copy goes: data is still at index 1.
		assertEquals(Arrays.asList(s), panel.signals_2.subList(1, 2));
		assertEquals(2, panel.signals_2.size());
	}

	@Test
	void copySignalFromTheList() throws Exception {
		addSignal("Clock", "CK", null);
		Signals s = addSignal("SyncSignal", "data", "CK");
		Signals bus = addSignal("SyncBus", "bus", "CK");
		addSignal("AsyncSignal", "async", "CK");
		// Both sources get a changed cell so that their waves differ from a fresh row.
		click(cell(s, 2), row(1), MouseEvent.BUTTON1);
		click(cell(bus, 3), row(2), MouseEvent.BUTTON1);
		// Each pass adds the copy at index 4 and deletes it again, so the next pass finds its copy
		// at index 4 too.
		for (Signals source : Arrays.asList(s, bus)) {
			listMenu(panel.signals_2.indexOf(source));
			popup("Copy signal");
			JDialog d = dialog("Signal name");
			text(d, 0, "copy");
			button(d, "Valid");
			idle();
			Signals copy = panel.signals_2.get(4);
			assertEquals(Arrays.asList("copy", source.type_obj, "copy"), Arrays.asList(copy.name, copy.type_obj, list().get(4)));
			assertArrayEquals(source.wave, copy.wave);
			// The copy is a row like the others: it can be deleted.
			hover(4);
			menu("Delete selection");
			button(dialog("Confirmation"), "Yes");
			idle();
			assertEquals(4, panel.signals_2.size());
		}
		// Cancel adds nothing, nor does a kind that has no copy.
		listMenu(1);
		popup("Copy signal");
		button(dialog("Signal name"), "Cancel");
		// Row 3 is the AsyncSignal: Valid there ends in an Error dialog, and no row is added.
		listMenu(3);
		popup("Copy signal");
		JDialog d = dialog("Signal name");
		text(d, 0, "copy");
		button(d, "Valid");
		button(dialog("Error"), "OK");
		idle();
		assertEquals(4, panel.signals_2.size());
		assertEquals(4, list().size());
	}

	@Test
	void deleteFromTheListKeepsAClockWithDependants() throws Exception {
		addSignal("Clock", "CK", null);
		addSignal("SyncSignal", "data", "CK");
		listMenu(0);
		popup("Delete");
		button(dialog("Confirmation"), "Yes");
		JDialog warning = dialog("Warning");
		// The warning ends with the list of dependants, one "- name" line each, here just data.
		assertTrue(((String) find(warning, JOptionPane.class).get(0).getMessage()).endsWith(":\n- data\n"));
		button(warning, "OK");
		idle();
		assertEquals(2, panel.signals_2.size());
		for (int i = 0; i < 2; i++) {
			// Indexes 1 then 0 delete the dependant before its clock, so the clock is no longer
			// refused.
			listMenu(1 - i);
			popup("Delete");
			button(dialog("Confirmation"), "Yes");
			idle();
		}
		assertTrue(panel.signals_2.isEmpty());
		assertTrue(list().isEmpty());
		assertTrue(panel.array_clock.isEmpty() && panel.array_signal.isEmpty());
		// With no rows left, the zoom-in button is turned off.
		assertFalse(ChronoWindow.myToolbar.zoomIn_btn.isEnabled());
	}

	@Test
	void aClockDeletedFromTheListTakesItsMarkersAndBars() throws Exception {
		Signals ck = addSignal("Clock", "CK", null);
		ObjectsTest.marker("M", true, cell(ck, 2), cell(ck, 5), row(1));
		ObjectsTest.bar(true, cell(ck, 3), row(0), row(1));
		listMenu(0);
		popup("Delete");
		button(dialog("Confirmation"), "Yes");
		idle();
		// The marker and the bar drawn on the clock's row are removed with the clock.
		assertTrue(panel.ArrayObjLine.isEmpty() && gestion.arraybar.isEmpty());
	}

	@Test
	void deleteFromThePanelMenuKeepsAClockWithDependants() throws Exception {
		addSignal("Clock", "CK", null);
		Signals s = addSignal("SyncSignal", "data", "CK");
		rowMenu(0);
		popup("Delete");
		button(dialog("Confirmation"), "Yes");
		button(dialog("Warning"), "OK");
		idle();
		assertEquals(2, panel.signals_2.size());
		rowMenu(1);
		popup("Delete");
		// No in the confirmation leaves both rows in place.
		button(dialog("Confirmation"), "No");
		idle();
		assertEquals(2, panel.signals_2.size());
		for (int i = 0; i < 2; i++) {
			rowMenu(1 - i);
			popup("Delete");
			button(dialog("Confirmation"), "Yes");
			idle();
		}
		assertTrue(panel.signals_2.isEmpty());
		assertTrue(list().isEmpty());
		assertTrue(panel.array_clock.isEmpty() && panel.array_signal.isEmpty());
	}

	@Test
	void deleteSelectionFromTheEditMenuAsksOnceAndKeepsAClockWithDependants() throws Exception {
		addSignal("Clock", "CK", null);
		addSignal("SyncSignal", "data", "CK");
		addSignal("TimeLine", "time", null);
		// Delete selection acts on the hovered row. Hovering row 0 (the clock) gives the warning;
		// hovering row 2 (the time line) is then answered No.
		hover(0);
		menu("Delete selection");
		button(dialog("Confirmation"), "Yes");
		button(dialog("Warning"), "OK");
		hover(2);
		menu("Delete selection");
		button(dialog("Confirmation"), "No");
		idle();
		assertEquals(3, panel.signals_2.size());
		for (int i = 0; i < 3; i++) {
			// Hovering 2, then 1, then 0 deletes the time line, then data, then the clock after
			// its dependant.
			hover(2 - i);
			menu("Delete selection");
			button(dialog("Confirmation"), "Yes");
			idle();
		}
		assertTrue(panel.signals_2.isEmpty());
		assertTrue(list().isEmpty());
	}

	@Test
	void rowsOfEveryKindAreRenamedAndDeletedFromThePanelMenu() throws Exception {
		Signals.resetIdBank(); // the first clock gets id 0, as after a restart
		Signals ck = addSignal("Clock", "CK", null);
		addSignal("TimeLine", "time", null);
		addSignal("Empty", "gap", null);
		addSignal("AsyncSignal", "async", "CK");
		Signals s = addSignal("SyncSignal", "data", "CK");
		rowMenu(0);
		popup("Properties");
		JDialog d = dialog("Properties");
		set(d, "Name", "SYS");
		button(d, "Valid");
		idle();
		assertEquals("SYS", ck.name);
		assertEquals("SYS", s.clock_name);
		// Trace: 4 deletes data and 3 deletes async, leaving CK, time, gap. Then 0 deletes CK,
		// which has no dependants left, and 0 twice more deletes time and gap as they move up.
		for (int r : new int[] { 4, 3, 0, 0, 0 }) {
			rowMenu(r);
			popup("Delete");
			button(dialog("Confirmation"), "Yes");
			idle();
		}
		assertTrue(panel.signals_2.isEmpty());
		assertTrue(list().isEmpty());
	}

	@Test
	void selectionLockAndHideFromThePanelMenuAndTheList() throws Exception {
		addSignal("Clock", "CK", null);
		Signals s = addSignal("SyncSignal", "data", "CK");
		Signals bus = addSignal("SyncBus", "bus", "CK");
		rowMenu(1);
		// Both items toggle. Here selection and show are switched off for data from the panel
		// menu, and for bus from the list.
		choose("Selection (Yes/No)");
		rowMenu(1);
		choose("Signal Show/Hide");
		listMenu(2);
		choose("Selection (Yes/No)");
		listMenu(2);
		choose("Signal Show/Hide");
		click(cell(s, 3), row(1), MouseEvent.BUTTON1);
		click(cell(bus, 3), row(2), MouseEvent.BUTTON1);
		idle();
		assertFalse(s.signal_selection || s.signal_show || bus.signal_selection || bus.signal_show);
		// With selection off, the clicks do not change cell 3 on either row.
		assertEquals(0, s.wave[3] + bus.wave[3]);
		rowMenu(1);
		choose("Selection (Yes/No)");
		click(cell(s, 3), row(1), MouseEvent.BUTTON1);
		idle();
		// Switching selection back on lets the same click set cell 3 to 1.
		assertTrue(s.signal_selection);
		assertEquals(1, s.wave[3]);
	}

	@Test
	void lockDataSignalsFromTheOptionsMenu() throws Exception {
		Signals ck = addSignal("Clock", "CK", null);
		Signals s = addSignal("SyncSignal", "data", "CK");
		Signals bus = addSignal("AsyncBus", "bus", "CK");
		// The option is a static flag on ChronoWindow, so the finally block toggles it back even
		// when an assertion fails.
		try {
			menu("Lock data signals");
			idle();
			assertTrue(ChronoWindow.option_selection_signals);
			assertFalse(s.signal_selection || bus.signal_selection);
			// Only data rows are locked; the clock keeps its selection.
			assertTrue(ck.signal_selection);
			click(cell(s, 3), row(1), MouseEvent.BUTTON1);
			idle();
			assertEquals(0, s.wave[3]);
		} finally {
			menu("Lock data signals");
			idle();
		}
		assertFalse(ChronoWindow.option_selection_signals);
		// Turning the option off restores selection on every data row.
		assertTrue(s.signal_selection && bus.signal_selection);
	}

	private static void hover(int r) throws Exception {
		// x = 5 lies in the name column, so only the row under the pointer changes.
		mouse(MouseEvent.MOUSE_MOVED, 5, row(r), MouseEvent.NOBUTTON);
		idle();
	}

	private static void closeMenu() throws Exception {
		onEdt(() -> MenuSelectionManager.defaultManager().clearSelectedPath());
	}

	private static DefaultListModel<?> list() {
		// The model of the active tab, whose entries are the row names as shown.
		return ChronoWindow.array_list.get(ChronoWindow.active).model;
	}

	private static void customColor(Color color) throws Exception {
		JDialog d = dialog("Custom color");
		JColorChooser chooser = find(d, JColorChooser.class).get(0);
		// The colour is set directly on the chooser on the event thread; Valid then applies it to
		// the row.
		onEdt(() -> chooser.setColor(color));
		button(d, "Valid");
		idle();
	}

	private static void set(JDialog d, String caption, String value) throws Exception {
		JTextField f = field(d, caption);
		onEdt(() -> f.setText(value));
	}

	private static void spin(JDialog d, String caption, Object value) throws Exception {
		JSpinner f = field(d, caption);
		// The value's type must match the spinner model, which is why Ratio is passed 2.0 while
		// Period is passed an int.
		onEdt(() -> f.setValue(value));
	}

	private static void check(JDialog d, String caption) throws Exception {
		JCheckBox f = field(d, caption);
		onEdt(() -> f.setSelected(!f.isSelected()));
	}

	private static void select(JDialog d, String caption, String value) throws Exception {
		JComboBox<?> f = field(d, caption);
		onEdt(() -> f.setSelectedItem(value));
	}
}
