/*
 * Builds the main frame and holds the static state that the panels, dialogs and tools read: the
 * parallel per-tab lists, the active index, the zoom values and the toolbar labels. Every menu
 * action resolves the target through panel() when it is clicked, so it always acts on whichever
 * tab is selected then. Selecting a tab fires the change listener, which moves active, scrollPane,
 * gestion's bar and arrow lists and the clock-dependent buttons to that tab. newChrono appends to
 * all four lists before adding its tab, because adding and selecting the tab runs that listener.
 * Opening, saving, adding rows, printing and the spectrum window all work on the active tab.
 */
package base;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import javax.imageio.ImageIO;
import javax.swing.DefaultListModel;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import DFT.Graph;
import DFT.Tools;
import save.Filter;
import save.Slot;
import signals.AsyncBus;
import signals.AsyncSignal;
import signals.Clock;
import signals.CustomSignal;
import signals.DralaVel;
import signals.Empty;
import signals.Signals;
import signals.SyncBus;
import signals.SyncSignal;
import signals.TimeLine;
import tools.ArrowObj;
import tools.Assertion;
import tools.BarObj;

/**
 * Main window: the toolbar, one tab per chronogram (its signal list beside its panel), the console
 * and the status label, and the menus that start every tool of the active panel. The state that
 * the panels and tools read is static: the tab index in active is the index of its panel in
 * chrono and of its list in array_list.
 */
public class ChronoWindow extends JFrame {

	private static final long serialVersionUID = 1L;
	/**
	 * chrono, array_list, array_bar and array_arrow are parallel: one index names the same tab in
	 * each. newChrono appends to all four, and file_open removes from all four when a load fails,
	 * so they stay the same length.
	 */
	public static ArrayList<ChronoPanel> chrono = new ArrayList<>();
	/**
	 * Set from the tab pane's selected index by the change listener, so it can read -1 when the
	 * pane has no selection.
	 */
	public static int active = 0;
	public static JTabbedPane tabs;
	public static ArrayList<JListSignal> array_list = new ArrayList<>();
	/** Bars and arrows of each tab: gestion.arraybar and gestion.arrayarrow are the active tab's */
	public static ArrayList<ArrayList<BarObj>> array_bar = new ArrayList<>();
	public static ArrayList<ArrayList<ArrowObj>> array_arrow = new ArrayList<>();
	/**
	 * The selected tab's scroll pane. The listener takes component 1 of the tab panel because
	 * newChrono adds the signal list first and the scroll pane second.
	 */
	public static JScrollPane scrollPane;
	public static JPanel mypanel;
	public static Toolbar myToolbar;
	/** zoom_factor = 1 + pulse_zoom_in_out / 10 and dilatation = pulse_zoom_in_out * 10 */
	public static double zoom_factor = 1.0;
	public static int pulse_zoom_in_out = 0;
	public static int dilatation = 0;
	/** Width in pixels up to which the waves are drawn and edited */
	public static int taille_panel = 2000;
	public static String action_zoom = "IN";
	public static String state_detection_zoom_in = "ON";
	public static String toolbar_action_selected = "";
	public static boolean transfert = false;
	public static JTextArea textarea_console;
	public static JLabel status_label;
	public static JLabel toolbar_xymouse_label;
	public static JLabel toolbar_marker_label;
	public static JLabel toolbar_move_label;
	public static JLabel toolbar_zoom_factor_label;
	public static JCheckBoxMenuItem options_type_mouse_checkbox;
	public static boolean option_selection_signals = false;
	/** Drawing height of a chronogram: the time lapse, capture and tracker bands span it */
	public static int HEIGHT = 2000;

