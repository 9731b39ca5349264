/*
 * Serializable holder for a list of Text items; selectedTexts builds a new list of those whose
 * isSelected is true and leaves the held list unchanged.
 */
package base;

import java.io.Serializable;
import java.util.ArrayList;

import tools.Text;

public class Echange implements Serializable{
	private static final long serialVersionUID = 1L;
	private ArrayList<Text> texts;
	
	public Echange() {
		texts = new ArrayList<Text>();
	}



	// return the list of selected Texts
	public ArrayList<Text> selectedTexts() {
		ArrayList<Text> selected_text = new ArrayList<Text>();
		
		for (Text item : texts) {
			if (item.isSelected()) {
				selected_text.add(item);
			}
		}
		return selected_text;
	}

}
