/*
 * Stores the range, signal name, highlight flag, text and colour of one subsection. As a Signals
 * subtype it can be passed wherever a Signals is taken. Its generate does nothing.
 */
package signals;

import java.awt.Color;
import java.io.Serializable;

public class SubSectionProperties  extends Signals  implements Serializable {
	
	private int Nstart;
	private int Nend;
	private String signal_name;
	private boolean hilight;
	private String text;
	private Color color;
	
	/**
	 * signal_name is set only here; the class has no accessor for it.
	 */
	public SubSectionProperties(int Nstart, int Nend, String signal_name, boolean hilight, String text , Color color){
		this.Nstart=Nstart;
		this.Nend=Nend;
		this.signal_name = signal_name;
		this.hilight=hilight;
		this.text=text;
		this.color = color;
		
	}
	
	public  int getNstart() {
		return this.Nstart;
	}
	public  int getNend() {
		return this.Nend;
	}
	public void setHilight(boolean val) {
		this.hilight =val;
	}
	public boolean getHilight() {
		return this.hilight;
	}
	public void setText(String val) {
		this.text =val;
	}
	public String getText() {
		return this.text;
	}	
	
	public void setcolor(Color val) {
		this.color =val;
	}
	public Color getColor() {
		return this.color;
	}
	@Override
	public void generate(boolean start) {
		
	}

}
