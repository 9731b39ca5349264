package base;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Set;
import signals.Section;

/**
 * Helpers for crosses, highlight marks and text tags on the selected bus of the active chrono
 * window.
 */
public class InterfaceDralaVel
{
	 ArrayList<Integer> position_cross = new ArrayList();
	
	/**
	 * The list is cleared first so repeated calls don't pile up positions. Only keys mapped to
	 * true are kept, in section order and then keySet order.
	 */
	public void putCrossPositionInArray(int selected_bus)
    { 
		position_cross.clear();
	
	    for (int i=0; i<ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.size(); i++)
		{
		  Section pipo = (Section) ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(i);
		  Set<Integer> keys = pipo.arrayCross.keySet();
		  for (Integer key : keys) 
		  {
			// A null value in arrayCross would throw on unboxing.
			boolean state = (Boolean) ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(i).arrayCross.get(key);
			if (state == true)
			{
				position_cross.add(key);
				System.out.println("Position cross: "+key);
			}
	      }
		}
	 
    }
				
    /**
     * Relies on positions saved earlier by putCrossPositionInArray. A cross equal to deb or fin is
     * not restored. Example: a section 4..10 with saved 4,7,10 gets only 7 back.
     */
    public void restoreCross(int selected_bus)
	{	
	   for (int i=0; i<ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.size(); i++)
	   {
		  int deb = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(i).getDeb();
		  int fin = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(i).getFin();
		  for (int j=0; j<position_cross.size(); j++)
		  { 
			  // These two checks only print; they change nothing.
			  if ((position_cross.get(j)-1) == fin)
			  {
				 System.out.println("avant") ;
			  }
			  if (position_cross.get(j) == fin)
			  {
				 System.out.println("apr\ufffds") ;
			  }
			  
			  // Only crosses strictly inside the section are restored
			  if ((deb < position_cross.get(j)) && (fin > position_cross.get(j)))
			  {
				  ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(i).arrayCross.put(position_cross.get(j),true);
			  }
		  }
	   } 
   }

   /**
    * Example: deb 3, fin 8, n 1 gives "3-8-1".
    */
   public String generate_identifiant(int deb, int fin, int n)
   {
	 String s1 = String.valueOf(deb);
     String s2 = String.valueOf(fin);
     String s3 = String.valueOf(n);
	 String identifiant= s1 + "-" + s2 + "-" + s3;
	 return identifiant;
   }
	
