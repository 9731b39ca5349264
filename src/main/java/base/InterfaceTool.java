/*
 * Handles the mouse-driven measurement markers on the active chart held by ChronoWindow: placing
 * the two ticks of a new measure, finding which measure handle is under the mouse, dragging end
 * handles and the horizontal line, and rebuilding pixel coordinates after signals move or the zoom
 * changes. Two calls to tick fill the placement fields, which buildMeasure then copies into a
 * MeasureObj together with row-derived y values and a configuration code 0, 1 or 2. Mouse moves go
 * through scanObj to interactiveMeasureDetection, which sets the selection fields that
 * MeasureObjDrag reads on each move and MeasureObjDragFinish reads on release, so detection must
 * run before a drag. Each end is kept either as a snapped clock period number (Ntick) or as whole
 * periods plus a pixel remainder (N and X position), from which updateMeasureObjScale rebuilds
 * absolute x. All state lives in public fields here and in the active chart, read through the
 * static ChronoWindow fields.
 */
package base;

import java.util.ArrayList;

import signals.Signals;

import tools.MeasureObj;

/**
 * Holds the state of one measurement interaction at a time: the pending two-click tick placement
 * and the handle currently found under the mouse. Geometry is read live from the chart at
 * ChronoWindow.active, so every method acts on whichever chart is active when it is called, and
 * the fields below are shared between the click, detection, drag and release handlers.
 */
public class InterfaceTool {

    // -------- Mesure -------------
    public int x_measure_tick1 = 0;
    /**
     * Level y of the first tick: the row's LOW edge when the sample under it is LOW, the row's
     * HIGH edge (LOW minus the signal height) when it is HIGH, and its previous value for any
     * other level.
     */
    public int y_measure_tick1 = 0;
    /**
     * Snapped x of the second tick; with the first tick's x it is copied into the MeasureObj by
     * buildMeasure whenever the chart is not in move-selection mode.
     */
    public int x_measure_tick2 = 0;
    public int y_measure_tick2 = 0;
    /**
     * Two-click state for tick: 0 means the next click places the first tick and 2 means it places
     * the second; any value below 1 counts as the first click.
     */
    public int clicCount = 0;
    /**
     * Row index, in the active chart's signals_2, of the signal each tick was clicked on.
     */
    public int yposition_tick1 = 0;
    public int yposition_tick2 = 0;
    /**
     * Sample index in the signal's wave array under each tick, clamped to the array bounds by
     * determineTickPosition.
     */
    public int indice_tick1 = 0;
    public int indice_tick2 = 0;
    /**
     * Hit flags set by interactiveMeasureDetection: -1 when nothing is under the mouse, 1 when a
     * left handle, right handle or horizontal line is. They are reset at the start of each
     * detection pass, not by cleanMeasureParameters.
     */
    public int TickLeftSelection = -1;
    public int TickRightSelection = -1;
    public int MeasureLineSelection = -1;  
    /**
     * Measure whose handle or line was last found under the mouse; when several measures match in
     * one pass, the later one in the list wins. MeasureObjDrag and MeasureObjDragFinish do nothing
     * while it is null.
     */
    public MeasureObj MeasureObjSelection = null;
    // ---------------------------------------------------------------------

    /**Mesurement between two vertical signals
     * 
     * @param x current location where the add of tick is selected
     * @param y current y location (not used)
     * @param position card position number in the main array
     */
    public void tick(int x, int y, int position) {
        // Each call alternates between the two ends: the first click stores the row and snapped x
        // of tick 1 and arms the second, and the next click stores tick 2 and rearms the first, so
        // a third click starts a new pair and overwrites tick 1.
        if (clicCount < 1) {
            yposition_tick1 = position;
            clicCount = 2;
            // Index 1 tells determineTickPosition to fill the tick 1 fields (sample index and
            // level y); any other value fills the tick 2 fields.
            x_measure_tick1 = determineTickPosition(x, position, 1);

        } else {

            yposition_tick2 = position;
            clicCount = 0;
            // The second tick is snapped on the grid of its own signal's clock, which can differ
            // from the first tick's signal and clock.
            x_measure_tick2 = determineTickPosition(x, position, 2);

        }
    }

    /**
     * Snaps a click x to the start of a sample of the clicked signal and returns that x, also
     * recording the sample index and level y of the tick chosen by index. Example: shift 100,
     * clock width 20 and zoom 1.5 give a 30 px period; x = 175 gives 75 / 30 = 2, so the result is
     * 100 + 2 × 30 = 160.
     */
    public int determineTickPosition(int x, int position, int index) {

        // GetGreatShift is the x where sample 0 starts; both the click offset and the returned x
        // are measured from it.
        int shift_max = ChronoWindow.chrono.get(ChronoWindow.active).GetGreatShift();
        String attachedClock = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(position).clock_name;
        // The period width comes from the clock the signal is attached to, so signals on different
        // clocks snap to different grids.
        int width = ChronoWindow.chrono.get(ChronoWindow.active).findClockWidth(attachedClock);

        // le zoomfactor a une incidence sur x
        int x_utile = x - ChronoWindow.chrono.get(ChronoWindow.active).GetGreatShift();
        // Integer division truncates toward zero, so a click up to one period left of the shift
        // also gives 0. The zoomed width must be at least 1 px or this division throws
        // ArithmeticException.
        int round = x_utile / ((int) (width * ChronoWindow.zoom_factor));
        // The clamp keeps round a valid index into wave, both for clicks far left of the shift
        // (negative quotient) and for clicks past the last sample.
        round = Math.max(0, Math.min(round, ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(position).wave.length - 1));
        // The snapped x is computed in floating point and truncated once, so a fractional zoom
        // adds no per-period rounding: 2 × 20 × 1.5 gives exactly 60.
        int snapX = (int) (shift_max + round * width * ChronoWindow.zoom_factor);
        // dessine le tick sur le signal
        int ysignal_max = 65 * position + 65; // LOW
        Signals trace_courant = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(position);
        // HIGH lies the trace's own height above LOW, for example 195 − 40 = 155 for a 40 px
        // trace.
        int ysignal_min = ysignal_max - trace_courant.hauteur; // HIGH

        // on mémorise le premier pointage
        if (index == 1) {
            indice_tick1 = round;
            // round has been kept within wave, so a click outside the samples of the signal snaps
            // to the first or last one.
            int level = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(position).wave[round];

            // Only LOW and HIGH set the level y; for any other level y_measure_tick1 keeps
            // whatever value it had before.
            if (level == ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(position).LOW) {
                y_measure_tick1 = ysignal_max;
            }

            if (level == ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(position).HIGH) {
                y_measure_tick1 = ysignal_min;
            }

            if (level == ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(position).HIZ) {

            }

        } else {
            indice_tick2 = round;
            // round was clamped above, so this index stays within wave just as for the first tick.
            int level = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(position).wave[round];
            if (level == ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(position).LOW) {
                y_measure_tick2 = ysignal_max;
            }

            if (level == ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(position).HIGH) {
                y_measure_tick2 = ysignal_min;
            }
        }
        // The snapped x is returned instead of the raw click x, so a stored tick x lies on a
        // sample boundary.
        return snapX;
    }

    // Clean les paramètres liés à la mesure
    public void cleanMeasureParameters() {
        // Returns the two-click placement to its initial state so the next tick call places a
        // first tick; the hit-selection fields (TickLeftSelection, MeasureObjSelection and the
        // rest) are left unchanged.
        x_measure_tick1 = 0;
        y_measure_tick1 = 0;
        x_measure_tick2 = 0;
        y_measure_tick2 = 0;
        clicCount = 0;
        yposition_tick1 = 0;
        yposition_tick2 = 0;
        indice_tick1 = 0;
        indice_tick2 = 0;
    }

    /**
     * Fills a MeasureObj from the placement fields and from the rows already stored in the object:
     * x ends from the last two ticks, y ends from the rows, and the configuration code from how
     * the rows compare. setHalo is called only after setConfig in each case. Example: rows 1 and 3
     * give y 130 and 260 and configuration 1.
     */
    public void buildMeasure(MeasureObj obj) {

        // bloc SAUVEGARDE de la topologie
        if (!(ChronoWindow.chrono.get(ChronoWindow.active).moveSelection)) {
            obj.setX1Measure(x_measure_tick1);
            obj.setX2Measure(x_measure_tick2);
        }
        // Row to pixel uses the same 65 px rule as determineTickPosition and puts each end on the
        // LOW edge of its row, for example row 3 gives 260.
        obj.setY1Measure(65 * (obj.getYpositionTick1()) + 65);
        obj.setY2Measure(65 * (obj.getYpositionTick2()) + 65);

        // level ligne horizontale mesure (la target totale 10 pixels)
        if (obj.getYpositionTick1() == obj.getYpositionTick2()) {
            // Code 0 means both ends are on the same row; code 1 means tick 1's row index is
            // smaller, so it has the smaller y; code 2 is the reverse. Exactly one of the three
            // tests matches for any pair of rows.
            obj.setConfig(0);
            obj.setHalo();
        }

        if (obj.getYpositionTick1() < obj.getYpositionTick2()) {
            obj.setConfig(1);
            obj.setHalo();

        }
        if (obj.getYpositionTick1() > obj.getYpositionTick2()) {
            obj.setConfig(2);
            obj.setHalo();
        }

    }

    // scanObj est le scan général des objets qui nécessiete un travail en coordonnée
    // Ex. L'obj Text ne nécessite pas de travail spécifique, on save directement dans
    // le tableau.
    // les clocks et les signaux sont bien spécifique et nécéssitent un update après
    // un create, un move ,  un undo ou un redo
    /**SEARCH & SCAn all type of Object: Measure , .ext
     * 
     * @param xmouse x-mouse position
     * @param ymouse y-mouse position
     * @param typeObj = text, measure, arrow ....
     * @param array Array Object Measure
     */
    public void scanObj(int xmouse, int ymouse, String typeObj, ArrayList array) {
        // Hit tests by object kind. Only the exact string "measureObj" does any work; any other
        // kind returns without touching the selection fields. For that kind the raw ArrayList must
        // hold MeasureObj items, because interactiveMeasureDetection casts each element.
        if (typeObj.equals("measureObj")) {
            // search measureObj
            interactiveMeasureDetection(xmouse, ymouse, array);
        }
        if (typeObj.equals("blalba")) {
            // search next objet
        }
        if (typeObj.equals("toto")) {
            // search next objet
        }

    }

