/*
 * GUI tests of the chronogram window, driven through helpers and fields inherited from GuiTest.
 * Each test acts on the running window through its toolbar, menus, dialogs or mouse clicks, then
 * checks the static state held in ChronoWindow and in the active panel.
 */
package base;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.MouseEvent;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

import signals.Signals;

class WindowTest extends GuiTest {

	@Test
	void startShowsTheSplashThenTheWindowWithItsParts() throws Exception {
		assertTrue(splashShown);
		assertTrue(principale.window.isShowing());
		assertTrue(ChronoWindow.myToolbar.isShowing());
		assertTrue(ChronoWindow.tabs.isShowing());
		assertTrue(ChronoWindow.array_list.get(ChronoWindow.active).panel_list.isShowing());
		assertTrue(ChronoWindow.textarea_console.isShowing());
		assertTrue(ChronoWindow.textarea_console.getText().contains("[INFO] : "));
		assertTrue(ChronoWindow.status_label.isShowing());
	}

	@Test
	void newTabButtonOpensAnEmptyChronogram() throws Exception {
		int tabs = ChronoWindow.tabs.getTabCount();
		onEdt(() -> ChronoWindow.myToolbar.new_tab_btn.doClick());
		assertEquals(tabs + 1, ChronoWindow.tabs.getTabCount());
		// The new tab becomes active, and its index equals the old tab count: with one tab before
		// the click, the new tab is index 1.
		assertEquals(tabs, ChronoWindow.active);
		// chrono and array_list hold one entry per tab, so they must grow together.
		assertEquals(ChronoWindow.chrono.size(), ChronoWindow.array_list.size());
		assertTrue(ChronoWindow.chrono.get(ChronoWindow.active).signals_2.isEmpty());
	}

	@Test
	void everyKindOfRowIsAddedWithItsName() throws Exception {
		// The clock goes in first so the synchronous rows added next can name CK as their clock.
		addSignal("Clock", "CK", null);
		for (String kind : new String[] { "SyncSignal", "AsyncSignal", "SyncBus", "AsyncBus", "CustomSignal", "DralaVel" })
			addSignal(kind, kind.toLowerCase(), "CK");
		addSignal("TimeLine", "time", null);
		addSignal("Empty", "gap", null);
		// One clock, six kinds from the loop, a timeline and an empty row make 9.
		assertEquals(9, panel.signals_2.size());
		// Index 6 is the last loop entry, since the clock sits at 0.
		assertEquals("DralaVel", panel.signals_2.get(6).type_obj);
		assertEquals(9, ChronoWindow.array_list.get(ChronoWindow.active).model.size());
		assertEquals(1, panel.arrayGridObj.size());
		assertEquals(Signals.leftSpace, panel.arrayGridObj.get(0).getGridSnap()[0]); // the grid follows the widest name
		// The SyncSignal at index 1 copies its clock's id and width unit.
		assertEquals(panel.signals_2.get(0).id, panel.signals_2.get(1).clockDomainId);
		assertEquals(panel.signals_2.get(0).widthUnit, panel.signals_2.get(1).widthUnit);
		assertTrue(ChronoWindow.myToolbar.zoomIn_btn.isEnabled());
	}

	@Test
	void addDialogFocusesTheNameAndRefusesANameInUse() throws Exception {
		addSignal("Clock", "CK", null);
		menu("SyncSignal");
		JDialog d = dialog("New SyncSignal");
		JTextField name = find(d, JTextField.class).get(0);
		// Focus arrives asynchronously, so this polls up to 100 times every 20 ms, about two
		// seconds.
		for (int i = 0; i < 100 && !get(name::isFocusOwner); i++)
			Thread.sleep(20);
		assertTrue(get(name::isFocusOwner));
		text(d, 0, "CK");
		button(d, "OK");
		JDialog error = dialog("Error");
		assertEquals("CK already exists !", find(error, JOptionPane.class).get(0).getMessage());
		button(error, "OK");
		idle();
		assertEquals(1, panel.signals_2.size());
		assertEquals(1, ChronoWindow.array_list.get(ChronoWindow.active).model.size());
	}

	@Test
	void clickTogglesACellOfASignal() throws Exception {
		addSignal("Clock", "CK", null);
		Signals s = addSignal("SyncSignal", "data", "CK");
		// This aims 5 pixels into cell 3, past the name margin; with a width unit of 20, x is
		// leftSpace + 65, inside the 60–80 span.
		int x = Signals.leftSpace + 3 * s.widthUnit + 5;
		click(x, row(1), MouseEvent.BUTTON1);
		idle();
		// Only the clicked cell changes; its left neighbour stays 0.
		assertEquals(1, s.wave[3]);
		assertEquals(0, s.wave[2]);
	}
}
