/*
 * Shows a modal dialog that either edits one text value or offers a choice of text position by
 * radio buttons, and keeps the outcome in package-visible fields. The mode string picks the
 * widgets: ADDTEXT adds a prefilled text field, ALL offers Left, Right and RemoveAll, LEFT_ALL
 * offers Left and RemoveAll, and RIGHT_ALL offers Right and RemoveAll. The dialog is modal and the
 * constructor shows it last, so the constructor returns only after OK or Cancel hides it, and
 * callers read valid, option_text_selection and changed_text_value right after new.
 */
package dralaVel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * Class for interact with user
 *
 */
class Dialog extends JDialog{
	
	/**
	 * Holds the clicked radio button's text ("Left", "Right" or "RemoveAll"). It is null until a
	 * button is clicked, and OK then sets the preselected option ("Right" in RIGHT_ALL mode, else "Left").
	 */
	String option_text_selection;
	/**
	 * True only once OK was pressed; Cancel sets it back to false and a window close leaves it
	 * false, so callers use it to tell a confirmed choice from an abort.
	 */
	Boolean valid=false;
	/**
	 * Filled only by OK in ADDTEXT mode, so it stays null after Cancel, after a window close or in
	 * any radio mode; bus_edit_text reads null as an aborted edit.
	 */
	String changed_text_value;
	/*********************************************************************************************************************/
	/**
	 * Constructor
	 * @param parent Parent frame
	 * @param title Dialog box title
	 * @param dialog_option Dialog option
	 * @param valeur Dialog box value
	 */
	public Dialog(JFrame parent, String title, final String dialog_option, String valeur) {
		// The true flag makes the dialog modal, which is what makes setVisible(true) at the end of
		// the constructor wait for the user.
		super(parent, title, true);
		setSize(300, 120);
		setLocationRelativeTo(null);
		setResizable(false);		
	    // Closing with the window button disposes the dialog without touching the result fields,
	    // so the caller sees the same result as after Cancel.
	    setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE); 
	    JPanel content = new JPanel();
		JPanel control = new JPanel();		
		// Prefilled with valeur and final so the OK listener can read it; it is placed on screen
		// only in ADDTEXT mode.
		final JTextField textField=new JTextField(valeur);
		textField.setPreferredSize(new Dimension(100,20));
		JButton okButton = new JButton("Valid");
		okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// In ADDTEXT mode OK copies the field. Otherwise an unchanged selection defaults
				// to the preselected button: "Right" in RIGHT_ALL mode, else "Left".
				if(dialog_option.equals("ADDTEXT")){
					changed_text_value=textField.getText();
				}else{
					if(option_text_selection==null){
						option_text_selection=dialog_option.equals("RIGHT_ALL") ? "Right" : "Left";
					}
				}
				valid=true;
				// Hiding the dialog ends the modal wait and lets the constructor return to its
				// caller.
				setVisible(false);
			}});		
		
		JButton cancelBouton = new JButton("Cancel");
		cancelBouton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {				
				valid=false;				
				setVisible(false);
				/* Close without action */
			}});
		
		if(dialog_option=="ADDTEXT"){
			content.add(textField);
		}
		
		if(dialog_option=="ALL"){
			// Left starts selected so the screen agrees with the value OK substitutes when no
			// button was clicked.
			JRadioButton LeftElement = new JRadioButton("Left", true); 
	        LeftElement.setActionCommand("Left");
	        JRadioButton RightElement = new JRadioButton("Right"); 
	        RightElement.setActionCommand("Right");  
	        JRadioButton BothElement = new JRadioButton("RemoveAll"); 
	        BothElement.setActionCommand("RemoveAll");      
	        //Add radio buttons to a button group
	        ButtonGroup bgroup2 = new ButtonGroup();
	        // The group lets only one button be selected at a time, so the stored text is that of
	        // the last button clicked.
	        bgroup2.add(LeftElement);
	        bgroup2.add(RightElement);
	        bgroup2.add(BothElement);
	        JPanel radioOptionsPanel = new JPanel();
	        radioOptionsPanel.setLayout(new GridLayout(1, 3));
	        radioOptionsPanel.add(LeftElement);
	        radioOptionsPanel.add(RightElement);
	        radioOptionsPanel.add(BothElement);	
			ActionListener options_ActionListener = new ActionListener() {
	            public void actionPerformed(ActionEvent actionEvent) {
	                AbstractButton aButton = (AbstractButton) actionEvent.getSource();
	                System.out.println("Selected: " + aButton.getText());
	                // The button text equals its action command here, so callers compare the
	                // stored value against Left, Right or RemoveAll.
	                option_text_selection=aButton.getText();
	            }
	        };			
			LeftElement.addActionListener(options_ActionListener);
			RightElement.addActionListener(options_ActionListener);
			BothElement.addActionListener(options_ActionListener);			
			content.add(radioOptionsPanel);			
		}
		
		if(dialog_option=="LEFT_ALL"){
			JRadioButton LeftElement = new JRadioButton("Left", true); 
	        LeftElement.setActionCommand("Left");
	        JRadioButton BothElement = new JRadioButton("RemoveAll"); 
	        BothElement.setActionCommand("RemoveAll");      
	        //Add radio buttons to a button group
	        ButtonGroup bgroup2 = new ButtonGroup();
	        bgroup2.add(LeftElement);
	        bgroup2.add(BothElement);
	        JPanel radioOptionsPanel = new JPanel();
	        radioOptionsPanel.setLayout(new GridLayout(1, 2));
	        radioOptionsPanel.add(LeftElement);
	        radioOptionsPanel.add(BothElement);	
			ActionListener options_ActionListener = new ActionListener() {
	            public void actionPerformed(ActionEvent actionEvent) {
	                AbstractButton aButton = (AbstractButton) actionEvent.getSource();
	                System.out.println("Selected: " + aButton.getText());
	                option_text_selection=aButton.getText();
	            }
	        };			
			LeftElement.addActionListener(options_ActionListener);
			BothElement.addActionListener(options_ActionListener);			
			content.add(radioOptionsPanel);
			
		}
		
		if(dialog_option=="RIGHT_ALL"){
			// Right starts selected, matching the default that OK applies in RIGHT_ALL mode when
			// nothing was clicked.
			JRadioButton RightElement = new JRadioButton("Right", true); 
	        RightElement.setActionCommand("Right"); 
	        JRadioButton BothElement = new JRadioButton("RemoveAll"); 
	        BothElement.setActionCommand("RemoveAll");      
	        //Add radio buttons to a button group
	        ButtonGroup bgroup2 = new ButtonGroup();
	        bgroup2.add(RightElement);
	        bgroup2.add(BothElement);
	        JPanel radioOptionsPanel = new JPanel();
	        radioOptionsPanel.setLayout(new GridLayout(1, 2));
	        radioOptionsPanel.add(RightElement);
	        radioOptionsPanel.add(BothElement);	
			ActionListener options_ActionListener = new ActionListener() {
	            public void actionPerformed(ActionEvent actionEvent) {
	                AbstractButton aButton = (AbstractButton) actionEvent.getSource();
	                System.out.println("Selected: " + aButton.getText());
	                option_text_selection=aButton.getText();
	            }
	        };			
			RightElement.addActionListener(options_ActionListener);
			BothElement.addActionListener(options_ActionListener);			
			content.add(radioOptionsPanel);
		}
		
		control.add(okButton);
		control.add(cancelBouton);
		getContentPane().add(content, BorderLayout.CENTER);
		getContentPane().add(control, BorderLayout.SOUTH);
		// Shown only after every component is added; being modal, this call blocks until OK or
		// Cancel hides the dialog.
		setVisible(true);
		repaint();
	}	
}