    /** Creation de la target/halo autour des poignées des objets.
     *
     * @param xmouse coordonnée X de la souris
     * @param ymouse coordonnée Y de la souris
     * @param arrayMeasureObj liste des mesures
     */
    public void interactiveMeasureDetection(int xmouse, int ymouse, ArrayList arrayMeasureObj) {

        // Selection is cleared before scanning, so a pass that finds nothing leaves every flag at
        // -1 and MeasureObjSelection null, and a following MeasureObjDrag then does nothing.
        TickLeftSelection = -1;
        TickRightSelection = -1;
        MeasureLineSelection = -1;
        MeasureObjSelection = null;

        // ---------------------------------------------
        // A-t-on une mesure sur le chart courant ?
        if (arrayMeasureObj.size() != 0) {

            // Every measure is tested. A later match overwrites MeasureObjSelection, so with
            // overlapping halos the last matching measure in the list is the one that gets
            // dragged. Left and right can both be flagged on one measure when its two x halos
            // overlap the mouse.
            for (int i = 0; i < arrayMeasureObj.size(); i++) {
                // ------ Extraction de l'objet Mesure ------------
                MeasureObj obj = (MeasureObj) arrayMeasureObj.get(i);
                // ------ Mise à zero des targets/halos------
                obj.setLeftBorderStatus(false);
                // Each measure's hover flags are cleared before its tests, so only measures under
                // the mouse in this pass keep a flag set.
                obj.setRightBorderStatus(false);
                obj.setHorizontalLineStatus(false);

                /////////////////////// Config 1 /////////////////////////
                if (obj.getConfig() == 0) {

                    // Target/Halo détermination du positionnement de la souris Par rapport au tick
                    // left
                    if (ymouse <= obj.getY1Measure() && ymouse <= obj.getY2Measure()) {
                        // In configuration 0 both ends share one y, so the "above both" and "below
                        // both" bands together cover every ymouse; whether a handle is hit depends
                        // only on x against that handle's halo range. Example: Y1 = Y2 = 195 and
                        // ymouse = 10 falls in this first band.
                        if (xmouse >= obj.getX1minHalo() && xmouse <= obj.getX1maxHalo()) {

                            obj.setLeftBorderStatus(true);
                            TickLeftSelection = 1;
                            MeasureObjSelection = obj;
                            // The printed Y halo bounds are for tracing only and take no part in
                            // the test.
                            System.out.println("Dessus left X:" + obj.getX1minHalo() + " " + xmouse + " " + obj.getX1maxHalo());
                            System.out.println("Dessus left Y:" + obj.getY1minHalo() + " " + ymouse + " " + obj.getY1maxHalo());
                        }
                        if (xmouse >= obj.getX2minHalo() && xmouse <= obj.getX2maxHalo()) {
                            obj.setRightBorderStatus(true);
                            TickRightSelection = 1;
                            MeasureObjSelection = obj;
                            System.out.println("Dessus right X:" + obj.getX2minHalo() + " " + xmouse + " " + obj.getX2maxHalo());
                            System.out.println("Dessus right Y:" + obj.getY2minHalo() + " " + ymouse + " " + obj.getY2maxHalo());
                        }
                    }
                    // A ymouse exactly on the ends' y matches both bands, which sets the same
                    // flags twice with no other effect.
                    if (ymouse >= obj.getY1Measure() && ymouse >= obj.getY2Measure()) {
                        if (xmouse >= obj.getX1minHalo() && xmouse <= obj.getX1maxHalo()) {

                            obj.setLeftBorderStatus(true);
                            TickLeftSelection = 1;
                            MeasureObjSelection = obj;
                            System.out.println("Dessous left X:" + obj.getX1minHalo() + " " + xmouse + " " + obj.getX1maxHalo());
                            System.out.println("Dessous left Y:" + obj.getY1minHalo() + " " + ymouse + " " + obj.getY1maxHalo());
                        }
                        if (xmouse >= obj.getX2minHalo() && xmouse <= obj.getX2maxHalo()) {
                            obj.setRightBorderStatus(true);
                            TickRightSelection = 1;
                            MeasureObjSelection = obj;
                            System.out.println("Dessous right X:" + obj.getX2minHalo() + " " + xmouse + " " + obj.getX2maxHalo());
                            System.out.println("Dessous right Y:" + obj.getY2minHalo() + " " + ymouse + " " + obj.getY2maxHalo());
                        }
                    }

                }
                ///////////////////////////// Config 2 /////////////////////

                if (obj.getConfig() == 1) {

                    // Target/Halo détermination du positionnement de la souris Par rapport au tick
                    // left
                    if (ymouse <= obj.getY1Measure() && ymouse <= obj.getY2Measure()) {
                        // Configuration 1 has Y1 < Y2, so the three bands (above both, between,
                        // below both) cover every ymouse, and again only the x halo ranges decide.
                        // Example: Y1 = 130, Y2 = 260 and ymouse = 200 fall in the middle band.
                        if (xmouse >= obj.getX1minHalo() && xmouse <= obj.getX1maxHalo()) {

                            obj.setLeftBorderStatus(true);
                            TickLeftSelection = 1;
                            MeasureObjSelection = obj;
                            System.out.println("Dessous left X:" + obj.getX1minHalo() + " " + xmouse + " " + obj.getX1maxHalo());
                            System.out.println("Dessous left Y:" + obj.getY1minHalo() + " " + ymouse + " " + obj.getY1maxHalo());
                        }
                        if (xmouse >= obj.getX2minHalo() && xmouse <= obj.getX2maxHalo()) {
                            obj.setRightBorderStatus(true);
                            TickRightSelection = 1;
                            MeasureObjSelection = obj;
                            System.out.println("Dessous right X:" + obj.getX2minHalo() + " " + xmouse + " " + obj.getX2maxHalo());
                            System.out.println("Dessous right Y:" + obj.getY2minHalo() + " " + ymouse + " " + obj.getY2maxHalo());

                        }
                    }

                    // Middle band: ymouse between tick 1's y and tick 2's y, both bounds included.
                    if (ymouse >= obj.getY1Measure() && ymouse <= obj.getY2Measure()) {
                        if (xmouse >= obj.getX1minHalo() && xmouse <= obj.getX1maxHalo()) {
                            System.out.println("milieu left");
                            obj.setLeftBorderStatus(true);
                            TickLeftSelection = 1;
                            MeasureObjSelection = obj;
                            System.out.println("Dessous left X:" + obj.getX1minHalo() + " " + xmouse + " " + obj.getX1maxHalo());
                            System.out.println("Dessous left Y:" + obj.getY1minHalo() + " " + ymouse + " " + obj.getY1maxHalo());
                        }
                        if (xmouse >= obj.getX2minHalo() && xmouse <= obj.getX2maxHalo()) {
                            System.out.println("milieu right");
                            obj.setRightBorderStatus(true);
                            TickRightSelection = 1;
                            MeasureObjSelection = obj;
                            System.out.println("Dessous right X:" + obj.getX2minHalo() + " " + xmouse + " " + obj.getX2maxHalo());
                            System.out.println("Dessous right Y:" + obj.getY2minHalo() + " " + ymouse + " " + obj.getY2maxHalo());

                        }
                    }
                    if (ymouse >= obj.getY1Measure() && ymouse >= obj.getY2Measure()) {
                        if (xmouse >= obj.getX1minHalo() && xmouse <= obj.getX1maxHalo()) {

                            obj.setLeftBorderStatus(true);
                            TickLeftSelection = 1;
                            MeasureObjSelection = obj;
                            System.out.println("Dessous left X:" + obj.getX1minHalo() + " " + xmouse + " " + obj.getX1maxHalo());
                            System.out.println("Dessous left Y:" + obj.getY1minHalo() + " " + ymouse + " " + obj.getY1maxHalo());
                        }
                        if (xmouse >= obj.getX2minHalo() && xmouse <= obj.getX2maxHalo()) {
                            obj.setRightBorderStatus(true);
                            TickRightSelection = 1;
                            MeasureObjSelection = obj;
                            System.out.println("Dessous right X:" + obj.getX2minHalo() + " " + xmouse + " " + obj.getX2maxHalo());
                            System.out.println("Dessous right Y:" + obj.getY2minHalo() + " " + ymouse + " " + obj.getY2maxHalo());
                        }
                    }

                }
                /////////////////////////// Config 3 /////////////////////.
                if (obj.getConfig() == 2) {

                    // Target/Halo détermination du positionnement de la souris Par rapport au tick
                    // left
                    if (ymouse <= obj.getY1Measure() && ymouse <= obj.getY2Measure()) {
                        // Configuration 2 mirrors configuration 1 with Y1 > Y2, so its middle band
                        // below tests ymouse ≤ Y1 and ≥ Y2. The three bands still leave no ymouse
                        // uncovered.
                        if (xmouse >= obj.getX1minHalo() && xmouse <= obj.getX1maxHalo()) {
                            System.out.println("left dessous 2");
                            obj.setLeftBorderStatus(true);
                            TickLeftSelection = 1;
                            MeasureObjSelection = obj;
                            System.out.println("Dessous left X:" + obj.getX1minHalo() + " " + xmouse + " " + obj.getX1maxHalo());
                            System.out.println("Dessous left Y:" + obj.getY1minHalo() + " " + ymouse + " " + obj.getY1maxHalo());
                        }
                        if (xmouse >= obj.getX2minHalo() && xmouse <= obj.getX2maxHalo()) {
                            System.out.println("right dessous 2 ");
                            obj.setRightBorderStatus(true);
                            TickRightSelection = 1;
                            MeasureObjSelection = obj;
                            System.out.println("Dessous right X:" + obj.getX2minHalo() + " " + xmouse + " " + obj.getX2maxHalo());
                            System.out.println("Dessous right Y:" + obj.getY2minHalo() + " " + ymouse + " " + obj.getY2maxHalo());

                        }
                    }
                    if (ymouse <= obj.getY1Measure() && ymouse >= obj.getY2Measure()) {
                        if (xmouse >= obj.getX1minHalo() && xmouse <= obj.getX1maxHalo()) {
                            System.out.println("milieu left");
                            obj.setLeftBorderStatus(true);
                            TickLeftSelection = 1;
                            MeasureObjSelection = obj;
                            System.out.println("Dessous left X:" + obj.getX1minHalo() + " " + xmouse + " " + obj.getX1maxHalo());
                            System.out.println("Dessous left Y:" + obj.getY1minHalo() + " " + ymouse + " " + obj.getY1maxHalo());
                        }
                        if (xmouse >= obj.getX2minHalo() && xmouse <= obj.getX2maxHalo()) {
                            System.out.println("milieu right");
                            obj.setRightBorderStatus(true);
                            TickRightSelection = 1;
                            MeasureObjSelection = obj;
                            System.out.println("Dessous right X:" + obj.getX2minHalo() + " " + xmouse + " " + obj.getX2maxHalo());
                            System.out.println("Dessous right Y:" + obj.getY2minHalo() + " " + ymouse + " " + obj.getY2maxHalo());

                        }
                    }
                    if (ymouse >= obj.getY1Measure() && ymouse >= obj.getY2Measure()) {
                        if (xmouse >= obj.getX1minHalo() && xmouse <= obj.getX1maxHalo()) {

                            obj.setLeftBorderStatus(true);
                            TickLeftSelection = 1;
                            MeasureObjSelection = obj;
                            System.out.println("Dessous left X:" + obj.getX1minHalo() + " " + xmouse + " " + obj.getX1maxHalo());
                            System.out.println("Dessous left Y:" + obj.getY1minHalo() + " " + ymouse + " " + obj.getY1maxHalo());
                        }
                        if (xmouse >= obj.getX2minHalo() && xmouse <= obj.getX2maxHalo()) {
                            obj.setRightBorderStatus(true);
                            TickRightSelection = 1;
                            MeasureObjSelection = obj;
                            System.out.println("Dessous right X:" + obj.getX2minHalo() + " " + xmouse + " " + obj.getX2maxHalo());
                            System.out.println("Dessous right Y:" + obj.getY2minHalo() + " " + ymouse + " " + obj.getY2maxHalo());
                        }
                    }

                }
                //////////////////////// Horizontal line Halo ///////////////

                if (xmouse >= obj.getX1minHalo() && xmouse <= obj.getX2maxHalo()) {

                    // The line is hit when x lies between the left handle's lower halo bound and
                    // the right handle's upper bound and y lies inside the line's own band, which
                    // MeasureObjDrag sets to ymouse ± 5. The three configuration branches run the
                    // same test, so any code from 0 to 2 qualifies.
                    if (obj.getConfig() == 0) {
                        if (ymouse >= obj.getYlineHaloMin() && ymouse <= obj.getYlineHaloMax()) {
                            obj.setHorizontalLineStatus(true);
                            MeasureObjSelection = obj;
                            MeasureLineSelection = 1;
                        }
                    }
                    if (obj.getConfig() == 1) {
                        if (ymouse >= obj.getYlineHaloMin() && ymouse <= obj.getYlineHaloMax()) {
                            obj.setHorizontalLineStatus(true);
                            MeasureObjSelection = obj;
                            MeasureLineSelection = 1;
                        }
                    }
                    if (obj.getConfig() == 2) {
                        if (ymouse >= obj.getYlineHaloMin() && ymouse <= obj.getYlineHaloMax()) {
                            obj.setHorizontalLineStatus(true);
                            MeasureObjSelection = obj;
                            MeasureLineSelection = 1;
                        }
                    }

                }
            }

        }
    }

