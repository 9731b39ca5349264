package base;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.swing.JDialog;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import signals.DralaVelSubSection;
import signals.Section;
import signals.SectionElement;
import signals.Signals;

/**
 * A DralaVel (custom bus) row, edited through the popup menu of its wave (busCustomMenu).
 * The row is row 1, under its clock.
 */
class DralaVelTest extends GuiTest {

	Signals bus;

	@BeforeEach
	void rows() throws Exception {
		addSignal("Clock", "CK", null);
		bus = addSignal("DralaVel", "bus", "CK");
	}

	@Test
	void pickedRangeBecomesABusSection() throws Exception {
		section(6, 2); // picked right to left
		assertEquals("22333322", waves(0, 8));
		assertEquals(1, sections().size());
		assertSection(sections().get(0), 2, 5, 4);
		assertSubSections(sections().get(0), "TYPE_NO_TEXT 2-5");
		assertEquals(0, panel.x1_point_tracer + panel.x2_point_tracer);
	}

	@Test
	void busElementGrowsASectionOrStartsANewOne() throws Exception {
		section(2, 6);
		menuOn(6, "Bus element");
		menuOn(9, "Bus element");
		menuOn(8, "Bus element");
		assertEquals("2233333233", waves(0, 10));
		assertSection(sections().get(0), 2, 6, 5);
		assertSubSections(sections().get(0), "TYPE_NO_TEXT 2-6");
		assertSection(sections().get(1), 8, 9, 2);
		assertSubSections(sections().get(1), "TYPE_NO_TEXT 8-9");
	}

	/** DralaVelElement.DB built one sub-section too few, so a join of two plain sections threw. */
	@Test
	void busElementBetweenTwoSectionsJoinsThem() throws Exception {
		section(2, 6);
		menuOn(4, "Separation inside section");
		menuOn(7, "Bus element");
		menuOn(6, "Bus element");
		assertEquals("2233333322", waves(0, 10));
		assertEquals(1, sections().size());
		assertSection(sections().get(0), 2, 7, 6);
		assertEquals(Set.of(4), sections().get(0).getArrayCross().keySet());
		assertSubSections(sections().get(0), "TYPE_NO_TEXT 2-4", "TYPE_NO_TEXT 4-7");
	}

	@Test
	void hizElementTrimsAnEndOfASection() throws Exception {
		section(2, 6);
		menuOn(5, "Hiz element");
		assertEquals("2233322", waves(0, 7));
		assertSection(sections().get(0), 2, 4, 3);
		menuOn(2, "Hiz element");
		assertEquals("2223322", waves(0, 7));
		assertSection(sections().get(0), 3, 4, 2);
		assertSubSections(sections().get(0), "TYPE_NO_TEXT 3-4");
	}

	@Test
	void hizElementInsideASectionSplitsIt() throws Exception {
		section(2, 10);
		menuOn(4, "Separation inside section");
		menuOn(7, "Hiz element");
		assertEquals("2233333233", waves(0, 10));
		assertEquals(2, sections().size());
		assertEquals(2, sections().get(0).getDeb());
		assertEquals(6, sections().get(0).getFin());
		assertEquals(Set.of(4), sections().get(0).getArrayCross().keySet());
		assertSubSections(sections().get(0), "TYPE_NO_TEXT 2-4", "TYPE_NO_TEXT 4-6");
		assertEquals(8, sections().get(1).getDeb());
		assertEquals(9, sections().get(1).getFin());
		assertSubSections(sections().get(1), "TYPE_NO_TEXT 8-9");
	}

	@Test
	void hizElementThatWouldSqueezeATextIsRefused() throws Exception {
		section(2, 6);
		int step = (int) (bus.widthUnit * ChronoWindow.zoom_factor);
		String label = "a";
		while (ChronoPanel.metrics.stringWidth(label) + 8 <= 2 * step)
			label += "a";
		addText(3, label);
		menuOn(4, "Hiz element"); // splits 2..5: the text would keep only 2..3
		button(dialog("Text position"), "Valid");
		idle();
		assertTrue(ChronoWindow.textarea_console.getText().endsWith("[INFO] : Text to long !. \n"));
		assertEquals("223333", waves(0, 6));
		assertSection(sections().get(0), 2, 5, 4);
		assertSubSections(sections().get(0), "TYPE_TEXT 2-5 " + label);
	}

