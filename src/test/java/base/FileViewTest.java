/*
 * Drives the chronogram editor the way a user would, from the JUnit thread. Rows are added and
 * reordered through menus, the signal list and mouse events, files are saved and opened through
 * the file chooser, and undo, redo, printing and the console are checked. An action that opens a
 * modal dialog is queued with later or menu, and the dialog is then answered from the test thread
 * while the event thread waits inside it. idle then waits until the event queue has drained. Each
 * test starts on the new tab that GuiTest opens before it, reached through the static panel, and
 * results are read back on the event thread through get.
 */
package base;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JList;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import signals.Signals;
import tools.Assertion;
import tools.BarObj;
import tools.MeasureLines;
import tools.Tiret;

/** Reordering rows, files (save, open, print), undo/redo and the console. */
class FileViewTest extends GuiTest {

	/**
	 * JUnit injects a fresh temporary directory into this instance field for each test, so every
	 * saved .chr file lands somewhere that is removed afterwards.
	 */
	@TempDir
	File dir;

	/** A dialog left open by a failed test would block the next ones. */
	@AfterEach
	void closeDialogs() throws Exception {
		// Each showing dialog that holds a JFileChooser is cancelled on the event thread. This
		// lets an event thread that is still parked in that modal dialog return.
		for (Window w : Window.getWindows())
			if (w instanceof JDialog && w.isShowing())
				for (JFileChooser chooser : find((JDialog) w, JFileChooser.class))
					onEdt(chooser::cancelSelection);
		// Lets the cancellations run before the next test's newTab is queued behind them.
		idle();
	}

	@Test
	void draggingARowNameThenListUpAndDownReorderTheRows() throws Exception {
		// Builds the rows CK, a, b, so row(2) is b and row(0) is CK.
		addSignal("Clock", "CK", null);
		addSignal("SyncSignal", "a", "CK");
		addSignal("SyncSignal", "b", "CK");
		// A move, press, drag and release in that order, as real input would arrive, pulls b from
		// row 2 up to row 0, which gives b, CK, a.
		mouse(MouseEvent.MOUSE_MOVED, 5, row(2), MouseEvent.NOBUTTON);
		mouse(MouseEvent.MOUSE_PRESSED, 5, row(2), MouseEvent.BUTTON1);
		mouse(MouseEvent.MOUSE_DRAGGED, 5, row(0), MouseEvent.BUTTON1);
		mouse(MouseEvent.MOUSE_RELEASED, 5, row(0), MouseEvent.BUTTON1);
		idle();
		// The panel's rows and the side list must agree after the drop.
		assertEquals(List.of("b", "CK", "a"), names());
		assertEquals(List.of("b", "CK", "a"), listNames());

		// The list now holds the names as the drag wrote them back; Up and Down still match rows.
		listMenu(2, "Up");
		// Up on index 2 ("a") swaps it with the row above, so b, CK, a becomes b, a, CK.
		assertEquals(List.of("b", "a", "CK"), names());
		assertEquals(List.of("b", "a", "CK"), listNames());
		// Down on index 0 ("b") swaps it with "a", which gives a, b, CK in both views.
		listMenu(0, "Down");
		assertEquals(List.of("a", "b", "CK"), names());
		assertEquals(List.of("a", "b", "CK"), listNames());
	}

	@Test
	void listUpAndDownMoveTheRightClickedRow() throws Exception {
		addSignal("Clock", "CK", null);
		addSignal("SyncSignal", "a", "CK");
		addSignal("SyncSignal", "b", "CK");
		JList<?> list = ChronoWindow.array_list.get(ChronoWindow.active).jlist;
		// CK is selected first so the test can tell whether Up acts on the selected row or on the
		// right-clicked one.
		onEdt(() -> list.setSelectedIndex(0));
		SignalEditTest.listMenu(2);
		popup("Up");
		idle();
		// Up moved b, the row that was right-clicked, not the selected CK: CK, a, b became CK, b,
		// a.
		assertEquals(List.of("CK", "b", "a"), names());
		// With no selection left, the right-click on index 0 is all that decides which row Down
		// moves: CK goes below b.
		onEdt(list::clearSelection);
		SignalEditTest.listMenu(0);
		popup("Down");
		idle();
		assertEquals(List.of("b", "CK", "a"), names());
		assertEquals(List.of("b", "CK", "a"), listNames());
	}

