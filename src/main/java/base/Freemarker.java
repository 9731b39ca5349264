package base;

import tools.ObjLine;

/**
 * Zoom bookkeeping of the free (not snapped) markers.
 */
public class Freemarker {

	/**
	 * Records on a free marker where each end sits against the clock grid, as
	 * BarObj.noSnapShifting does for a bar, so that ChronoPanel.scale_update can place it again
	 * after a zoom: x = shift + N*(gridUnit*zoom) -/+ delta*zoom.
	 * The grid points are the marker's own NStart/NEnd (read again by scale_update at zoom 1.0);
	 * the deltas are stored at zoom 1.0, since scale_update multiplies them by the zoom factor.
	 * Start: Cas1 when the grid point is right of x0 (delta subtracted), Cas2 when it is left of
	 * x0 (delta added). End: Cas3 and Cas4 the same way for x1. An end on its grid point sets
	 * neither of its flags. Snapped markers are left as they are.
	 */
	public void zoom_shift_calculation(ObjLine line) {
		if (!line.getStateSnapClock().equals("No")) {
			return;
		}

		int max_shift = ChronoWindow.chrono.get(ChronoWindow.active).GetGreatShift();
		double unit = line.getGridUnit() * ChronoWindow.zoom_factor;

		int xdraw_start = line.getX0();
		int xdraw_end = line.getX1();
		int n_start = line.getNStart();
		int n_end = line.getNEnd();
		int xcalc_start = (int) (max_shift + n_start * unit);
		int xcalc_end = (int) (max_shift + n_end * unit);

		line.setXStartNoSnap(xdraw_start);
		line.setNStartNoSnap(n_start);
		line.setXEndNoSnap(xdraw_end);
		line.setNEndNoSnap(n_end);

		line.setNoSnapCas1(false);
		line.setNoSnapCas2(false);
		line.setNoSnapCas3(false);
		line.setNoSnapCas4(false);
		line.setNoSnapXStartDelta(0);
		line.setNoSnapXEndDelta(0);

		// start of the marker
		if (xcalc_start > xdraw_start) {
			line.setNoSnapXStartDelta((int) Math.round((xcalc_start - xdraw_start) / ChronoWindow.zoom_factor));
			line.setNoSnapCas1(true);
		}
		if (xcalc_start < xdraw_start) {
			line.setNoSnapXStartDelta((int) Math.round((xdraw_start - xcalc_start) / ChronoWindow.zoom_factor));
			line.setNoSnapCas2(true);
		}

		// end of the marker
		if (xcalc_end > xdraw_end) {
			line.setNoSnapXEndDelta((int) Math.round((xcalc_end - xdraw_end) / ChronoWindow.zoom_factor));
			line.setNoSnapCas3(true);
		}
		if (xcalc_end < xdraw_end) {
			line.setNoSnapXEndDelta((int) Math.round((xdraw_end - xcalc_end) / ChronoWindow.zoom_factor));
			line.setNoSnapCas4(true);
		}
	}
}