    /** Déplacement des handles droites ou gauches des objets Measure
     *
     * @param xmouse coordonnée X de la souris
     * @param ymouse coordonnée Y de la souris
     */
    public void MeasureObjDrag(int xmouse, int ymouse) {
        // Applies one mouse-move step to whichever parts of MeasureObjSelection are flagged. A
        // border flag moves that end in x, either freely or snapped to a clock edge depending on
        // getStateSnapClock, and the line flag moves the horizontal line in y. The flags stay set
        // until MeasureObjDragFinish, so every move event keeps dragging the same handle.
        if (MeasureObjSelection != null) {

            // Inversion is recomputed on every move event and reflects only the latest position,
            // so moving a handle back across the other end clears it again.
            MeasureObjSelection.SetLeftInversion(false);
            MeasureObjSelection.SetRightInversion(false);

            // ******************** No Snap ****************************************************************
            // on créer des points sur les signaux ( comme snap mais x et y evolutif)

            if (MeasureObjSelection.getStateSnapClock().equals("No")) {
                // Free mode: the end follows the mouse pixel for pixel, and its position is also
                // recorded as whole periods plus a pixel remainder so that updateMeasureObjScale
                // can rebuild it after a zoom.
                int xdraw, xutile, Nentier, Xreste, Xdisplay;
                int max_shift = 0;
                int width = 0;
                String attached_clock = "";
                float pourcentage = 0;

                if (MeasureObjSelection.getLeftBorderStatus()) {

                    // The drag mode records which end MeasureObjDragFinish must finalise; it stays
                    // set after this event returns.
                    MeasureObjSelection.setLeftDragMode(true);

                    // -------------------------------
                    if (xmouse > MeasureObjSelection.getX2Measure()) {
                        // Crossing to the right of the right end is only flagged here; the ends
                        // are swapped later, on release.
                        System.out.println("INVERSION   gauche X2 < X1");
                        MeasureObjSelection.SetLeftInversion(true);
                    }
                    // -------------------------------

                    MeasureObjSelection.SetX1Measure(xmouse);

                    max_shift = ChronoWindow.chrono.get(ChronoWindow.active).GetGreatShift();
                    attached_clock = MeasureObjSelection.getAttachedClock();
                    // The zoomed period width is truncated to whole pixels, whereas
                    // MeasureObjDragFinish keeps the fractional zoomed width. It must be at least
                    // 1 px or the division below throws ArithmeticException.
                    width = (int) ((ChronoWindow.chrono.get(ChronoWindow.active).findClockWidth(attached_clock)) * ChronoWindow.zoom_factor);
                    xdraw = xmouse;
                    xutile = xdraw - max_shift;
                    // Worked example: shift 100, zoomed width 30 and xmouse 175 give xutile 75,
                    // Nentier 2 and Xreste 175 − 100 − 60 = 15.
                    Nentier = xutile / width;
                    Xreste = xdraw - max_shift - (Nentier * width);
                    Xdisplay = xdraw - max_shift;
                    MeasureObjSelection.setN1Position(Nentier);
                    MeasureObjSelection.setX1Position(Xreste);

                    // Until the horizontal line has been dragged (getDragMode false), setHalo
                    // rebuilds the whole target. After that, only configuration 1 updates anything
                    // here: the tick 1 vertical halo, spanning from 5 px above the tick's y to 5
                    // px past the line's y.
                    if (MeasureObjSelection.getDragMode() == false) {
                        MeasureObjSelection.setHalo();
                    } else {
                        if (MeasureObjSelection.getConfig() == 1) {
                            // Les halos sont créés en fonction de Xmouse au lieu des X_measure
                            MeasureObjSelection.setY1minHalo(MeasureObjSelection.getY1Measure() - 5);
                            MeasureObjSelection.setY1maxHalo(MeasureObjSelection.getYline() + 5);

                        }
                    }
                    // Repainting after each step redraws the handle at its new x while the drag is
                    // still going on.
                    ChronoWindow.chrono.get(ChronoWindow.active).repaint();
                }

                // The right end mirrors the left: Nentier and Xreste go into the N2/X2 fields, and
                // inversion is flagged when the mouse passes left of the left end.
                if (MeasureObjSelection.getRightBorderStatus()) {
                    MeasureObjSelection.setRightDragMode(true);

                    // -------------------------------
                    if (xmouse < MeasureObjSelection.getX1Measure()) {
                        MeasureObjSelection.SetRightInversion(true);
                    }
                    // -------------------------------

                    MeasureObjSelection.SetX2Measure(xmouse);

                    max_shift = ChronoWindow.chrono.get(ChronoWindow.active).GetGreatShift();
                    attached_clock = MeasureObjSelection.getAttachedClock();
                    width = (int) ((ChronoWindow.chrono.get(ChronoWindow.active).findClockWidth(attached_clock)) * ChronoWindow.zoom_factor);
                    xdraw = xmouse;
                    xutile = xdraw - max_shift;
                    Nentier = xutile / width;
                    Xreste = xdraw - max_shift - (Nentier * width);
                    Xdisplay = xdraw - max_shift;
                    MeasureObjSelection.setN2Position(Nentier);
                    MeasureObjSelection.setX2Position(Xreste);
                    pourcentage = (float) (Xreste * 100) / width;

                    if (MeasureObjSelection.getDragMode() == false) {
                        MeasureObjSelection.setHalo();
                    } else {
                        // As for the left end, once the line has been dragged only configuration 1
                        // updates the tick 2 vertical halo, here from Y2 to the line.
                        if (MeasureObjSelection.getConfig() == 1) {
                            MeasureObjSelection.setY2minHalo(MeasureObjSelection.getY2Measure() - 5);
                            MeasureObjSelection.setY2maxHalo(MeasureObjSelection.getYline() + 5);
                        }
                    }
                    ChronoWindow.chrono.get(ChronoWindow.active).repaint();
                }

            }

            // ******************** Snap ****************************************************************
            // sur signaux seulement
            if (MeasureObjSelection.getStateSnapClock().equals("Snap")) {

                // Snap mode: each move snaps the end to the clock edge that drag_vertices returns,
                // and that period number becomes the end's Ntick, which updateMeasureObjScale
                // later uses to place the end again.
                if (MeasureObjSelection.getLeftBorderStatus()) {

                    // .............Leftinversion........
                    if (xmouse > MeasureObjSelection.getX2Measure()) {
                        MeasureObjSelection.SetLeftInversion(true);
                    }
                    // ..................................

                    int tab[] = new int[2];
                    int xnew, n;
                    int i = 0;
                    // drag_vertices is given the name of the attached clock, so the snap grid
                    // follows that clock and not the signal row.
                    tab = ChronoWindow.chrono.get(ChronoWindow.active).drag_vertices(xmouse, MeasureObjSelection.getAttachedClock());
                    // tab[0] = x snappé, tab[1] = numéro de période
                    xnew = tab[i];
                    n = tab[i + 1];

                    int widtUnit = ChronoWindow.chrono.get(ChronoWindow.active).findClockWidth(MeasureObjSelection.getAttachedClock());
                    int N1_new = (int) (n * (widtUnit * ChronoWindow.zoom_factor));
                    MeasureObjSelection.SetX1Measure(xnew);
                    MeasureObjSelection.setNtick1(n);

                    MeasureObjSelection.setLeftDragMode(true);
                    ChronoWindow.chrono.get(ChronoWindow.active).repaint();
                }

                if (MeasureObjSelection.getRightBorderStatus()) {

                    // .............Rightinversion........
                    if (xmouse < MeasureObjSelection.getX1Measure()) {
                        MeasureObjSelection.SetRightInversion(true);
                    }
                    // ..................................

                    int tab[] = new int[2];
                    int xnew, n;
                    int i = 0;

                    tab = ChronoWindow.chrono.get(ChronoWindow.active).drag_vertices(xmouse, MeasureObjSelection.getAttachedClock());
                    // tab[0] = x snappé, tab[1] = numéro de période
                    xnew = tab[i];
                    n = tab[i + 1];
                    int widtUnit = ChronoWindow.chrono.get(ChronoWindow.active).findClockWidth(MeasureObjSelection.getAttachedClock());
                    int N2_new = (int) (n * (widtUnit * ChronoWindow.zoom_factor));
                    MeasureObjSelection.SetX2Measure(xnew);
                    // Ntick2 is the value that the release handler compares with Ntick1 to detect
                    // a measure whose ends fall in the same period.
                    MeasureObjSelection.setNtick2(n);

                    MeasureObjSelection.setRightDragMode(true);
                    ChronoWindow.chrono.get(ChronoWindow.active).repaint();

                }

            }

            // ******************** Horizontal Line ****************************************************************
            if (MeasureObjSelection.getHorizontalLineStatus()) {
                // Line drag: the line follows ymouse and its hit band becomes ymouse ± 5, the 10
                // px target that detection tests. setDragMode(true) is what later stops handle
                // drags and updateYMeasureObj from rebuilding the whole halo, so the chosen line
                // height is kept.
                MeasureObjSelection.setLineDragMode(true);
                MeasureObjSelection.setYline(ymouse);
                MeasureObjSelection.setYlineHaloMin(ymouse - 5);
                MeasureObjSelection.setYlineHaloMax(ymouse + 5);
                MeasureObjSelection.setDragMode(true);

                // ---------Config 1-----------------
                if (MeasureObjSelection.getConfig() == 0) {

                    // Each band stretches the two vertical halos between the line and the tick
                    // ends, so each handle's y target reaches from the line to its end. Example
                    // for configuration 0 with Y1 = Y2 = 195 and the line at 100: both halos
                    // become 95..200.
                    if (ymouse <= MeasureObjSelection.getY1Measure() && ymouse <= MeasureObjSelection.getY2Measure()) {
                        MeasureObjSelection.setY1minHalo(ymouse - 5);
                        MeasureObjSelection.setY1maxHalo(MeasureObjSelection.getY1Measure() + 5);
                        MeasureObjSelection.setY2minHalo(ymouse - 5);
                        MeasureObjSelection.setY2maxHalo(MeasureObjSelection.getY2Measure() + 5);
                    }
                    if (ymouse >= MeasureObjSelection.getY1Measure() && ymouse >= MeasureObjSelection.getY2Measure()) {
                        MeasureObjSelection.setY1minHalo(MeasureObjSelection.getY1Measure() + 5);
                        MeasureObjSelection.setY1maxHalo(ymouse + 5);
                        MeasureObjSelection.setY2minHalo(MeasureObjSelection.getY2Measure() + 5);
                        MeasureObjSelection.setY2maxHalo(ymouse + 5);
                    }
                }
                // --------Config 2------------------
                if (MeasureObjSelection.getConfig() == 1) {

                    // Example with Y1 = 130, Y2 = 195 and the line at 160 (middle band): the tick
                    // 1 halo becomes 125..165 and the tick 2 halo becomes 155..200.
                    if (ymouse <= MeasureObjSelection.getY1Measure() && ymouse <= MeasureObjSelection.getY2Measure()) {
                        MeasureObjSelection.setY1minHalo(ymouse - 5);
                        MeasureObjSelection.setY1maxHalo(MeasureObjSelection.getY1Measure() + 5);
                        MeasureObjSelection.setY2minHalo(ymouse - 5);
                        MeasureObjSelection.setY2maxHalo(MeasureObjSelection.getY2Measure() + 5);
                    }
                    if (ymouse >= MeasureObjSelection.getY1Measure() && ymouse <= MeasureObjSelection.getY2Measure()) {
                        MeasureObjSelection.setY1minHalo(MeasureObjSelection.getY1Measure() - 5);
                        MeasureObjSelection.setY1maxHalo(ymouse + 5);
                        MeasureObjSelection.setY2minHalo(ymouse - 5);
                        MeasureObjSelection.setY2maxHalo(MeasureObjSelection.getY2Measure() + 5);
                    }
                    if (ymouse >= MeasureObjSelection.getY1Measure() && ymouse >= MeasureObjSelection.getY2Measure()) {
                        MeasureObjSelection.setY1minHalo(MeasureObjSelection.getY1Measure() - 5);
                        MeasureObjSelection.setY1maxHalo(ymouse + 5);
                        MeasureObjSelection.setY2minHalo(MeasureObjSelection.getY2Measure() - 5);
                        MeasureObjSelection.setY2maxHalo(ymouse + 5);
                    }
                }

                // ----------------Config 3----------
                if (MeasureObjSelection.getConfig() == 2) {

                    // Configuration 2 has tick 2 above tick 1, so in its middle band the tick 1
                    // halo runs from the line down to Y1 and the tick 2 halo from Y2 down to the
                    // line.
                    if (ymouse <= MeasureObjSelection.getY1Measure() && ymouse <= MeasureObjSelection.getY2Measure()) {
                        MeasureObjSelection.setY1minHalo(ymouse - 5);
                        MeasureObjSelection.setY1maxHalo(MeasureObjSelection.getY1Measure() + 5);
                        MeasureObjSelection.setY2minHalo(ymouse - 5);
                        MeasureObjSelection.setY2maxHalo(MeasureObjSelection.getY2Measure() + 5);
                    }
                    if (ymouse <= MeasureObjSelection.getY1Measure() && ymouse >= MeasureObjSelection.getY2Measure()) {
                        MeasureObjSelection.setY1minHalo(ymouse - 5);
                        MeasureObjSelection.setY1maxHalo(MeasureObjSelection.getY1Measure() + 5);
                        MeasureObjSelection.setY2minHalo(MeasureObjSelection.getY2Measure() - 5);
                        MeasureObjSelection.setY2maxHalo(ymouse + 5);
                    }
                    if (ymouse >= MeasureObjSelection.getY1Measure() && ymouse >= MeasureObjSelection.getY2Measure()) {
                        MeasureObjSelection.setY1minHalo(MeasureObjSelection.getY1Measure() - 5);
                        MeasureObjSelection.setY1maxHalo(ymouse + 5);
                        MeasureObjSelection.setY2minHalo(MeasureObjSelection.getY2Measure() - 5);
                        MeasureObjSelection.setY2maxHalo(ymouse + 5);
                    }
                }
                // One repaint covers both the line move and the halo updates of this event.
                ChronoWindow.chrono.get(ChronoWindow.active).repaint();
            }
        }

    }

