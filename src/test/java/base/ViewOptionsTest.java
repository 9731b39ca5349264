/*
 * Exercises the view features by sending synthetic mouse events to the panel, clicking toolbar
 * buttons and menu items, and then checking static fields of ChronoWindow, the panel's fields or
 * pixels. Pixels come from image, which paints a component into an RGB buffer on the event thread;
 * top and colours read columns and regions of that buffer inside the first row's band from Yspace
 * to Yspace + heightUnit. Zoom level is static state, so zoomBackToOne returns it to 1.0 after
 * every test. Time lapses and zoom areas are made the same way: a menu item arms the mode, then a
 * move, press, drag and release at y = 300.
 */
package base;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.HashSet;
import java.util.Set;

import javax.imageio.ImageIO;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import DFT.Graph;
import DFT.Tools;
import signals.Signals;

/** Capture, clipboard, zoom, time lapse, the Options and Help menus and the Fourier window. */
class ViewOptionsTest extends GuiTest {

	/** Other test classes run at zoom 1.0. */
	@AfterEach
	void zoomBackToOne() throws Exception {
		// The loop stops at 20 steps so that a zoom that never drops back cannot hang the suite.
		for (int i = 0; i < 20 && ChronoWindow.pulse_zoom_in_out > 0; i++)
			onEdt(() -> ChronoWindow.myToolbar.zoom(-1, "OUT"));
	}

	@Test
	void captureButtonSavesTheDraggedRectangle() throws Exception {
		addSignal("Clock", "CK", null);
		// Screenshots land in the working directory as screenshot_ files. Counting them before and
		// after shows that exactly one was written.
		File[] before = screenshots();
		onEdt(ChronoWindow.myToolbar.capture_btn::doClick);
		mouse(MouseEvent.MOUSE_PRESSED, 100, 150, MouseEvent.BUTTON1);
		mouse(MouseEvent.MOUSE_DRAGGED, 300, 210, MouseEvent.BUTTON1);
		mouse(MouseEvent.MOUSE_RELEASED, 300, 210, MouseEvent.BUTTON1);
		button(dialog("Capture screen"), "Valid");
		button(dialog("Info"), "OK");
		idle();
		File[] after = screenshots();
		assertEquals(before.length + 1, after.length);
		// After sorting by name, the new file is taken to be the last one.
		File shot = after[after.length - 1];
		BufferedImage image = ImageIO.read(shot);
		assertEquals(200, image.getWidth());
		// The drag from (100, 150) to (300, 210) gives a 300 − 100 = 200 by 210 − 150 = 60 image.
		assertEquals(60, image.getHeight());
		// The file is removed so that repeated runs don't pile up screenshots.
		shot.delete();
	}

	@Test
	void copyImagePutsTheDiagramOnTheClipboard() throws Exception {
		addSignal("Clock", "CK", null);
		Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
		// Text is put on the clipboard first, so an image found there afterwards can only come
		// from the menu.
		clipboard.setContents(new StringSelection("text"), null);
		menu("Copy image to clipboard");
		idle();
		Image image = (Image) clipboard.getData(DataFlavor.imageFlavor);
		assertEquals(panel.getWidth(), image.getWidth(null));
		assertEquals(panel.getHeight(), image.getHeight(null));
	}

	@Test
	void zoomButtonsScaleTheGridAndNeverGoBelowOne() throws Exception {
		addSignal("Clock", "CK", null);
		GridObj grid = panel.arrayGridObj.get(0);
		zoom(1);
		zoom(1);
		// Two zoom-in steps are expected to give factor 1.2 and dilatation 20.
		assertEquals(1.2, ChronoWindow.zoom_factor, 1e-9);
		assertEquals(20, ChronoWindow.dilatation);
		assertEquals("Factor : 1.2 ", ChronoWindow.toolbar_zoom_factor_label.getText());
		// The grid step scales with the zoom: 20 × 1.2 = 24.
		assertEquals(24, grid.getGrid()[1]);
		zoom(-1);
		zoom(-1);
		// The third zoom-out comes one step after 1.0 is reached; the factor must stay at 1.0, not
		// go below it.
		zoom(-1);
		assertEquals(1.0, ChronoWindow.zoom_factor, 1e-9);
		assertEquals(0, ChronoWindow.pulse_zoom_in_out);
		assertEquals(0, ChronoWindow.dilatation);
		assertEquals(20, grid.getGrid()[1]);
	}

