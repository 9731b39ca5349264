/*
 * Holds a range from Nstart to Nend with a fill flag and a colour, as a serializable value. equals
 * compares all four fields and treats two null colours as equal.
 */
package signals;

import java.awt.Color;
import java.io.Serializable;

public class SectionElement  implements Serializable {
	
	private int Nstart;
	private int Nend;
	private boolean fill;
	private Color color;
	
	public SectionElement(){
	}
	// Constructeur
	public SectionElement(int Nstart, int Nend,boolean dfill,Color dcolor){
		this.Nstart=Nstart;
		this.Nend=Nend;
		this.fill=dfill;
		this.color=dcolor;
	}
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Uses instanceof rather than a class comparison, so a subclass instance with the same
		// fields compares equal.
		if (!(obj instanceof SectionElement))
			return false;
		SectionElement other = (SectionElement) obj;
		if (Nend != other.Nend)
			return false;
		if (Nstart != other.Nstart)
			return false;
		if (color == null) {
			if (other.color != null)
				return false;
		} else if (!color.equals(other.color))
			return false;
		if (fill != other.fill)
			return false;
		return true;
	}
	
	public  int getNstart() {
		return this.Nstart;
	}
	public  int getNend() {
		return this.Nend;
	}
	
	public boolean  getFill() {
		return this.fill;
	}

	/**
	 * Flips fill in place. Since fill takes part in equals, a toggled element no longer equals a
	 * copy that was equal before.
	 */
	public void  toggleFill() {
		this.fill = !this.fill;
	}
	
	public void setColor(Color val) {
		this.color =val;
	}
	public Color getColor() {
		return this.color;
	}

}
