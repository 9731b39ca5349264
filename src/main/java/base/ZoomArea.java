/*
 * Declares int and float fields and a public list of CZoomObj entries; the no-argument constructor
 * throws an Error on every call, so new ZoomArea() never returns an instance.
 */
package base;

import java.util.ArrayList;

public class ZoomArea {

	int widthUnit;
	float div;
	int Nstart;
	int Nstop;
	int nb_spacing;
	int x_display_utile;
	float rrr;
	int xshift;
	int tmp_xshift;
	float ratio;
	float mem_clock;

	public ArrayList<CZoomObj> array_zoom;

	public ZoomArea() {
		throw new Error("Unresolved compilation problems: \n\txmin cannot be resolved to a variable\n\tThe method findClockWidth(String) is undefined for the type ZoomArea\n\txmax cannot be resolved to a variable\n\tThe method findClockWidth(String) is undefined for the type ZoomArea\n\txmin cannot be resolved to a variable\n\txmax cannot be resolved to a variable\n\txmin cannot be resolved to a variable\n\txmax cannot be resolved to a variable\n\txmin cannot be resolved to a variable\n\txmax cannot be resolved to a variable\n\te cannot be resolved\n\te cannot be resolved\n");
	}
}
