/*
 * Holds a section's range, text, fill and color plus a list of DralaVelSubSectionObj that starts
 * empty. It is built only through the no-argument constructor.
 */
package signals;

import java.awt.Color;
import java.io.Serializable;
import java.util.ArrayList;

public class DralaVelSectionObj extends Signals implements Serializable {
    
	private int Nstart;
    private int Nend;  
    private String text;
    private boolean fill; 
	/**
	 * These fields hide the color and idDb fields of Signals; the constructor sets this class's
	 * own copies.
	 */
	private Color color;
    private String idDb;
    private int x0, x1, x2, x3, x4, x5, x6;

	private ArrayList<DralaVelSubSectionObj> arrayDralaVelSubSectionObj = new ArrayList<DralaVelSubSectionObj>();

	private static final long 	serialVersionUID 	= 1L;
	
    public DralaVelSectionObj() {
        this.Nstart = 0;
        this.Nend   = 0;
        this.text   = "";
		this.fill   = false;
		this.color = null;
		
        this.idDb   = "DralaVelSectionObj" + randomAlphaNumeric(12);
    }
	
    public void generate(boolean beginOnRisingEdge) { }  

}
