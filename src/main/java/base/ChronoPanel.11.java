package base;

import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.Rectangle2D;
import java.awt.print.Printable;
import java.util.ArrayList;
import javax.swing.JFrame;
import javax.swing.JPanel;
import signals.Signals;

import tools.ArrowObj;
import tools.BarObj;
import tools.MeasureLines;
import tools.ObjLine;
import tools.Text;
import tools.Tiret;

/**
 * @see ChronoWindow
 *
 */
public class ChronoPanel extends JPanel implements ActionListener, KeyListener, MouseListener, MouseMotionListener, Printable {
    //////////////////// Attributes  ////////////////////////
    public gestion gestion_2;
    public ArrayList<Signals> signals_2 = new ArrayList<Signals>();
    /**
     * Up to 5 time lapses of 4 values each. Column 0 is the sort key used by sortTimeLapseArray.
     */
    public int[][] timeLapse = new int[5][4];
    public int nbrTimeLapse = 0;
    public boolean setTimeLapse = false;
    public boolean getTimeLapseWidth = false;
    public boolean zoomBar = false;
    public boolean placeAssertionFrom = false;
    public boolean placeAssertionTo = false;
    public boolean actionAddBar = false;
    public boolean activeAddText = false;
    public boolean action_draw_zoom = false;
    ///////////////////////////// ObjLine
    public ArrayList<ObjLine> ArrayObjLine = new ArrayList<ObjLine>();
    public ArrayList<GridObj> arrayGridObj = new ArrayList<GridObj>();
    public boolean action_draw_objLine = false;
    public boolean action_draw_objBar = false;
    public int copy_obj_line_indice = -1;
    public boolean action_copy_obj = false;
    public int SelectionIndiceObjText = -1;
    public int x1_point_tracer = 0, y1min_point_tracer = 0, y1max_point_tracer = 0, x2_point_tracer = 0, y2min_point_tracer = 0, y2max_point_tracer = 0;
    private boolean action_attach_timming = false;
    public ArrayList<MeasureLines> ArrayMeasure = new ArrayList<MeasureLines>();
    public ArrayList<Text> Arraytext = new ArrayList<Text>();
    public int SelectionObjLineIndice = -1;
    public int SelectionBarObjIndice = -1;
    public int signal_choice_indice;
    private Cursor normalCursor = new Cursor(Cursor.DEFAULT_CURSOR);
    public static FontMetrics metrics;
    public boolean text_action = false;
    /**
     * Holds either "VERTICAL" or "HORIZONTAL", as set by SetDirection.
     */
    public String moving_direction = "VERTICAL";
/////////////////// For Bezier businness
    boolean drawCurve_3pts = false;
    boolean drawCurve_4pts = false;
    public int mouseclicCount = 0;
    public int mouseXClicP1 = 0;
    public int mouseYClicP1 = 0;
    public int mouseXClicP2 = 0;
    public int mouseYClicP2 = 0;
    public int x1capture, y1capture, x2capture, y2capture;
    public int xmin = 0, xmax = 0;
    /**
     * The old and new clock name and width are consumed by the update methods to retarget and
     * rescale attached objects.
     */
    public String mem_old_name = "", mem_new_name = "";
    public int mem_old_width = 0, mem_new_width = 0;
    public boolean clock_period_changed = false, signalChangedIsClock = false;
    public boolean measure_display_tick = false;

    public InterfaceTool interfaceTool;

    public void updateObjLineHalo() {
        int max_shift = GetGreatShift();
        int width = 0;
        for (int i = 0; i < ArrayObjLine.size(); i++) {
            // The clock rename is applied before the width lookup because findClockWidth searches
            // by the attached clock name.
            if (signalChangedIsClock == true && ArrayObjLine.get(i).getAttachedClockName().equals(mem_old_name)) {
                ArrayObjLine.get(i).setAttachedClockName(mem_new_name);
            }
            if (clock_period_changed == true) {
                width = findClockWidth(ArrayObjLine.get(i).getAttachedClockName());
                ArrayObjLine.get(i).setGridUnit(width);
            }
            int NStart = ArrayObjLine.get(i).getNStart();
            int NEnd = ArrayObjLine.get(i).getNEnd();
            // Screen x is the left shift plus cells times cell width times zoom. Example: shift
            // 100, NStart 2, grid unit 20 and zoom 1.5 give 160.
            int newX0 = (int) (max_shift + NStart * (ArrayObjLine.get(i).getGridUnit() * ChronoWindow.zoom_factor));
            int newX1 = (int) (max_shift + NEnd * (ArrayObjLine.get(i).getGridUnit() * ChronoWindow.zoom_factor));
            ArrayObjLine.get(i).setX0(newX0);
            ArrayObjLine.get(i).setX1(newX1);
            // The halo widens the hit area by 5 pixels on each side for mouse picking.
            ArrayObjLine.get(i).setXminHalo(newX0 - 5);
            ArrayObjLine.get(i).setXmaxHalo(newX1 + 5);
        }
    }