    /** Fin du déplacement des handles droites ou gauches des objets Measure
     *
     * @param xmouse coordonnée X de la souris
     * @param ymouse coordonnée Y de la souris
     */
    public void MeasureObjDragFinish(int xmouse, int ymouse) {

        // Ends a drag on mouse release. It clears the hover flags, then, for each drag mode still
        // set, fixes the final geometry (line halos, end decomposition, swap of crossed ends,
        // minimum length), and finally calls addUndoRedoObjet on the chart once. The left and
        // right parts are independent, so one release can finalise both.
        if (MeasureObjSelection != null) {

            // The hover flags are cleared first, so a new detection pass is needed before another
            // drag; the drag modes read below are what remember which part was moved.
            MeasureObjSelection.setLeftBorderStatus(false);
            MeasureObjSelection.setRightBorderStatus(false);
            MeasureObjSelection.setHorizontalLineStatus(false);

            /////////// LINE mode /////////////
            if (MeasureObjSelection.getLineDragMode()) {
                // The line is fixed at the release y, which can differ from the last move event;
                // its halos are rebuilt with the same band rules as during the drag.
                MeasureObjSelection.setLineDragMode(false);
                MeasureObjSelection.setYline(ymouse);
                MeasureObjSelection.setYlineHaloMin(ymouse - 5);
                MeasureObjSelection.setYlineHaloMax(ymouse + 5);

                if (MeasureObjSelection.getConfig() == 0) {

                    if (ymouse <= MeasureObjSelection.getY1Measure() && ymouse <= MeasureObjSelection.getY2Measure()) {

                        MeasureObjSelection.setY1minHalo(ymouse - 5);
                        MeasureObjSelection.setY1maxHalo(MeasureObjSelection.getY1Measure() + 5);
                        MeasureObjSelection.setY2minHalo(ymouse - 5);
                        MeasureObjSelection.setY2maxHalo(MeasureObjSelection.getY2Measure() + 5);
                    }
                    if (ymouse >= MeasureObjSelection.getY1Measure() && ymouse >= MeasureObjSelection.getY2Measure()) {
                        MeasureObjSelection.setY1minHalo(MeasureObjSelection.getY1Measure() + 5);
                        MeasureObjSelection.setY1maxHalo(ymouse + 5);
                        MeasureObjSelection.setY2minHalo(MeasureObjSelection.getY2Measure() + 5);
                        MeasureObjSelection.setY2maxHalo(ymouse + 5);
                    }
                }
                if (MeasureObjSelection.getConfig() == 1) {

                    if (ymouse <= MeasureObjSelection.getY1Measure() && ymouse <= MeasureObjSelection.getY2Measure()) {
                        MeasureObjSelection.setY1minHalo(ymouse - 5);
                        MeasureObjSelection.setY1maxHalo(MeasureObjSelection.getY1Measure() + 5);
                        MeasureObjSelection.setY2minHalo(ymouse - 5);
                        MeasureObjSelection.setY2maxHalo(MeasureObjSelection.getY2Measure() + 5);
                    }
                    if (ymouse >= MeasureObjSelection.getY1Measure() && ymouse <= MeasureObjSelection.getY2Measure()) {
                        MeasureObjSelection.setY1minHalo(MeasureObjSelection.getY1Measure() - 5);
                        MeasureObjSelection.setY1maxHalo(ymouse + 5);
                        MeasureObjSelection.setY2minHalo(ymouse - 5);
                        MeasureObjSelection.setY2maxHalo(MeasureObjSelection.getY2Measure() + 5);
                    }
                    if (ymouse >= MeasureObjSelection.getY1Measure() && ymouse >= MeasureObjSelection.getY2Measure()) {
                        MeasureObjSelection.setY1minHalo(MeasureObjSelection.getY1Measure() - 5);
                        MeasureObjSelection.setY1maxHalo(ymouse + 5);
                        MeasureObjSelection.setY2minHalo(MeasureObjSelection.getY2Measure() - 5);
                        MeasureObjSelection.setY2maxHalo(ymouse + 5);
                    }
                }
                if (MeasureObjSelection.getConfig() == 2) {

                    if (ymouse <= MeasureObjSelection.getY1Measure() && ymouse <= MeasureObjSelection.getY2Measure()) {
                        MeasureObjSelection.setY1minHalo(ymouse - 5);
                        MeasureObjSelection.setY1maxHalo(MeasureObjSelection.getY1Measure() + 5);
                        MeasureObjSelection.setY2minHalo(ymouse - 5);
                        MeasureObjSelection.setY2maxHalo(MeasureObjSelection.getY2Measure() + 5);
                    }
                    if (ymouse <= MeasureObjSelection.getY1Measure() && ymouse >= MeasureObjSelection.getY2Measure()) {
                        MeasureObjSelection.setY1minHalo(ymouse - 5);
                        MeasureObjSelection.setY1maxHalo(MeasureObjSelection.getY1Measure() + 5);
                        MeasureObjSelection.setY2minHalo(MeasureObjSelection.getY2Measure() - 5);
                        MeasureObjSelection.setY2maxHalo(ymouse + 5);
                    }
                    if (ymouse >= MeasureObjSelection.getY1Measure() && ymouse >= MeasureObjSelection.getY2Measure()) {
                        MeasureObjSelection.setY1minHalo(MeasureObjSelection.getY1Measure() - 5);
                        MeasureObjSelection.setY1maxHalo(ymouse + 5);
                        MeasureObjSelection.setY2minHalo(MeasureObjSelection.getY2Measure() - 5);
                        MeasureObjSelection.setY2maxHalo(ymouse + 5);
                    }
                }
                System.out.println("Stopped");
            }
            //////////// No Snap ///////////
            if (MeasureObjSelection.getStateSnapClock().equals("No")) {
                String attached_clock_name = "";
                int max_shift = 0;
                int width = 0;
                int xutile = 0;
                int Nentier = 0;
                int Xreste = 0;

                // Left end released in free mode; the drag mode is cleared at once so a later
                // release does not finalise this end again.
                if (MeasureObjSelection.getLeftDragMode()) {
                    MeasureObjSelection.setLeftDragMode(false);

                    // let's update the x1position
                    if (MeasureObjSelection.getX1Measure() == MeasureObjSelection.getX2Measure()) {
                        width = ChronoWindow.chrono.get(ChronoWindow.active).findClockWidth(attached_clock_name);
                        xutile = xmouse - max_shift;
                        Nentier = (int) (xutile / (width * ChronoWindow.zoom_factor));
                        Xreste = (int) (xmouse - max_shift - (Nentier * (width * ChronoWindow.zoom_factor)));
                        // A zero-length measure (both ends at one x) is widened by putting the
                        // right end 75 px to the right, and all four x halos are reset to ±3 px
                        // around the ends. Example: X1 = X2 = 160 gives X2 = 235 with halos
                        // 157..163 and 232..238.
                        MeasureObjSelection.setX2Measure(MeasureObjSelection.getX1Measure() + 75);
                        MeasureObjSelection.setX1minHalo(MeasureObjSelection.getX1Measure() - 3);
                        MeasureObjSelection.setX1maxHalo(MeasureObjSelection.getX1Measure() + 3);
                        MeasureObjSelection.setX2minHalo(MeasureObjSelection.getX2Measure() - 3);
                        MeasureObjSelection.setX2maxHalo(MeasureObjSelection.getX2Measure() + 3);
                        System.out.println(MeasureObjSelection.getX1minHalo() + " " + MeasureObjSelection.getX1Measure() + " " + MeasureObjSelection.getX1minHalo() + " "
                                + MeasureObjSelection.getX2minHalo() + " " + MeasureObjSelection.getX2Measure() + " " + MeasureObjSelection.getX2maxHalo());
                    } else {

                        // Here the remainder uses the raw clock width times the floating zoom, so
                        // Nentier and Xreste match the float rebuild below. Example: shift 100,
                        // width 20, zoom 1.5 and xmouse 175 give Nentier (int)(75 / 30.0) = 2 and
                        // Xreste 15.
                        attached_clock_name = MeasureObjSelection.getAttachedClock();
                        max_shift = ChronoWindow.chrono.get(ChronoWindow.active).GetGreatShift();
                        width = ChronoWindow.chrono.get(ChronoWindow.active).findClockWidth(attached_clock_name);
                        xutile = xmouse - max_shift;
                        Nentier = (int) (xutile / (width * ChronoWindow.zoom_factor));
                        Xreste = (int) (xmouse - max_shift - (Nentier * (width * ChronoWindow.zoom_factor)));

                        // --------------SWAP positionnement x1 x2------------
                        if (MeasureObjSelection.getLeftInversion()) {
                            // Crossed ends are swapped on release so that end 1 is again the left
                            // one: x, whole-period count and remainder move together, halos are
                            // rebuilt at ±5 around the swapped x, and compute_zoom_X1 and
                            // compute_zoom_X2 run only once both ends hold their final values.
                            int tmp_X1, tmp_X2, tmp_N1, tmp_N2, tmp_X1pos, tmp_X2pos;
                            tmp_X1 = MeasureObjSelection.getX1Measure();
                            tmp_X2 = MeasureObjSelection.getX2Measure();
                            tmp_N1 = MeasureObjSelection.getN1Position();
                            tmp_N2 = MeasureObjSelection.getN2Position();
                            tmp_X1pos = MeasureObjSelection.getX1Position();
                            tmp_X2pos = MeasureObjSelection.getX2Position();
                            MeasureObjSelection.setX1Measure(tmp_X2);
                            MeasureObjSelection.setX2Measure(tmp_X1);
                            MeasureObjSelection.setN1Position(tmp_N2);
                            MeasureObjSelection.setN2Position(tmp_N1);
                            MeasureObjSelection.setX1Position(tmp_X2pos);
                            MeasureObjSelection.setX2Position(tmp_X1pos);
                            MeasureObjSelection.setX1minHalo(tmp_X2 - 5);
                            MeasureObjSelection.setX1maxHalo(tmp_X2 + 5);
                            MeasureObjSelection.setX2minHalo(tmp_X1 - 5);
                            MeasureObjSelection.setX2maxHalo(tmp_X1 + 5);
                            MeasureObjSelection.compute_zoom_X1();
                            MeasureObjSelection.compute_zoom_X2();

                        } else {

                            // With no swap, the left end keeps its dragged x and only its
                            // period/remainder pair is replaced before compute_zoom_X1 is called.
                            MeasureObjSelection.setN1Position(Nentier);
                            MeasureObjSelection.setX1Position(Xreste);
                            MeasureObjSelection.compute_zoom_X1();
                            // The halo is centred on the x rebuilt from the pair, not on xmouse:
                            // 100 + 2 × 30 + 15 = 175 gives halo 170..180. With a fractional
                            // zoomed width the truncations can put it one pixel left of xmouse.
                            int new_x1 = (int) (max_shift + (Nentier * (width * ChronoWindow.zoom_factor) + Xreste));
                            MeasureObjSelection.setX1minHalo(new_x1 - 5);
                            MeasureObjSelection.setX1maxHalo(new_x1 + 5);
                        }
                    }
                }
                // Right end released in free mode; its steps mirror the left end, with the N2/X2
                // fields.
                if (MeasureObjSelection.getRightDragMode()) {
                    MeasureObjSelection.setRightDragMode(false);

                    // let's update the x2position
                    if (MeasureObjSelection.getX1Measure() == MeasureObjSelection.getX2Measure()) {
                        // Same zero-length widening as for the left end: the right end is put 75
                        // px to the right of the left end.
                        MeasureObjSelection.setX2Measure(MeasureObjSelection.getX1Measure() + 75);
                        System.out.println("ERRor");
                        MeasureObjSelection.setX1minHalo(MeasureObjSelection.getX1Measure() - 3);
                        MeasureObjSelection.setX1maxHalo(MeasureObjSelection.getX1Measure() + 3);
                        MeasureObjSelection.setX2minHalo(MeasureObjSelection.getX2Measure() - 3);
                        MeasureObjSelection.setX2maxHalo(MeasureObjSelection.getX2Measure() + 3);
                        System.out.println(MeasureObjSelection.getX1minHalo() + " " + MeasureObjSelection.getX1Measure() + " " + MeasureObjSelection.getX1minHalo() + " "
                                + MeasureObjSelection.getX2minHalo() + " " + MeasureObjSelection.getX2Measure() + " " + MeasureObjSelection.getX2maxHalo());
                    } else {
                        // border
                        attached_clock_name = MeasureObjSelection.getAttachedClock();
                        max_shift = ChronoWindow.chrono.get(ChronoWindow.active).GetGreatShift();
                        width = ChronoWindow.chrono.get(ChronoWindow.active).findClockWidth(attached_clock_name);
                        xutile = xmouse - max_shift;
                        Nentier = (int) (xutile / (width * ChronoWindow.zoom_factor));
                        Xreste = (int) (xmouse - max_shift - (Nentier * (width * ChronoWindow.zoom_factor)));

                        // ------------SWAP des positions x2-x1 ou x1-x2 --------------
                        if (MeasureObjSelection.getRightInversion()) {

                            // Same three-part swap as the left release, triggered here by the
                            // right end having crossed the left one.
                            int tmp_X1, tmp_X2, tmp_N1, tmp_N2, tmp_X1pos, tmp_X2pos;
                            tmp_X1 = MeasureObjSelection.getX1Measure();
                            tmp_X2 = MeasureObjSelection.getX2Measure();
                            tmp_N1 = MeasureObjSelection.getN1Position();
                            tmp_N2 = MeasureObjSelection.getN2Position();
                            tmp_X1pos = MeasureObjSelection.getX1Position();
                            tmp_X2pos = MeasureObjSelection.getX2Position();
                            MeasureObjSelection.setX1Measure(tmp_X2);
                            MeasureObjSelection.setX2Measure(tmp_X1);
                            MeasureObjSelection.setN1Position(tmp_N2);
                            MeasureObjSelection.setN2Position(tmp_N1);
                            MeasureObjSelection.setX1Position(tmp_X2pos);
                            MeasureObjSelection.setX2Position(tmp_X1pos);
                            MeasureObjSelection.setX1minHalo(tmp_X2 - 5);
                            MeasureObjSelection.setX1maxHalo(tmp_X2 + 5);
                            MeasureObjSelection.setX2minHalo(tmp_X1 - 5);
                            MeasureObjSelection.setX2maxHalo(tmp_X1 + 5);
                            MeasureObjSelection.compute_zoom_X1();
                            MeasureObjSelection.compute_zoom_X2();
                        } else {
                            // The right end's period/remainder pair is replaced and its halo
                            // rebuilt from that pair, as on the left.
                            MeasureObjSelection.setN2Position(Nentier);
                            MeasureObjSelection.setX2Position(Xreste);
                            MeasureObjSelection.compute_zoom_X2();
                            int new_x2 = (int) (max_shift + (Nentier * (width * ChronoWindow.zoom_factor) + Xreste));
                            MeasureObjSelection.setX2minHalo(new_x2 - 5);
                            MeasureObjSelection.setX2maxHalo(new_x2 + 5);
                        }

                    }
                }

            }
            ////////// Snap //////////
            if (MeasureObjSelection.getStateSnapClock().equals("Snap")) {

                // .................Left
                if (MeasureObjSelection.getLeftDragMode()) {
                    // Snap release for the left end; the drag mode is cleared before the geometry
                    // is fixed.
                    MeasureObjSelection.setLeftDragMode(false);
                    // Ends in the same clock period would give a zero-length measure, so tick 2 is
                    // moved one period on and its x one zoomed period to the right of tick 1.
                    // Example: X1 = 160, width 20 and zoom 1.5 give X2 = 190 and halo 185..195.
                    if (MeasureObjSelection.getNtick1() == MeasureObjSelection.getNtick2()) {
                        MeasureObjSelection.setNtick2(MeasureObjSelection.getNtick1() + 1);
                        int widtUnit = ChronoWindow.chrono.get(ChronoWindow.active).findClockWidth(MeasureObjSelection.getAttachedClock());
                        int newX = (int) (MeasureObjSelection.getX1Measure() + (widtUnit * ChronoWindow.zoom_factor));
                        MeasureObjSelection.setX2Measure(newX);
                        MeasureObjSelection.setX2minHalo(newX - 5);
                        MeasureObjSelection.setX2maxHalo(newX + 5);

                    }
                    // -------Mode swap de la position de la ligne de mesure left- right
                    if (MeasureObjSelection.getLeftInversion()) {
                        // Only period numbers and x are swapped here, because snapped ends carry
                        // no period/remainder pair.
                        int tmp_X1, tmp_X2, tmp_N1, tmp_N2;
                        tmp_X1 = MeasureObjSelection.getX1Measure();
                        tmp_X2 = MeasureObjSelection.getX2Measure();
                        tmp_N1 = MeasureObjSelection.getNtick1();
                        tmp_N2 = MeasureObjSelection.getNtick2();
                        MeasureObjSelection.setNtick1(tmp_N2);
                        MeasureObjSelection.setNtick2(tmp_N1);
                        MeasureObjSelection.setX1Measure(tmp_X2);
                        MeasureObjSelection.setX2Measure(tmp_X1);
                        MeasureObjSelection.setX1minHalo(tmp_X2 - 5);
                        MeasureObjSelection.setX1maxHalo(tmp_X2 + 5);
                        MeasureObjSelection.setX2minHalo(tmp_X1 - 5);
                        MeasureObjSelection.setX2maxHalo(tmp_X1 + 5);

                    }

                    //---------------Orthogonal---------------------------
                    if (MeasureObjSelection.getConfig() == 0) {
                        // After any swap, the left end's halos are rebuilt around its final x, and
                        // vertically from its y to the line's y, when the configuration is 0 or
                        // the line position mode is 1 or 3; in every other case they stay as set
                        // above.
                        MeasureObjSelection.setX1minHalo(MeasureObjSelection.getX1Measure() - 5);
                        MeasureObjSelection.setX1maxHalo(MeasureObjSelection.getX1Measure() + 5);
                        MeasureObjSelection.setY1minHalo(MeasureObjSelection.getY1Measure() - 5);
                        MeasureObjSelection.setY1maxHalo(MeasureObjSelection.getYline() + 5);
                    }
                    //---------------Simple line mode---------------------
                    if (MeasureObjSelection.getLinePositionMode() == 1) {

                        MeasureObjSelection.setX1minHalo(MeasureObjSelection.getX1Measure() - 5);
                        MeasureObjSelection.setX1maxHalo(MeasureObjSelection.getX1Measure() + 5);
                        MeasureObjSelection.setY1minHalo(MeasureObjSelection.getY1Measure() - 5);
                        MeasureObjSelection.setY1maxHalo(MeasureObjSelection.getYline() + 5);

                    }
                    //-------------dragmode-----------------------------
                    if (MeasureObjSelection.getLinePositionMode() == 3) {

                        MeasureObjSelection.setX1minHalo(MeasureObjSelection.getX1Measure() - 5);
                        MeasureObjSelection.setX1maxHalo(MeasureObjSelection.getX1Measure() + 5);
                        MeasureObjSelection.setY1minHalo(MeasureObjSelection.getY1Measure() - 5);
                        MeasureObjSelection.setY1maxHalo(MeasureObjSelection.getYline() + 5);

                    }

                }
                // ...............right
                if (MeasureObjSelection.getRightDragMode()) {
                    // The snap release of the right end runs the same three steps: minimum length
                    // of one period, swap if crossed, halo rebuild.
                    MeasureObjSelection.setRightDragMode(false);
                    if (MeasureObjSelection.getNtick1() == MeasureObjSelection.getNtick2()) {
                        MeasureObjSelection.setNtick2(MeasureObjSelection.getNtick1() + 1);
                        int widtUnit = ChronoWindow.chrono.get(ChronoWindow.active).findClockWidth(MeasureObjSelection.getAttachedClock());
                        int newX = (int) (MeasureObjSelection.getX1Measure() + (widtUnit * ChronoWindow.zoom_factor));
                        MeasureObjSelection.setX2Measure(newX);
                        MeasureObjSelection.setX2minHalo(newX - 5);
                        MeasureObjSelection.setX2maxHalo(newX + 5);

                    }
                    if (MeasureObjSelection.getRightInversion()) {
                        int tmp_X1, tmp_X2, tmp_N1, tmp_N2;
                        tmp_X1 = MeasureObjSelection.getX1Measure();
                        tmp_X2 = MeasureObjSelection.getX2Measure();
                        tmp_N1 = MeasureObjSelection.getNtick1();
                        tmp_N2 = MeasureObjSelection.getNtick2();
                        MeasureObjSelection.setNtick1(tmp_N2);
                        MeasureObjSelection.setNtick2(tmp_N1);
                        MeasureObjSelection.setX1Measure(tmp_X2);
                        MeasureObjSelection.setX2Measure(tmp_X1);
                        MeasureObjSelection.setX1minHalo(tmp_X2 - 5);
                        MeasureObjSelection.setX1maxHalo(tmp_X2 + 5);
                        MeasureObjSelection.setX2minHalo(tmp_X1 - 5);
                        MeasureObjSelection.setX2maxHalo(tmp_X1 + 5);
                    }
                    //  --------------------Orthogonal--------------
                    if (MeasureObjSelection.getConfig() == 0) {
                        // The right end's halos are rebuilt under the same conditions as the left:
                        // configuration 0, or line position mode 1 or 3.
                        MeasureObjSelection.setX2minHalo(MeasureObjSelection.getX2Measure() - 5);
                        MeasureObjSelection.setX2maxHalo(MeasureObjSelection.getX2Measure() + 5);
                        MeasureObjSelection.setY2minHalo(MeasureObjSelection.getY2Measure() - 5);
                        MeasureObjSelection.setY2maxHalo(MeasureObjSelection.getYline() + 5);
                    }
                    //---------------Simple line mode---------------------
                    if (MeasureObjSelection.getLinePositionMode() == 1) {

                        MeasureObjSelection.setX2minHalo(MeasureObjSelection.getX2Measure() - 5);
                        MeasureObjSelection.setX2maxHalo(MeasureObjSelection.getX2Measure() + 5);
                        MeasureObjSelection.setY2minHalo(MeasureObjSelection.getY2Measure() - 5);
                        MeasureObjSelection.setY2maxHalo(MeasureObjSelection.getYline() + 5);

                    }
                    //-------------dragmode-----------------------------
                    if (MeasureObjSelection.getLinePositionMode() == 3) {

                        MeasureObjSelection.setX2minHalo(MeasureObjSelection.getX2Measure() - 5);
                        MeasureObjSelection.setX2maxHalo(MeasureObjSelection.getX2Measure() + 5);
                        MeasureObjSelection.setY2minHalo(MeasureObjSelection.getY2Measure() - 5);
                        MeasureObjSelection.setY2maxHalo(MeasureObjSelection.getYline() + 5);

                    }

                }
            }
            // mise à jour du Stack
            ChronoWindow.chrono.get(ChronoWindow.active).addUndoRedoObjet();
        }
    }

