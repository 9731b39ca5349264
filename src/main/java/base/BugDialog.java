/*
 * Fixed-size dialog with an absolute layout that shows an image, a credit label, five text lines
 * and a Close button. Closing through the window frame or the button disposes it. The window icon
 * is loaded through the class loader and a URI, the picture through Class.getResource.
 * createImageIcon is a separate helper that prints a message and returns null when a path is not
 * found.
 */
package base;

import java.awt.Font;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;

public class BugDialog extends JDialog  {

	private String text = "Visit CodeJava";
	private JLabel hyperlink = new JLabel(text);
	
	public BugDialog(JFrame f) {
		super(f);  
		
		// dispose frees the dialog's native resources on close instead of only hiding it.
		addWindowListener(new WindowAdapter() {
	        @Override
	        public void windowClosing(WindowEvent e) {
	            dispose();
	        }
	    });
		
		init();
	}

	private void init() {
	
		setResizable(false);			
        setTitle("Tracking bug, on going ...");
        setBounds(100, 100, 526, 500);
		// With a null layout, each component needs setBounds, or it stays at zero size and cannot
		// be seen.
		getContentPane().setLayout(null);
        
        ImageIcon   icon = null;
        ClassLoader classLoader = getClass().getClassLoader();	       
        // ClassLoader paths take no leading slash, while Class.getResource below needs "/" to
        // start from the classpath root. A missing resource yields null here and toString then
        // throws.
        URI         uri         = URI.create(classLoader.getResource("resources/processor.png").toString());
        URL imgURL;
		try {
			imgURL = uri.toURL();
			icon   = new ImageIcon(imgURL, "");
			setIconImage(icon.getImage());
		} catch (MalformedURLException e1) {
			e1.printStackTrace();
		}   	
	
		JLabel label = new JLabel("");
	      // The leading slash makes the path absolute from the classpath root. A missing resource
	      // leaves getResource null, and the ImageIcon constructor then throws.
	      Image img = new ImageIcon(this.getClass().getResource("/bug.png")).getImage();

	      label.setIcon(new ImageIcon(img));
	      label.setBounds(26, 39, 266, 229);
	      // JDialog forwards add to its content pane, so the null layout set above applies.
	      add(label); 
		
	      JLabel lblNewLabel = new JLabel("<html>Sam Lefort - May 2019<br><br>");
	      lblNewLabel.setFont(new Font("Arial", Font.PLAIN, 15));
	      lblNewLabel.setBounds(302, 87, 198, 121);
	      add(lblNewLabel);
	      
	      // Text lines are placed 30 pixels apart, from y 230 to 350, each 500 pixels wide.
	      JLabel lbl_msg1 = new JLabel("- Probl\ufffdme avec la clock si non multiple de 20");
	      lbl_msg1.setBounds(40, 230, 500, 25);
	      add(lbl_msg1);
	      
	      JLabel lbl_msg2 = new JLabel("- D\ufffdplacement Horizontal, snap saute parfois la grille ?");
	      lbl_msg2.setBounds(40, 260, 500, 25);
	      add(lbl_msg2);
	      
	      JLabel lbl_msg3 = new JLabel("- Drag des signaix vertical, les obj attach\ufffds ont une selection avec un sift en y ?");
	      lbl_msg3.setBounds(40, 290, 500, 25);
	      add(lbl_msg3);
		  
	      JLabel lbl_msg4 = new JLabel("- Pour les signaux, l'option set wave values est d\ufffdsactiv\ufffde ?");
	      lbl_msg4.setBounds(40, 320, 500, 25);
	      add(lbl_msg4);
	      
	      JLabel lbl_msg5 = new JLabel("- Pr\ufffdvoir un mode abort de toutes les actions");
	      lbl_msg5.setBounds(40, 350, 500, 25);
	      add(lbl_msg5);	

	      
	      JButton btnClose = new JButton("Close");
	      btnClose.setBounds(198, 420, 114, 33);
	      add(btnClose);
	      
	      btnClose.addActionListener( new ActionListener() {
				 public void actionPerformed(ActionEvent  arg0) {
					 System.out.println("Btn Cancel  \n");
					 dispose();
				 }						
			});				
		
			}
	
    /**
     * The path is resolved relative to this class's package unless it starts with '/'.
     */
    public ImageIcon createImageIcon(String path,
      String description) {
    java.net.URL imgURL = getClass().getResource(path);
    if (imgURL != null) {
      return new ImageIcon(imgURL, description);
    } else {
      System.err.println("Couldn't find file: " + path);
      return null;
    }
  }   
	
	
}