	/** An inner HIZ in a section with no separation cut the section at the HIZ and left the cells after it in none. */
	@Test
	void hizElementInsideASectionWithoutSeparationSplitsIt() throws Exception {
		section(2, 8);
		menuOn(4, "Hiz element");
		assertEquals("22332333", waves(0, 8));
		assertEquals(2, sections().size());
		assertSubSections(sections().get(0), "TYPE_NO_TEXT 2-3");
		assertSubSections(sections().get(1), "TYPE_NO_TEXT 5-7");
	}

	/** "RemoveAll" in the text position dialog of a split never built the right section and threw. */
	@Test
	void hizElementInsideATextCanRemoveTheText() throws Exception {
		section(2, 10);
		menuOn(7, "Separation inside section");
		addText(3, "ab");
		menuOn(5, "Hiz element");
		JDialog d = dialog("Text position");
		button(d, "RemoveAll");
		button(d, "Valid");
		idle();
		assertEquals("2233323333", waves(0, 10));
		assertSubSections(sections().get(0), "TYPE_NO_TEXT 2-4");
		assertSubSections(sections().get(1), "TYPE_NO_TEXT 6-7", "TYPE_NO_TEXT 7-9");
	}

	/** An HIZ on a one-cell last sub-section set the text's upper limit to the section start. */
	@Test
	void hizElementOnAOneCellLastSubSectionKeepsTheTextLimits() throws Exception {
		section(2, 10);
		menuOn(6, "Separation inside section");
		addText(3, "ab");
		menuOn(9, "Separation inside section");
		menuOn(9, "Hiz element");
		assertSection(sections().get(0), 2, 8, 7);
		assertSubSections(sections().get(0), "TYPE_TEXT 2-6 ab", "TYPE_NO_TEXT 6-8");
	}

	@Test
	void separationSplitsASubSectionAndASecondOneRemovesIt() throws Exception {
		section(2, 6);
		menuOn(4, "Separation inside section");
		assertEquals(Set.of(4), sections().get(0).getArrayCross().keySet());
		assertSubSections(sections().get(0), "TYPE_NO_TEXT 2-4", "TYPE_NO_TEXT 4-5");
		menuOn(4, "Separation inside section");
		assertTrue(sections().get(0).getArrayCross().isEmpty());
		assertSubSections(sections().get(0), "TYPE_NO_TEXT 2-5");
		assertEquals("22333322", waves(0, 8));
	}

	@Test
	void separationInsideATextAsksWhereTheTextGoes() throws Exception {
		section(2, 8);
		addText(3, "ab");
		menuOn(5, "Separation inside section");
		button(dialog("Text position"), "Cancel");
		idle();
		assertTrue(sections().get(0).getArrayCross().isEmpty());
		assertSubSections(sections().get(0), "TYPE_TEXT 2-7 ab");
		menuOn(5, "Separation inside section");
		button(dialog("Text position"), "Valid");
		idle();
		assertEquals(Set.of(5), sections().get(0).getArrayCross().keySet());
		assertSubSections(sections().get(0), "TYPE_TEXT 2-5 ab", "TYPE_NO_TEXT 5-7");
		assertEquals(List.of("2", "<TAG>ab</TAG>", "5", "7"), sub(0).getTextElement());
	}

	@Test
	void centreTextIsAddedEditedAndRemoved() throws Exception {
		section(2, 6);
		addText(3, "ab");
		assertSubSections(sections().get(0), "TYPE_TEXT 2-5 ab");
		assertEquals(List.of("2", "<TAG>ab</TAG>", "5"), sub(0).getTextElement());

		menuOn(4, "Edit Center text in area ");
		JDialog d = dialog("Change text ");
		text(d, 0, "cd");
		button(d, "Valid");
		idle();
		assertSubSections(sections().get(0), "TYPE_TEXT 2-5 cd");
		assertEquals(List.of("2", "<TAG>cd</TAG>", "5"), sub(0).getTextElement());

		menuOn(3, "Remove Center text in area");
		assertSubSections(sections().get(0), "TYPE_NO_TEXT 2-5");
		assertNull(sub(0).getTextElement());
	}