    /**mise à jour de la position Y d'une mesure liée à un signal valide lors d'un deplacement de ce même
     * signal
     * 
     * @param position_signal position du signal déplacé
     * @param arrayMeasureObj Array Objet Measure
     * @param ymouse position Y de la souris
     */
    public void signalMoveUpateMeasureObj(int position_signal, ArrayList arrayMeasureObj, int ymouse) {

        // For each measure, reads the rows of its start and end signals by name. When the moved
        // signal is one of them, updates that tick's row and rebuilds the measure through
        // buildMeasure. The moved signal is identified by the name found at position_signal, so
        // the caller must pass its index in the current signals_2 order.
        MeasureObj obj = null;
        String signal_move_name = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(position_signal).name;
        String name_signal_start;
        String name_signal_end;

        for (int i = 0; i < arrayMeasureObj.size(); i++) {
            obj = (MeasureObj) arrayMeasureObj.get(i);
            // C 'est possible que le signal soit attaché en start ou en end
            name_signal_start = obj.getHandleStartSignal();
            name_signal_end = obj.getHandleEndSignal();

            System.out.println(" Start & stop " + name_signal_start + " " + name_signal_end);

            // Both rows are looked up by name on every pass; a name absent from signals_2 gives
            // row 0 from findSignalPosition.
            int ystart = findSignalPosition(name_signal_start);
            int yend = findSignalPosition(name_signal_end);

            // The start and end tests are separate, so a measure with both ends on the moved
            // signal updates both rows and is rebuilt twice.
            if (signal_move_name.equals(name_signal_start)) {
                System.out.println(" ++++ " + name_signal_start + " " + ystart + " " + yend);
                obj.setYpositionTick1(ystart);
                // buildMeasure also rewrites the x ends from x_measure_tick1/2 unless the chart's
                // moveSelection flag is set.
                buildMeasure(obj);
            }

            if (signal_move_name.equals(name_signal_end)) {
                System.out.println(" ++++ " + name_signal_end + " " + ystart + " " + yend);
                obj.setYpositionTick2(yend);
                buildMeasure(obj);
            }

        }

    }

