package dralaVel;

import base.ChronoWindow;

import java.util.ArrayList;

/**
 * Contains methods used for bus command
 *
 */
public class Utile {
	
	/**
	 * Return data from bus value
	 * @param array Array string with data
	 * @return Return an object contains parsed values
	 */
	public Object[] extract_text(ArrayList array){
		// Parses a list of numeric strings holding one text entry. For example, ["0", "4",
		// "<TAG>x</TAG>", "9", "12"] gives left 4, right 9, the text, and [0, 4, 9, 12] as strings
		// and as integers.
		String  study_valeur="";
		ArrayList<ArrayList<String>> return_array=new ArrayList<ArrayList<String>>();
		ArrayList<String> array_string=new ArrayList<String>();
		ArrayList<String> paramaters1=new ArrayList<String>();
		int IsEntier=-1;
		int encadrement_left=-1;
		int encadrement_right=-1;
		String extracted_text="";
		Object[] Object_return=new Object[5];// contains 5 Object
		for(int n=0;n<array.size();n++){
			study_valeur=(String) array.get(n);
			try{
				IsEntier=Integer.parseInt(study_valeur);//test if it's a number
				array_string.add(study_valeur);
				
			}catch (java.lang.NumberFormatException nfe){
				// The left bound is the last number read before the text, or -1 when the text
				// comes first.
				encadrement_left=IsEntier;
				// A number is expected to follow the text entry.
				encadrement_right=Integer.parseInt((String) array.get(n+1));//predict a number next
				extracted_text=study_valeur;
			}			
		}
		//parameters 1		
		paramaters1.add(Integer.toString(encadrement_left));
		paramaters1.add(Integer.toString(encadrement_right));
		paramaters1.add(extracted_text);
		
		//addparameterd in rray return
		return_array.add(paramaters1);
		return_array.add(array_string);
		
		ArrayList<Integer> array_integer = new ArrayList<Integer>();
		for(String myInt: array_string){
			array_integer.add(Integer.valueOf(myInt));
		}
		//add array in Object return
		Object_return[0] = encadrement_left;		//int
		Object_return[1] = encadrement_right;		//int
		Object_return[2] = extracted_text;			//String
		Object_return[3] = array_string;			//ArrayList<String>
		Object_return[4] = array_integer;			//ArrayList<Integer>
		
		return Object_return;
	}
	/*****************************************************************************************************************************************************/
	/**
	 * Return data from bus value
	 * @param array Array string with data
	 * @return Return an array contains parsed values
	 */
	public ArrayList extraction_text(ArrayList array){
		// Same parsing as extract_text, returned as [[left, right, text], numeric strings], all as
		// strings.
		String  study_valeur="";
		ArrayList<ArrayList<String>> return_array=new ArrayList<ArrayList<String>>();
		ArrayList<String> integer_store_value=new ArrayList<String>();
		ArrayList<String> paramaters1=new ArrayList<String>();
		int IsEntier=-1;
		int encadrement_left=-1;
		int encadrement_right=-1;
		String extracted_text="";
		for(int n=0;n<array.size();n++){
			study_valeur= (String) array.get(n);
			try{
				IsEntier=Integer.parseInt(study_valeur);//test if it's a number
				integer_store_value.add(study_valeur);
				
			}catch (java.lang.NumberFormatException nfe){
				encadrement_left=IsEntier;
				encadrement_right=Integer.parseInt((String) array.get(n+1));//predict a number next
				extracted_text=study_valeur;
			}			
		}
		paramaters1.add(Integer.toString(encadrement_left));
		paramaters1.add(Integer.toString(encadrement_right));
		paramaters1.add(extracted_text);
		
		return_array.add(paramaters1);
		return_array.add(integer_store_value);
	
		return return_array;		
	}
	
	/*****************************************************************************************************************************************************/
	/**
	 * Return indice of position clicked
	 * @param selected_bus  bus selected
	 * @param mousePressedX position X clicked
	 * @return indice
	 */
	public int findPosition(int selected_bus,int mousePressedX){
		// Returns the cell i whose pixel span shift+i*xstep .. shift+(i+1)*xstep holds the click.
		// It returns -1 outside the first 100 cells. With xstep 30 and shift 50, x=115 gives 2
		// (110..140).
		int found_indice=-1;
		int shift_max=ChronoWindow.chrono.get(ChronoWindow.active).GetGreatShift();
		
		int xstep=(int) (ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).widthUnit*ChronoWindow.zoom_factor);
		int xstep_min=-1;
		int xstep_max=-1;
		for(int i=0;i<100;i++ ){
			xstep_min=(i*xstep)+shift_max;
			xstep_max=((i+1)*xstep) + shift_max;
			// Both ends are inclusive, so a click on a shared edge goes to the lower cell.
			if(xstep_min<=mousePressedX && mousePressedX<=xstep_max){
				System.out.println(" ---->>> Indice " + i);
				found_indice=i;
				break;
			}			
		}
		
		return found_indice;
	}
	/*****************************************************************************************************************************************************/
	/**
	 * Return alignement selected
	 * @return aligneement 
	 */
	public String dialogSectionMerge(){		
		// Returns "LEFT", "RIGHT" or "REMOVE", or "" when the dialog is cancelled.
		String option_selected="";
		Boolean valid_left_all=false;
		Dialog db = null;
		String dialog_option="ALL";				
		db=new Dialog(null,"Text position",dialog_option,"");
		if(db.valid){
			if(db.option_text_selection!=null){
				if(db.option_text_selection.equals("Left")){
					option_selected="LEFT";
				}
				if(db.option_text_selection.equals("Right")){
					option_selected="RIGHT";
				}
				if(db.option_text_selection.equals("RemoveAll")){
					option_selected="REMOVE";
				}
			}
		}else{
			System.out.println(" Aborted ");
			ChronoWindow.add_text_to_console(true," TABS ADDED ");
			option_selected="";
		}
		return option_selected;
	}
	/*****************************************************************************************************************************************************/
	/**
	 * Return true if string valide else false
	 * @param str string value
	 * @return true valide else false
	 */
	public boolean valideString(String str){
		 // Returns true when at least one letter a-z appears, in either case. An empty string
		 // gives false.
		 str = str.toLowerCase();
		    char[] charArray = str.toCharArray();
		    for (int i = 0; i < charArray.length; i++) {
		      char ch = charArray[i];
		      if (ch >= 'a' && ch <= 'z')
		        return true;
		    }		   
		    return false;
	 }	
}
