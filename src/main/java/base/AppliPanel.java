/*
 * Swing panel painted red that asks for keyboard focus when built; its action handler ignores
 * every event.
 */
package base;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

public class AppliPanel extends JPanel implements ActionListener {
		
	
	public AppliPanel() { 		 
		   
		setBackground(Color.RED);
		requestFocus();	
	}


	public void actionPerformed(ActionEvent arg0) {}


}