    public void updateGridObj() {
        int max_shift = GetGreatShift();
        int width = 0;
        for (int i = 0; i < arrayGridObj.size(); i++) {
            // The rename is done before the width lookup for the same reason as in
            // updateObjLineHalo.
            if (signalChangedIsClock == true && arrayGridObj.get(i).clock_name.equals(mem_old_name)) {
                arrayGridObj.get(i).setClockname(mem_new_name);
            }

            if (clock_period_changed == true) {
                width = findClockWidth(arrayGridObj.get(i).getClockname());
                arrayGridObj.get(i).time = width;
            }
            // Each grid is rebuilt from the current left shift, even when no clock changed.
            arrayGridObj.get(i).xorigin = max_shift;
            arrayGridObj.get(i).computeGrid();
        }
    }

    public void updateArrow() {
        // Must update XminHalo and XmaxHalo
    }

    public void update_zoom_arraow() {
        int max_shift = GetGreatShift();
        int x = 0;
        int xmin = 0, xmax = 0;
        String attached_clock = "";

        //**** Update all bar 
        for (int j = 0; j < gestion.arraybar.size(); j++) {
            attached_clock = gestion.arraybar.get(j).getAttachedClockName();
            // The bar x here is shift plus N times clock width, with no zoom factor applied.
            x = max_shift + gestion.arraybar.get(j).getN() * findClockWidth(attached_clock);
            gestion.arraybar.get(j).setX(x);
        }
        //**** Update all arrow
        for (int j = 0; j < gestion.arrayarrow.size(); j++) {
            ArrayList<ArrowObj> ttt = gestion.arraybar.get(j).getIncidentArrow();
            for (int k = 0; k < ttt.size(); k++) {
                ttt.get(k).setWidth(findClockWidth(attached_clock));
                xmin = max_shift + ttt.get(k).getNstart() * findClockWidth(attached_clock);
                xmax = max_shift + ttt.get(k).getNend() * findClockWidth(attached_clock);
                ttt.get(k).setXmin(xmin);
                ttt.get(k).setXmax(xmax);
                ttt.get(k).setXminHalo(xmin - 5);
                ttt.get(k).setXmaxHalo(xmax + 5);
            }
        }
    }