	@Test
	void draggingANameInTheListMovesItsRowAndPastesAreRefused() throws Exception {
		addSignal("Clock", "CK", null);
		addSignal("SyncSignal", "a", "CK");
		addSignal("SyncSignal", "b", "CK");
		JList<?> list = ChronoWindow.array_list.get(ChronoWindow.active).jlist;
		// Robot input goes to whichever window is on top of the screen, so the main window is
		// raised before any native mouse event is sent.
		onEdt(principale.window::toFront);
		// Screen points are computed on the event thread, because indexToLocation and
		// getLocationOnScreen read the live layout.
		Point from = get(() -> screenPoint(list, 2));
		Point to = get(() -> screenPoint(list, 0));
		Robot robot = new Robot();
		robot.setAutoDelay(10);
		robot.mouseMove(from.x, from.y);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		// The pointer climbs in 5-pixel steps from item 2 to item 0, so the drag passes through
		// positions in between rather than jumping.
		for (int y = from.y; y >= to.y; y -= 5)
			robot.mouseMove(from.x, y);
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		// The drop is handled asynchronously after the release, so the loop polls for up to 100 ×
		// 50 ms (five seconds) before the assertions run.
		for (int i = 0; i < 100 && !names().equals(List.of("b", "CK", "a")); i++)
			Thread.sleep(50);
		idle();
		assertEquals(List.of("b", "CK", "a"), names());
		assertEquals(List.of("b", "CK", "a"), listNames());

		// Only names dragged within the list are taken: a paste (ctrl-V) changes nothing.
		Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection("CK"), null);
		// The list's own "paste" action runs with "CK" on the system clipboard; neither the list
		// nor the rows may change.
		onEdt(() -> list.getActionMap().get("paste").actionPerformed(new ActionEvent(list, ActionEvent.ACTION_PERFORMED, "paste")));
		assertEquals(List.of("b", "CK", "a"), listNames());
		assertEquals(List.of("b", "CK", "a"), names());
	}

	@Test
	void saveAsksForAFileOnceThenSavesInPlace() throws Exception {
		addSignal("Clock", "CK", null);
		// The first Save on a tab with no file behind it opens a chooser titled "Save".
		menu("Save");
		// No extension is given here; the assertion below expects ".chr" to be added.
		choose("Save", new File(dir, "first"));
		File first = new File(dir, "first.chr");
		assertTrue(first.isFile());
		assertEquals("first.chr", ChronoWindow.tabs.getTitleAt(ChronoWindow.active));
		assertFalse(panel.modifToSave);
		assertTrue(ChronoWindow.textarea_console.getText().contains("Saved " + first.getPath()));

		// Once the file is deleted, Save must write it back without a dialog: no chooser is
		// answered, yet first.chr reappears.
		assertTrue(first.delete());
		// The new row makes the panel modified, and the toolbar save button becomes enabled only
		// after that.
		addSignal("SyncSignal", "data", "CK");
		clickWhenEnabled(ChronoWindow.myToolbar.save_file_btn);
		assertTrue(first.isFile());

		// Save as always asks for a file, and the tab then follows the new file: openedFile and
		// the title become second.chr.
		clickWhenEnabled(ChronoWindow.myToolbar.save_as_btn);
		choose("Save", new File(dir, "second.chr"));
		assertTrue(new File(dir, "second.chr").isFile());
		assertEquals(new File(dir, "second.chr"), panel.openedFile);
		assertEquals("second.chr", ChronoWindow.tabs.getTitleAt(ChronoWindow.active));

		addSignal("SyncSignal", "late", "CK");
		// Saving into a folder that does not exist fails. The console reports it, the panel stays
		// modified and openedFile keeps pointing to second.chr.
		File lost = new File(dir, "missing/third.chr"); // a folder that does not exist
		clickWhenEnabled(ChronoWindow.myToolbar.save_as_btn);
		choose("Save", lost);
		assertTrue(ChronoWindow.textarea_console.getText().endsWith("Could not save " + lost.getPath() + "\n"));
		assertTrue(panel.modifToSave);
		assertEquals(new File(dir, "second.chr"), panel.openedFile);
	}

	@Test
	void openPutsTheSavedChronogramInANewTabWithNewIds() throws Exception {
		addSignal("Clock", "CK", null);
		Signals data = addSignal("SyncSignal", "data", "CK");
		addSignal("SyncBus", "bus", "CK");
		// Clicks in cycles 2 and 3 of row 1 change the data wave, so the comparison below checks
		// waves that are not the default.
		click(Signals.leftSpace + 2 * data.widthUnit + 5, row(1), MouseEvent.BUTTON1);
		click(Signals.leftSpace + 3 * data.widthUnit + 5, row(1), MouseEvent.BUTTON1);
		idle();
		ChronoPanel saved = panel;
		File file = new File(dir, "demo.chr");
		menu("Save as...");
		choose("Save", file);
		// The largest id among the saved rows, checked against the id of a row added after
		// reopening.
		int highest = saved.signals_2.stream().mapToInt(s -> s.id).max().getAsInt();

		Signals.resetIdBank(); // ids start again, as after a restart
		int tabs = ChronoWindow.tabs.getTabCount();
		// Open shows a modal chooser, so the click is queued without waiting and choose answers
		// it.
		later(ChronoWindow.myToolbar.open_file_btn::doClick);
		choose("Open", file);
		ChronoPanel opened = ChronoWindow.chrono.get(ChronoWindow.active);
		assertNotSame(saved, opened);
		// The opened file becomes a new tab at index tabs, the previous tab count, and that tab is
		// made active.
		assertEquals(tabs, ChronoWindow.active);
		assertEquals("demo.chr", ChronoWindow.tabs.getTitleAt(ChronoWindow.active));
		assertEquals(saved.signals_2.size(), opened.signals_2.size());
		for (int i = 0; i < saved.signals_2.size(); i++) {
			Signals s = saved.signals_2.get(i), o = opened.signals_2.get(i);
			// Name, type, width and clock domain are joined into one string so that a mismatch
			// shows all four values at once.
			assertEquals(s.name + s.type_obj + s.widthUnit + s.clockDomainId, o.name + o.type_obj + o.widthUnit + o.clockDomainId);
			assertArrayEquals(s.wave, o.wave);
		}
		assertEquals(1, opened.arrayGridObj.size());
		assertEquals("CK", opened.arrayGridObj.get(0).clock_name);
		int[] grid = opened.arrayGridObj.get(0).getGridSnap();
		// The CK grid is rebuilt on opening: snap point 0 is at leftSpace and point 3 is three
		// cycle widths further right.
		assertEquals(List.of(Signals.leftSpace, Signals.leftSpace + 3 * data.widthUnit), List.of(grid[0], grid[3]));
		assertEquals(List.of("CK", "data", "bus"), listNames());

		panel = opened;
		Signals late = addSignal("SyncSignal", "late", "CK");
		// Even though ids were reset before opening, a row added after it must get an id above
		// every saved one.
		assertTrue(late.id > highest, late.id + " <= " + highest);
		edit("Undo"); // back to the diagram as opened
		assertEquals(List.of("CK", "data", "bus"), names());
	}

	@Test
	void eachTabKeepsItsBarsAndToolbarThroughUndoSaveAndOpen() throws Exception {
		// The first tab gets rows and a bar b; the test then checks that a second tab shares
		// neither of them.
		ObjectsTest.rows();
		BarObj b = ObjectsTest.bar(false, ObjectsTest.cell(4), row(0), row(1));
		int first = ChronoWindow.active;
		menu("New tab");
		idle();
		panel = ChronoWindow.chrono.get(ChronoWindow.active);
		// gestion.arraybar follows the active tab, so it is empty on the new tab.
		assertTrue(gestion.arraybar.isEmpty());
		assertFalse(ChronoWindow.myToolbar.text_btn.isEnabled());
		ObjectsTest.paint();
		addSignal("Clock", "K", null);
		// text_btn follows the active tab's content: it is off while the tab has no clock and on
		// once Redo brings K back.
		edit("Undo"); // undoes this tab's clock only
		assertFalse(ChronoWindow.myToolbar.text_btn.isEnabled());
		edit("Redo");
		assertTrue(ChronoWindow.myToolbar.text_btn.isEnabled());
		edit("Undo");
		File file = new File(dir, "empty.chr");
		menu("Save as...");
		choose("Save", file);
		// Going back to the first tab restores its bar and its enabled text_btn.
		onEdt(() -> ChronoWindow.tabs.setSelectedIndex(first));
		assertEquals(List.of(b), gestion.arraybar);
		later(ChronoWindow.myToolbar.open_file_btn::doClick);
		choose("Open", file);
		// The opened empty file arrives as a new active tab with no bars and text_btn off, while
		// the first tab keeps its own.
		assertTrue(gestion.arraybar.isEmpty());
		assertFalse(ChronoWindow.myToolbar.text_btn.isEnabled());
		onEdt(() -> ChronoWindow.tabs.setSelectedIndex(first));
		assertEquals(List.of(b), gestion.arraybar);
		assertTrue(ChronoWindow.myToolbar.text_btn.isEnabled());
	}

	@Test
	void aFileThatIsNotAChronogramOpensNoTab() throws Exception {
		File file = new File(dir, "x.chr");
		// The file has the .chr name but holds plain text, so reading it must fail.
		Files.writeString(file.toPath(), "not a chronogram");
		int tabs = ChronoWindow.tabs.getTabCount(), active = ChronoWindow.active;
		later(ChronoWindow.myToolbar.open_file_btn::doClick);
		choose("Open", file);
		// The tab count, the panel count and the active index are compared together, and none of
		// them may move.
		assertEquals(List.of(tabs, tabs, active), List.of(ChronoWindow.tabs.getTabCount(), ChronoWindow.chrono.size(), ChronoWindow.active));
		assertTrue(ChronoWindow.textarea_console.getText().endsWith("Could not read " + file.getPath() + "\n"));

		Signals ck = addSignal("Clock", "CK", null);
		// Saving still succeeds, but reading that file back must fail as well, and the tab count
		// stays unchanged.
		ck.getComplexBus().add(new File("z")); // an object of a class that no chronogram holds
		File foreign = new File(dir, "foreign.chr");
		menu("Save as...");
		choose("Save", foreign);
		tabs = ChronoWindow.tabs.getTabCount();
		later(ChronoWindow.myToolbar.open_file_btn::doClick);
		choose("Open", foreign);
		assertEquals(tabs, ChronoWindow.tabs.getTabCount());
		assertTrue(ChronoWindow.textarea_console.getText().endsWith("Could not read " + foreign.getPath() + "\n"));
	}

	@Test
	void aChronogramWithAnAssertionIsSavedWhole() throws Exception {
		addSignal("Clock", "CK", null);
		Signals data = addSignal("SyncSignal", "data", "CK");
		Signals other = addSignal("SyncSignal", "other", "CK");
		// Assertion mode: a click on data in cycle 2 followed by a press on other in cycle 5 joins
		// the two points.
		menu("Assertion");
		idle();
		click(Signals.leftSpace + 2 * data.widthUnit + 5, row(1), MouseEvent.BUTTON1);
		mouse(MouseEvent.MOUSE_PRESSED, Signals.leftSpace + 5 * other.widthUnit + 5, row(2), MouseEvent.BUTTON1);
		// The "Add attach Timing" dialog is cancelled, yet the assertion stays in ArrayAssertion.
		button(dialog("Add attach Timing"), "Cancel");
		Assertion a = panel.ArrayAssertion.get(0);
		// Row shading is switched on before saving and off again afterwards, so finding it on in
		// the opened tab proves it was read from the file.
		menu("Row shading");
		File file = new File(dir, "arrow.chr");
		menu("Save as...");
		choose("Save", file);
		menu("Row shading");
		later(ChronoWindow.myToolbar.open_file_btn::doClick);
		choose("Open", file);
		ChronoPanel opened = ChronoWindow.chrono.get(ChronoWindow.active);
		assertEquals(1, opened.ArrayAssertion.size());
		assertTrue(opened.displayBackLines); // saved after the assertions
		panel = opened;
		// The opened panel is painted before its assertion's ends are compared with the ends of
		// the saved one.
		ObjectsTest.paint();
		Assertion o = opened.ArrayAssertion.get(0);
		assertEquals(List.of(a.getX0(), a.getY0(), a.getX1(), a.getY1()), List.of(o.getX0(), o.getY0(), o.getX1(), o.getY1()));
	}

	@Test
	void undoAndRedoFromTheEditMenu() throws Exception {
		addSignal("Clock", "CK", null);
		addSignal("SyncSignal", "a", "CK");
		edit("Undo");
		assertEquals(List.of("CK"), names());
		assertEquals(List.of("CK"), listNames());
		edit("Redo");
		assertEquals(List.of("CK", "a"), names());
		assertEquals(List.of("CK", "a"), listNames());
	}

	/**
	 * Three added rows give four states counting the empty start, so a fourth Undo must stay on
	 * the empty state.
	 */
	@Test
	void undoStopsAtTheFirstStateAndRedoWalksForwardToTheLatest() throws Exception {
		addSignal("Clock", "CK", null);
		addSignal("SyncSignal", "a", "CK");
		addSignal("SyncSignal", "b", "CK");
		for (int i = 0; i < 4; i++)
			edit("Undo");
		assertEquals(List.of(), names());
		List<List<String>> states = new ArrayList<>();
		for (int i = 0; i < 4; i++) {
			edit("Redo");
			states.add(names());
		}
		// Each Redo steps forward one state, and a fourth Redo stays on the latest state.
		assertEquals(List.of(List.of("CK"), List.of("CK", "a"), List.of("CK", "a", "b"), List.of("CK", "a", "b")), states);
	}

	@Test
	void anEditAfterAnUndoDropsTheUndoneEditsAndLeavesTheSnapshotsUnchanged() throws Exception {
		addSignal("Clock", "CK", null);
		Signals s = addSignal("SyncSignal", "a", "CK");
		// Waves are kept as snapshots: a has cycle 2 set; the click on cycle 4 is then undone.
		int[] a = waveAfterClick(s, 2);
		waveAfterClick(s, 4);
		edit("Undo");
		assertArrayEquals(a, wave(1));
		// The row is looked up again from the panel after Undo instead of reusing s; this edit
		// must drop the undone cycle-4 state.
		int[] ac = waveAfterClick(panel.signals_2.get(1), 6);
		edit("Undo");
		assertArrayEquals(a, wave(1));
		edit("Redo");
		assertArrayEquals(ac, wave(1));
		// A second Redo finds nothing further, because the cycle-4 edit was discarded.
		edit("Redo");
		assertArrayEquals(ac, wave(1));
		// Undo, edit, undo, redo
		edit("Undo");
		// The same rule holds after another undo followed by an edit on cycle 8.
		int[] ad = waveAfterClick(panel.signals_2.get(1), 8);
		edit("Undo");
		assertArrayEquals(a, wave(1));
		edit("Redo");
		assertArrayEquals(ad, wave(1));
	}

	private static int[] waveAfterClick(Signals s, int cell) throws Exception {
		click(SignalEditTest.cell(s, cell), row(1), MouseEvent.BUTTON1);
		idle();
		return wave(1);
	}

	private static int[] wave(int row) throws Exception {
		// The wave array is cloned so that later edits cannot change a snapshot already returned.
		return get(() -> panel.signals_2.get(row).wave.clone());
	}

	@Test
	void undoSnapshotsDoNotCopyTiretsOrMeasuresIntoThePanel() throws Exception {
		addSignal("Clock", "CK", null);
		// No menu makes these: they come into a panel from an opened file.
		onEdt(() -> {
			// One Tiret and one MeasureLines are put into the panel directly, between two
			// snapshots.
			panel.ArrayTiret.add(new Tiret());
			panel.ArrayMeasure.add(new MeasureLines());
		});
		addSignal("SyncSignal", "a", "CK");
		addSignal("SyncSignal", "b", "CK");
		// Two further edits take snapshots, and each list must still hold exactly one item.
		assertEquals(1, panel.ArrayTiret.size());
		assertEquals(1, panel.ArrayMeasure.size());
	}

	@Test
	void printWritesTheImagesInTheWorkingDirectoryAndPrintsThem() throws Exception {
		addSignal("Clock", "CK", null);
		// Print writes these images into the working directory. They are deleted first so the
		// reads below can only see files from this print.
		File image = new File(System.getProperty("user.dir"), "pipo.png");
		File scaled = new File(System.getProperty("user.dir"), "pipo_new.png");
		image.delete();
		scaled.delete();
		menu("Print...");
		JDialog print = dialog("Print");
		// The same job as on the PDF printer, to a file: Java hands printer jobs to /usr/bin/lpr,
		// which the CUPS packages of .ci/run do not install.
		button(print, "Print To File");
		// Print opens a modal "Print To File" chooser, so the button is clicked with later.
		for (AbstractButton b : find(print, AbstractButton.class))
			if ("Print".equals(b.getText()))
				later(b::doClick);
		File out = new File(dir, "chrono.ps");
		choose("Print To File", out);

		BufferedImage big = ImageIO.read(image), small = ImageIO.read(scaled);
		assertEquals(panel.getWidth(), big.getWidth());
		// The scaled image is 70% of the width and 60% of the height, each truncated: a 1000 × 500
		// image gives 700 × 300.
		assertEquals((int) (big.getWidth() * 0.7), small.getWidth());
		assertEquals((int) (big.getHeight() * 0.6), small.getHeight());
		String ps = new String(Files.readAllBytes(out.toPath()), "ISO-8859-1");
		assertTrue(ps.startsWith("%!PS"));
		// With a single "%%Page: " marker, split returns two parts.
		assertEquals(2, ps.split("%%Page: ").length); // one page
		assertTrue(ps.substring(ps.indexOf("%%Page: ")).contains("~>")); // holding an image
	}

	@Test
	void consoleShowsATimedLineForEachAddedRow() throws Exception {
		addSignal("Clock", "CK", null);
		String[] lines = ChronoWindow.textarea_console.getText().split("\n");
		assertTrue(lines[lines.length - 1].matches("\\[INFO\\] : \\d\\d:\\d\\d:\\d\\d - \\d\\d-\\d\\d-\\d{4} : Clock CK added"),
				lines[lines.length - 1]);
		assertTrue(ChronoWindow.textarea_console.isShowing());
	}

	/**
	 * The rows' names as the panel holds them.
	 */
	private static List<String> names() throws Exception {
		return get(() -> panel.signals_2.stream().map(s -> s.name).toList());
	}

	private static List<String> listNames() throws Exception {
		return get(() -> {
			List<String> names = new ArrayList<>();
			// The side list's names, trimmed because model entries can carry padding.
			for (Object o : ChronoWindow.array_list.get(ChronoWindow.active).model.toArray())
				names.add(((String) o).trim());
			return names;
		});
	}

	/** Selects a name in the signal list, right-clicks it and picks an item of its popup menu. */
	private static void listMenu(int index, String item) throws Exception {
		// Selects the item, then dispatches a right-button MOUSE_CLICKED event marked as a popup
		// trigger, 20 px inside the item's top-left corner.
		JList<?> list = ChronoWindow.array_list.get(ChronoWindow.active).jlist;
		onEdt(() -> list.setSelectedIndex(index));
		Point p = get(() -> list.indexToLocation(index));
		later(() -> list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(),
				InputEvent.BUTTON3_DOWN_MASK, p.x + 20, p.y + 20, 1, true, MouseEvent.BUTTON3)));
		idle();
		popup(item);
		idle();
	}

	private static Point screenPoint(JList<?> list, int index) {
		// Offsets of 40 and 30 px put the point inside the item rather than on its corner.
		Point p = list.indexToLocation(index);
		Point origin = list.getLocationOnScreen();
		return new Point(origin.x + p.x + 40, origin.y + p.y + 30);
	}

	private static void edit(String item) throws Exception {
		menu(item);
		idle();
	}

	/** Answers the file chooser dialog with this title. */
	private static void choose(String title, File file) throws Exception {
		// The first chooser found in the dialog gets the file and is approved on the event thread.
		// idle then waits until the event thread has left the modal dialog.
		JFileChooser chooser = find(dialog(title), JFileChooser.class).get(0);
		onEdt(() -> {
			chooser.setSelectedFile(file);
			chooser.approveSelection();
		});
		idle();
	}

	/** The save buttons follow the panel's state when it paints: wait for it. */
	private static void clickWhenEnabled(AbstractButton b) throws Exception {
		// Polls up to 100 × 20 ms for the button to become enabled before clicking it.
		for (int i = 0; i < 100 && !get(b::isEnabled); i++)
			Thread.sleep(20);
		later(b::doClick);
		idle();
	}
}