	@Test
	void centreTextThatDoesNotFitIsRefused() throws Exception {
		String tooLong = "a label far wider than three cells";
		section(2, 6);
		menuOn(3, "Add Center text in area ");
		JDialog d = dialog("Set bus data name");
		text(d, 0, tooLong);
		button(d, "Valid");
		button(dialog("Erreur"), "OK");
		idle();
		assertSubSections(sections().get(0), "TYPE_NO_TEXT 2-5");

		addText(3, "ab");
		menuOn(3, "Edit Center text in area ");
		d = dialog("Change text ");
		text(d, 0, tooLong);
		button(d, "Valid");
		idle();
		assertSubSections(sections().get(0), "TYPE_TEXT 2-5 ab");
		assertTrue(ChronoWindow.textarea_console.getText().endsWith("[INFO] : Text to long !. \n"));
	}

	@Test
	void sectionHilightAndUnhilightFillEverySubSection() throws Exception {
		section(2, 6);
		menuOn(4, "Separation inside section");
		menuOn(3, "Section color hilight");
		assertTrue(sub(0).getFill() && sub(1).getFill());
		menuOn(5, "Section color unhilight");
		assertFalse(sub(0).getFill() || sub(1).getFill());
	}

	@Test
	void subSectionColourTogglesOnlyTheSubSectionAroundTheCell() throws Exception {
		section(2, 8);
		menuOn(4, "Separation inside section");
		menuOn(5, "SubSection color");
		assertFalse(sub(0).getFill());
		assertTrue(sub(1).getFill());
		// a cell on a separation lies strictly inside no sub-section
		menuOn(4, "SubSection color");
		assertFalse(sub(0).getFill());
		assertTrue(sub(1).getFill());
		menuOn(6, "SubSection color");
		assertFalse(sub(1).getFill());
	}

	@Test
	void singleElementColourTogglesTheElementUnderTheClick() throws Exception {
		section(2, 8);
		menuOn(4, "Separation inside section");
		menuOn(5, "Color - single element");
		assertEquals(1, bus.getBusColorElement().size());
		SectionElement e = bus.getBusColorElement().get(0);
		assertEquals("4-7", e.getNstart() + "-" + e.getNend()); // the cells it was made from
		assertEquals(Color.RED.getRGB(), red(7)); // drawn over the section's last cell 7
		menuOn(6, "Color - single element");
		assertTrue(bus.getBusColorElement().isEmpty());
		menuOn(5, "Color - single element");
		menuOn(7, "Hiz element"); // the section now ends at 6
		assertNotEquals(Color.RED.getRGB(), red(7));
		assertEquals(Color.RED.getRGB(), red(6));
	}

	/** A press on the name column of a DralaVel row threw before the row menu or the drag started. */
	@Test
	void nameColumnOfADralaVelRowRenamesAndDragsIt() throws Exception {
		move(5, row(1));
		click(5, row(1), MouseEvent.BUTTON3);
		popup("Properties");
		JDialog d = dialog("Properties");
		text(d, 0, "renamed");
		button(d, "Valid");
		idle();
		assertEquals("renamed", bus.name);

		move(5, row(1));
		mouse(MouseEvent.MOUSE_PRESSED, 5, row(1), MouseEvent.BUTTON1);
		mouse(MouseEvent.MOUSE_DRAGGED, 5, row(0), MouseEvent.BUTTON1);
		mouse(MouseEvent.MOUSE_RELEASED, 5, row(0), MouseEvent.BUTTON1);
		idle();
		assertSame(bus, panel.signals_2.get(0));
		assertEquals("CK", panel.signals_2.get(1).name);
	}

	// ---------------------------------------------------------------- helpers

	/** The painted colour in the middle of the upper half of the bus's cell. */
	int red(int cell) throws Exception {
		return ViewOptionsTest.image(panel).getRGB(x(cell) + bus.widthUnit / 4, row(1) + 4);
	}

	/** x of a cell of the DralaVel row, a quarter of a cell in. */
	int x(int cell) throws Exception {
		int shift = get(panel::GetGreatShift);
		int step = (int) (bus.widthUnit * ChronoWindow.zoom_factor);
		return shift + cell * step + step / 4;
	}

