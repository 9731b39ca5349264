/*
 * Holds a text label with a list of text elements over Nstart to Nend, with lower and upper
 * limits, a fill flag and a color, kept in plain fields with getters and setters.
 */
package signals;

import java.awt.Color;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * Like DralaVelSubSection but with no sub-section type and no equals or hashCode, so instances
 * compare by identity.
 */
public class DralaVelTextElement implements Serializable {
    private String text;
    private int Nstart;
    private int Nend;  
    private int limit_inf;
    private int limit_sup;  
    private boolean filled;
	private Color color;
    private String idDb;
	private ArrayList<String> text_element = new ArrayList<String>();

    /**
     * Leaves idDb null and replaces the field initialiser's empty list with null, so
     * getTextElement returns null until a list is set.
     */
    public DralaVelTextElement() {
    	this.text   			= "";
        this.Nstart 			= 0;
        this.Nend   			= 0;
		this.limit_inf			= 0;
		this.limit_sup			= 0;
		this.filled				= false;
		this.color 				= null; 
		this.text_element 		= null;
    }
	    
	/**
	 * Stores the caller's list by reference, so both sides see later edits; idDb is not set here
	 * either.
	 */
	public DralaVelTextElement(String text, ArrayList<String> text_element, 
										int Nstart, int Nend, int limit_inf, int limit_sup, 
										boolean fill, Color c) {
							
        this.text   			= text;
        this.Nstart 			= Nstart;
        this.Nend   			= Nend;
		this.limit_inf 			= limit_inf;
		this.limit_sup 			= limit_sup;
		this.filled 			= fill;
		this.color 				= c; 
		this.text_element 		= text_element;	
	}
	
    
	public void setNstart(int val){
        this.Nstart = val;
    }

    public int getNstart(){
        return this.Nstart;
    }
	
	public int getLimitInf(){
        return this.limit_inf;
    }

    public int getLimitSup(){
        return this.limit_sup;
    }
	
	public void setNend(int val){
        this.Nend = val;
    }

    public int getNend(){
        return this.Nend;
    }

	public void setFill(boolean val){
        this.filled = val;
    }

    public boolean getFill(){
        return this.filled;
    }
	
	/**
	 * Flips filled; two calls restore the original value.
	 */
	public void toggleFill(){
        this.filled = ! this.filled;
    }

	public void setText(String val){
		this.text = val;
	}

	public String getText(){
		return this.text;
	}

	/**
	 * Takes a raw ArrayList and stores the same reference.
	 */
	public void settTextElement(ArrayList array){
		this.text_element = array;
	}

	public ArrayList<String> getTextElement(){
		return this.text_element;
	}

}
