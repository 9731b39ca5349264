/*
 * Describes a span from deb to fin with a count n, identified by a string of the form "deb-fin-n",
 * and collects the texts, text elements, subsections and a crossing map attached to it. hashCode
 * and equals use only deb, fin and n, so two sections with the same bounds are equal even when
 * their attached lists differ. The list getters hand out the section's own lists, so callers edit
 * its state directly; getHash returns a copy of the crossing map.
 */
package signals;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Map;
import java.util.TreeMap;

public class Section  implements Serializable {
	
	private static final long serialVersionUID = 1L;

	private int deb;
	private int fin;
	private int n;	
	private  int x0;
	private  int x1;
	private  int x2;
	private  int x3;
	private  int x4;
	private  int x5;
	private  int x6;
	/**
	 * Public, and setArrayCross can also replace it wholesale, so the map may be shared with other
	 * holders.
	 */
	public  Hashtable <Integer,Boolean> arrayCross= new Hashtable <Integer,Boolean>() ;

	private String identifiant;
	private ArrayList <ArrayList <String> > sorted_text = new ArrayList <ArrayList <String> >();
	private ArrayList<DralaVelTextElement> array_dralaVelTextElement = new ArrayList<DralaVelTextElement>();
	private ArrayList<DralaVelSubSection> arrayDralaVelSubSection= new ArrayList<DralaVelSubSection>();
	/**
	 * Leaves identifiant null, because identifiant() is not called here.
	 */
	public Section(){
		this.deb=0;
		this.fin=0;
		this.n=0;
	}
	// Constructeur
	public Section(int deb, int fin,int n){
		this.deb=deb;
		this.fin=fin;
		this.n=n;
		// Builds the id at construction; for example, Section(3, 10, 7) gets the id "3-10-7".
		this.identifiant();
	}

	// Permet d'identifier une section
	@Override
	public int hashCode() {
		// For Section(3, 10, 7) the steps give 31+3=34, then 34*31+10=1064, then 1064*31+7=32991.
		final int prime = 31;
		int result = 1;
		result = prime * result + deb;
		result = prime * result + fin;
		result = prime * result + n;
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Section other = (Section) obj;
		if (deb != other.deb)
			return false;
		if (fin != other.fin)
			return false;
		if (n != other.n)
			return false;
		return true;
	}

	/**
	 * Must be called again after setDeb, setFin, setN or updateN, because those methods do not
	 * rebuild the string.
	 */
	public void identifiant() {

		String s1=String.valueOf(this.deb);
		String s2 =String.valueOf(this.fin);
		String s3 =String.valueOf(this.n);
		this.identifiant=s1+"-"+s2+"-"+s3;

	}

	public void setIdentifiant(String identifiant) {
		this.identifiant=identifiant;
	}

	public String getIdentifiant() {

		return this.identifiant;

	}


	public void updateN() {
		// n becomes fin minus deb, so deb 3 and fin 10 give 7. The id string is not rebuilt.
		this.n=this.fin-this.deb ;
	}

	public void setDeb(int deb) {
		this.deb=deb;

	}
	public int getDeb() {
		return this.deb;

	}

	public void setFin(int fin) {
		this.fin=fin;

	}
	public int getFin() {
		return this.fin;

	}	

	public void setN(int val) {
		this.n=val;

	}
	public int getN() {
		return this.n;

	}
	
	/**
	 * Copies each entry into a new Hashtable, so changes to the result leave arrayCross untouched.
	 * The raw Map.Entry casts assume Integer keys and Boolean values.
	 */
	public Hashtable <Integer,Boolean> getHash(){
		Hashtable <Integer,Boolean> tmp = new Hashtable <Integer,Boolean>() ;
		for (Map.Entry mapentry : arrayCross.entrySet()) {
			int clave =(int)mapentry.getKey();
			boolean valor = (boolean) mapentry.getValue();
			tmp.put(clave, valor);
			
		}
		
		return tmp;
	}

	public Hashtable <Integer,Boolean> getArrayCross() {
		return this.arrayCross;
	}
	public void rintintin() {
		System.out.println("Zorro");

	}
	public void setArrayCross(Hashtable <Integer,Boolean> arrayCross) {
		this.arrayCross=arrayCross;
	}

	public void order() {
		Map < Integer, Boolean > ormap = new TreeMap < Integer, Boolean > (this.arrayCross);
		System.out.println("Zoulou");
	}
	
	
	/**
	 * Adds the whole list as one entry of sorted_text. The raw ArrayList parameter is not checked
	 * for String contents.
	 */
	public void addTexts(ArrayList array) {
		this.sorted_text.add(array);
		System.out.println(" ++++ "+this.sorted_text);
		
	
	}
	public void riri() {
		
		int z=1;
	}
	public ArrayList <ArrayList <String> > getTexts() {
		return this.sorted_text;
	}
	/**
	 * ArrayList.remove(int) throws IndexOutOfBoundsException for an index outside the list.
	 */
	public void removeSortedText(int indice) {
		this.sorted_text.remove(indice);
	}
	public void clean() {
		this.sorted_text.clear();
	}
	
	
	public void addDralaVelTextElement(DralaVelTextElement obj) {
		System.out.println("xxx>>>>");
		
		array_dralaVelTextElement.add(obj);
		System.out.println("xxx>>>>");
	
	}

	public void removeDralaVelTextElement(int indice) {
		this.array_dralaVelTextElement.remove(indice);
	}
	public void removeAllDralaVelTextElement() {
		this.array_dralaVelTextElement.clear();
	}

	public ArrayList<DralaVelTextElement> getDralaVelTextElement() {
		
		return this.array_dralaVelTextElement;
	}

	public void addDralaVelSubSection(DralaVelSubSection obj) {
		this.arrayDralaVelSubSection.add(obj);
	}


	public ArrayList<DralaVelSubSection> getDralaVelSubSection() {

		return this.arrayDralaVelSubSection;
	}

	public void ClearDralaVelSubSection() {

		this.arrayDralaVelSubSection.clear();
	}
	public void removeDralaVelSubSection(int indice) {
		this.arrayDralaVelSubSection.remove(indice);
	}
	/**
	 * Removes the whole subsection at that index, the same as removeDralaVelSubSection.
	 */
	public void xxxxDralaVelSubSectionRemoveText(int indice) {
		this.arrayDralaVelSubSection.remove(indice);
	}
	/**
	 * Empties the crossing map in place. Any holder of the map from getArrayCross sees the change,
	 * while copies made by getHash keep their entries.
	 */
	public void ClearDralaVelSectionCross() {

		this.arrayCross.clear();
	}



}