    public void updateBarObj() {
        int max_shift = GetGreatShift();
        int width = 0;
        int Nposition = 0, Xposition = 0, Xmultiple = 0, zoom_width = 0;
        Integer mem_old_width_integer = 0;
        float mem_old_width_integer_float = (float) 0;
        float ratio_width = (float) 0;
        int Xreste = 0;

        // Bars that do not snap to the clock keep their offset inside a grid cell, scaled to the
        // new cell width. Example: old width 20, new width 30 and offset 8 give a ratio of 0.4 and
        // a new offset of 12.
        for (int j = 0; j < gestion.arraybar.size(); j++) {
            if (gestion.arraybar.get(j).getStateSnapClock().equals("No")) {
                if (gestion.arraybar.get(j).getAttachedClockName().equals(mem_old_name)) {
                    gestion.arraybar.get(j).setAttachedClockName(mem_new_name);
                }
                if (gestion.arraybar.get(j).getGridUnit() == mem_old_width) {
                    gestion.arraybar.get(j).setGridUnit(mem_new_width);
                    Nposition = gestion.arraybar.get(j).getNPosition();
                    Xposition = gestion.arraybar.get(j).getXPosition();
                    mem_old_width_integer = (Integer) mem_old_width;
                    // The width is converted to float so the ratio is not cut to 0 by integer
                    // division.
                    mem_old_width_integer_float = (float) mem_old_width_integer;
                    ratio_width = Xposition / mem_old_width_integer_float;
                    Xposition = (int) (ratio_width * mem_new_width);
                    gestion.arraybar.get(j).setXPosition(Xposition);
                    // Only the cell count is zoomed. The offset within the cell is added unzoomed.
                    int x = (int) (max_shift + Nposition * mem_new_width * ChronoWindow.zoom_factor + Xposition);
                    gestion.arraybar.get(j).setX(x);
                    gestion.arraybar.get(j).setXminHalo(gestion.arraybar.get(j).getX() - 5);
                    gestion.arraybar.get(j).setXmaxHalo(gestion.arraybar.get(j).getX() + 5);
                }
            } else {
                if (gestion.arraybar.get(j).getAttachedClockName().equals(mem_old_name)) {
                    gestion.arraybar.get(j).setAttachedClockName(mem_new_name);
                }
                if (gestion.arraybar.get(j).getGridUnit() == mem_old_width) {
                    gestion.arraybar.get(j).setGridUnit(mem_new_width);
                }
                // Snapped bars are placed from the width of their attached clock, looked up by
                // name. The rename above must therefore happen first.
                String attached_clock = gestion.arraybar.get(j).getAttachedClockName();
                int x = (int) (max_shift + gestion.arraybar.get(j).getN() * findClockWidth(attached_clock) * ChronoWindow.zoom_factor);
                gestion.arraybar.get(j).setX(x);
                gestion.arraybar.get(j).setXminHalo(gestion.arraybar.get(j).getX() - 5);
                gestion.arraybar.get(j).setXmaxHalo(gestion.arraybar.get(j).getX() + 5);
            }
        }
        // Arrows copy the X of their start and end bars, so this loop must run after all bars are
        // moved.
        for (int j = 0; j < gestion.arrayarrow.size(); j++) {
            int xmin = gestion.arrayarrow.get(j).getStartBar().getX();
            int xmax = gestion.arrayarrow.get(j).getEndBar().getX();
            gestion.arrayarrow.get(j).setXmin(xmin);
            gestion.arrayarrow.get(j).setXmax(xmax);
            gestion.arrayarrow.get(j).setXminHalo(xmin - 5);
            gestion.arrayarrow.get(j).setXmaxHalo(xmax + 5);
        }
    }

    public void _28mai2020updateBarObj() {
        int max_shift = GetGreatShift();
        String attached_clock = "";
        int widthunit = 0;
        int x = 0;

        for (int j = 0; j < gestion.arraybar.size(); j++) {

            if (gestion.arraybar.get(j).getAttachedClockName().equals(mem_old_name)) {
                gestion.arraybar.get(j).setAttachedClockName(mem_new_name);
            }
            if (gestion.arraybar.get(j).getGridUnit() == mem_old_width) {
                gestion.arraybar.get(j).setGridUnit(mem_new_width);
            }

            attached_clock = gestion.arraybar.get(j).getAttachedClockName();
            widthunit = findClockWidth(attached_clock);
            gestion.arraybar.get(j).incidentArrow();

            // In zoom mode the bar's grid unit is replaced by the current width of its attached
            // clock.
            if (action_draw_zoom == true) {
                gestion.arraybar.get(j).setGridUnit(widthunit);
                x = max_shift + gestion.arraybar.get(j).getN() * widthunit;
                gestion.arraybar.get(j).setX(x);
                gestion.arraybar.get(j).setXminHalo(gestion.arraybar.get(j).getX() - 5);
                gestion.arraybar.get(j).setXmaxHalo(gestion.arraybar.get(j).getX() + 5);
            } else {
                x = max_shift + gestion.arraybar.get(j).getN() * findClockWidth(attached_clock);
                gestion.arraybar.get(j).setX(x);
                gestion.arraybar.get(j).setXminHalo(gestion.arraybar.get(j).getX() - 5);
                gestion.arraybar.get(j).setXmaxHalo(gestion.arraybar.get(j).getX() + 5);
                int val1 = gestion.arraybar.get(j).getX() - 5;
                int val2 = gestion.arraybar.get(j).getX() + 5;
                System.out.println(" INFOS : " + x + " " + val1 + " " + val2);
            }
        }

    }