    // retourne la position du signal dans le tableau signals_2 partir du nom
    /** trouver la position au sein du tableau du signal à partir de son nom exacte
     * 
     * @param signal_name nom du signal recherché
     * @return retournée la position
     */
    // utilisé par les measurements
    public int findSignalPosition(String signal_name) {

        // Linear scan of the active chart's signals_2 for the first exact name match. The result
        // starts at 0 and stays 0 when the list is empty or no name matches, so a missing name
        // gives the same result as the first row.
        int pos = 0;
        String ret_name;
        if (ChronoWindow.chrono.get(ChronoWindow.active).signals_2.size() != 0) {
            for (int i = 0; i < ChronoWindow.chrono.get(ChronoWindow.active).signals_2.size(); i++) {
                ret_name = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(i).name;
                if (ret_name.equals(signal_name)) {
                    pos = i;
                    // break keeps the first match when two signals share a name.
                    break;
                }
            }
        }
        return (pos);
    }

    // update sur toutes les mesures.
    /**mise à jour Y du départ et de fin de la mesure suite à un déplacement d'un signal
     * la position des ticks1 et ticks2 est corrigé en fonction de l'id du signal lié à ce tick
     * 
     * @param dragged_signal signal en mode Drag
     */
    public void updateYMeasureObj(String dragged_signal) {

        // Recomputes both y ends and rows of every measure on the active chart from its start and
        // end signal names. If the horizontal line has not been dragged, the configuration code
        // and the whole halo are rebuilt too, using the same row comparison as buildMeasure.
        // Example: start on row 0 and end on row 2 give y 65 and 195 and configuration 1.
        MeasureObj obj = null;
        String name_signal_start;
        String name_signal_end;

        // let's update all the measurments
        for (int i = 0; i < ChronoWindow.chrono.get(ChronoWindow.active).ArrayMeasureObj.size(); i++) {
            obj = ChronoWindow.chrono.get(ChronoWindow.active).ArrayMeasureObj.get(i);

            name_signal_start = obj.getHandleStartSignal();
            name_signal_end = obj.getHandleEndSignal();
            // Avec le nom du signal on connaît la position dans le tableau
            int ystart = findSignalPosition(name_signal_start);
            int yend = findSignalPosition(name_signal_end);
            // getDragMode turns true once the horizontal line has been dragged in MeasureObjDrag,
            // and nothing in this class sets it back to false.
            if (obj.getDragMode() == false) {

                obj.setY1Measure(65 * ystart + 65);
                obj.setY2Measure(65 * yend + 65);
                obj.setYpositionTick1(ystart);
                obj.setYpositionTick2(yend);
                System.out.println("--------------------");
                System.out.println(" ***** " + name_signal_start + " " + name_signal_end);
                System.out.println(" ***** " + ystart + " " + yend);
                System.out.println("--------------------");

                if (ystart == yend) {
                    obj.setConfig(0);
                    obj.setHalo();
                }
                if (ystart < yend) {
                    obj.setConfig(1);
                    obj.setHalo();
                }
                if (ystart > yend) {
                    obj.setConfig(2);
                    obj.setHalo();
                }
            } else {
                // A measure whose line was dragged gets new y ends and rows but keeps its
                // configuration code and halos, even if the two signals have changed order.
                obj.setY1Measure(65 * ystart + 65);
                obj.setY2Measure(65 * yend + 65);
                obj.setYpositionTick1(ystart);
                obj.setYpositionTick2(yend);
                System.out.println("--------------------");
                System.out.println(" ***** " + name_signal_start + " " + name_signal_end);
                System.out.println(" ***** " + ystart + " " + yend);
                System.out.println("--------------------");
            }
        }
    }