	/**
	 * The console area is created before the first add_text_to_console call, and the tab listener
	 * is installed before newChrono, so the first tab's selection sets scrollPane and the gestion
	 * lists.
	 */
	public ChronoWindow() {
		super("Chronogram");
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setSize(1200, 800);
		setLocationRelativeTo(null);

		myToolbar = new Toolbar();
		// Each button is inserted at an explicit position from 0 to 7, so these come first in the
		// toolbar, in this order.
		myToolbar.add(myToolbar.new_tab_btn, 0);
		myToolbar.add(myToolbar.open_file_btn, 1);
		myToolbar.add(myToolbar.save_file_btn, 2);
		myToolbar.add(myToolbar.save_as_btn, 3);
		myToolbar.add(myToolbar.zoomIn_btn, 4);
		myToolbar.add(myToolbar.zoomOut_btn, 5);
		myToolbar.add(myToolbar.capture_btn, 6);
		myToolbar.add(myToolbar.text_btn, 7);
		// These statics refer to the toolbar's own label objects, so text set through them shows
		// in the toolbar.
		status_label = myToolbar.test_label;
		toolbar_xymouse_label = myToolbar.toolbar_xymouse_label;
		toolbar_marker_label = myToolbar.toolbar_marker_label;
		toolbar_move_label = myToolbar.toolbar_move_label;
		toolbar_zoom_factor_label = myToolbar.toolbar_zoom_factor_label;

		tabs = new JTabbedPane();
		tabs.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				// active is assigned before the check, so it holds -1 when nothing is selected,
				// and the per-tab state is left untouched in that case.
				active = tabs.getSelectedIndex();
				if (active >= 0) {
					scrollPane = (JScrollPane) ((JPanel) tabs.getSelectedComponent()).getComponent(1);
					gestion.arraybar = array_bar.get(active);
					gestion.arrayarrow = array_arrow.get(active);
					// Zoom, capture and text follow the newly selected panel, because each tab may
					// or may not have a clock.
					toolbar_follow(panel());
				}
			}
		});

		textarea_console = new JTextArea(6, 80);
		textarea_console.setEditable(false);

		mypanel = new JPanel(new BorderLayout());
		mypanel.add(myToolbar, BorderLayout.NORTH);
		mypanel.add(tabs, BorderLayout.CENTER);
		mypanel.add(new JScrollPane(textarea_console), BorderLayout.SOUTH);
		setContentPane(mypanel);
		setJMenuBar(createMenuBar());

		add_text_to_console(true, "Appli started ");
		// The first tab is selected as it is added, which runs the listener above and makes
		// gestion's lists the ones of tab 0.
		newChrono("New");
		setVisible(true);
	}

	/**
	 * Adds a menu item that runs action. A key of 0 leaves the item without an accelerator; any
	 * other key triggers it alone, with no modifier.
	 */
	private JMenuItem item(JMenu menu, String text, int key, ActionListener action) {
		JMenuItem item = new JMenuItem(text);
		// On release: the letter is typed before a dialog that the item opens takes the focus.
		if (key != 0)
			item.setAccelerator(KeyStroke.getKeyStroke(key, 0, true));
		item.addActionListener(action);
		menu.add(item);
		return item;
	}

	/**
	 * The caller must ensure that active indexes an existing tab; with -1 or a stale index, get
	 * throws IndexOutOfBoundsException.
	 */
	private static ChronoPanel panel() {
		return chrono.get(active);
	}

	private JMenuBar createMenuBar() {
		JMenuBar bar = new JMenuBar();

		JMenu file = new JMenu("File");
		item(file, "New tab", 0, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				newChrono("New");
			}
		});
		item(file, "Open...", 0, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				file_open();
			}
		});
		item(file, "Save", 0, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				save(false, active);
			}
		});
		item(file, "Save as...", 0, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				save(true, active);
			}
		});
		item(file, "Print...", 0, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				print();
			}
		});
		bar.add(file);

		JMenu edit = new JMenu("Edit");
		item(edit, "Undo", 0, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// After undo or redo, the signal list is rebuilt to match the restored rows, and
				// the toolbar is recomputed because the restored state may gain or lose a clock.
				panel().undo();
				panel().RefreshJlist();
				toolbar_follow(panel());
			}
		});
		item(edit, "Redo", 0, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				panel().redo();
				panel().RefreshJlist();
				toolbar_follow(panel());
			}
		});
		item(edit, "Copy / Paste / Align...", KeyEvent.VK_O, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				panel().showPopup();
			}
		});
		item(edit, "Paste", 0, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				panel().PasteObj();
			}
		});
		item(edit, "Order markers", 0, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				panel().ordonner();
				panel().repaint();
			}
		});
		item(edit, "Delete selection", KeyEvent.VK_DELETE, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				panel().removeSelected();
				panel().repaint();
			}
		});
		item(edit, "Unselect all", 0, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				panel().unselectall();
				panel().repaint();
			}
		});
		item(edit, "Abort", KeyEvent.VK_ESCAPE, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				panel().abort_action();
				panel().repaint();
			}
		});
		bar.add(edit);

		JMenu signal = new JMenu("Signal");
		// Each item's listener keeps the kind of its own iteration, so each menu entry passes its
		// own label to add_signal.
		for (String kind : new String[] { "Clock", "SyncSignal", "AsyncSignal", "SyncBus", "AsyncBus",
				"CustomSignal", "DralaVel", "TimeLine", "Empty" })
			item(signal, kind, 0, new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					add_signal(kind);
				}
			});
		bar.add(signal);

		JMenu tool = new JMenu("Tools");
		item(tool, "Screen capture", 0, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				panel().screenCapture();
			}
		});
		item(tool, "Copy image to clipboard", 0, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				panel().clipboard(panel().getWidth(), panel().getHeight());
			}
		});
		item(tool, "Zoom area", 0, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				panel().drawZoomArea();
			}
		});
		item(tool, "Add time lapse", 0, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				panel().addTimeLapse();
				panel().repaint();
			}
		});
		item(tool, "Remove time lapse", 0, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				panel().removeTimeLapse();
				panel().repaint();
			}
		});
		item(tool, "Pick point", KeyEvent.VK_P, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				panel().PickPoint_avril_2020();
			}
		});
		item(tool, "Attach timing", 0, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				panel().newAssertion();
				panel().repaint();
			}
		});
		item(tool, "Assertion", 0, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// An assertion being placed is not doubled.
				if (!panel().placeAssertionFrom && !panel().placeAssertionTo) {
					panel().ArrayAssertion.add(new Assertion(panel()));
					panel().placeAssertionFrom = true;
				}
			}
		});
		item(tool, "Marker", 0, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				panel().newObjLine();
			}
		});
		item(tool, "Marker properties", 0, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Nothing opens unless a marker is selected.
				if (panel().ObjLine_selection != null)
					panel().editMarker(panel().ObjLine_selection, panel().SelectionObjLineIndice);
			}
		});
		item(tool, "Move horizontally", KeyEvent.VK_H, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				panel().SetDirection("HORIZONTAL");
			}
		});
		item(tool, "Move vertically", KeyEvent.VK_V, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				panel().SetDirection("VERTICAL");
			}
		});
		item(tool, "Move direction...", 0, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				panel().SetDirectionBox();
			}
		});
		item(tool, "Bar", 0, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				panel().newObjBar();
			}
		});
		item(tool, "Bars on a clock grid", 0, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				panel().addBar();
			}
		});
		item(tool, "Bar properties", 0, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				panel().queryObjBar();
			}
		});
		item(tool, "Time arrow between bars", 0, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				panel().addTimeMarker();
				panel().repaint();
			}
		});
		item(tool, "Arrow properties", KeyEvent.VK_A, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				panel().queryObjArrow();
			}
		});
		item(tool, "Measure", KeyEvent.VK_M, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				panel().CallMeasureObj();
			}
		});
		item(tool, "Measure properties", 0, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				panel().queryObjMeasure();
			}
		});
		item(tool, "Curve 3 points", 0, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				panel().newCurve_3pts();
			}
		});
		item(tool, "Curve 4 points", 0, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				panel().newCurve_4pts();
			}
		});
		item(tool, "Show tracker", 0, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				panel().ShowTracker();
				panel().repaint();
			}
		});
		item(tool, "Hide tracker", 0, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				panel().HideTracker();
				panel().repaint();
			}
		});
		item(tool, "Time reference", KeyEvent.VK_T, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				panel().TimeReference();
			}
		});
		item(tool, "Fourier spectrum", 0, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				open_dft();
			}
		});
		bar.add(tool);

		JMenu options = new JMenu("Options");
		JCheckBoxMenuItem backLines = new JCheckBoxMenuItem("Row shading");
		backLines.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Only the active panel gets the new value. Tab changes do not update the check
				// mark, so it shows the last choice made, not the state of the newly selected
				// panel.
				panel().displayBackLines = backLines.getState();
				panel().repaint();
			}
		});
		options.add(backLines);
		JCheckBoxMenuItem antialiasing = new JCheckBoxMenuItem("Antialiasing", true);
		antialiasing.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				panel().antialiasing = antialiasing.getState();
				panel().repaint();
			}
		});
		options.add(antialiasing);
		JCheckBoxMenuItem lock = new JCheckBoxMenuItem("Lock data signals");
		lock.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The flag is static and shared by every tab, while locked or unlocked is applied
				// only to the active panel.
				option_selection_signals = lock.getState();
				if (option_selection_signals)
					panel().locked();
				else
					panel().unlocked();
				panel().repaint();
			}
		});
		options.add(lock);
		options_type_mouse_checkbox = new JCheckBoxMenuItem("Mouse type", true);
		options_type_mouse_checkbox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Ticked is the normal cursor, as abort_action sets them together.
				panel().mouseType = options_type_mouse_checkbox.getState();
				panel().Cursor(panel().mouseType ? "type_normal" : "type_cross");
			}
		});
		options.add(options_type_mouse_checkbox);
		bar.add(options);

		JMenu help = new JMenu("Help");
		item(help, "About", 0, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				new AboutDialog(ChronoWindow.this).setVisible(true);
			}
		});
		item(help, "Bug report", 0, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				new BugDialog(ChronoWindow.this).setVisible(true);
			}
		});
		bar.add(help);
		return bar;
	}

	/**
	 * Asks the name of a new row of the given kind, and its clock for the kinds that follow one,
	 * then adds it to the active chronogram and to its signal list.
	 */
	public static void add_signal(String kind) {
		// The combo lists the names of the Clock rows. The chosen one is found again by name,
		// which works because check_signal_exists keeps names unique within a panel.
		ChronoPanel panel = panel();
		JTextField nameField = new JTextField(12);
		JComboBox<String> clockBox = new JComboBox<>();
		for (Signals s : panel.signals_2)
			if (s.type_obj.equals("Clock"))
				clockBox.addItem(s.name);
		// Clock, TimeLine and Empty rows stand alone. Every other kind needs an existing clock,
		// and without one the method stops before any dialog opens.
		boolean needsClock = !(kind.equals("Clock") || kind.equals("TimeLine") || kind.equals("Empty"));
		if (needsClock && clockBox.getItemCount() == 0) {
			JOptionPane.showMessageDialog(null, "You must have created a clock signal !", "Error", JOptionPane.ERROR_MESSAGE);
			return;
		}
		Object[] fields = needsClock ? new Object[] { "Name", nameField, "Clock", clockBox } : new Object[] { "Name", nameField };
		// The Name field takes the focus that the option pane would give to OK.
		JOptionPane pane = new JOptionPane(fields, JOptionPane.QUESTION_MESSAGE, JOptionPane.OK_CANCEL_OPTION) {
			public void selectInitialValue() {
				nameField.requestFocusInWindow();
			}
		};
		JDialog dialog = pane.createDialog(null, "New " + kind);
		dialog.setVisible(true);
		dialog.dispose();
		// getValue is the Integer OK_OPTION only after OK; closing the dialog gives another value
		// or null, and equals called on the Integer tolerates null. A blank name also aborts, and
		// the name is trimmed before the duplicate check.
		if (!Integer.valueOf(JOptionPane.OK_OPTION).equals(pane.getValue()) || nameField.getText().trim().isEmpty())
			return;
		String name = nameField.getText().trim();
		if (check_signal_exists(name)) {
			JOptionPane.showMessageDialog(null, name + " already exists !", "Error", JOptionPane.ERROR_MESSAGE);
			return;
		}
		Signals clock = needsClock ? panel.signals_2.get(panel.findSignalInArray((String) clockBox.getSelectedItem(), panel.signals_2)) : null;

		// Synchronous kinds take the clock's id and asynchronous kinds its widthUnit; both also
		// record the clock's name.
		Signals s;
		if (kind.equals("Clock"))
			s = new Clock(name, 20, "vide");
		else if (kind.equals("SyncSignal"))
			s = new SyncSignal(name, clock.id, clock.name);
		else if (kind.equals("AsyncSignal"))
			s = new AsyncSignal(name, clock.widthUnit, clock.name);
		else if (kind.equals("SyncBus"))
			s = new SyncBus(name, clock.id, clock.name);
		else if (kind.equals("AsyncBus"))
			s = new AsyncBus(name, clock.widthUnit, clock.name);
		else if (kind.equals("CustomSignal"))
			s = new CustomSignal(name, clock.id, clock.name);
		else if (kind.equals("DralaVel"))
			s = new DralaVel(name, clock.id, clock.name);
		else if (kind.equals("TimeLine"))
			s = new TimeLine(name);
		else
			s = new Empty(name);
		panel.add(s);
		// A clock also gets its grid object, and it enables the clock-dependent toolbar buttons.
		if (kind.equals("Clock")) {
			panel.add(new GridObj(active, name));
			toolbar_elements(true);
		}
		// The signal arrays and grid are refreshed before the name enters the list, and the undo
		// snapshot is taken last so that it contains the new row.
		panel.update_signals_array();
		panel.updateGridObj();
		add_signal_jlist(name);
		panel.addUndoRedoObjet();
		add_text_to_console(true, kind + " " + name + " added");
	}

	/**
	 * The spectrum of the row selected in the active chronogram, in a window of its own.
	 */
	public static void open_dft() {
		ChronoPanel panel = panel();
		// Nothing opens when no row is selected or the selection is out of range.
		if (panel.selected < 0 || panel.selected >= panel.signals_2.size())
			return;
		JFrame frame = new JFrame("Fourier spectrum - " + panel.signals_2.get(panel.selected).name);
		Graph graph = new Graph();
		// The same Graph instance goes to Tools at the top and fills the frame centre, and the row
		// is passed with the drawn width taille_panel.
		frame.add(new Tools(panel.signals_2.get(panel.selected), taille_panel, graph), BorderLayout.NORTH);
		frame.add(graph, BorderLayout.CENTER);
		frame.setSize(800, 500);
		frame.setVisible(true);
	}

	/**
	 * The panel's image goes to pipo.png in the working directory, which imprimer_fichier scales
	 * and prints.
	 */
	public static void print() {
		ChronoPanel panel = panel();
		// The image has the panel's current size. BufferedImage rejects a zero width or height, so
		// the panel must already be laid out.
		BufferedImage image = new BufferedImage(panel.getWidth(), panel.getHeight(), BufferedImage.TYPE_INT_RGB);
		panel.paint(image.getGraphics());
		try {
			// The same file in the working directory is overwritten on every print.
			ImageIO.write(image, "png", new File(System.getProperty("user.dir"), "pipo.png"));
		} catch (IOException e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, "Could not write the image to print: " + e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
			return;
		}
		// Printing runs only once the image is written; a failed write shows the error and stops.
		panel.imprimer_fichier();
	}

	public static void file_open() {
		JFileChooser chooser = new JFileChooser(System.getProperty("user.dir"));
		chooser.setFileFilter(new Filter(".chr", "Chronogram File"));
		if (chooser.showOpenDialog(principale.window) != JFileChooser.APPROVE_OPTION)
			return;
		File file = chooser.getSelectedFile();
		// Slot.load appends to the active panel, so the file goes into a new tab.
		newChrono(file.getName());
		ChronoPanel panel = panel();
		// When the load fails, the new tab is dropped from the four lists before it leaves the
		// pane. Removing the tab fires the listener, which reads array_bar at the newly selected
		// index, and that index must already match.
		if (!Slot.load(file)) {
			chrono.remove(active);
			array_list.remove(active);
			array_bar.remove(active);
			array_arrow.remove(active);
			tabs.removeTabAt(active);
			add_text_to_console(true, "Could not read " + file.getPath());
			return;
		}
		// Recomputed once the load is done, which keeps the relation between the zoom fields given
		// in their comment.
		dilatation = pulse_zoom_in_out * 10;
		panel.update_signals_array();
		panel.updateGridObj();
		panel.RefreshJlist();
		// New ids start one past the highest loaded id, so rows added later do not collide. A file
		// with no rows gives lastId -1, and the bank restarts at 0.
		int lastId = -1;
		for (Signals s : panel.signals_2)
			lastId = Math.max(lastId, s.id);
		Signals.setIdBank(lastId + 1);
		toolbar_follow(panel);
		// The panel now counts as saved with no pending edits, and the loaded state becomes its
		// first undo snapshot.
		panel.openedFile = file;
		panel.fileName = file.getName();
		panel.saveFileOk = true;
		panel.modifToSave = false;
		panel.addUndoRedoObjet();
		add_text_to_console(true, "Open " + file.getPath());
		panel.repaint();
	}

	public static void save(boolean saveAs, int index) {
		// index picks the panel whose file and save flags are updated, and whose tab title
		// changes.
		ChronoPanel panel = chrono.get(index);
		File file = panel.openedFile;
		// The chooser opens for Save as, or when the panel has never been saved; otherwise the
		// panel's own file is overwritten.
		if (saveAs || file == null) {
			JFileChooser chooser = new JFileChooser(System.getProperty("user.dir"));
			chooser.setFileFilter(new Filter(".chr", "Chronogram File"));
			if (chooser.showSaveDialog(principale.window) != JFileChooser.APPROVE_OPTION)
				return;
			file = chooser.getSelectedFile();
			// The check is case-sensitive: "plan" becomes "plan.chr", and "plan.CHR" becomes
			// "plan.CHR.chr".
			if (!file.getName().endsWith(".chr"))
				file = new File(file.getPath() + ".chr");
		}
		// After a failed save, the panel's file, name and flags stay as they were.
		if (!Slot.save(file)) {
			add_text_to_console(true, "Could not save " + file.getPath());
			return;
		}
		panel.openedFile = file;
		panel.fileName = file.getName();
		panel.saveFileOk = true;
		panel.modifToSave = false;
		tabs.setTitleAt(index, file.getName());
		add_text_to_console(true, "Saved " + file.getPath());
	}

	/**
	 * A new tab: a ChronoPanel in a scroll pane, with its signal list on the left.
	 */
	public static void newChrono(String name) {
		ChronoPanel panel = new ChronoPanel();
		// The font metrics are taken once, from the first panel created, and are shared by all
		// panels through the static field.
		if (ChronoPanel.metrics == null)
			ChronoPanel.metrics = panel.getFontMetrics(ChronoPanel.myFont);
		// The preferred size covers the whole drawing area, taille_panel wide and HEIGHT tall, so
		// the scroll pane can reach every part of it.
		panel.setPreferredSize(new Dimension(taille_panel, HEIGHT));
		JListSignal list = new JListSignal();
		// All four per-tab lists grow before addTab, because adding or selecting the tab runs the
		// listener, which reads array_bar and array_arrow at the new index.
		chrono.add(panel);
		array_list.add(list);
		array_bar.add(new ArrayList<BarObj>());
		array_arrow.add(new ArrayList<ArrowObj>());
		JPanel tab = new JPanel(new BorderLayout());
		tab.add(list.panel_list, BorderLayout.WEST);
		tab.add(new JScrollPane(panel), BorderLayout.CENTER);
		tabs.addTab(name, tab);
		// Selecting the new tab makes it active through the listener.
		tabs.setSelectedIndex(tabs.getTabCount() - 1);
	}

	/**
	 * Puts the rows of the active chronogram in the order of the names in its signal list.
	 */
	public static void reorder_signals() {
		if (chrono.isEmpty())
			return;
		DefaultListModel<?> model = array_list.get(active).model;
		ArrayList<Signals> signals = panel().signals_2;
		ArrayList<Signals> ordered = new ArrayList<>();
		// Each list name takes the first row that has the same trimmed name and is not placed yet,
		// which keeps duplicate names apart. Example: list B, A with rows A, B, C gives B, A, and
		// C is appended by the next loop.
		for (int i = 0; i < model.size(); i++)
			for (Signals s : signals)
				if (!ordered.contains(s) && s.name.trim().equals(((String) model.get(i)).trim())) {
					ordered.add(s);
					break;
				}
		// Rows that match no name in the list keep their relative order after the matched ones.
		for (Signals s : signals)
			if (!ordered.contains(s))
				ordered.add(s);
		// signals_2 is refilled in place, so anyone holding the same list sees the new order.
		signals.clear();
		signals.addAll(ordered);
		panel().repaint();
	}

	public static void add_signal_jlist(String name) {
		// The name goes to the active tab's signal list only.
		array_list.get(active).addElementJList(name);
	}

	public static boolean check_signal_exists(DialogBox db) {
		return check_signal_exists(db.name);
	}

	/**
	 * The match is exact and case-sensitive, so "clk" and "CLK" count as different names.
	 */
	public static boolean check_signal_exists(String name) {
		for (Signals s : panel().signals_2)
			if (s.name.equals(name))
				return true;
		return false;
	}

	/**
	 * Zoom, capture and text need a clock: they are enabled when one is added.
	 */
	private static void toolbar_elements(boolean enabled) {
		myToolbar.zoomIn_btn.setEnabled(enabled);
		myToolbar.zoomOut_btn.setEnabled(enabled);
		myToolbar.capture_btn.setEnabled(enabled);
		myToolbar.text_btn.setEnabled(enabled);
	}

	/** The clock-dependent tools are enabled when the panel has a clock. */
	private static void toolbar_follow(ChronoPanel panel) {
		boolean clock = false;
		// An empty panel has no clock, so the buttons are disabled.
		for (Signals s : panel.signals_2)
			clock = clock || s.type_obj.equals("Clock");
		toolbar_elements(clock);
	}

	public static void toolbar_desactive_elements() {
		toolbar_elements(false);
	}

	public static String toolbar_get_action_selected() {
		return myToolbar.get_action_selected();
	}

	public static void toolbar_stop_action_selected() {
		myToolbar.set_action_selected("");
	}

	public static void transfert_set(boolean state) {
		transfert = state;
	}

	/**
	 * Same line format as WindowConsole: "[INFO] : ", then the time and date when asked.
	 */
	public static void add_text_to_console(boolean withDate, String msg) {
		// Without the date, the line is "[INFO] : " followed by the message.
		String date = withDate ? new SimpleDateFormat("HH:mm:ss - dd-MM-yyyy").format(new Date()) + " : " : "";
		textarea_console.append("[INFO] : " + date + msg + "\n");
	}

	/**
	 * Called on every paint of a panel: the save button and the title follow the active
	 * chronogram's unsaved changes.
	 */
	public void checkModifToSave() {
		// Runs from painting, so it must cope with no tab existing yet.
		if (chrono.isEmpty())
			return;
		ChronoPanel panel = panel();
		myToolbar.save_file_btn.setEnabled(panel.modifToSave);
		// Save as needs at least one row, whereas Save follows the unsaved-change flag.
		myToolbar.save_as_btn.setEnabled(!panel.signals_2.isEmpty());
		String title = "Chronogram - " + panel.fileName + (panel.modifToSave ? " *" : "");
		// Comparing first skips setTitle on the many paints where nothing changed.
		if (!title.equals(getTitle()))
			setTitle(title);
	}
}