    public void updateTextHalo() {
        int max_shift = GetGreatShift();
        for (int i = 0; i < Arraytext.size(); i++) {
            // Every text is scaled with the widthUnit of the signal at signal_choice_indice, so
            // that index must be valid for signals_2.
            Arraytext.get(i).ObjTextUpdateScale(max_shift, signals_2.get(signal_choice_indice).widthUnit);
        }
    }

    /**
     * Sorts the first nbrTimeLapse rows of timeLapse by column 0, ascending, moving all four
     * columns together. nbrTimeLapse must not exceed the 5 rows of timeLapse.
     */
    public void sortTimeLapseArray() {
        int temp[][] = new int[9][4];
        int I, J;
        int rank[] = new int[nbrTimeLapse];
        // The rows are copied first because the write-back below scatters rows to new positions
        // and would overwrite rows not yet read.
        for (I = 0; I < nbrTimeLapse; I++) {
            temp[I][0] = timeLapse[I][0];
            temp[I][1] = timeLapse[I][1];
            temp[I][2] = timeLapse[I][2];
            temp[I][3] = timeLapse[I][3];
        }
        // Ranking: each row starts at its own index, and every earlier row with a larger start
        // swaps one place with it. Example: starts {30, 10, 20} give ranks {2, 0, 1}, so the order
        // becomes 10, 20, 30. The comparison is strict, so equal starts keep their order.
        for (I = 0; I < nbrTimeLapse; I++) {
            rank[I] = I;
            for (J = 0; J < I; J++) {
                if (timeLapse[I][0] < timeLapse[J][0]) {
                    rank[I]--;
                    rank[J]++;
                }
            }
        }
        for (I = 0; I < nbrTimeLapse; I++) {
            timeLapse[rank[I]][0] = temp[I][0];
            timeLapse[rank[I]][1] = temp[I][1];
            timeLapse[rank[I]][2] = temp[I][2];
            timeLapse[rank[I]][3] = temp[I][3];
        }
    }

    public void Text(String stext) {
        Text text_obj = new Text(stext, 0, 0, 0, 0, false);
        Arraytext.add(text_obj);
        Arraytext.indexOf(stext);
        Text tmp = Arraytext.get(Arraytext.size() - 1);
        tmp.getText();
        text_action = true;
    }

    public void Text2(String stext, int x, int y, int nlines, int height_line, int yspace, int xmin, int ymin, int xmax, int ymax, int textwidth, int textheight,
                      String fontName, int fontSize, Color fontColor, int fontStyle) {
        Text text_obj = new Text(stext, x, y, nlines, height_line, yspace, xmin, ymin, xmax, ymax, textwidth, textheight, false);
        text_obj.setFontName(fontName);
        text_obj.setFontSize(fontSize);
        text_obj.setFontColor(fontColor);
        text_obj.setFontStyle(fontStyle);
        Arraytext.add(text_obj);
        setCursor(normalCursor);
        repaint();
    }

    /**
     * Only "type_cross" and "type_normal" are recognised. Any other value leaves the cursor
     * unchanged.
     */
    public void Cursor(String type_cursor) {
        if (type_cursor.equals("type_cross")) {
            Cursor normalCursor = new Cursor(Cursor.CROSSHAIR_CURSOR);
            setCursor(normalCursor);
        }
        if (type_cursor.equals("type_normal")) {
            Cursor normalCursor = new Cursor(Cursor.DEFAULT_CURSOR);
            setCursor(normalCursor);
        }
    }

    /**
     * This resets every pending mouse mode, click count and captured point, so the next click
     * starts with no tool active. gestion_2 and interfaceTool must be set before calling it.
     */
    public void abort_action() {
        ChronoWindow.transfert_set(false);
        action_draw_objLine = false;
        action_draw_objBar = false;
        getTimeLapseWidth = false;
        setTimeLapse = false;
        zoomBar = false;
        activeAddText = false;
        placeAssertionFrom = false;
        placeAssertionTo = false;
        actionAddBar = false;
        action_copy_obj = false;
        // -1 means no line is marked for copying.
        copy_obj_line_indice = -1;
        action_draw_zoom = false;
        x1capture = 0;
        y1capture = 0;
        x2capture = 0;
        y2capture = 0;
        mouseclicCount = 0;
        action_attach_timming = false;
        mouseXClicP1 = 0;
        mouseYClicP1 = 0;
        mouseXClicP2 = 0;
        mouseYClicP2 = 0;

        x1_point_tracer = 0;
        y1min_point_tracer = 0;
        y1max_point_tracer = 0;
        x2_point_tracer = 0;
        y2min_point_tracer = 0;
        y2max_point_tracer = 0;

        //////////////////// For Bezier businness
        drawCurve_3pts = false;
        drawCurve_4pts = false;

        gestion_2.clearArrayPoint();
        measure_display_tick = false;
        interfaceTool.cleanMeasureParameters();
        Cursor("type_normal");
        ChronoWindow.options_type_mouse_checkbox.setState(true);
        ChronoWindow.toolbar_marker_label.setText("");

        ChronoWindow.status_label.setText(" [CMD] : ");
        ChronoWindow.add_text_to_console(true, "Abort action");
        repaint();
    }