    /** mise à jour X de la mesure est liée à une horloge et à un facteur de zoom
     * ONLY SNAP !!!
     */
    public void wwwwwwupdateMeasureObjScale() {
        MeasureObj obj = null;
        for (int i = 0; i < ChronoWindow.chrono.get(ChronoWindow.active).ArrayMeasureObj.size(); i++) {
            obj = ChronoWindow.chrono.get(ChronoWindow.active).ArrayMeasureObj.get(i);
            int widtUnit = ChronoWindow.chrono.get(ChronoWindow.active).findClockWidth(obj.getAttachedClock());
            int new_x1_measure = (int) (obj.getNtick1() * (widtUnit * ChronoWindow.zoom_factor));
            int new_x2_measure = (int) (obj.getNtick2() * (widtUnit * ChronoWindow.zoom_factor));
            obj.setX1Measure(new_x1_measure);
            obj.setX2Measure(new_x2_measure);
            obj.setX1minHalo(new_x1_measure - 5);
            obj.setX1maxHalo(new_x1_measure + 5);
            obj.setX2minHalo(new_x2_measure - 5);
            obj.setX2maxHalo(new_x2_measure + 5);

        }
    }


    // -----------------------------------------------------------
    // -------------Ouverture de la fenetre des widget pour le text
    //----------------------------------------------
    /**
     * Modification des options associées à un objet Measure
     * par doubleClicked on obtient une fenetre modele et on actualise les attributs du text de la measure
     */
    public void queryObjMeasure() {

        // Opens the measure edit dialog for the chart's MeasureObj_selection. On confirmation with
        // "ok", applies the new text, attached clock and snap state to the list entry with the
        // same idDb, then derives the ends again for the new snap state. Nothing happens without a
        // selection, and a dialog that is not valid does not call addUndoRedoObjet.
        if (ChronoWindow.chrono.get(ChronoWindow.active).MeasureObj_selection != null) {
            System.out.println("Query MasureObj");
            Object transfert_obj = ChronoWindow.chrono.get(ChronoWindow.active).MeasureObj_selection;
            // The selected measure is handed to the dialog as a plain Object; the result is read
            // back from the dialog's fields valid, action, textMeasure, selection_clock_name and
            // selection_snap.
            DialogBox db = new DialogBox(null, "Edit measure text", "model_measure_window", 0, 0, transfert_obj, null);
            db.showDialog();
            if (db.valid) {
                // permet de reconnaitre l'objet en cours dans l'array Meassure puis d'y apporter les modif textes , width et color
                // pour celà, j'utilise l'id Unique de chaque objet
                if (db.action.equals("ok")) {
                    // Matching uses idDb equality, and every entry carrying the selected id is
                    // updated.
                    for (int i = 0; i < ChronoWindow.chrono.get(ChronoWindow.active).ArrayMeasureObj.size(); i++) {
                        if (ChronoWindow.chrono.get(ChronoWindow.active).ArrayMeasureObj.get(i).getidDb().equals(ChronoWindow.chrono.get(ChronoWindow.active).MeasureObj_selection.getidDb())) {
                            System.out.println(" ##### " + db.textMeasure + " " + db.selection_clock_name + " " + db.selection_snap);
                            ChronoWindow.chrono.get(ChronoWindow.active).ArrayMeasureObj.get(i).setText(db.textMeasure);
                            ChronoWindow.chrono.get(ChronoWindow.active).ArrayMeasureObj.get(i).setAttachedClock(db.selection_clock_name);
                            ChronoWindow.chrono.get(ChronoWindow.active).ArrayMeasureObj.get(i).setStateSnapClock(db.selection_snap);
                            // --- applique les transformations liéés à l'update de la mesure ---
                            if (db.selection_snap.equals("Snap")) {
                                // Turning snap on moves both ends to the nearest clock edge
                                // through drag_vertices. The returned period numbers are
                                // stored in Ntick1 and Ntick2.
                                int tab[] = new int[2];
                                int xnew, n;
                                tab = ChronoWindow.chrono.get(ChronoWindow.active).drag_vertices(ChronoWindow.chrono.get(ChronoWindow.active).MeasureObj_selection.getX1Measure(), ChronoWindow.chrono.get(ChronoWindow.active).MeasureObj_selection.getAttachedClock());
                                xnew = tab[0];
                                n = tab[1];
                                System.out.println(" ****** " + n);
                                ChronoWindow.chrono.get(ChronoWindow.active).MeasureObj_selection.SetX1Measure(xnew);
                                ChronoWindow.chrono.get(ChronoWindow.active).MeasureObj_selection.setNtick1(n);

                                tab = ChronoWindow.chrono.get(ChronoWindow.active).drag_vertices(ChronoWindow.chrono.get(ChronoWindow.active).MeasureObj_selection.getX2Measure(), ChronoWindow.chrono.get(ChronoWindow.active).MeasureObj_selection.getAttachedClock());
                                xnew = tab[0];
                                n = tab[1];
                                System.out.println(" ****** " + n);
                                ChronoWindow.chrono.get(ChronoWindow.active).MeasureObj_selection.SetX2Measure(xnew);
                                ChronoWindow.chrono.get(ChronoWindow.active).MeasureObj_selection.setNtick2(n);
                                // The repaint happens only in the snap branch, where the drawn x
                                // values change; the other branch changes only the stored period
                                // data.
                                ChronoWindow.chrono.get(ChronoWindow.active).repaint();

                            } else {
                                // For any snap state other than "Snap", both drawn x values are
                                // kept and each end is recomputed as whole periods plus a
                                // remainder, using the integer zoomed width as MeasureObjDrag
                                // does. Example: shift 100, zoomed width 30 and X1 = 175 give N1 =
                                // 2 and X1 position 15.
                                int xdraw, xutile, Nentier, Xreste, Xdisplay;

                                int width = 0;
                                int max_shift = ChronoWindow.chrono.get(ChronoWindow.active).GetGreatShift();

                                int widthUnit = ChronoWindow.chrono.get(ChronoWindow.active).findClockWidth(ChronoWindow.chrono.get(ChronoWindow.active).MeasureObj_selection.getAttachedClock());
                                // The truncated width must be at least 1 px or the divisions below
                                // throw ArithmeticException.
                                width = (int) (widthUnit * ChronoWindow.zoom_factor);
                                xdraw = ChronoWindow.chrono.get(ChronoWindow.active).MeasureObj_selection.getX1Measure();
                                xutile = xdraw - max_shift;
                                Nentier = xutile / width;
                                Xreste = xdraw - max_shift - (Nentier * width);
                                Xdisplay = xdraw - max_shift;
                                System.out.println(" -- No Snap : " + Xdisplay + " " + Nentier + " " + Xreste);
                                ChronoWindow.chrono.get(ChronoWindow.active).MeasureObj_selection.setN1Position(Nentier);
                                ChronoWindow.chrono.get(ChronoWindow.active).MeasureObj_selection.setX1Position(Xreste);

                                xdraw = ChronoWindow.chrono.get(ChronoWindow.active).MeasureObj_selection.getX2Measure();
                                xutile = xdraw - max_shift;
                                Nentier = xutile / width;
                                Xreste = xdraw - max_shift - (Nentier * width);
                                Xdisplay = xdraw - max_shift;
                                System.out.println(" -- No Snap : " + Xdisplay + " " + Nentier + " " + Xreste);
                                ChronoWindow.chrono.get(ChronoWindow.active).MeasureObj_selection.setN2Position(Nentier);
                                ChronoWindow.chrono.get(ChronoWindow.active).MeasureObj_selection.setX2Position(Xreste);

                                int a = ChronoWindow.chrono.get(ChronoWindow.active).MeasureObj_selection.getN1Position();
                                int b = ChronoWindow.chrono.get(ChronoWindow.active).MeasureObj_selection.getX1Position();
                                int c = ChronoWindow.chrono.get(ChronoWindow.active).MeasureObj_selection.getN2Position();
                                int d = ChronoWindow.chrono.get(ChronoWindow.active).MeasureObj_selection.getX2Position();
                                System.out.println(" wwww " + a + " " + b + " " + c + " " + d);

                            }

                        }
                    }
                    // Called once per confirmed "ok", after every matching entry has been updated.
                    ChronoWindow.chrono.get(ChronoWindow.active).addUndoRedoObjet();
                }
            }
        }

    }