	@Test
	void zoomAreaFitsTheDraggedCyclesInTheView() throws Exception {
		Signals clock = addSignal("Clock", "CK", null);
		Signals data = addSignal("SyncSignal", "data", "CK");
		menu("Zoom area");
		idle();
		// from the middle of cycle 2 to the middle of cycle 6: cycles 2 to 6 are shown
		int x1 = Signals.leftSpace + 2 * 20 + 10, x2 = Signals.leftSpace + 6 * 20 + 10;
		mouse(MouseEvent.MOUSE_MOVED, x1, 300, MouseEvent.NOBUTTON);
		mouse(MouseEvent.MOUSE_PRESSED, x1, 300, MouseEvent.BUTTON1);
		mouse(MouseEvent.MOUSE_DRAGGED, x2, 300, MouseEvent.BUTTON1);
		mouse(MouseEvent.MOUSE_RELEASED, x2, 300, MouseEvent.BUTTON1);
		idle();
		// Cycles 2 to 6 are five cycles fitted into the content width minus 200 and minus
		// leftSpace.
		int width = (principale.window.getContentPane().getWidth() - 200 - Signals.leftSpace) / 5;
		assertEquals(width, clock.widthUnit);
		assertEquals(20, clock.original_widthUnit);
		assertEquals(width, data.widthUnit);
		// The view scrolls so that cycle 2 is at its left edge: 2 × width. original_widthUnit
		// keeps the period of 20 from before the zoom area.
		assertEquals(2 * width, ChronoWindow.scrollPane.getViewport().getViewPosition().x);
		assertFalse(panel.action_draw_zoom);
	}

	@Test
	void zoomAreaAfterAZoomInWithATimeLineAsFirstRow() throws Exception {
		addSignal("TimeLine", "t", null);
		Signals clock = addSignal("Clock", "CK", null);
		zoom(1);
		zoom(1);
		menu("Zoom area");
		idle();
		// from the middle of cycle 9 back to the middle of cycle 4: cycles 4 to 9 are shown
		int x1 = Signals.leftSpace + (int) (9.5 * 24), x2 = Signals.leftSpace + (int) (4.5 * 24);
		mouse(MouseEvent.MOUSE_MOVED, x1, 300, MouseEvent.NOBUTTON);
		mouse(MouseEvent.MOUSE_PRESSED, x1, 300, MouseEvent.BUTTON1);
		mouse(MouseEvent.MOUSE_DRAGGED, x2, 300, MouseEvent.BUTTON1);
		mouse(MouseEvent.MOUSE_RELEASED, x2, 300, MouseEvent.BUTTON1);
		idle();
		// Six cycles, 4 to 9, are fitted. The result is divided by 1.2 because drawing multiplies
		// widthUnit by the zoom factor again.
		int width = (int) ((principale.window.getContentPane().getWidth() - 200 - Signals.leftSpace) / 6 / 1.2);
		assertEquals(width, clock.widthUnit);
		assertEquals((int) (4 * width * ChronoWindow.zoom_factor), ChronoWindow.scrollPane.getViewport().getViewPosition().x);
		image(panel);
	}

	@Test
	void timeLapseIsDrawnByADragAndRemoved() throws Exception {
		addSignal("Clock", "CK", null);
		addTimeLapse(100, 180);
		assertEquals(1, panel.nbrTimeLapse);
		// The drag ends are kept as the first and last values, with two inner points 20 px in from
		// each end.
		assertArrayEquals(new int[] { 100, 120, 160, 180 }, panel.timeLapse[0]);
		menu("Remove time lapse");
		idle();
		assertEquals(0, panel.nbrTimeLapse);
		// Removing the lapse clears its slot to zeros as well as lowering the count.
		assertArrayEquals(new int[4], panel.timeLapse[0]);
	}

	@Test
	void timeLapsesAreKeptInTimeOrderAndUnzoomed() throws Exception {
		addSignal("Clock", "CK", null);
		zoom(1);
		zoom(1);
		// The later drag comes first, yet the earlier one is expected in slot 0.
		addTimeLapse(240, 300);
		addTimeLapse(120, 180);
		assertEquals(2, panel.nbrTimeLapse);
		// The stored ends are the screen positions divided by 1.2: 120 → 100, 180 → 150, 240 →
		// 200, 300 → 250.
		assertArrayEquals(new int[] { 100, 112, 137, 150 }, panel.timeLapse[0]);
		assertArrayEquals(new int[] { 200, 212, 237, 250 }, panel.timeLapse[1]);
	}

