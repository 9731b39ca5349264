/*
 * Builds a panel holding a two-tab pane, 350 by 750, whose tabs wrap onto extra rows when they do
 * not fit in one.
 */
package base;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.MenuBar;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;

public class test_gui01 extends JPanel {
	
	private JPanel listeContact = new JPanel();
	private JSplitPane splitListeContact = new JSplitPane();
	
	public test_gui01() {
		    
	    MenuBar mb = new MenuBar();
	    
	    
	    // Création de l'onglet
	    JTabbedPane onglets = new JTabbedPane(JTabbedPane.TOP, JTabbedPane.WRAP_TAB_LAYOUT);
	    onglets.setPreferredSize(new Dimension(350, 750));
	    // Ajout des panel contenant les propriétés
	    listeContact();	      
		JPanel listeDossier = new JPanel();
		// listeContact() has already filled the first tab's panel before it is added here; the
		// second tab is an empty panel.
		onglets.addTab("Liste des Contacts", listeContact);
		onglets.addTab("G\ufffdrer mes dossiers", listeDossier);
		onglets.setOpaque(true);
		super.add(onglets);
	  
	    }
	
	/**
	 * Fills the listeContact panel with a vertical split: a white panel with a title label on top,
	 * a white panel with an add button below, and the divider 600 pixels down.
	 */
	private void listeContact(){		
		JPanel liste = new JPanel();
		liste.setBackground(Color.WHITE);
		JLabel MessageListeContact = new JLabel("Liste des Contacts : ");	
		liste.add(MessageListeContact);	
		JPanel info = new JPanel();
		info.setBackground(Color.WHITE);
		JButton ajouterContact = new JButton("Ajouter un contact");
		info.add(ajouterContact);
		// The split pane made here replaces the one created with the field.
		splitListeContact = new JSplitPane(JSplitPane.VERTICAL_SPLIT,liste, info);
		splitListeContact.setDividerLocation(600);
		listeContact.add(splitListeContact);		     
	    splitListeContact.setPreferredSize(new Dimension(350, 750));	
	}
}
