/*
 * Restricts a file chooser to directories and to files whose names end with one of a
 * comma-separated list of suffixes, and labels that choice for display.
 */
package save;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class Filter extends FileFilter
{
	private String extension = ".chr";
	private String description = "Chronogram File";


	public Filter(String ext, String descrip)
	{
		extension = ext;
		description = descrip;
	}



	// extension may hold several comma-separated suffixes
	public boolean accept(File file)
	{
		// Spaces are stripped before splitting, so ".chr, .txt" yields the suffixes ".chr" and
		// ".txt", and a file named "a.txt" is accepted.
		String temp = removeChar(extension, ' ');
		String[] exts = temp.split(",");
		boolean res = file.isDirectory();

		for(int i=0; i<exts.length; i++)
			res = res || file.getName().endsWith(exts[i]);

		return res;
	}



	public String getDescription()
	{
		return(extension + " - " + description);
	}


	public String removeChar(String s, char c)
	{
		String res = "";

		for(int i=0; i<s.length(); i++)
			if(s.charAt(i)!=c)
				res += s.charAt(i);
		return res;
	}
}