	@Test
	void eachTimeLapseLeavesAGapInTheWaves() throws Exception {
		addSignal("Clock", "CK", null);
		addTimeLapse(100, 180);
		addTimeLapse(300, 380);
		BufferedImage image = image(panel);
		// Between the two inner points of each lapse, with 2 px of margin on each side, no pixel
		// in the first row's band may be black.
		for (int[] lapse : new int[][] { panel.timeLapse[0], panel.timeLapse[1] })
			for (int x = lapse[1] + 2; x < lapse[2] - 2; x++)
				for (int y = Signals.Yspace; y < Signals.Yspace + Signals.heightUnit; y++)
					assertNotEquals(Color.black.getRGB(), image.getRGB(Signals.leftSpace + x, y), x + " " + y);
	}

	@Test
	void theStretchBetweenTwoTimeLapsesJoinsThemAtAZoom() throws Exception {
		addSignal("Clock", "CK", null);
		zoom(1);
		zoom(1);
		addTimeLapse(120, 180);
		addTimeLapse(300, 360);
		BufferedImage image = image(panel);
		// Between the end of the first lapse and the start of the second, scaled back to screen by
		// 1.2, each column must have black within the row band, so the wave is drawn there.
		for (int x = (int) (panel.timeLapse[0][3] * 1.2) + 1; x < (int) (panel.timeLapse[1][0] * 1.2) - 1; x++)
			assertTrue(top(image, Signals.leftSpace + x) <= Signals.Yspace + Signals.heightUnit, "" + x);
	}

	@Test
	void optionsMenuSwitchesRowShadingAntialiasingAndMouseType() throws Exception {
		addSignal("Clock", "CK", null);
		addSignal("Empty", "gap", null);
		// This y lies in the gap just below row 0, where shading fills the background when it is
		// on.
		int y = Signals.Yspace / 2 + Signals.heightUnit + Signals.Yspace + 3; // between rows 0 and 1
		menu("Row shading");
		idle();
		assertTrue(panel.displayBackLines);
		assertEquals(new Color(230, 230, 230).getRGB(), image(panel).getRGB(1500, y));
		menu("Row shading");
		idle();
		assertFalse(panel.displayBackLines);
		assertEquals(Color.white.getRGB(), image(panel).getRGB(1500, y));

		// The row name is drawn with shades of grey only when antialiasing is on.
		int shaded = colours(image(panel));
		menu("Antialiasing");
		idle();
		assertFalse(panel.antialiasing);
		assertTrue(colours(image(panel)) < shaded);
		menu("Antialiasing");
		idle();
		assertTrue(panel.antialiasing);
		assertEquals(shaded, colours(image(panel)));
		menu("Mouse type");
		idle();
		assertFalse(panel.mouseType);
		assertEquals(Cursor.CROSSHAIR_CURSOR, panel.getCursor().getType());
		// The item toggles the cursor: crosshair when mouseType is false, default when it is true.
		menu("Mouse type");
		idle();
		assertTrue(panel.mouseType);
		assertEquals(Cursor.DEFAULT_CURSOR, panel.getCursor().getType());
	}

	/** The number of colours in the name column of row 0. */
	private static int colours(BufferedImage image) {
		// Every pixel of the name column across row 0's height, reduced to distinct RGB values.
		Set<Integer> colours = new HashSet<>();
		for (int x = 0; x < Signals.leftSpace; x++)
			for (int y = Signals.Yspace; y < Signals.Yspace + Signals.heightUnit; y++)
				colours.add(image.getRGB(x, y));
		return colours.size();
	}

