package base;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;

import signals.Signals;
import tools.ArrowObj;
import tools.BarObj;
import tools.MeasureObj;
import tools.ObjLine;

/**
 * Modal input dialog in several models, told apart by the constructor. The constructor builds the
 * widgets, pre-filled from the object passed; showDialog() shows the dialog and returns once
 * Valid, Cancel or the window close hides it. The answers are then in the public fields.
 * <p>
 * valid is true after Valid. In the model_* windows Cancel also gives valid true, with action
 * "cancel"; Valid gives action "ok"; closing the window leaves valid false.
 */
public class DialogBox extends JDialog {

	private static final long serialVersionUID = 1L;
	public boolean valid = false;
	public String action = "cancel";
	public String name;
	public int freq = -1;
	public int clockDomain = -1;
	public boolean clkDependency = false;
	public float ratio = 1;
	public String text_info;
	public String start_value;
	public String stop_value;
	public boolean displayRisingEdges = false;
	public boolean beginOnRisingEdge = false;
	public boolean clkToQdelay = false;
	public boolean setUp = false;
	public int selection_spinner = 0;
	public int[] waveSet;
	public String moving_direction;
	public String repeated1;
	public Color ObjColor;
	public Color selection_color;
	public String textMarker;
	public String textMeasure;
	public String textArrow;
	public String arrow_y;
	public String selection_clock_name;
	public int selection_clock_indice = -1;
	public String selection_snap = "No";
	public int selection_ymin;
	public int selection_ymax;
	public int selection_y;
	public String next_clock_type;
	public String next_clock_symbol;
	public float next_clock_duty_cycle;

	private final JPanel content = new JPanel(new GridBagLayout());
	private int rows = 0;
	/** Reads the widgets into the public fields; run by Valid only. */
	private Runnable apply = new Runnable() {
		public void run() {
		}
	};
	/** Rows in the active panel's signals_2 of the clocks listed by the clock combo. */
	private final ArrayList<Integer> clockRows = new ArrayList<Integer>();

	/** "Set bus data name": name, null unless Valid. */
	public DialogBox(JFrame parent, String title) {
		super(parent, title, true);
		JTextField text = text("Name", "");
		apply = new Runnable() {
			public void run() {
				name = text.getText();
			}
		};
		finish(false);
	}

	/**
	 * "Properties" of a signal. Every field starts at the signal's value, so a value without a
	 * widget for this kind of row is kept. name is null when the field is left empty; freq is -1
	 * when the row takes its period from a clock; clockDomain is the chosen clock's id, -1 if none.
	 */
	public DialogBox(JFrame parent, String title, Signals signal) {
		super(parent, title, true);
		clkDependency = signal.dependsOnClk;
		ratio = signal.ratio;
		text_info = signal.text_info;
		start_value = signal.start_value;
		stop_value = signal.stop_value;
		displayRisingEdges = signal.displayRisingEdges;
		beginOnRisingEdge = signal.begindOnRisingEdge;
		clkToQdelay = signal.clkToQdelay;
		setUp = signal.setUpTime != 0;
		boolean isClock = "Clock".equals(signal.type_obj);

		JTextField nameField = text("Name", signal.name);
		// Only a clock, or a row that is its own clock domain, has a period of its own.
		JSpinner period = signal.clock || signal.clockDomainId == signal.id
				? row("Period", spinner(Math.max(1, signal.widthUnit), 1, 1)) : null;
		JCheckBox depends = isClock ? check("Depends on clock", signal.dependsOnClk) : null;
		JComboBox<String> clocks = isClock || (!signal.clock && signal.dependsOnClk)
				? clockCombo(isClock ? "Clock" : "Clock domain", signal, true, signal.clockDomainId, null) : null;
		JSpinner ratioSpinner = isClock ? row("Ratio", spinner(Math.max(0.01, signal.ratio), 0.01, 0.5)) : null;
		JCheckBox edges = isClock ? check("Rising edges", signal.displayRisingEdges) : null;
		JCheckBox begin = isClock ? check("Begin on rising edge", signal.begindOnRisingEdge) : null;
		boolean timeLine = "TimeLine".equals(signal.type_obj);
		JTextField info = timeLine ? text("Info", signal.text_info) : null;
		JTextField start = timeLine ? text("Start", signal.start_value) : null;
		JTextField stop = timeLine ? text("Stop", signal.stop_value) : null;
		JCheckBox clkToQ = signal.clock ? null : check("Clk to Q delay", signal.clkToQdelay);
		JCheckBox setUpBox = signal.clock || signal.bus ? null : check("Setup time", signal.setUpTime != 0);

		apply = new Runnable() {
			public void run() {
				name = nameField.getText().trim().isEmpty() ? null : nameField.getText().trim();
				if (period != null) freq = ((Number) period.getValue()).intValue();
				if (clocks != null) clockDomain = selectedClockId(clocks);
				if (depends != null) clkDependency = depends.isSelected();
				if (ratioSpinner != null) ratio = ((Number) ratioSpinner.getValue()).floatValue();
				if (edges != null) displayRisingEdges = edges.isSelected();
				if (begin != null) beginOnRisingEdge = begin.isSelected();
				if (info != null) {
					text_info = info.getText();
					start_value = start.getText();
					stop_value = stop.getText();
				}
				if (clkToQ != null) clkToQdelay = clkToQ.isSelected();
				if (setUpBox != null) setUp = setUpBox.isSelected();
			}
		};
		finish(false);
	}

