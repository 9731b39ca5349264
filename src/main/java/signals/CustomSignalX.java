/*
 * Holds a text label over the index range Nstart to Nend with fill and clean flags, as a Signals
 * subtype whose generate does nothing. The range is stored without any check that Nstart is at
 * most Nend.
 */
package signals;

import java.io.Serializable;

/**
 * Same shape as DralaVelSection. Every constructor here assigns idDb.
 */
public class CustomSignalX extends Signals implements Serializable {
    private String text;
    private int Nstart;
    private int Nend;  
    /**
     * This private field hides the idDb inherited from Signals: the constructors write this one,
     * while code reading idDb through a Signals reference sees the inherited field.
     */
    private String idDb;
    private boolean fill; 
    private boolean clean;
    private int x0, x1, x2, x3, x4, x5, x6;

    private static final long serialVersionUID = 1L;

    /**
     * Starts with empty text, a range of 0 to 0, and both flags false.
     */
    public CustomSignalX() {
    	this.text   = "";
        this.Nstart = 0;
        this.Nend   = 0;
		this.fill   = false;
		this.clean  = false;
		
        this.idDb   = "ObjCustomSignalX" + randomAlphaNumeric(12);
    }
	    
	public CustomSignalX(String text, int Nstart, int Nend) {
        this.text   = text;
        this.Nstart = Nstart;
        this.Nend   = Nend;
		this.fill   = false;
		this.clean  = false;
		
        this.idDb   = "ObjCustomSignalX" + randomAlphaNumeric(12);
    }
	    
	/**
	 * The three-argument form is this one with fill and clean both false.
	 */
	public CustomSignalX(String text, int Nstart, int Nend, boolean fill, boolean clean) {
        this.text   = text;
        this.Nstart = Nstart;
        this.Nend   = Nend;
		this.fill   = fill;
		this.clean  = clean;
		
        this.idDb   = "ObjCustomSignalX" + randomAlphaNumeric(12);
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
	 * Flips fill, so two calls restore the original value.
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
