package base;

import java.awt.Color;

/**
 * Base of the application objects kept in ChronoPanel.objList: an id, a type and a colour.
 */
public abstract class ObjetAppli {

	String id;
	String type_obj;
	Color color = Color.black;

	public ObjetAppli() {
	}

	public void setId(String id) { this.id = id; }

	/**
	 * Twelve random characters among A-Z and 0-9, as the other objects' ids.
	 */
	public String IdGenerate() {
		String ALPHA_NUMERIC_STRING = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < 12; i++)
			builder.append(ALPHA_NUMERIC_STRING.charAt((int) (Math.random() * ALPHA_NUMERIC_STRING.length())));
		return builder.toString();
	}

	public void setTypeObj(String type) { this.type_obj = type; }

	public void setColor(Color color) { this.color = color; }
}
