/*
 * A serializable value object, not a Signals row, that describes a sub-section: a type tag, text
 * and a list of text elements over Nstart to Nend, with lower and upper limits, a fill flag and a
 * color. equals and hashCode both use all nine fields, so two instances with the same values
 * behave as the same key in maps and sets.
 */
package signals;

import java.awt.Color;
import java.io.Serializable;
import java.util.ArrayList;

public class DralaVelSubSection implements Serializable {
    private String text;
    private int Nstart;
    private int Nend;  
    private int limit_inf;
    private int limit_sup;  
	private String sub_section_type = "";
    private boolean filled;
	private Color color;
	private ArrayList<String> text_element = new ArrayList<String>();

    /**
     * text_element is set to null here, replacing the empty list from the field initialiser.
     */
    public DralaVelSubSection() {
    	this.text   			= "";
        this.Nstart 			= 0;
        this.Nend   			= 0;
		this.limit_inf			= 0;
		this.limit_sup			= 0;
		this.filled				= false;
		this.color 				= null;
		this.text_element 		= null;
		this.sub_section_type	= "";
    }
	 
	/**
	 * The caller's list is stored by reference, not copied, so later changes to it alter this
	 * sub-section and its hash code.
	 */
	public DralaVelSubSection(String sub_section_type, String text, ArrayList<String> text_element,
								int Nstart, int Nend, int limit_inf, int limit_sup, boolean fill, Color c) {
							
        this.text   			= text;
        this.Nstart 			= Nstart;
        this.Nend   			= Nend;
		this.limit_inf 			= limit_inf;
		this.limit_sup 			= limit_sup;
		this.filled 			= fill;
		this.color 				= c;
		this.text_element 		= text_element;	
		this.sub_section_type	= sub_section_type;
		
	}
	
	/**
	 * Mirrors equals field for field. Booleans hash to 1231 or 1237 as Boolean.hashCode does, and
	 * null fields count as 0. Every field is mutable, so changing one after insertion into a
	 * HashSet or HashMap leaves the entry under its old hash.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + Nend;
		result = prime * result + Nstart;
		result = prime * result + ((color == null) ? 0 : color.hashCode());
		result = prime * result + ((filled) ? 1231 : 1237);
		result = prime * result + limit_inf;
		result = prime * result + limit_sup;
		result = prime * result + ((sub_section_type == null) ? 0 : sub_section_type.hashCode());
		result = prime * result + ((text == null) ? 0 : text.hashCode());
		result = prime * result + ((text_element == null) ? 0 : text_element.hashCode());
		return result;
	}

	/**
	 * The instanceof check lets subclasses compare equal. text_element uses ArrayList.equals, so
	 * lists with the same strings in the same order match, and two null lists match.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof DralaVelSubSection))
			return false;
		DralaVelSubSection other = (DralaVelSubSection) obj;
		if (Nend != other.Nend)
			return false;
		if (Nstart != other.Nstart)
			return false;
		if (color == null) {
			if (other.color != null)
				return false;
		} else if (!color.equals(other.color))
			return false;
		if (filled != other.filled)
			return false;
		if (limit_inf != other.limit_inf)
			return false;
		if (limit_sup != other.limit_sup)
			return false;
		if (sub_section_type == null) {
			if (other.sub_section_type != null)
				return false;
		} else if (!sub_section_type.equals(other.sub_section_type))
			return false;
		if (text == null) {
			if (other.text != null)
				return false;
		} else if (!text.equals(other.text))
			return false;
		if (text_element == null) {
			if (other.text_element != null)
				return false;
		} else if (!text_element.equals(other.text_element))
			return false;
		return true;
	}

	public void setSubSectionType(String Subsectiontype){
        this.sub_section_type = Subsectiontype;
    }

    public String getSubSectionType(){
        return this.sub_section_type;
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

	public void setLimitInf(int val){
        this.limit_inf = val;
    }

    public void setLimitSup(int val){
        this.limit_sup = val;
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
	
	public void setColor(Color c){
        this.color = c;
    }

    public Color getColor(){
        return this.color;
    }
	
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
	 * Accepts a raw ArrayList and stores that same reference.
	 */
	public void setTextElement(ArrayList array){
		this.text_element = array;
	}

	public ArrayList<String> getTextElement(){
		return this.text_element;
	}

	/**
	 * Empties the stored list in place, so every holder of the same list sees it cleared, and this
	 * object's hash code changes.
	 */
	public void ClearTextElement() {
		this.text_element.clear();
	}
}