    public void SetDirectionBox() {
        DialogBox db = new DialogBox(null, "Settings Direction", "direction", null);
        db.showDialog();
        if (db.valid == true) {
            moving_direction = db.moving_direction;
            ChronoWindow.toolbar_move_label.setText(moving_direction);
            System.out.println("  +++++++  " + moving_direction);
        }
    }

    /**
     * Any non-null value other than "HORIZONTAL" selects VERTICAL.
     */
    public void SetDirection(String val) {
        if (val.equals("HORIZONTAL")) {
            ChronoWindow.toolbar_move_label.setText("HORIZONTAL");
            moving_direction = "HORIZONTAL";
            System.out.println("Keyboard H");

        } else {
            ChronoWindow.toolbar_move_label.setText("VERTICAL");
            moving_direction = "VERTICAL";
            System.out.println("Keyboard V");
        }
    }

    public void update_text(int indice, String text, String fontName, int fontSize, Color fontColor, int fontStyle) {
        String return_action = "";
        String change_text = "";
        String change_fontName = "";
        int change_fontSize = 0;
        Color change_fontColor = null;
        int change_fontStyle = 0;
        int change_textwidth = 0;
        int change_textheight = 0;

        // Walks up the parents to find the JFrame that owns the font dialog. If the panel is not
        // inside a JFrame, nothing is changed.
        Container c = this.getParent();
        while (!(c instanceof JFrame) && c != null) {
            c = c.getParent();
        }
        if (c != null) {
            JFrame owner = (JFrame) c;
            FontChooser03 dialog_windows = new FontChooser03(owner);
            dialog_windows.initialise(new Object[]{0, text, fontName, fontSize, fontColor, fontStyle});
            dialog_windows.setVisible(true);
            // The dialog's result is read as soon as setVisible returns. Index 0 holds the action,
            // and only "ok" applies the edit.
            Object[] retour = dialog_windows.getDonnees();
            return_action = (String) retour[0];
            if (return_action.equals("ok")) {
                change_text = (String) retour[1];
                change_fontName = (String) retour[2];
                change_fontSize = (Integer) retour[3];
                change_fontColor = (Color) retour[4];
                change_fontStyle = (Integer) retour[5];

                // Empty text leaves the existing object untouched.
                if (!change_text.equals("")) {
                    int yspace = 0, height_line = 0;
                    int nlines = 0;
                    Font font = new Font(change_fontName, change_fontStyle, change_fontSize);
                    // FontMetrics cannot be instantiated directly, so an empty anonymous subclass
                    // is used to measure with this font.
                    FontMetrics metrics = new FontMetrics(font) {
                    };
                    nlines = change_text.split("[\n|\r]").length;
                    String[] split_text = change_text.split("[\\n|\\r]");
                    int width = 0;
                    int height = 0;
                    for (int i = 0; i < nlines; i++) {
                        // A null Graphics makes the bounds use a default render context rather
                        // than the screen's.
                        Rectangle2D boundx = metrics.getStringBounds(split_text[i], null);
                        width = Math.max(width, (int) boundx.getWidth());
                        height_line = (int) boundx.getHeight();
                        height = (int) (height + boundx.getHeight());
                    }
                    // The total height is the sum of the line heights plus the gap between the
                    // last line's bounds and the font height. Example: 3 lines of 15 and a font
                    // height of 14 give 46.
                    yspace = height_line - metrics.getHeight();
                    height += yspace;

                    // This edits the entry at indice in the text list of the active window's
                    // panel, which is not necessarily this panel.
                    ChronoWindow.chrono.get(ChronoWindow.active).Arraytext.get(indice).setText(change_text);
                    ChronoWindow.chrono.get(ChronoWindow.active).Arraytext.get(indice).setTextwidth(width);
                    ChronoWindow.chrono.get(ChronoWindow.active).Arraytext.get(indice).setTextheight(height);
                    ChronoWindow.chrono.get(ChronoWindow.active).Arraytext.get(indice).setHeight_line(height_line);

                    ChronoWindow.chrono.get(ChronoWindow.active).Arraytext.get(indice).setYspace(yspace);
                    ChronoWindow.chrono.get(ChronoWindow.active).Arraytext.get(indice).setLines(nlines);

                    ChronoWindow.chrono.get(ChronoWindow.active).Arraytext.get(indice).setFontName(change_fontName);
                    ChronoWindow.chrono.get(ChronoWindow.active).Arraytext.get(indice).setFontSize(change_fontSize);
                    ChronoWindow.chrono.get(ChronoWindow.active).Arraytext.get(indice).setFontColor(change_fontColor);
                    ChronoWindow.chrono.get(ChronoWindow.active).Arraytext.get(indice).setFontStyle(change_fontStyle);

                    ChronoWindow.chrono.get(ChronoWindow.active).Arraytext.get(indice).setHalo();

                }
            }
        }
    }

