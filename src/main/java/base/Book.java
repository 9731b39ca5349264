/*
 * Pairs a changeable name with a DefaultListModel field read through getModel; the field is
 * package-visible, so classes in base can assign it directly.
 */
package base;

import javax.swing.DefaultListModel;

public class Book {
	
	private String name;	
	DefaultListModel model;
	
	public Book(String name) {
		this.name  = name ;		
	}

	public DefaultListModel getModel() {
		return model;
	}

	public void setModel(DefaultListModel model) {
		
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