	/** "Add attach Timing" (model 777): label of the timing -> name, level -> selection_spinner. */
	public DialogBox(JFrame parent, String title, int model, String signalName) {
		super(parent, title, true);
		row("Signal", new JLabel(signalName));
		JTextField text = text("Label", "");
		JSpinner level = row("Level", spinner(0, 0, 1));
		apply = new Runnable() {
			public void run() {
				name = text.getText();
				selection_spinner = ((Number) level.getValue()).intValue();
			}
		};
		finish(false);
	}

	/**
	 * "Set Wave Values": one digit (0..4) a cell for the cells the panel draws. waveSet is the whole
	 * wave with the typed digits over its first cells.
	 */
	public DialogBox(JFrame parent, String title, Signals signal, boolean waveValues) {
		super(parent, title, true);
		int cells = (int) Math.min(signal.wave.length,
				ChronoWindow.taille_panel / Math.max(1.0, signal.widthUnit * ChronoWindow.zoom_factor));
		StringBuilder digits = new StringBuilder();
		for (int i = 0; i < cells; i++) {
			digits.append(signal.wave[i]);
		}
		JTextArea area = new JTextArea(digits.toString(), 8, 50);
		area.setLineWrap(true);
		row("Values", new JScrollPane(area));
		apply = new Runnable() {
			public void run() {
				String typed = digits(area.getText(), signal.wave.length);
				waveSet = signal.wave.clone();
				for (int i = 0; i < typed.length(); i++) {
					waveSet[i] = typed.charAt(i) - '0';
				}
			}
		};
		finish(false);
	}

	/** model "direction": HORIZONTAL/VERTICAL -> moving_direction; "type_arrow_obj": Valid/Cancel only. */
	public DialogBox(JFrame parent, String title, String model, Object obj) {
		super(parent, title, true);
		if (model.equals("direction")) {
			ButtonGroup direction = radios("Direction", activePanel() == null ? null : activePanel().moving_direction,
					"HORIZONTAL", "VERTICAL");
			apply = new Runnable() {
				public void run() {
					moving_direction = direction.getSelection().getActionCommand();
				}
			};
		}
		finish(false);
	}

	/** "Repeat motif": digit pattern (0..4, one a cell from cell 0) -> repeated1. */
	public DialogBox(JFrame parent, String title, String model, Object obj, Signals signal, String text) {
		super(parent, title, true);
		JTextField pattern = text("Pattern", signal.repeat_motif);
		apply = new Runnable() {
			public void run() {
				repeated1 = digits(pattern.getText(), signal.wave.length);
			}
		};
		finish(false);
	}

