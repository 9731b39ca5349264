/*
 * Holds a sub-section's range, text, fill and color, set only by field initialisers because no
 * constructor is declared; generate does nothing.
 */
package signals;

import java.awt.Color;
import java.io.Serializable;

public class DralaVelSubSectionObj extends Signals implements Serializable {
	
	private int Nstart 		= 0;
    private int Nend   		= 0;  
    private String text    	= "";
    private boolean fill   	= false; 
	private Color color 	= null;
    private String idDb 	= "DralaVelSectionObj" + randomAlphaNumeric(12);
    private int x0, x1, x2, x3, x4, x5, x6;

	private static final long serialVersionUID = 1L;
	
    public void generate(boolean beginOnRisingEdge) { }  

}