    /**
     * Returns the signal name and text of the first selected Tiret in any SyncSignal. Both entries
     * are null when none is selected.
     */
    public String[] blabla() {
        //Pour rechercher dans tous le signal la valeur de la tiret.
        String[] ar = new String[2];
        for (int i = 0; i < signals_2.size(); i++) {
            String type_obj = signals_2.get(i).type_obj;
            if (type_obj.equals("SyncSignal")) {
                Signals s = signals_2.get(i);
                ArrayList<Tiret> obj = s.getSynchroTiret();
                for (int j = 0; j < obj.size(); j++) {
                    if (obj.get(j).getSelected()) {
                        ar[0] = s.name;
                        ar[1] = obj.get(j).getText();
                        // Setting i to the size also ends the outer loop once the inner break
                        // exits.
                        i = signals_2.size();
                        break;
                    }
                }
            }
        }
        return ar;
    }

    //******************* Methods ******************* */
    public Text insideObjText(int xmouse, int ymouse) {
        Boolean ret;
        SelectionIndiceObjText = -1;
        for (int i = 0; i < Arraytext.size(); i++) {
            ret = Arraytext.get(i).textAt(xmouse, ymouse);
            if (ret) {
                SelectionIndiceObjText = i;
                return Arraytext.get(i);
            }
        }
        return null;
    }

    /**
     * Unlike the other lookups, this toggles every measure whose halo contains the point, not only
     * the first.
     */
    public void insideTransition(int xmouse, int ymouse) {
        for (int i = 0; i < ArrayMeasure.size(); i++) {
            if (ArrayMeasure.get(i).insideHalo(xmouse, ymouse)) {
                System.out.println("xxxxxxDETECTION");
                ArrayMeasure.get(i).toggleSelected();
            }

        }
    }

    /**
     * SelectionObjLineIndice is -1 when no line halo contains the point.
     */
    public ObjLine insideObjLine(int xmouse, int ymouse) {
        SelectionObjLineIndice = -1;
        for (int i = 0; i < ArrayObjLine.size(); i++) {
            if (ArrayObjLine.get(i).insideHalo(xmouse, ymouse)) {
                SelectionObjLineIndice = i;
                System.out.println("DETECTION objline : " + ArrayObjLine.get(i).getX0() + " " + ArrayObjLine.get(i).getX1());
                return ArrayObjLine.get(i);
            }
        }
        return null;
    }

    public BarObj insideBarObj(int xmouse, int ymouse) {
        SelectionBarObjIndice = -1;
        for (int i = 0; i < gestion.arraybar.size(); i++) {
            // Hidden bars are never picked even when the point is inside their halo.
            if ((gestion.arraybar.get(i).insideHalo(xmouse, ymouse)) && (gestion.arraybar.get(i).getVisible())) {
                SelectionBarObjIndice = i;
                return gestion.arraybar.get(i);
            }
        }
        return null;
    }

}
