package base;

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
 * Modal input dialog. After the constructor returns, valid tells OK from Cancel, and the chosen
 * values are in option_text_selection or changed_text_value.
 */
class Dialog extends JDialog {

	String option_text_selection;
	Boolean valid = false;
	String changed_text_value;
	public Dialog(JFrame parent, String title, final String dialog_option, String Valeur ) {

		// Modal, so the setVisible(true) at the end of the constructor blocks until OK or Cancel
		// hides the dialog.
		super(parent, title, true);
		//On choisit une taille pour notre fenêtre
		this.setSize(300, 120);

		//On centre la fenêtre à l'écran
		this.setLocationRelativeTo(null); 

		//On interdit le redimensionnement de la fenêtre
		this.setResizable(false);

		//On indique que l'on veut fermer à la fermeture de cette fenêtre
		this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);

		//On crée les différents Panel
		JPanel content = new  JPanel();
		JPanel control = new JPanel();

		JTextField textField= new JTextField(Valeur);
		textField.setPreferredSize(new Dimension(100, 20));

		JButton okButton = new JButton("Valid");
		// OK stores only the value that matches the dialog mode: the typed text for ADDTEXT,
		// otherwise the radio choice.
		okButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                // Preselecting a radio button fires no action event, so when no button was clicked
                // OK stores the preselected choice: Right in RIGHT_ALL mode, otherwise Left.
                if	(dialog_option.equals("ADDTEXT"))
                	changed_text_value = textField.getText();
                else if (option_text_selection == null)
                	option_text_selection = dialog_option.equals("RIGHT_ALL") ? "Right" : "Left";
                
                valid = true;
                setVisible(false); 
            }
        });

		// Cancel only sets valid to false. Closing the window leaves valid at its current value,
		// false unless OK was pressed before.
		JButton cancelBouton = new JButton("Cancel");
		cancelBouton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                valid = false;
                setVisible(false);
            }
        });

		if (dialog_option == "ADDTEXT")
			content.add(textField);
		

		if (dialog_option == "ALL")	{
			//Create the radio buttons.
			JRadioButton LeftElement = new JRadioButton("Left");
			LeftElement.setSelected(true);
			LeftElement.setActionCommand("Left");
	
			JRadioButton RightElement = new JRadioButton("Right");
			RightElement.setActionCommand("Right");
	
			JRadioButton BothElement = new JRadioButton("RemoveAll");
			BothElement.setActionCommand("RemoveAll");
	
			//Group the radio buttons.
			ButtonGroup bgroup2 = new ButtonGroup();
			bgroup2.add(LeftElement);
			bgroup2.add(RightElement);
			bgroup2.add(BothElement);
			
			//Create a JPanel
			JPanel radioOptionsPanel = new JPanel();
			// One row with one column per radio button. The column count must match the number of
			// buttons added.
			radioOptionsPanel.setLayout(new GridLayout(1, 3));	// a changer si on ajoute des options
			radioOptionsPanel.add(LeftElement);
			radioOptionsPanel.add(RightElement);
			radioOptionsPanel.add(BothElement);
			//... register a listener for the radio buttons.
			ActionListener options_ActionListener = new ActionListener() {
	            public void actionPerformed(ActionEvent actionEvent) {
	                AbstractButton aButton = (AbstractButton) actionEvent.getSource();
	                
	                System.out.println("Selected: " + aButton.getText());
	                // The button text is used as the result, and it equals the action command:
	                // Left, Right or RemoveAll.
	                option_text_selection = aButton.getText();
	                      
	            }
	        };
	        LeftElement.addActionListener(options_ActionListener);
	        RightElement.addActionListener(options_ActionListener);
	        BothElement.addActionListener(options_ActionListener);
	        
			content.add(radioOptionsPanel); // ajout du panneau d'options dans le panneau principal
		} // fin de (dialog_option == "ALL")
		
		if (dialog_option == "LEFT_ALL")	{
			// radio pour alignement à gauche OU remove text !!
			//Create the radio buttons.
			JRadioButton LeftElement = new JRadioButton("Left");
			LeftElement.setSelected(true);
			LeftElement.setActionCommand("Left");
	
			JRadioButton BothElement = new JRadioButton("RemoveAll");
			BothElement.setActionCommand("RemoveAll");
	
			//Group the radio buttons.
			ButtonGroup bgroup2 = new ButtonGroup();
			bgroup2.add(LeftElement);
			bgroup2.add(BothElement);
			
			//Create a JPanel
			JPanel radioOptionsPanel = new JPanel();
			radioOptionsPanel.setLayout(new GridLayout(1, 2));	// a changer si on ajoute des options
			radioOptionsPanel.add(LeftElement);
			radioOptionsPanel.add(BothElement);
			//... register a listener for the radio buttons.
			ActionListener options_ActionListener = new ActionListener() {
	            public void actionPerformed(ActionEvent actionEvent) {
	                AbstractButton aButton = (AbstractButton) actionEvent.getSource();
	                
	                System.out.println("Selected: " + aButton.getText());
	                option_text_selection = aButton.getText();
	                      
	            }
	        };
	  
	        LeftElement.addActionListener(options_ActionListener);
	        BothElement.addActionListener(options_ActionListener);
	        
			content.add(radioOptionsPanel); // ajout du panneau d'options dans le panneau principal
		} //  fin de (dialog_option == "LEFT_ALL")
		
		
		if (dialog_option == "RIGHT_ALL")	{
			// radio pour alignement à droite OU remove text !!
			//Create the radio buttons.
	
			JRadioButton RightElement = new JRadioButton("Right");
			RightElement.setActionCommand("Right");
	
			JRadioButton BothElement = new JRadioButton("RemoveAll");
			BothElement.setActionCommand("RemoveAll");
	
			//Group the radio buttons.
			ButtonGroup bgroup2 = new ButtonGroup();
			bgroup2.add(RightElement);
			RightElement.setSelected(true);
			bgroup2.add(BothElement);
			
			//Create a JPanel
			JPanel radioOptionsPanel = new JPanel();
			radioOptionsPanel.setLayout(new GridLayout(1, 2));	// a changer si on ajoute des options
			radioOptionsPanel.add(RightElement);
			radioOptionsPanel.add(BothElement);
			//... register a listener for the radio buttons.
			ActionListener options_ActionListener = new ActionListener() {
	            public void actionPerformed(ActionEvent actionEvent) {
	                AbstractButton aButton = (AbstractButton) actionEvent.getSource();
	                
	                System.out.println("Selected: " + aButton.getText());
	                option_text_selection = aButton.getText();
	                      
	            }
	        };

	        RightElement.addActionListener(options_ActionListener);
	        BothElement.addActionListener(options_ActionListener);
	        
			content.add(radioOptionsPanel); // ajout du panneau d'options dans le panneau principal
		} // fin de (dialog_option == "RIGHT_ALL")
		
		

		//On ajoute les boutons au panneau de contrôle
		control.add(okButton);
		control.add(cancelBouton);

		//On place les panneaux dans la fenêtre
		this.getContentPane().add(content, BorderLayout.CENTER);
		this.getContentPane().add(control, BorderLayout.SOUTH);

		// Must stay last. Every component has to be added before this call, because it blocks
		// until the dialog is hidden, and the lines after it run only after that.
		this.setVisible(true);
		repaint();
	}
}
