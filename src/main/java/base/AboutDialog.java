/*
 * Builds an about dialog with absolute positioning: a blue-bordered logo, a description label,
 * three browser buttons and a Close button. Each browser button starts disabled. It is enabled
 * only when its install folder exists under a fixed Windows path, and then it gets a listener that
 * runs that browser on a fixed web address. Closing the window and pressing Close both dispose the
 * dialog.
 */
package base;

import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.border.Border;

public class AboutDialog extends JDialog {

	// instantiate text and hyperlink label
		private String text = "Visit CodeJava";
	    private JLabel hyperlink = new JLabel(text);
	

	public AboutDialog(JFrame f) {
		super(f);
		// Disposing, rather than hiding, frees the dialog's native resources when it is closed
		// from the title bar, the same as the Close button does.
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
		setTitle("Application infos");
		setBounds(100, 100, 526, 500);
		// With a null layout every component below is placed by setBounds inside the 526x500
		// window, so moving one means editing its numbers by hand.
		getContentPane().setLayout(null);
		
		// Window icon: resource located through the class loader, then turned into a URL
		ImageIcon icon = null;
		ClassLoader classLoader = getClass().getClassLoader();
		// Only MalformedURLException from toURL is caught here; on that path the dialog keeps its
		// default window icon.
		URI uri = URI.create(classLoader.getResource("resources/processor.png").toString());
		try {
			URL imgURL = uri.toURL();
			 icon = new ImageIcon(imgURL,"");
			setIconImage(icon.getImage());
		} catch (MalformedURLException e1) {
			e1.printStackTrace();
		}
		JLabel label = new JLabel("");
		// The leading slash makes Class.getResource resolve from the classpath root;
		// ClassLoader.getResource above takes the path without a slash.
		Image img = new ImageIcon(this.getClass().getResource("/logo_concepteur.png")).getImage();
		label.setIcon(new ImageIcon(img));
		label.setBounds(26, 39, 266, 229);
		 Border border = BorderFactory.createLineBorder(Color.BLUE, 5);
		 label.setBorder(border);
		add(label);
		
		JLabel lblNewLabel = new JLabel("<html>Alex Martin - Juillet 2020<br><br>The purpose of this software is to draw logical signals (timelines) to illustrate your design.<br>");
		lblNewLabel.setFont(new Font("Arial", Font.PLAIN, 15));
		lblNewLabel.setBounds(302, 87, 198, 121);
		add(lblNewLabel);
	
		// ---------------------------- navigator icon  ------------------------------------------------
		
		JLabel lbl_msg = new JLabel("Visionnez une vid\ufffdo de d\ufffdmo disponible sur le web :) ");
		lbl_msg.setBounds(80,  360, 350, 25);
		add(lbl_msg);
		
		//  INTERNET EXPLORER
		JButton btn_IE = new JButton();
		 // An exception while loading the icon is printed, and because add comes last that button
		 // is then never added to the dialog.
		 try{
		        Image im =  new ImageIcon(this.getClass().getResource("/IE.png")).getImage();
		         btn_IE.setIcon(new ImageIcon(im ));
		         btn_IE.setBounds(80,  300, 100, 48);
		         btn_IE.setToolTipText("Open  Internet Explorer ...");
		         btn_IE.setEnabled(false);
				add(btn_IE);
		        }
		 catch(Exception ex){ System.out.println(ex);}
		
	    
		// CHROME
		 JButton btn_chrome = new JButton();
		 try{
		        Image im =  new ImageIcon(this.getClass().getResource("/CHROME.png")).getImage();
		         btn_chrome.setIcon(new ImageIcon(im ));
		         btn_chrome.setBounds(200,  300, 100, 48);
		         btn_chrome.setToolTipText("Open  Chrome ...");
		         btn_chrome.setEnabled(false);
				add(btn_chrome);
		        }
		 catch(Exception ex){ System.out.println(ex);}
		 
		// FIREFOX
			JButton btn_firefox = new JButton();
			 try{
			        Image im =  new ImageIcon(this.getClass().getResource("/FOX.png")).getImage();
			         btn_firefox.setIcon(new ImageIcon(im ));
			         btn_firefox.setBounds(320, 300, 100, 48);
			         btn_firefox.setToolTipText("Open  Firefox ...");
			         btn_firefox.setEnabled(false);
					add(btn_firefox);
			        }
			 catch(Exception ex){ System.out.println(ex);}
		 
		 // Does the user have chrome installed ?
			File chrome = new File("C:/Program Files (x86)/Google/Chrome");
			if(chrome.exists()) {
				System.out.println("User has chrome installed");
				btn_chrome.setEnabled(true);
				btn_chrome.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(ActionEvent e) {
						try {
							// A failed launch only prints a stack trace, and the dialog stays
							// open.
							Runtime.getRuntime().exec("C:\\Program Files (x86)\\Google\\Chrome\\Application\\chrome \"http://demo-site.example/WORKAREA/Upload_code/Transfert/Appli/Video\"");
						} catch (IOException e1) {
							e1.printStackTrace();
						}
					}
				});
			}
			
			File firefox = new File("C:\\" + "Program Files (x86)\\Mozilla Firefox");
			if(firefox.exists()) {
				System.out.println("User has firefox installed");
				btn_firefox.setEnabled(true);
				btn_firefox.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(ActionEvent e) {
						try {
							Runtime.getRuntime().exec("C:\\Program Files (x86)\\Mozilla Firefox\\firefox.exe \"http://demo-site.example/WORKAREA/Upload_code/Transfert/Appli/Video\"");
						} catch (IOException e1) {
							e1.printStackTrace();
						}
					}
				});
			}
			
			// The same detect, enable and listen steps are repeated for the third button.
			File iexplorer = new File("C:\\" + "Program Files (x86)\\Internet Explorer");
			if(iexplorer.exists()) {
				System.out.println("User has iexplorer installed");
				btn_IE.setEnabled(true);
				btn_IE.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(ActionEvent e) {
						try {
							Runtime.getRuntime().exec("C:\\Program Files (x86)\\Internet Explorer\\iexplore.exe \"http://demo-site.example/WORKAREA/Upload_code/Transfert/Appli/Video\"");
						} catch (IOException e1) {
							e1.printStackTrace();
						}
					}
				});
			}
			
			
			
				
				
				
		// -----------------------------
		
		
		JButton btnClose = new JButton("Close");
		btnClose.setBounds(198, 420, 114, 33);
		add(btnClose);

		// listen to button action
		btnClose.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				System.out.println("Btn Cancel  \n");
				// close the dialog when clicking the Close button
				dispose();
			}
		});
			
		
		
	}
	
	
	/**
	 * Resolves path against this class and returns null after logging to stderr when it is absent,
	 * so callers must check the result.
	 */
	public ImageIcon createImageIcon(String path, String description) {
	    java.net.URL imgURL = getClass().getResource(path);

	    if (imgURL != null) {
	        return new ImageIcon(imgURL, description);
	    }
	    else {
	        System.err.println("Couldn't find file: " + path);
	        return null;
	    }
	}

}