	/** The model_* windows: arr and obj as the model needs them (see the class comment for valid). */
	public DialogBox(JFrame parent, String title, String model, int a, int b, Object obj, Object[] arr) {
		super(parent, title, true);
		if (model.equals("model_capture_screen_window")) {
			row("Area", new JLabel("x " + arr[0] + ", y " + arr[1] + ", " + arr[2] + " x " + arr[3]));
		} else if (model.equals("model_custom_color_window")) {
			JColorChooser chooser = row(null, new JColorChooser((Color) arr[0]));
			apply = new Runnable() {
				public void run() {
					ObjColor = chooser.getColor();
				}
			};
		} else if (model.equals("model_copy_signal_window")) {
			JTextField text = text("Name", "");
			apply = new Runnable() {
				public void run() {
					textMarker = text.getText();
				}
			};
		} else if (model.equals("model_measure_window")) {
			MeasureObj measure = (MeasureObj) obj;
			JTextField text = text("Text", measure == null ? "" : measure.getText());
			JComboBox<String> clocks = clockCombo("Clock", null, false, 0,
					measure == null ? null : measure.getAttachedClock());
			ButtonGroup snap = snap(measure == null ? null : measure.getStateSnapClock());
			apply = new Runnable() {
				public void run() {
					textMeasure = text.getText();
					readClock(clocks, snap);
				}
			};
		} else if (model.equals("model_properties_barobj_window")) {
			BarObj bar = (BarObj) obj;
			JComboBox<String> clocks = clockCombo("Clock", null, false, 0, bar.getAttachedClockName());
			ButtonGroup snap = snap(bar.getStateSnapClock());
			JSpinner ymin = row("Y min", spinner(bar.getYmin(), null, 1));
			JSpinner ymax = row("Y max", spinner(bar.getYmax(), null, 1));
			apply = new Runnable() {
				public void run() {
					readClock(clocks, snap);
					selection_ymin = ((Number) ymin.getValue()).intValue();
					selection_ymax = ((Number) ymax.getValue()).intValue();
				}
			};
		} else if (model.equals("model_freemarker_window")) {
			ObjLine line = (ObjLine) obj;
			JTextField text = text("Text", line == null ? "" : line.getText());
			JComboBox<String> clocks = clockCombo("Clock", null, false, 0,
					line == null ? null : line.getAttachedClockName());
			ButtonGroup snap = snap(line == null ? null : line.getStateSnapClock());
			JButton color = row("Color", new JButton(" "));
			color.setBackground(line == null || line.getColor() == null ? Color.black : line.getColor());
			color.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					Color c = JColorChooser.showDialog(DialogBox.this, "Color", color.getBackground());
					if (c != null) color.setBackground(c);
				}
			});
			apply = new Runnable() {
				public void run() {
					textMarker = text.getText();
					readClock(clocks, snap);
					selection_color = color.getBackground();
					ObjColor = selection_color;
				}
			};
		} else if (model.equals("model_properties_arrowobj_window")) {
			ArrowObj arrow = (ArrowObj) obj;
			JTextField text = text("Text", arrow.getText());
			JSpinner y = row("Y", spinner(arrow.getY(), null, 1));
			apply = new Runnable() {
				public void run() {
					textArrow = text.getText();
					arrow_y = String.valueOf(((Number) y.getValue()).intValue());
				}
			};
		} else if (model.equals("model_dialog_BarObj_clock_domain")) {
			JComboBox<String> clocks = clockCombo("Clock", null, false, 0, null);
			ButtonGroup snap = snap(null);
			int bottom = activePanel() == null ? 0 : activePanel().signals_2.size() * (Signals.heightUnit + Signals.Yspace);
			JSpinner y = row("Y", spinner(bottom, null, 1));
			apply = new Runnable() {
				public void run() {
					readClock(clocks, snap);
					selection_y = ((Number) y.getValue()).intValue();
				}
			};
		}
		finish(true);
	}

	/** "clock_edition" (only used by ChronoPanel.xxxxxeditSignalProperties). */
	public DialogBox(JFrame parent, String title, Signals signal, String model, int a, int b, int c, int d, int e) {
		super(parent, title, true);
		JTextField nameField = text("Name", signal.name);
		JSpinner period = row("Period", spinner(Math.max(1, signal.widthUnit), 1, 1));
		JTextField start = text("Start", signal.start_value);
		JTextField stop = text("Stop", signal.stop_value);
		JTextField info = text("Info", signal.text_info);
		JTextField type = text("Clock type", signal.clock_type);
		ButtonGroup symbol = radios("Clock symbol", signal.clock_symbol, "PosEdge", "NegEdge");
		JSpinner duty = row("Duty cycle", spinner(Math.max(0.0, signal.clock_duty_cycle), 0.0, 0.05));
		apply = new Runnable() {
			public void run() {
				name = nameField.getText();
				freq = ((Number) period.getValue()).intValue();
				start_value = start.getText();
				stop_value = stop.getText();
				text_info = info.getText();
				next_clock_type = type.getText();
				next_clock_symbol = symbol.getSelection().getActionCommand();
				next_clock_duty_cycle = ((Number) duty.getValue()).floatValue();
			}
		};
		finish(false);
	}

	public void showDialog() {
		setLocationRelativeTo(null);
		setVisible(true);
	}

	/** Valid and Cancel at SOUTH; cancelValid: Cancel gives valid true (the model_* windows). */
	private void finish(boolean cancelValid) {
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		JPanel control = new JPanel();
		JButton okButton = new JButton("Valid");
		okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				apply.run();
				valid = true;
				action = "ok";
				dispose();
			}
		});
		JButton cancelButton = new JButton("Cancel");
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				valid = cancelValid;
				action = "cancel";
				dispose();
			}
		});
		control.add(okButton);
		control.add(cancelButton);
		getRootPane().setDefaultButton(okButton);
		getContentPane().add(content, BorderLayout.CENTER);
		getContentPane().add(control, BorderLayout.SOUTH);
		pack();
		setLocationRelativeTo(null);
	}

	/** Adds a caption (none when null) and its widget as one row of the content panel. */
	private <T extends JComponent> T row(String caption, T widget) {
		GridBagConstraints g = new GridBagConstraints();
		g.gridy = rows++;
		g.insets = new Insets(4, 6, 4, 6);
		g.anchor = GridBagConstraints.WEST;
		if (caption != null) {
			JLabel label = new JLabel(caption);
			label.setLabelFor(widget instanceof JScrollPane ? ((JScrollPane) widget).getViewport().getView() : widget);
			content.add(label, g);
		}
		g.gridx = caption == null ? 0 : 1;
		g.gridwidth = caption == null ? 2 : 1;
		g.fill = GridBagConstraints.HORIZONTAL;
		g.weightx = 1;
		content.add(widget, g);
		return widget;
	}

	private JTextField text(String caption, String value) {
		return row(caption, new JTextField(value == null ? "" : value, 15));
	}

	private JCheckBox check(String caption, boolean value) {
		return row(caption, new JCheckBox("", value));
	}

	/** Number spinner with a lower bound (none when null) and no upper bound. */
	private static JSpinner spinner(Number value, Comparable<?> min, Number step) {
		JSpinner spinner = new JSpinner(new SpinnerNumberModel(value, min, null, step));
		((JSpinner.DefaultEditor) spinner.getEditor()).getTextField().setColumns(6);
		return spinner;
	}

	/** One radio button a option; the one equal to current (else the first) is selected. */
	private ButtonGroup radios(String caption, String current, String... options) {
		ButtonGroup group = new ButtonGroup();
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		for (String option : options) {
			JRadioButton button = new JRadioButton(option, option.equals(current));
			button.setActionCommand(option);
			group.add(button);
			panel.add(button);
		}
		if (group.getSelection() == null) {
			group.getElements().nextElement().setSelected(true);
		}
		row(caption, panel);
		return group;
	}

	private ButtonGroup snap(String current) {
		return radios("Snap", "No".equals(current) ? "No" : "Snap", "Snap", "No");
	}

	private static ChronoPanel activePanel() {
		return ChronoWindow.active < ChronoWindow.chrono.size() ? ChronoWindow.chrono.get(ChronoWindow.active) : null;
	}

	/**
	 * Combo of the active panel's clocks but exclude; the first clock of id preselectId (byId) or
	 * named preselectName (none when null) is selected, else the first clock.
	 */
	private JComboBox<String> clockCombo(String caption, Signals exclude, boolean byId, int preselectId,
			String preselectName) {
		JComboBox<String> combo = new JComboBox<String>();
		ChronoPanel panel = activePanel();
		boolean found = false;
		for (int i = 0; panel != null && i < panel.signals_2.size(); i++) {
			Signals s = panel.signals_2.get(i);
			if ("Clock".equals(s.type_obj) && s != exclude) {
				clockRows.add(i);
				combo.addItem(s.name);
				if (!found && (byId ? s.id == preselectId : preselectName != null && s.name.equals(preselectName))) {
					combo.setSelectedIndex(clockRows.size() - 1);
					found = true;
				}
			}
		}
		return row(caption, combo);
	}

	private int selectedClockId(JComboBox<String> combo) {
		int index = combo.getSelectedIndex();
		return index < 0 ? -1 : activePanel().signals_2.get(clockRows.get(index)).id;
	}

	private void readClock(JComboBox<String> combo, ButtonGroup snap) {
		int index = combo.getSelectedIndex();
		selection_clock_name = (String) combo.getSelectedItem();
		selection_clock_indice = index < 0 ? -1 : clockRows.get(index);
		selection_snap = snap.getSelection().getActionCommand();
	}

	/** The digits 0..4 of text, at most max of them. */
	private static String digits(String text, int max) {
		StringBuilder digits = new StringBuilder();
		for (char c : text.toCharArray()) {
			if (c >= '0' && c <= '4' && digits.length() < max) {
				digits.append(c);
			}
		}
		return digits.toString();
	}
}
