/*
 * Shows a text-entry dialog pre-filled with the given text. OK copies the area's text into
 * text_saisie and closes the dialog, Cancel just closes it, and the caller reads the result
 * through getText.
 */
package base;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JTextArea;

class TextDialog extends JDialog {
    public String text_saisie;
    public String text_previous;
    public String btn_clicked;
    
    public TextDialog() {

    }

	public TextDialog(String textdata) {

		setBounds(100, 100, 296, 300);
		setTitle("zone de saisie");
		// Centres the dialog on screen, replacing the 100,100 position set above while keeping its
		// 296 by 300 size.
		setLocationRelativeTo(null);
		// With no layout manager, the setBounds calls below are what place the text area and the
		// buttons.
		getContentPane().setLayout(null);

		int rows = 5;
		int cols = 30;
		JTextArea textArea = new JTextArea();
		textArea.setBounds(10, 30, 200, 200);
		
		textArea.setText(textdata);
		String originale_textdata = textdata;

		// Wrap the text
		textArea.setLineWrap(true);
		// Wrap on word boundaries instead of characters
		textArea.setWrapStyleWord(true);

		// ajout du text area dans la boite de dialogue
		getContentPane().add(textArea);
		
		btn_clicked = "sdqsfdfsqsqdOK";

		// ajouter un bouton OK
		JButton btnOK = new JButton("OK");
		btnOK.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent e) {
				text_saisie = textArea.getText();
				dispose();
			}
		});
		btnOK.setBounds(70, 250, 78, 23);
		getContentPane().add(btnOK);

		// ajout d'un bouton cancel
		JButton btnCancel = new JButton("Cancel");
		btnCancel.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent e) {
				// Leaves text_saisie as it was, which is null on a fresh dialog, so getText
				// returns null after Cancel.
				dispose();
			}
		});
		btnCancel.setBounds(158, 250, 74, 23);
		getContentPane().add(btnCancel);

	}
	
	// getter
	public String getText() {
		return text_saisie;
	}
	
	/**
	 * Returns the value fixed in the constructor; neither button handler changes it.
	 */
	public String get_btn_clicked() {
	    return btn_clicked;
	}
}