     /**
      * Returns an empty list when the click is outside the section. Otherwise it returns Nstart,
      * the bus crosses strictly inside the section, and Nend, sorted. If roundN is strictly
      * inside, 555 goes before the first value that is at least roundN. Example: 0..10 with
      * crosses 4,7 and roundN 5 gives [0,4,555,7,10].
      */
     public ArrayList extractionCross(int mousePressedX, int selected_bus, Section section)
     {
		ArrayList<Integer> array_tmp  = new ArrayList();
		ArrayList<Integer> array_tmp2 = new ArrayList();
	    ArrayList<Integer> array_tmp3 = new ArrayList();
        int shift_max = ChronoWindow.chrono.get(ChronoWindow.active).GetGreatShift();
			
	    int Nstart      =  section.getDeb();
		int Nend        =  section.getFin();
		// Pixel bounds truncate toward zero. Example: shift 50, Nstart 2, widthUnit 20, zoom 1.5
		// gives 50+60 = 110.
		int xinf        =  shift_max + (int) (Nstart*ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).widthUnit*ChronoWindow.zoom_factor);
        int xsup        =  shift_max + (int) (Nend*ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).widthUnit*ChronoWindow.zoom_factor);
		
		// Both bounds are inclusive, so a click on a section edge counts as inside.
		if (((xinf<=mousePressedX) && (xsup>=mousePressedX)))
		{
		  String attachedClock = (String) ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).clock_name;
		  int width = ChronoWindow.chrono.get(ChronoWindow.active).findClockWidth(attachedClock);
		  int x_utile = mousePressedX - shift_max;			
		  // Integer division maps a click anywhere inside a step to that step's index. Example:
		  // x_utile 75, width 20, zoom 1.5 gives 75/30 = 2. width*zoom_factor must be at least 1,
		  // or the cast yields 0 and the division throws ArithmeticException.
		  int roundN = x_utile/(int)((width*ChronoWindow.zoom_factor));								
		  int computeX = (int)(shift_max + roundN*width*ChronoWindow.zoom_factor);
								
								array_tmp.add(Nstart);
								array_tmp2 = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getBusCross();
								for(int k=0; k<(array_tmp2.size()); k++) {
										if ((array_tmp2.get(k)>Nstart) && (array_tmp2.get(k)<Nend))
										{
											array_tmp.add(array_tmp2.get(k));	
										}
								}
								array_tmp.add(Nend);
                                System.out.println(Arrays.toString(array_tmp.toArray()));
								// The marker insertion below needs ascending order. Without
								// sorting, Nend, which was added last, could sit before smaller
								// crosses.
								Collections.sort(array_tmp);
								for (Integer integer : array_tmp) {
									int counter = integer;
									System.out.println(counter);
								}
								// The latch makes sure the marker is inserted only once, before
								// the first value that is at least roundN.
								boolean latch = false;
								for(int l=0; l<array_tmp.size(); l++) {
									// When roundN equals Nstart or Nend, the list is copied
									// unchanged with no marker.
									if ((Nstart<roundN)&&(roundN<Nend))
									 {
										if ((int)array_tmp.get(l)<roundN) {
											array_tmp3.add(array_tmp.get(l));
										} else {
										  if (latch == false) {
											// 555 marks the highlight position
											array_tmp3.add(555);
											latch = true;
										  }
										  array_tmp3.add(array_tmp.get(l));
										}
									 } else {
										array_tmp3.add(array_tmp.get(l));
									 }
								}
                                System.out.println("Nouveau :");	
								System.out.println(Arrays.toString(array_tmp3.toArray()));

					  	 
                                System.out.println("Existe :");
                                ArrayList<ArrayList<Integer>> tmp_return = new ArrayList();
						        tmp_return = (ArrayList<ArrayList<Integer>>) ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getComplexBus();
								for (int l=0; l<tmp_return.size(); l++)
								{
								 System.out.println(" ----->>> "+Arrays.toString(tmp_return.get(l).toArray()));
								}
		  return (array_tmp3);						 
		}
		 
		return (array_tmp3);
       
    }
	   
   /**
    * Both lists are flattened into digit strings with no separator, so [1,23] and [12,3] count as
    * equal. On a match the stored entry loses its 555 marker, and false is returned. If that entry
    * holds no 555, remove(-1) throws. An empty arr returns true.
    */
   public boolean scanBus(ArrayList arr, ArrayList section) {
	   ArrayList<ArrayList<Integer>> tmp_return = new ArrayList();
	   tmp_return = (ArrayList<ArrayList<Integer>>) arr;
	   
	   Boolean new_cross = true;
	   
		if (tmp_return.size()!=0)
		{ 
		    for (int i=0; i<tmp_return.size(); i++)
		    {	
		 	  ArrayList<Integer> tab = tmp_return.get(i);
			  String str1 = "";
			  String str2 = "";
		 
			  int[] array1 = new int[tab.size()];
			  for (int j = 0; j < array1.length; j++){
				str1 = str1+tab.get(j);
			  }
		
			  int[] array2 = new int[section.size()];
			  for (int j = 0; j < array2.length; j++){
				str2 = str2+(Integer) section.get(j);
			  }
			  
		      if (str1.equals(str2)){
				   // Drop the highlight marker of the matching entry
					int indice = tab.indexOf(555);
                   tab.remove(indice);
					new_cross = false;
			    break;
		     } 
		    } 
		} 
		return(new_cross);
	   
   }
   
   /**
    * This is a string form of extractionCross that inserts "555" for TAG_HILIGHT or "TAG_TEXT" for
    * TAG_TEXT. Nothing is sorted, so the insertion point follows the order getBusCross returns.
    */
   public ArrayList extractionCrossNew(String action, String text, int mousePressedX, int selected_bus, Section section)
     {
		ArrayList<String> array_tmp  = new ArrayList();
		ArrayList<Integer> array_tmp2 = new ArrayList();
	    ArrayList<String> array_tmp3 = new ArrayList();
        int shift_max = ChronoWindow.chrono.get(ChronoWindow.active).GetGreatShift();
			
	    int Nstart      =  section.getDeb();
		int Nend        =  section.getFin();
		int xinf        =  shift_max + (int) (Nstart*ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).widthUnit*ChronoWindow.zoom_factor);
        int xsup        =  shift_max + (int) (Nend*ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).widthUnit*ChronoWindow.zoom_factor);
		
		if (((xinf<=mousePressedX) && (xsup>=mousePressedX)))
		{
		  String attachedClock = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).clock_name;
		  int width = ChronoWindow.chrono.get(ChronoWindow.active).findClockWidth(attachedClock);
		  int x_utile = mousePressedX - shift_max;			
		  int roundN = x_utile/(int)((width*ChronoWindow.zoom_factor));								
		  int computeX = (int)(shift_max + roundN*width*ChronoWindow.zoom_factor);
		  
		  System.out.println("---> "+computeX);
								
								array_tmp.add(String.valueOf(Nstart));
								array_tmp2 = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getBusCross();
								for(int k=0; k<(array_tmp2.size()); k++) {
										if ((array_tmp2.get(k)>Nstart) && (array_tmp2.get(k)<Nend))
										{
											array_tmp.add(String.valueOf(array_tmp2.get(k)));	
										}
								}
								array_tmp.add(String.valueOf(Nend));
                                System.out.println(Arrays.toString(array_tmp.toArray()));
								boolean latch = false;
								// A click that lands exactly on a listed value, Nstart and Nend
								// included, puts the tag right after that value. Here the
								// highlight tag is "TAG_HILIGHT" rather than "555", and array_tmp3
								// becomes the same list as array_tmp. Example: [0,4,7,10] with
								// roundN 4 gives [0,4,TAG_HILIGHT,7,10]. Any other action leaves
								// array_tmp3 empty.
								boolean cross = array_tmp.contains(Integer.toString(roundN));
								if (cross==false)
								{
								  for(int l=0; l<array_tmp.size(); l++) {
									  
									if ((Nstart<roundN)&&(roundN<Nend))
									 {
										int val = Integer.parseInt(array_tmp.get(l));
										if (val<roundN) {
											array_tmp3.add(array_tmp.get(l));
										} else {
										  if (latch == false) {
											 if (action.equals("TAG_HILIGHT")) {
											   array_tmp3.add("555");
											 }
											 if (action.equals("TAG_TEXT")) {
											   array_tmp3.add("TAG_TEXT");
											 }
											latch = true;
										  }
										  array_tmp3.add(array_tmp.get(l));
										}
									 } else {
										array_tmp3.add(array_tmp.get(l));
									 }
								   }
								} else {
								    // The click falls on an existing cross: insert the tag right after it
								    if (action.equals("TAG_HILIGHT")) {
									   int pos = array_tmp.indexOf(Integer.toString(roundN));
									   array_tmp.add(pos+1, "TAG_HILIGHT");
									   array_tmp3=array_tmp;
									}
									if (action.equals("TAG_TEXT")) {
									   int pos = array_tmp.indexOf(Integer.toString(roundN));
									   array_tmp.add(pos+1, "TAG_TEXT");
									   array_tmp3=array_tmp;
									}
								}
                                System.out.println("Nouveau :");	
								System.out.println(Arrays.toString(array_tmp3.toArray()));

					  	 
                                System.out.println("Existe :");
                                ArrayList<ArrayList<Integer>> tmp_return = new ArrayList();
						        tmp_return = (ArrayList<ArrayList<Integer>>) ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getDralaVelText();
								for (int l=0; l<tmp_return.size(); l++)
								{
								 System.out.println(" ----->>> "+Arrays.toString(tmp_return.get(l).toArray()));
								}
		  return (array_tmp3);						 
		}
		 
		return (array_tmp3);
       
    }
	
	/**
	 * Any non-numeric element counts as "TEXT", so entries with different texts at the same
	 * positions still match. On a match, the first element equal to save_text is removed from that
	 * entry and false is returned.
	 */
	public boolean scanDralaVelText(ArrayList arr, ArrayList section) {
	   ArrayList<ArrayList<String>> tmp_arraylist_str = new ArrayList();
	   tmp_arraylist_str = (ArrayList<ArrayList<String>>) arr;
	   Boolean new_cross = true;
	   String save_text = "";
	   
		if (tmp_arraylist_str.size()!=0)
		{ 
		    for (int i=0; i<tmp_arraylist_str.size(); i++)
		    {	
		 	  ArrayList<String> tab = tmp_arraylist_str.get(i);
			  String str1 = "";
			  String str2 = "";
		 
			  // Non-numeric entries are compared as "TEXT"
			  int[] array1 = new int[tab.size()];
			  for (int j = 0; j < array1.length; j++){ 
				try {
					Integer.parseInt(tab.get(j));
		            str1 = str1+tab.get(j);
				}
				catch(NumberFormatException nfe) {
					str1 = str1+"TEXT";
					// save_text keeps the last non-numeric value seen in any entry scanned so far.
					save_text = tab.get(j);
                }
			  }
			  System.out.println(" --- "+str1);
			  
			  int[] array2 = new int[section.size()];
			  for (int j = 0; j < array2.length; j++){ 
				try {
					Integer.parseInt((String) section.get(j));
		            str2 = str2+(String) section.get(j);
				}
				catch(NumberFormatException nfe) {
					str2 = str2+"TEXT";
                }
			  }
			  System.out.println(" --- "+str2);
			  System.out.println(" ----------------------------------------- "); 						
			 
			 if (str1.equals(str2)){
				  int indice = tab.indexOf(save_text);
				  tab.remove(indice);
				  new_cross = false;
			    break;
		     } 
		    } 
		} 
		return(new_cross);
   } 
	 
  /**
   * Each entry of getComplexBus without a 555 marker is passed by its index to
   * removeElementHilight.
   */
  public void cleanHilight(int selected_bus)
  {
	  ArrayList<ArrayList<Integer>> array_tmp_integer = new ArrayList();
      array_tmp_integer = (ArrayList<ArrayList<Integer>>) ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getComplexBus();
	  for (int i=0; i<array_tmp_integer.size(); i++) {
		  boolean detectedHiligt = false;
		  ArrayList array_value = array_tmp_integer.get(i);
		  for (int j=0; j<array_value.size(); j++) {
			  int study_valeur = (Integer) array_value.get(j);
			  if (study_valeur==555) {
                  detectedHiligt = true;
			      break;
			  }
		  }
		  if (detectedHiligt==false) {
			  ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).removeElementHilight(i);
		  }
	 }
  }
  
   /**
    * Survivors are collected before the stored list is cleared and refilled, so they keep their
    * order. An entry is kept when at least one element fails Integer.parseInt.
    */
   public void cleanText(int selected_bus)
  {
	  ArrayList<ArrayList<String>> array_tmp_text = new ArrayList();
      array_tmp_text = (ArrayList<ArrayList<String>>) ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getDralaVelText();
      ArrayList<ArrayList<String>> save_array_text = new ArrayList();
	  // Keep only the entries that hold a text
	  for (int i=0; i<array_tmp_text.size(); i++) {
		  ArrayList arraytext = array_tmp_text.get(i);
		  for (int j=0; j<arraytext.size(); j++) {
			  String study_valeur = (String) arraytext.get(j);
			  try {
				Integer.parseInt(study_valeur);
			  } 
            catch(NumberFormatException nfe)
            {
			  save_array_text.add(array_tmp_text.get(i));
			  break;
            }
		  }
	 }
	System.out.println(" ----->>> "+Arrays.toString(save_array_text.toArray()));
	ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).ClearDralaVelText();
	for (int i=0; i<save_array_text.size(); i++) {
 	  ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).AddDralaVelText(save_array_text.get(i));
	}
  }

  public void status(String mess, int selected_bus)
  {	  
	  System.out.println(" ******** "+mess+" ******** ");
	  

	  for (int j=0; j<ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.size(); j++)
      {
	     Set<Integer> keys = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(j).arrayCross.keySet();
	     System.out.println("Keys : "+keys);
		 
		 int deb = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(j).getDeb();
		 int fin = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(j).getFin();
		 int n   = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(j).getN();
		 
		 System.out.println("Section listing : "+(j+1)+" "+deb+" "+fin+" "+n);
	   }
	  
	  
	  for (int i=0; i<ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.size(); i++)
	  {
		  String allCross = "";
		  for (Integer key: ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(i).arrayCross.keySet())
		  {
			  allCross=allCross+" "+key;
		  }
		  System.out.println("Listing des cross >>>> "+allCross);
	  }
	  
	  ArrayList<ArrayList<Integer>> tmp_return = new ArrayList();
	  tmp_return = (ArrayList<ArrayList<Integer>>) ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getComplexBus();

      for (int l=0; l<tmp_return.size(); l++)
      {
       System.out.println("Hiligh  "+Arrays.toString(tmp_return.get(l).toArray()));
	  }
	  
	  tmp_return = (ArrayList<ArrayList<Integer>>) ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getDralaVelText();
	  
      for (int l=0; l<tmp_return.size(); l++)
      {
       System.out.println("Text  "+Arrays.toString(tmp_return.get(l).toArray()));
	  }
	  
	  System.out.println(" ************************* ");
	  
  }

  /**
   * key==findKey unboxes, so values are compared. The break leaves the keySet loop right after
   * removal to avoid iterating a modified map. Other sections are still scanned, so the key is
   * removed from each section that holds it.
   */
  public boolean removeCross(int findKey, int selected_bus)
  {  
     boolean action_remove = false;
	 
	 for (int i=0; i<ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.size(); i++)
     {
         Set<Integer> keys = (ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(i)).arrayCross.keySet();
         for (Integer key: keys) 
         {
            System.out.println(" ----> "+key);
            if (key==findKey)
            {
               (ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(i)).arrayCross.remove(Integer.valueOf(findKey));
               action_remove = true;
               break;
            }
         }
     } 
	
	return(action_remove);
  }
  
  /**
   * Returns true if at least one ASCII letter a–z appears after lowercasing. An empty string, or
   * one with only digits or accented letters, gives false.
   */
  public boolean valideString(String str) {
    
	str = str.toLowerCase();
	char[] charArray = str.toCharArray();
	
	for(int i =0; i < charArray.length; i++){
		char ch = charArray[i];
		if(ch >= 'a' && ch <= 'z'){ //lowercase; char a-97 and z-122 in ASCII table
			return true;
		}
	}
	
	return false;
  }
  
  /**
   * Keeps only ASCII letters, lowercased. Example: "Ab-3c" gives "abc".
   */
  public String CheckContainsAlpha(String s) {
	  s = s.toLowerCase();
	  String reconstitution = "";
	  for (int i=0; i<s.length(); i++)
	  {
		  char c = s.charAt(i);
		  if (c >= 'a' && c <= 'z')
		  {
			  reconstitution = reconstitution + c;
		  }
	  }
	  return(reconstitution); 
  }
  
  /**
   * Zone i is centred on shift_max + i*xstep and spans ±10 pixels, bounds included. Example: shift
   * 50, xstep 30 puts step 2 at 110 with zone 100..120. When xstep is 20 or less, zones overlap
   * and the lowest index wins.
   */
  public void detection_zone_click(int selected_bus, int mousePressedX)
  {
	  data_zone obj = new data_zone();
	  int shift_max = ChronoWindow.chrono.get(ChronoWindow.active).GetGreatShift();
	  // Each step gets a click zone of +/- 10 pixels
	  for (int i=0; i<obj.get_size(); i++)
	  {
		  int deb = 0;
		  int xstep = (int) (ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).widthUnit*ChronoWindow.zoom_factor);
		  obj.set_array_step(i, deb+i*xstep+shift_max);
		  obj.set_array_min(i, obj.get_array_step(i)-10);
		  obj.set_array_max(i, obj.get_array_step(i)+10);
		  System.out.println(" xxxx "+i+" "+obj.get_array_min(i)+" "+obj.get_array_step(i)+" "+obj.get_array_max(i));
	  }
	  
	  for (int i=0; i<obj.get_size(); i++)
	  {
		  System.out.println(i+" "+obj.get_array_min(i)+" "+mousePressedX+" "+obj.get_array_max(i));
		  if ((obj.get_array_min(i)<=mousePressedX) &&  (mousePressedX<=obj.get_array_max(i)))
		  {
			  System.out.println(" Bingo "+i);
			  obj.set_indice(i);
			  break;
		  }
	  }
  }
  
  /**
   * getSectionDetected must be a valid index into the sorted sections, or get throws.
   */
  public void display(AppliData objData)
    {
	    ArrayList<Section> arraySection = objData.getSortedSection();
        Section currentSection = arraySection.get(objData.getSectionDetected());
        System.out.println("wwwwwww");
     }
}
