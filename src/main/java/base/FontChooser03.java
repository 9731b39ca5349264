package base;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.SpinnerNumberModel;

/**
 * Modal dialog of the text tool: the text (several lines), its font, size, colour and style.
 * The caller may call initialise() first, then setVisible(true), which blocks until "Valid",
 * "Cancel" or the window is closed; getDonnees() then gives the result.
 */
public class FontChooser03 extends JDialog {

	private static final long serialVersionUID = 1L;

	// Index = Font style: PLAIN 0, BOLD 1, ITALIC 2, BOLD|ITALIC 3.
	private static final String[] STYLES = { "Plain", "Bold", "Italic", "Bold Italic" };

	private String action = "cancel";
	private Color color = Color.black;

	private JTextArea textArea = new JTextArea(5, 30);
	private JComboBox<String> fontCombo;
	private JSpinner sizeSpinner = new JSpinner(new SpinnerNumberModel(12, 1, 200, 1));
	private JComboBox<String> styleCombo = new JComboBox<String>(STYLES);
	private JButton colorButton = new JButton("Color");

	public FontChooser03(JFrame owner) {
		super(owner, "Text", true);
		this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

		fontCombo = new JComboBox<String>(
				GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames());
		setFontName("Arial");
		colorButton.setBackground(color);

		colorButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				Color c = JColorChooser.showDialog(FontChooser03.this, "Color", color);
				if (c != null) {
					color = c;
					colorButton.setBackground(color);
				}
			}
		});

		JPanel options = new JPanel(new GridLayout(4, 2, 5, 5));
		options.add(new JLabel("Font"));
		options.add(fontCombo);
		options.add(new JLabel("Size"));
		options.add(sizeSpinner);
		options.add(new JLabel("Style"));
		options.add(styleCombo);
		options.add(new JLabel("Color"));
		options.add(colorButton);

		JPanel content = new JPanel(new BorderLayout(5, 5));
		content.add(new JScrollPane(textArea), BorderLayout.CENTER);
		content.add(options, BorderLayout.SOUTH);

		JButton okButton = new JButton("Valid");
		okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				action = "ok";
				dispose();
			}
		});

		JButton cancelBouton = new JButton("Cancel");
		cancelBouton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				action = "cancel";
				dispose();
			}
		});

		JPanel control = new JPanel();
		control.add(okButton);
		control.add(cancelBouton);

		this.getContentPane().add(content, BorderLayout.CENTER);
		this.getContentPane().add(control, BorderLayout.SOUTH);
		this.pack();
		this.setLocationRelativeTo(owner);
	}

	/**
	 * Pre-fills the dialog: {Integer (not used), String text, String font name, Integer size,
	 * Color, Integer style}. A null entry keeps the default.
	 */
	public void initialise(Object[] data) {
		if (data[1] != null)
			textArea.setText((String) data[1]);
		if (data[2] != null)
			setFontName((String) data[2]);
		if (data[3] != null)
			sizeSpinner.setValue((Integer) data[3]);
		if (data[4] != null) {
			color = (Color) data[4];
			colorButton.setBackground(color);
		}
		if (data[5] != null)
			styleCombo.setSelectedIndex(((Integer) data[5]) & (Font.BOLD | Font.ITALIC));
	}

	/**
	 * {String action ("ok" or "cancel"), String text, String font name, Integer size, Color,
	 * Integer style}.
	 */
	public Object[] getDonnees() {
		return new Object[] { action, textArea.getText(), (String) fontCombo.getSelectedItem(),
				(Integer) sizeSpinner.getValue(), color, styleCombo.getSelectedIndex() };
	}

	// A name missing from this machine's fonts is added, so it is kept as given.
	private void setFontName(String name) {
		if (((DefaultComboBoxModel<String>) fontCombo.getModel()).getIndexOf(name) < 0) {
			fontCombo.addItem(name);
		}
		fontCombo.setSelectedItem(name);
	}
}