	static void move(int x, int y) {
		later(() -> panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_MOVED, System.currentTimeMillis(), 0, x, y, 0,
				false, MouseEvent.NOBUTTON)));
	}

	/** Right-click on a cell of the DralaVel row, then an item of its popup. */
	void menuOn(int cell, String item) throws Exception {
		click(x(cell), row(1), MouseEvent.BUTTON3);
		popup(item);
		idle();
	}

	/** Picks cells from and to (Tools > Pick point over each), then "Create bus interval" in the range. */
	void section(int from, int to) throws Exception {
		for (int cell : new int[] { from, to }) {
			move(x(cell), row(1));
			menu("Pick point");
			idle();
		}
		menuOn(Math.min(from, to), "Create bus interval");
	}

	void addText(int cell, String text) throws Exception {
		menuOn(cell, "Add Center text in area ");
		JDialog d = dialog("Set bus data name");
		text(d, 0, text);
		button(d, "Valid");
		idle();
	}

	@SuppressWarnings("unchecked")
	ArrayList<Section> sections() {
		return bus.getSection();
	}

	DralaVelSubSection sub(int i) {
		return sections().get(0).getDralaVelSubSection().get(i);
	}

	String waves(int from, int to) {
		StringBuilder b = new StringBuilder();
		for (int i = from; i < to; i++)
			b.append(bus.wave[i]);
		return b.toString();
	}

	static void assertSection(Section s, int deb, int fin, int n) {
		assertEquals(deb + ".." + fin + " n" + n, s.getDeb() + ".." + s.getFin() + " n" + s.getN());
	}

	/** Each sub-section as "type limitInf-limitSup[ text]". */
	static void assertSubSections(Section s, String... expected) {
		List<String> actual = new ArrayList<>();
		for (DralaVelSubSection ss : s.getDralaVelSubSection())
			actual.add(ss.getSubSectionType() + " " + ss.getLimitInf() + "-" + ss.getLimitSup()
					+ (ss.getText().isEmpty() ? "" : " " + ss.getText()));
		assertEquals(List.of(expected), actual);
	}

	/**
	 * A separation cancelled in a text leaves the other texts' element lists as they were (adding
	 * and removing), and a kept one sorts their positions as numbers with the fill kept.
	 */
	@Test
	void separationLeavesOtherTextsInOrderAndUntouchedWhenCancelled() throws Exception {
		section(2, 14);
		menuOn(5, "Separation inside section");
		addText(3, "ab");
		addText(7, "cd");
		menuOn(3, "SubSection color");
		menuOn(9, "Separation inside section");
		button(dialog("Text position"), "Cancel");
		idle();
		assertEquals(List.of("2", "<TAG>ab</TAG>", "5", "13"), sub(0).getTextElement());
		menuOn(9, "Separation inside section");
		button(dialog("Text position"), "Valid");
		idle();
		assertSubSections(sections().get(0), "TYPE_TEXT 2-5 ab", "TYPE_TEXT 5-9 cd", "TYPE_NO_TEXT 9-13");
		assertEquals(List.of("2", "<TAG>ab</TAG>", "5", "9", "13"), sub(0).getTextElement());
		assertTrue(sub(0).getFill());
		menuOn(9, "Separation inside section");
		button(dialog("Text position"), "Cancel");
		idle();
		assertEquals(Set.of(5, 9), sections().get(0).getArrayCross().keySet());
		assertEquals(List.of("2", "<TAG>ab</TAG>", "5", "9", "13"), sub(0).getTextElement());
	}

	/**
	 * A section grown left keeps the limits after its leading text; joined to a section whose
	 * untexted sub-sections precede and follow a text, each untexted one keeps its own interval.
	 */
	@Test
	void busElementsGrowAndJoinSectionsAroundATextKeepingEachInterval() throws Exception {
		section(2, 8);
		menuOn(4, "Separation inside section");
		menuOn(6, "Separation inside section");
		section(10, 18);
		menuOn(13, "Separation inside section");
		menuOn(15, "Separation inside section");
		addText(11, "ab");
		menuOn(9, "Bus element");
		assertSubSections(sections().get(1), "TYPE_TEXT 9-13 ab", "TYPE_NO_TEXT 13-15", "TYPE_NO_TEXT 15-17");
		menuOn(8, "Bus element");
		assertEquals(1, sections().size());
		assertSection(sections().get(0), 2, 17, 16);
		assertSubSections(sections().get(0), "TYPE_NO_TEXT 2-4", "TYPE_NO_TEXT 4-6", "TYPE_TEXT 6-13 ab",
				"TYPE_NO_TEXT 13-15", "TYPE_NO_TEXT 15-17");
	}
}
