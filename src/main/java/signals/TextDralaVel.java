/*
 * Holds a text with its start and end positions. The no-argument constructor gives an empty text
 * over 0 to 0, and no method of this class assigns idDb.
 */
package signals;

public class TextDralaVel {
	
	private String text;
	private int Nstart;
	private int Nend;
	private String idDb;

	public TextDralaVel(){
		this.text="";
		this.Nstart=0;
		this.Nend=0;
		
	}
	
	public TextDralaVel(String text,int nstart,int nend){
		this.text=text;
		this.Nstart=nstart;
		this.Nend=nend;
		
	}
	
	public void setText(String txt) {
		this.text=txt;
	}
	public String  getText() {
		return this.text;
	}
	
	public  int aaagetNstart() {
		return this.Nstart;
	}
	
	public  int getNEnd() {
		return this.Nend;
	}


	public void zozo() {
		
	}

	

}
