/*
 * Holds a text label over the index range Nstart to Nend with fill and clean flags, as a Signals
 * subtype whose generate does nothing. Each constructor sets idDb with the ObjDralaVelSection
 * prefix.
 */
package signals;

import java.io.Serializable;

public class DralaVelSection extends Signals implements Serializable {
	
    private String text;
    private int Nstart;
    private int Nend;  
    /**
     * Hides the idDb inherited from Signals: the constructors write this private copy, while reads
     * through a Signals reference see the inherited one.
     */
    private String idDb;
    private boolean fill; 
    private boolean clean;
    private int x0, x1, x2, x3, x4, x5, x6;

    private static final long serialVersionUID = 1L;

    /**
     * Starts with empty text, a zero-length range at 0, and both flags off.
     */
    public DralaVelSection() {
    	this.text   = "";
        this.Nstart = 0;
        this.Nend   = 0;
		this.fill   = false;
		this.clean  = false;
		
        this.idDb   = "ObjDralaVelSection" + randomAlphaNumeric(12);
    }
	    
	/**
	 * Same as the five-argument form with fill and clean false; Nstart and Nend are stored without
	 * checks.
	 */
	public DralaVelSection(String text, int Nstart, int Nend) {
        this.text   = text;
        this.Nstart = Nstart;
        this.Nend   = Nend;
		this.fill   = false;
		this.clean  = false;
		
        this.idDb   = "ObjDralaVelSection" + randomAlphaNumeric(12);
    }
	    
	public DralaVelSection(String text, int Nstart, int Nend, boolean fill, boolean clean) {
        this.text   = text;
        this.Nstart = Nstart;
        this.Nend   = Nend;
		this.fill   = fill;
		this.clean  = clean;
		
        this.idDb   = "ObjDralaVelSection" + randomAlphaNumeric(12);
	}
        
	public void setText(String val){
        this.text = val;
    }

    public String getText(){
        return this.text;
    }
    
	public void setNstart(int val){
        this.Nstart = val;
    }

    public int getNstart(){
        return this.Nstart;
    }
    
	public void setNend(int val){
        this.Nend = val;
    }

    public int getNend(){
        return this.Nend;
    }

	public void setFill(boolean val){
        this.fill = val;
    }

    public boolean getFill(){
        return this.fill;
    }
	
	/**
	 * Flips fill; calling it twice restores the original value.
	 */
	public void toggleFill(){
        this.fill = !this.fill;
    }

	public void setClean(boolean val){
        this.clean = val;
    }

    public boolean getClean(){
        return this.clean;
    }
    
    public void generate(boolean beginOnRisingEdge) { }  
}