    //-------------------------------
    //----- Zoom Mesurement update 
    //  Plusieurs modes doivent etre transcris en position absolue X.
    /** mise à jour X absolue à partir d'un facteur de zoom et d'un positionnement de la 
     * mesure soit snaper sur une horloge, soit liée par un facteur N& X ( where the
     * N is the # of Clock , X is the remnat of tick counter )
     * 
     */
    public void updateMeasureObjScale() {
        // Places every measure's ends in absolute x again after a zoom, shift or clock width
        // change, using the stored clock-relative data, and then repaints once. Snapped measures
        // use their period numbers; free measures use their whole-period count plus remainder, and
        // fall back to the period number when that pair is all zero.
        MeasureObj obj = null;
        // The shift is read once before the loop, so all measures are placed against the same
        // origin.
        int max_shift = ChronoWindow.chrono.get(ChronoWindow.active).GetGreatShift();
        for (int i = 0; i < ChronoWindow.chrono.get(ChronoWindow.active).ArrayMeasureObj.size(); i++) {
            obj = ChronoWindow.chrono.get(ChronoWindow.active).ArrayMeasureObj.get(i);
            // Each measure uses the width of its own attached clock, so ends on different clocks
            // scale independently.
            int width = ChronoWindow.chrono.get(ChronoWindow.active).findClockWidth(obj.getAttachedClock());

            if (obj.getStateSnapClock().equals("Snap")) {
                // Snapped end x = shift + Ntick × width × zoom, truncated: shift 100, Ntick 3,
                // width 20 and zoom 1.5 give 190, with halo 185..195.
                int new_x1_measure = (int) (max_shift + (obj.getNtick1() * (width * ChronoWindow.zoom_factor)));
                int new_x2_measure = (int) (max_shift + (obj.getNtick2() * (width * ChronoWindow.zoom_factor)));
                obj.setX1Measure(new_x1_measure);
                obj.setX2Measure(new_x2_measure);
                obj.setX1minHalo(new_x1_measure - 5);
                obj.setX1maxHalo(new_x1_measure + 5);
                obj.setX2minHalo(new_x2_measure - 5);
                obj.setX2maxHalo(new_x2_measure + 5);
                System.out.println("Update left scale: " + obj.getNtick1() + " " + width + " " + ChronoWindow.zoom_factor + " " + new_x1_measure);
                System.out.println("Update right scale: " + obj.getNtick2() + " " + width + " " + ChronoWindow.zoom_factor + " " + new_x2_measure);
            } else {

                // Sans snap, la position absolue en X est reconstruite à partir de N (nombre de périodes)
                // et de Xreste (reste dans la période) ; si N = 0 on repart du Ntick

                int Xmultiple = 0;
                int zoom_width = 0;
                int Xreste = 0;
                int newXref = 0;

                // An N and a remainder both 0 are treated as "no position stored", and the end is
                // placed from Ntick instead.
                if ((obj.getN1Position() == 0 && obj.getX1Position() == 0)) {
                    // Example: Ntick1 = 0 puts the end exactly at the shift, x 100 with halo
                    // 95..105.
                    int new_x1_measure = (int) (max_shift + (obj.getNtick1() * (width * ChronoWindow.zoom_factor)));
                    obj.setX1Measure(new_x1_measure);
                    obj.setX1minHalo(new_x1_measure - 5);
                    obj.setX1maxHalo(new_x1_measure + 5);
                    System.out.println("Update left scale: " + obj.getNtick1() + " " + width + " " + ChronoWindow.zoom_factor + " " + new_x1_measure);
                    System.out.println("Update right scale: " + obj.getNtick2() + " " + width + " " + ChronoWindow.zoom_factor + " " + new_x1_measure);
                } else {
                    // La liaison N1position et N2position est ignoré. 
                    int N1position = obj.getN1Position();
                    int X1position = obj.getX1Position();
                    // The whole-period part is computed in floating point and truncated once: N1 =
                    // 2, width 20 and zoom 1.5 give 60.
                    Xmultiple = (int) (N1position * width * ChronoWindow.zoom_factor);
                    zoom_width = (int) (width * ChronoWindow.zoom_factor);

                    if (obj.getX1Position() != 0) {
                        // A nonzero remainder is replaced by the value getValueFromKeyX1 returns
                        // for the current zoom, and that value is stored back as the new
                        // remainder; a zero remainder stays 0.
                        Xreste = obj.getValueFromKeyX1((float) ChronoWindow.zoom_factor);
                        obj.setX1Position(Xreste);
                    }
                    // Xreste is still 0 here when the remainder was 0, because it is declared and
                    // set to 0 for each measure.
                    newXref = max_shift + Xmultiple + Xreste;

                    obj.setX1Measure(newXref);
                    obj.setX1minHalo(newXref - 5);
                    obj.setX1maxHalo(newXref + 5);
                }

                // This is the same fallback to Ntick when N2 and its remainder are 0.
                if ((obj.getN2Position() == 0 && obj.getX2Position() == 0)) {
                    // Example: Ntick2 = 5 with width 20 and zoom 1.5 gives 100 + 150 = 250.
                    int new_x2_measure = (int) (max_shift + (obj.getNtick2() * (width * ChronoWindow.zoom_factor)));
                    obj.setX2Measure(new_x2_measure);
                    obj.setX2minHalo(new_x2_measure - 5);
                    obj.setX2maxHalo(new_x2_measure + 5);
                    System.out.println("Update left scale: " + obj.getNtick1() + " " + width + " " + ChronoWindow.zoom_factor + " " + new_x2_measure);
                    System.out.println("Update right scale: " + obj.getNtick2() + " " + width + " " + ChronoWindow.zoom_factor + " " + new_x2_measure);
                } else {

                    int N2position = obj.getN2Position();
                    int X2position = obj.getX2Position();
                    Xmultiple = (int) (N2position * width * ChronoWindow.zoom_factor);
                    zoom_width = (int) (width * ChronoWindow.zoom_factor);

                    // Reset so that the left end's remainder does not carry over into the right
                    // end when the X2 remainder is 0.
                    Xreste = 0;
                    if (obj.getX2Position() != 0) {
                        Xreste = obj.getValueFromKeyX2((float) ChronoWindow.zoom_factor);
                        obj.setX2Position(Xreste);
                    }

                    // Example: N2 = 4, width 20 and zoom 1.5 give 120; with a remainder of 9 the
                    // end sits at 100 + 120 + 9 = 229, with halo 224..234.
                    newXref = max_shift + Xmultiple + Xreste;
                    obj.setX2Measure(newXref);
                    obj.setX2minHalo(newXref - 5);
                    obj.setX2maxHalo(newXref + 5);

                }

            }

        }
        // A single repaint once all measures have been placed again.
        ChronoWindow.chrono.get(ChronoWindow.active).repaint();
    }

}
