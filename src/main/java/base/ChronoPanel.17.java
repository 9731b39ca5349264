package base;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.print.Printable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.swing.JPanel;
import signals.Signals;

public class ChronoPanel extends JPanel implements ActionListener, KeyListener, MouseListener, MouseMotionListener, Printable
{
public ArrayList<Signals> signals_2 = new ArrayList<Signals> (); //Tableau de signaux
/**
 * Index into signals_2 for the bus being edited. It must be in range before
 * analyseDralaVelSection runs.
 */
public int selected_bus; //Identifiants du signal
public int mousePressedX = 0; // X position where the mouse was pressed

/**
 * Adds or removes a cross on the selected custom bus at the pressed mouse position,
 * then rebuilds the highlight and text lists of that bus.
 * @param action
 */
public void analyseDralaVelSection(String action)
{
  // Every x below carries the same shift so that it lines up with the drawn positions.
  int shift_max = GetGreatShift();

    for (int i = 0; i < signals_2.get(selected_bus).arraySection.size(); i++)
    {
    // A section with one element has no inner boundary to click.
    if (signals_2.get(selected_bus).arraySection.get(i).getN() > 1)
    {
    int Nstart = signals_2.get(selected_bus).arraySection.get(i).getDeb();
    int Nend = signals_2.get(selected_bus).arraySection.get(i).getFin();

    // Pixel x of a section edge is the shift plus index times unit width times zoom, truncated.
    // Example: shift 100, Nstart 3, widthUnit 20, zoom 1.5 gives 100 + 90 = 190.
    int xinf = shift_max + (int) (Nstart*signals_2.get(selected_bus).widthUnit*ChronoWindow.zoom_factor);
    int xsup = shift_max + (int) (Nend*signals_2.get(selected_bus).widthUnit*ChronoWindow.zoom_factor);
        // L'utilisateur a cliqué dedans
        if (( xinf <= mousePressedX) && (xsup >= mousePressedX))
        {
        int nb = signals_2.get(selected_bus).arraySection.get(i).getN(); // Nombre d'élément dans le signal

        int element = 0;
        // Only inner boundaries can get a cross. With Nstart 3 and nb 4, the candidates are 4, 5
        // and 6, never 3 or 7.
        for (int j = 1; j<nb; j++)
        {
        element = Nstart + j;
        int xstep = shift_max + (int) (element*signals_2.get(selected_bus).widthUnit*ChronoWindow.zoom_factor);

        // Vérifier si x est entre xstep - 5 et xstep + 5
        if ((mousePressedX >= (xstep-5)) && ( mousePressedX <= (xstep+5)))
        {
        // Is there already a cross on this element?
        boolean isValide = false;
        for (int key: signals_2.get(selected_bus).arraySection.get(i).arrayCross.keySet())
        {
          if (key == element)
          {
          isValide = true;
          break;
          }
        }

        // No cross yet on this boundary, so add it. The else branch removes an existing one.
        if (isValide == false)
        {
        signals_2.get(selected_bus).arraySection.get(i).arrayCross.put(element, true);
        signals_2.get(selected_bus).addBusCross(element);
        // The bus cross list is kept sorted after each insert.
        signals_2.get(selected_bus).sortBusCross();
        System.out.println(" Sorted : "+ Arrays.toString(signals_2.get(selected_bus).getBusCross().toArray()));
        Set<Integer> allkeys = signals_2.get(selected_bus).arraySection.get(i).arrayCross.keySet();
        System.out.println("Keys : "+allkeys);

          //HLIGHT
          ArrayList<ArrayList<Integer>> tmp_return = new ArrayList<ArrayList<Integer>>();
          tmp_return = signals_2.get(selected_bus).getComplexBus();

          System.out.println(" Avant");
          System.out.println(Arrays.toString(tmp_return.toArray()));

          ArrayList<ArrayList<Integer>> tmp_stockage_hilight = new ArrayList<ArrayList<Integer>>();
          // With no highlight entries, the bus list is left untouched.
          if (tmp_return.size()!=0)
          {
            for (int l = 0; l<tmp_return.size(); l++)
            {
              ArrayList moi = tmp_return.get(l);
              Integer[] tab = new Integer[moi.size()];
              ArrayList<Integer> array_chiffre = new ArrayList<Integer>();
              int dssd = 0;
              for (int m = 0; m<moi.size();m++)
              {
                tab[m] = (Integer) moi.get(m);
              }
              array_chiffre.add(element);
              for (int f = 0; f<tab.length;f++)
              {
                // 555 marks the highlight position; remember the value before it
                if (tab[f] == 555)
                {
                  // Assumes 555 is never the first value of an entry, since the value before it is
                  // read.
                  dssd = tab[f-1];
                }
                else {
                array_chiffre.add(tab[f]);
                }
              }
              Collections.sort(array_chiffre);
              // If dssd is not in the sorted list, indexOf gives -1 and the marker goes to index
              // 0.
              int toto = array_chiffre.indexOf(dssd);
              ArrayList<Integer> array_zorro = new ArrayList<Integer>();
              for(Integer p : array_chiffre){
                array_zorro.add(p);
              }

              array_zorro.add(toto+1, 555);

              System.out.println(Arrays.toString(array_zorro.toArray()));
              tmp_stockage_hilight.add(array_zorro);
            }

            // The list is cleared and refilled so entries keep their original order.
            signals_2.get(selected_bus).ClearComplexBus();

            for (int l = 0; l<tmp_stockage_hilight.size(); l++)
            {
              signals_2.get(selected_bus).AddComplexBus(tmp_stockage_hilight.get(l));
            }

              System.out.println("Apr\ufffds");
              tmp_return = signals_2.get(selected_bus).getComplexBus();
                System.out.println(Arrays.toString(tmp_return.toArray()));
          }

          //TEXTE
          ArrayList<ArrayList<String>> tmp_arrayList_string = new ArrayList<ArrayList<String>>();
          tmp_arrayList_string = signals_2.get(selected_bus).getDralaVelText();

          System.out.println(" Avant");
          System.out.println(Arrays.toString(tmp_arrayList_string.toArray()));

          ArrayList<ArrayList<String>> tmp_stockage = new ArrayList<ArrayList<String>>();

          String mem_text = "";
          if (tmp_arrayList_string.size()!=0)
          {
            for (int l = 0; l<tmp_arrayList_string.size(); l++)
            {
              ArrayList moi = tmp_arrayList_string.get(l);
              String[] tab = new String[moi.size()];

              ArrayList<Integer> array_chiffre = new ArrayList<Integer>();

              int dssd = 0;
              for (int m = 0; m<moi.size();m++)
              {
                tab[m] = String.valueOf(moi.get(m));
              }
              array_chiffre.add(element);
              // Text entries are rebuilt the same way: numbers are merged with the cross and
              // sorted, and the text goes back after the number it followed. Example: ["2", "A",
              // "6"] with element 4 gives ["2", "A", "4", "6"].
              for (int f = 0; f<tab.length;f++)
              {
                try{
                int valide_chiffre = Integer.parseInt(tab[f]);

                  // A -1 value is dropped from the rebuilt entry.
                  if (valide_chiffre != -1)
                      {
                    array_chiffre.add(valide_chiffre);
                  }
                }
                catch(NumberFormatException nfe)
                {
               // Text entry: remember the value before it and the text
               dssd = Integer.parseInt(tab[f-1]);
               mem_text = tab[f];
                }
              }
              Collections.sort(array_chiffre);

              int toto = array_chiffre.indexOf(dssd);
              ArrayList<String> array_string = new ArrayList<String>();
              for(Integer p : array_chiffre){
                array_string.add(String.valueOf(p));
              }
              array_string.add(toto+1, mem_text);
              System.out.println(Arrays.toString(array_string.toArray()));
              System.out.println(" Generation : "+Arrays.toString(array_string.toArray()));
              tmp_stockage.add(array_string);
            }

            signals_2.get(selected_bus).ClearDralaVelText();
            for (int l = 0; l<tmp_stockage.size(); l++)
            {
              System.out.println(" Generation : "+Arrays.toString(tmp_stockage.get(l).toArray()));
              signals_2.get(selected_bus).AddDralaVelText(tmp_stockage.get(l));
            }
            System.out.println(" Apr\ufffds");
            tmp_arrayList_string =  signals_2.get(selected_bus).getDralaVelText();
                System.out.println(Arrays.toString(tmp_arrayList_string.toArray()));
          }

          tmp_return = signals_2.get(selected_bus).getComplexBus();
          for (int l = 0; l<tmp_return.size(); l++)
          {
            ArrayList moi = tmp_return.get(l);
            int[] tab = new int[moi.size()];

            for (int m = 0; m<moi.size();m++)
            {
              tab[m] = (int) moi.get(m);
            }
            Boolean exist = Arrays.asList(tab).contains(555);

           if (exist != true)
            {
            int position_text = tmp_return.get(l).indexOf(555);
            int borne_inf = tmp_return.get(l).get(position_text-1);
            int borne_sup = tmp_return.get(l).get(position_text+1);
            System.out.println(borne_inf+" "+position_text+" "+borne_sup);
            for (int f = 0; f<tmp_return.size();f++)
            {
              System.out.println(" ----->>> "+Arrays.toString(tmp_return.get(f).toArray()));
            }

            // The new cross falls between the values around the marker, so this highlight entry is
            // removed.
            if ((element >= borne_inf) && (element <= borne_sup))
            {
              System.out.println("TRACE...");
            signals_2.get(selected_bus).removeElementHilight(l);
            }

            for (int f = 0; f<tmp_return.size();f++)
            {
              System.out.println(" ----->>> "+Arrays.toString(tmp_return.get(f).toArray()));
            }
            }
          }

          tmp_return = signals_2.get(selected_bus).getComplexBus();
          System.out.println(Arrays.toString(tmp_return.toArray()));

          tmp_arrayList_string =  signals_2.get(selected_bus).getDralaVelText();
          for (int l = 0; l<tmp_arrayList_string.size(); l++)
          {
            ArrayList moi = tmp_arrayList_string.get(l);
            String[] tab = new String[moi.size()];
            String str_concatenate = "";
            for (int m = 0; m<moi.size();m++)
            {
              tab[m] = String.valueOf(moi.get(m));

              str_concatenate = str_concatenate+(String.valueOf(moi.get(m)));
              String study = (String) moi.get(m);
              try{
              Integer.parseInt(study);
              }
              catch(NumberFormatException nfe)
              {
                int position_text = tmp_arrayList_string.get(l).indexOf(study);
                int borne_inf = Integer.parseInt(tmp_arrayList_string.get(l).get(position_text-1));
                int borne_sup = Integer.parseInt(tmp_arrayList_string.get(l).get(position_text+1));
                System.out.println(borne_inf+" "+position_text+" "+borne_sup);
                for (int n = 0; n<tmp_arrayList_string.size();n++)
                {
                  System.out.println(" ----->>> "+Arrays.toString(tmp_arrayList_string.get(n).toArray()));
                }

                // The new cross falls between the numbers around the text, so this text entry is
                // removed.
                if ((element >= borne_inf) && (element <= borne_sup))
                {
                  System.out.println("TRACE...");
                signals_2.get(selected_bus).removeElementText(l);
                }

                for (int n = 0; n<tmp_arrayList_string.size();n++)
                {
                  System.out.println(" ----->>> "+Arrays.toString(tmp_arrayList_string.get(n).toArray()));
                }
              }
            }
          }
            }
            else
            {
              ArrayList<ArrayList<Integer>> tmp_return = new ArrayList<ArrayList<Integer>>();
              tmp_return = signals_2.get(selected_bus).getComplexBus();
              for (int l = 0; l<tmp_return.size(); l++)
              {
                System.out.println(" ----->>> "+Arrays.toString(tmp_return.get(l).toArray()));
              }

              for (int l = 0; l<tmp_return.size(); l++)
              {
                ArrayList moi = tmp_return.get(l);
                int[] tab = new int[moi.size()];

                for (int m = 0; m<moi.size();m++)
                {
                  tab[m] = (int) moi.get(m);
                }

                System.out.println(Arrays.toString(tab)+" "+element);
                int position_cross = 0;
                for (int k = 0; k<tab.length;k++)
                {
                  int val = tab[k];
                  if (val == element)
                  {
                    position_cross = k;
                    break;
                  }
                }
                // A marker next to the removed cross is passed to changeHilight before the cross
                // itself.
                if ( tab[position_cross - 1] == 555)
                {
                  signals_2.get(selected_bus).changeHilight(l, 555);
                }

                if ( tab[position_cross + 1] == 555)
                {
                  signals_2.get(selected_bus).changeHilight(l, 555);
                }

                signals_2.get(selected_bus).changeHilight(l, element);
              }

        //HLIGHT -- NETTOYAGE !
        tmp_return = signals_2.get(selected_bus).getComplexBus();
        System.out.println(" Avant nettoyage "+Arrays.toString(tmp_return.toArray()));
        signals_2.get(selected_bus).CopyDralaVelHilight();
        ArrayList<ArrayList<Integer>> tmp_copy_arrayList_hilight = new ArrayList<ArrayList<Integer>>();
        tmp_copy_arrayList_hilight = signals_2.get(selected_bus).getCopyDralaVelHilight();
        System.out.println(" Copie "+Arrays.toString(tmp_copy_arrayList_hilight.toArray()));

        String str_concatenate;

        for (int l = 0; l<tmp_copy_arrayList_hilight.size(); l++)
        {
          str_concatenate = "";
          ArrayList moi = tmp_copy_arrayList_hilight.get(l);

          for (int m = 0; m<moi.size();m++)
          {
            str_concatenate = str_concatenate + (String.valueOf(moi.get(m)));
          }
          System.out.println(str_concatenate);
            // An entry whose values no longer contain 555 has lost its marker and is removed from
            // the bus.
            boolean detectedHilight = str_concatenate.contains(Integer.toString(555));

            if (detectedHilight == false)
            {
              int lili = tmp_copy_arrayList_hilight.indexOf(tmp_copy_arrayList_hilight.get(l));
              signals_2.get(selected_bus).removeElementHilight(lili);
            }
        }

        tmp_copy_arrayList_hilight = signals_2.get(selected_bus).getComplexBus();
        System.out.println(" Apr\ufffds nettyoage "+Arrays.toString(tmp_copy_arrayList_hilight.toArray()));

        //TEXTE -- NETTOYAGE !

        ArrayList<ArrayList<String>> tmp_arrayList_string = new ArrayList<ArrayList<String>>();
        tmp_arrayList_string = signals_2.get(selected_bus).getDralaVelText();
        System.out.println(" ----->>> "+Arrays.toString(tmp_arrayList_string.toArray()));

        String[] tab;
        for (int l = 0; l<tmp_arrayList_string.size(); l++)
        {
          ArrayList moi = tmp_arrayList_string.get(l);
          tab = new String[moi.size()];
          for (int m = 0; m<moi.size();m++)
          {
            tab[m] = String.valueOf(moi.get(m)) ;
          }

          // Text is found as a neighbour of the removed cross. Neighbours containing a letter are
          // passed to changeText before the cross value.
          int position_cross = Arrays.asList(tab).indexOf(String.valueOf(element));

          String val1 = tab[position_cross - 1];
          if (valideString(val1) == true)
          {
            signals_2.get(selected_bus).changeText(l, val1);
          }

          String val2 = tab[position_cross + 1];
          if (valideString(val2) == true)
          {
            signals_2.get(selected_bus).changeText(l, val2);
          }


          signals_2.get(selected_bus).changeText(l, String.valueOf(element));
        }

        tmp_arrayList_string = signals_2.get(selected_bus).getDralaVelText();
        System.out.println(" Avant nettoyage "+Arrays.toString(tmp_arrayList_string.toArray()));
        signals_2.get(selected_bus).CopyDralaVelText();
        ArrayList<ArrayList<String>> tmp_copy_arrayList_string = new ArrayList<ArrayList<String>>();
        tmp_copy_arrayList_string = signals_2.get(selected_bus).getCopyDralaVelText();
        System.out.println(" Copie "+Arrays.toString(tmp_copy_arrayList_string.toArray()));

        String detectedString;
        for (int l = 0; l<tmp_copy_arrayList_string.size(); l++)
        {
          str_concatenate = "";
          ArrayList moi = tmp_copy_arrayList_string.get(l);
          tab = new String[moi.size()];
          for (int m = 0; m<moi.size();m++)
          {
            tab[m] = String.valueOf(moi.get(m)) ;
            str_concatenate = str_concatenate+(String.valueOf(moi.get(m)));
          }
          System.out.println(str_concatenate);
          detectedString = CheckContainsAlpha(str_concatenate);
          // No letters left: the entry holds no text anymore
          if (detectedString.equals(""))
          {
            int lili = tmp_arrayList_string.indexOf(tmp_copy_arrayList_string.get(l));
            signals_2.get(selected_bus).removeElementText(lili);
          }
        }

        tmp_arrayList_string = signals_2.get(selected_bus).getDralaVelText();
        System.out.println(" Apr\ufffds nettyoage "+Arrays.toString(tmp_arrayList_string.toArray()));

        // Removing the cross
        String allCross = "";
        for (int k = 0; k < signals_2.get(selected_bus).getBusCross().size(); k++)
        {
          allCross = allCross + " "+ signals_2.get(selected_bus).getBusCross().get(k);
        }
        System.out.println("cross actuel"+allCross);
        int taille = signals_2.get(selected_bus).arraySection.get(i).arrayCross.size();
        Set<Integer> keys = signals_2.get(selected_bus).arraySection.get(i).arrayCross.keySet();
        String concate = " ";
        for (Integer key : keys)
        {
          concate = concate + " " + key;
        }
        System.out.println("Avant effacement key "+concate);
        // The cross leaves the section map first, then the bus cross list.
        signals_2.get(selected_bus).arraySection.get(i).arrayCross.remove(Integer.valueOf(element));
        taille = signals_2.get(selected_bus).arraySection.get(i).arrayCross.size();
        keys = signals_2.get(selected_bus).arraySection.get(i).arrayCross.keySet();
        concate = " ";
        for (Integer key : keys)
        {
          concate = concate + " " + key;
        }
        System.out.println("Apr\ufffds effacement key "+concate);
        allCross = "";
        for (int k = 0; k < signals_2.get(selected_bus).getBusCross().size(); k++)
        {
          allCross = allCross + " "+ signals_2.get(selected_bus).getBusCross().get(k);
        }
        System.out.println("cross actuel"+allCross);
        signals_2.get(selected_bus).removeBusCross(element);
        allCross = "";
        for (int k = 0; k < signals_2.get(selected_bus).getBusCross().size(); k++)
        {
          allCross = allCross + " "+ signals_2.get(selected_bus).getBusCross().get(k);
        }
        System.out.println("Removed cross"+allCross);
            }
            // One click toggles at most one cross, so the search stops at the first matching
            // boundary.
            break;
        }
        }
        }
    }
    }

}

/**
 * Returns only the ASCII letters of s, lowercased. Digits, spaces and accented letters are
 * dropped. Example: "A1b" gives "ab".
 */
public String CheckContainsAlpha(String s)
{
  s = s.toLowerCase();
  String reconstitution = "";
            for (int i = 0; i<s.length();i++)
            {
              char c = s.charAt(i);
              if(c >= 'a' && c<= 'z'){
                    reconstitution = reconstitution+c;
              }
            }

    return reconstitution;
}

/**
 * True as soon as one ASCII letter is found. The text entries of a bus are told apart from numbers
 * this way.
 */
public boolean valideString(String str)
{
  str = str.toLowerCase();
  char[] charArray = str.toCharArray();

  for(int i=0; i < charArray.length; i++){
      char ch = charArray[i];
      if (ch >= 'a' && ch <= 'z')
      {
        return true;
      }
  }

 return false;
}

/**
 * Prints whether s is made only of ASCII letters and digits. Because of *, an empty string also
 * matches.
 */
public void reguliere(String s)
{
  String regex = "^[a-zA-Z0-9]*$";
  Pattern pattern = Pattern.compile(regex);
  Matcher matcher = pattern.matcher(s);
  System.out.println("Only Alphanumeric in "+s+" : "+matcher.matches());
}

/**
 * Null gives false. An empty string gives true, since the pattern allows zero characters.
 */
public boolean isAlphaNumeric(String str)
{
  if (str == null || !str.matches("^[a-zA-Z0-9]*$"))
  {
      return false;
  }
  return true;
}

/**
 * The + needs at least one letter, so an empty name gives false.
 */
public boolean isAlpha(String name) {
    return name.matches("[a-zA-Z]+");
}

/**
 * True if at least one character is a digit 0 to 9 (48 to 57). An empty string gives false.
 */
public boolean onlyDigits(String str)
{
          boolean detection = false;
            for (int i = 0; i<str.length();i++)
            {
              if((str.charAt(i) >= 48) && (str.charAt(i) <= 57)){
                    detection = true;
              }
            }

    return detection;
}

/**
 * Returns tab without the values val1 and val2. The result is always tab.length - 2 long, so
 * exactly two elements must match. Example: {1, 2, 3, 4} with 2 and 4 gives {1, 3}.
 */
public  int[] removeValueFromArray(int val1, int val2, int[] tab)
{
  int taille = tab.length - 2;
  int[] tmp = new int[taille];

  int j = 0;
// If fewer than two elements match, the write overruns tmp. If more match, the tail of tmp stays
// 0.
for ( int i = 0; i < tab.length; i++)
{
    if ( tab[i] != val1 && (tab[i] != val2) )
    {
        tmp[j] = tab[i];
        ++j;
    }
}

  return tmp;
}

 }