	@Test
	void fourierSpectrumOfTheHoveredRow() throws Exception {
		addSignal("Clock", "CK", null);
		Signals data = addSignal("SyncSignal", "data", "CK");
		// Cells 1 to 3 of the data row are clicked so that the wave isn't flat before its spectrum
		// is taken.
		for (int cell = 1; cell <= 3; cell++)
			click(Signals.leftSpace + cell * data.widthUnit + 5, row(1), MouseEvent.BUTTON1);
		// The spectrum is taken of the row under the pointer, so the pointer rests in row 1's name
		// column.
		mouse(MouseEvent.MOUSE_MOVED, 5, row(1), MouseEvent.NOBUTTON);
		menu("Fourier spectrum");
		idle();
		JFrame frame = null;
		// The window is found by its title among the frames that are showing.
		for (Frame f : Frame.getFrames())
			if (f.isShowing() && "Fourier spectrum - data".equals(f.getTitle()))
				frame = (JFrame) f;
		assertTrue(frame != null);
		try {
			Tools tools = find(frame.getContentPane(), Tools.class).get(0);
			Graph graph = find(frame.getContentPane(), Graph.class).get(0);
			// the row is drawn under the controls: high over cell 2, low over cell 5
			BufferedImage row = image(tools);
			// Cell 2 was set, cell 5 was not, so the trace is higher (smaller y) over cell 2.
			assertTrue(top(row, Signals.leftSpace + 2 * 20 + 10) < top(row, Signals.leftSpace + 5 * 20 + 10));
			// the continuous part, bin 0, is the tallest bar; it goes when removed
			int x0 = 20 + (graph.getWidth() - 40) / 150, y0 = graph.getHeight() - 20;
			// Five pixels above the graph's baseline at bin 0's position, the pixel must be blue
			// while bin 0 is shown.
			assertEquals(Color.blue.getRGB(), image(graph).getRGB(x0, y0 - 5));
			// The first check box in the controls removes bin 0.
			onEdt(find(tools, JCheckBox.class).get(0)::doClick);
			assertNotEquals(Color.blue.getRGB(), image(graph).getRGB(x0, y0 - 5));
		} finally {
			// The frame is disposed even when an assertion fails, so that no stray window reaches
			// the next test.
			onEdt(frame::dispose);
		}
	}

	@Test
	void aboutAndBugReportDialogsOpenAndClose() throws Exception {
		menu("About");
		JDialog about = dialog("Application infos");
		button(about, "Close");
		// Close must dispose of each dialog, not just hide it.
		assertFalse(about.isDisplayable());
		menu("Bug report");
		JDialog bug = dialog("Tracking bug, on going ...");
		button(bug, "Close");
		assertFalse(bug.isDisplayable());
	}

	/** One step of the toolbar zoom buttons: +1 in, -1 out. */
	private static void zoom(int step) throws Exception {
		// The button is clicked on the event thread, as if by a user.
		onEdt((step > 0 ? ChronoWindow.myToolbar.zoomIn_btn : ChronoWindow.myToolbar.zoomOut_btn)::doClick);
	}

	/** Tools menu, then a drag across the diagram from leftSpace + from to leftSpace + to. */
	private static void addTimeLapse(int from, int to) throws Exception {
		menu("Add time lapse");
		idle();
		int x1 = Signals.leftSpace + from, x2 = Signals.leftSpace + to;
		// The move comes before the press so that the panel has the pointer position before the
		// drag starts.
		mouse(MouseEvent.MOUSE_MOVED, x1, 300, MouseEvent.NOBUTTON);
		mouse(MouseEvent.MOUSE_PRESSED, x1, 300, MouseEvent.BUTTON1);
		mouse(MouseEvent.MOUSE_DRAGGED, x2, 300, MouseEvent.BUTTON1);
		mouse(MouseEvent.MOUSE_RELEASED, x2, 300, MouseEvent.BUTTON1);
		idle();
	}

	static BufferedImage image(Component c) throws Exception {
		return get(() -> {
			// BufferedImage rejects a zero width or height, so the component must already be laid
			// out.
			BufferedImage image = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
			c.paint(image.getGraphics());
			return image;
		});
	}

	/** The first black pixel from the top of a row drawn at Yspace, in column x. */
	private static int top(BufferedImage image, int x) {
		// The search starts at the top of row 0.
		int y = Signals.Yspace;
		// When the column holds no black, the result is the image's last row, which fails the
		// callers' comparisons.
		while (y < image.getHeight() - 1 && image.getRGB(x, y) != Color.black.getRGB())
			y++;
		return y;
	}

	private static File[] screenshots() {
		File[] shots = new File(System.getProperty("user.dir")).listFiles((d, name) -> name.startsWith("screenshot_"));
		// The files are sorted by name, so the caller takes the last one as the newest screenshot.
		java.util.Arrays.sort(shots);
		return shots;
	}
}
