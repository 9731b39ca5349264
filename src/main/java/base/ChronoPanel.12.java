package base;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

import javax.imageio.ImageIO;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import signals.Signals;
import tools.BarObj;
import tools.MeasureLines;
import tools.MeasureObj;
import tools.ObjCurve;
import tools.ObjCurve3Points;

public class ChronoPanel extends JPanel implements ActionListener, KeyListener, MouseListener, MouseMotionListener, Printable {
	public gestion gestion_2;
	public ArrayList<Signals> signals_2 = new ArrayList<Signals>();
	
	ArrayList<Signals> array_clock = new ArrayList<Signals>();

	public ArrayList<MeasureObj> ArrayMeasureObj = new ArrayList<MeasureObj>();

	/* COUPLAGE */
	public boolean actionAddBar = false;
	public int xBarShift;
	/* END cOUPLAGE */

	/* GRID OBJ */
	public ArrayList <GridObj> arrayGridObj = new ArrayList <GridObj>();

	/* OBJ CURVE  */
	private int SelectionObjCurve = -1;

	/* OBJ CURVE 3 Points */
	private int SelectionObjCurve3Points = -1;

	/* TIME MEASURE */
	public ArrayList<MeasureLines> ArrayMeasure = new ArrayList<MeasureLines>();
	public int SelectionObjMeasure = -1;


	public int signal_choice_indice;
	public String signal_choice_name;

	int[] arr = new int[5];
	/**
	 * Both tables have a fixed capacity of 2000 grid points.
	 */
	private int[] grid_table = new int[2000];
	private int[] grid_snap = new int[2000];
	public boolean drawTracker = false;

	public static Font myFont = new Font("Arial", Font.PLAIN, 12);
	/**
	 * This is static, so it is shared by every panel.
	 */
	public static FontMetrics metrics;
	boolean locked = false;

	boolean drawCurve_3pts = false;
	boolean drawCurve_4pts = false;

	/**
	 * The first measure whose halo contains the point wins. Its selection is toggled and its index
	 * is kept; -1 means none was hit.
	 */
	public MeasureLines insideObjMeasure(int xmouse, int ymouse){
		SelectionObjMeasure = -1;
		for (int i = 0; i < ArrayMeasure.size(); i++) {
			if (ArrayMeasure.get(i).insideHalo2(xmouse, ymouse)) {
				System.out.println("DETECTION Measure");
				SelectionObjMeasure = i;
			ArrayMeasure.get(i).toggleSelected();
			return ArrayMeasure.get(i);
			}
			}
			return null;
		}
		public MeasureObj insideMeasureObj(int xmouse, int ymouse) {
			for (int i = 0; i < ArrayMeasureObj.size(); i++) {
			// Hidden objects never match, and no index is recorded for this list.
			if (ArrayMeasureObj.get(i).insideHalo(xmouse, ymouse) && ArrayMeasureObj.get(i).getVisible()) {
			ArrayMeasureObj.get(i).toggleSelected();
			System.out.println("DETECTION measureObj");
			return ArrayMeasureObj.get(i);
			}
			}
			return null;
		}

		public ObjCurve insideObjCurve(int xmouse, int ymouse){
			SelectionObjCurve = -1;
			// The first curve hit wins. SelectionObjCurve stays -1 when nothing matches.
			for (int i = 0; i < gestion_2.arraycurve4Points.size(); i++) {
				if (gestion_2.arraycurve4Points.get(i).detection_ObjCurve(xmouse, ymouse)) {
					System.out.println("DETECTION objcurve");
					SelectionObjCurve = i;
					gestion_2.arraycurve4Points.get(i).toggleSelected();
				return gestion_2.arraycurve4Points.get(i);
				}
				}
				return null;
			}

		public ObjCurve3Points insideObjCurve3Points(int xmouse, int ymouse){
			SelectionObjCurve3Points = -1;
			for (int i = 0; i < gestion_2.arraycurve3Points.size(); i++) {
				if (gestion_2.arraycurve3Points.get(i).detection_ObjCurve3Points(xmouse, ymouse)) {
					System.out.println("DETECTION objcurve");
					SelectionObjCurve3Points = i;
					gestion_2.arraycurve3Points.get(i).toggleSelected();
				return gestion_2.arraycurve3Points.get(i);
				}
				}
				return null;
			}

		public int BarObjSelection_y = 0;
		public void addBar() {
			DialogBox db = new DialogBox(null, "BarObj clock domain", "model_dialog_BarObj_clock_domain", 0, 0, null, null);
			db.showDialog();
			// The bar mode and cross cursor start only when the dialog was confirmed. A cancel
			// leaves the earlier choice untouched.
			if (db.valid) {
				BarObjSelection_y = db.selection_y;
				signal_choice_indice = db.selection_clock_indice;
				signal_choice_name = db.selection_clock_name;
				System.out.println("Create bar");
				actionAddBar = true;
				Cursor("type_cross");
			}
		}

		public void addTimeMarker() {
			System.out.println("Create arrow");
			ArrayList<Integer> selectedBarObj = new ArrayList<Integer>();

			for (int i = 0; i < gestion.arraybar.size(); i++) {
				if (gestion.arraybar.get(i).getSelected()) {
					 selectedBarObj.add(i);
				}
			}		
			// Exactly two bars must be selected. They are then ordered by x so that bar_start is
			// the left one. With equal x, elem2 becomes the start.
			if (selectedBarObj.size() == 2) {
				DialogBox db = new DialogBox(null, "Add Time Measure ","type_arrow_obj", null);
				db.showDialog();
				if (db.valid) {
					int elem1 = selectedBarObj.get(0);
					int elem2 = selectedBarObj.get(1);
					BarObj bar_start = null ;
					BarObj bar_stop = null ;
					int xinf = 0;
					int xsup = 0;
					if (gestion.arraybar.get(elem1).getX() < gestion.arraybar.get(elem2).getX()) {
						bar_start = gestion.arraybar.get(elem1);
						bar_stop= gestion.arraybar.get(elem2);
						xinf = gestion.arraybar.get(elem1).getX();
						xsup = gestion.arraybar.get(elem2).getX();
						System.out.println("GOOD "+xinf+ " " + xsup);

			} else {
						bar_start = gestion.arraybar.get(elem2);
						bar_stop= gestion.arraybar.get(elem1);
						xinf = gestion.arraybar.get(elem2).getX();
						xsup = gestion.arraybar.get(elem1).getX();
						System.out.println("INVERT"+xinf+ " " + xsup);
			}	
					Random r = new Random( );
					      int low = 10;
					      int high = 400;
					      int result = r.nextInt(high-low) + low;
					System.out.println("ARROW ADDED...");
					// Both bars are deselected so the next marker needs a fresh pair.
					gestion.arraybar.get(elem1).setSelected(false);
					gestion.arraybar.get(elem2).setSelected(false);
			}	
		} else {
			JOptionPane.showMessageDialog(null, "Two bareline must be selected  !", "Error", JOptionPane.ERROR_MESSAGE);
		}
	}

		/**
		 * The array must hold at least one element, or reading index 0 throws.
		 */
		public int getMax(int[] inputArray) {
			int maxValue = inputArray[0];
			for (int i = 1; i < inputArray.length; i++) {
				if (inputArray[i] > maxValue) {
					maxValue = inputArray[i];
				}
			}
			return maxValue;
		}

		public int getMin(int[] inputArray) {
			int minValue = inputArray[0];
		for (int i = 1; i < inputArray.length; i++) {
		if (inputArray[i] < minValue) {
		minValue = inputArray[i];
		}
		}
		return minValue;
	}

	public void update_BarObj_xalign() {
		System.out.println("Une nouvelle .........");
		/* Shift given by the widest signal name */
		int length = 0;
		int xnew = 0;
		int newshift = 0;
		for (int i = 0; i < signals_2.size(); i++) {
			// metrics must be set before this runs. In this class it is assigned only in
			// PASGLOUPGridSnapCalculation.
			length = metrics.stringWidth(signals_2.get(i).name);
			if (length > newshift) {
				newshift = Math.max(length + 13, 30); 
			}
		}
		xBarShift = newshift;
		/* table of all Xgrid */
		for (int i = 0; i < grid_table.length; i++) {
			// grid_table steps by half a unit and grid_snap by a whole unit. With a shift of 63
			// and a unit times zoom of 40, the table is 63, 83, 103… and the snap points are 63,
			// 103, 143…. This needs at least one signal.
			grid_table[i] = (int) (newshift + (signals_2.get(0).widthUnit*(ChronoWindow.zoom_factor)) / 2 * (i));
			grid_snap[i] = (int) (newshift + (signals_2.get(0).widthUnit*(ChronoWindow.zoom_factor)) * (i));
		}

		/* X BarObj Calculation */
		for (int i = 0; i < gestion.arraybar.size(); i++) {

			/* X = Xshift + N * Xgrid */
			int zzzz = 0;
			zzzz++;
			gestion.arraybar.get(i).getN();
			int lili = gestion.arraybar.get(i).getGridUnit();
			// The bar position is rebuilt from its grid count, so bars follow any change of shift
			// or zoom. For example, a shift of 63 with N = 3 and a unit of 40 gives x = 183.
			int x = newshift + gestion.arraybar.get(i).getN() * lili;
			gestion.arraybar.get(i).setX(x);
			// The hit halo spans 5 px on each side of the bar, an 11 px band.
			gestion.arraybar.get(i).setXminHalo(gestion.arraybar.get(i).getX() - 5);
			gestion.arraybar.get(i).setXmaxHalo(gestion.arraybar.get(i).getX() + 5);
		}

	}

	public void PASGLOUPGridSnapCalculation() {

		/* Shift given by the widest signal name */
		int length = 0;
		int XBarOrign = 0;
		metrics = getFontMetrics(myFont);
		for (int i = 0; i < signals_2.size(); i++) {
				length = metrics.stringWidth(signals_2.get(i).name);
				if (length > XBarOrign) {
					XBarOrign = Math.max(length + 13, 30); 
				}
			}

	}    

	/**
	 * arrayGridObj must be non-empty because getMax reads index 0.
	 */
	public int findGreatShift(){
		int [] array_shift = new int [arrayGridObj.size()]; 
		int max = 0 ;
		for (int i = 0; i < arrayGridObj.size(); i++) {
			array_shift[i] = arrayGridObj.get(i).xorigin;
		}
		max = getMax(array_shift);
		return max;
	} 

	/**
	 * Unlike computeXshift, every name gets its own max(width + 13, 30) before the maximum is
	 * taken. Line 291 keeps getMax away from an empty array, so no signals gives 0.
	 */
	public int GetGreatShift() {

		int length = 0;
		int shift = 0;
		int[] array_shift = new int [signals_2.size()]; 
		int max = 0;
		for (int i = 0; i < signals_2.size(); i++) {
				length = metrics.stringWidth(signals_2.get(i).name);
				array_shift[i] = Math.max(length + 13, 30);
			}
		
			if (array_shift.length !=0)
			max = getMax(array_shift);
			return max;
	} 

	/**
	 * XBarOrign is never changed here, so xBarShift always ends at 0.
	 */
	public void GridSnapCalculation() {

		int XBarOrign = 0;
		if (!(array_clock.size()==1)) { 

			/* UPDATE THE GRID OBJ */
			for (int i = 0; i < ChronoWindow.chrono.get(ChronoWindow.active).arrayGridObj.size(); i++) {
					ChronoWindow.chrono.get(ChronoWindow.active).arrayGridObj.get(i).computeGrid();
			}
		}

		/* UPDATE THE GRID OBJ */
		for (int i = 0; i < ChronoWindow.chrono.get(ChronoWindow.active).arrayGridObj.size(); i++) {
			System.out.println(" UPDATE GRID - ZOOM ");
			ChronoWindow.chrono.get(ChronoWindow.active).arrayGridObj.get(i).computeGrid();
		}
		xBarShift = XBarOrign;
	}    

	public void xxxGridSnapCalculation() {

		int length = 0;
		int newshift = 0;
		for (int i = 0; i < ChronoWindow.chrono.get(ChronoWindow.active).arrayGridObj.size(); i++) {
			System.out.println(" UPDATE GRID - ZOOM ");
			String attached_clock = ChronoWindow.chrono.get(ChronoWindow.active).arrayGridObj.get(i).clock_name;
				length = metrics.stringWidth(ChronoWindow.chrono.get(ChronoWindow.active).arrayGridObj.get(i).clock_name);
				newshift = Math.max(length + 13, 30);
			}
		}

		/* Snaps xmouse to the grid of the given clock; returns {snapped x, grid index} */
		public int [] drag_vertices(int xmouse, String clock_name) {
			System.out.println("+++++ DRAG VERTICE ........");
			int[] array_grid_snap = null;
			int widthUnit = 0;
			for (int i = 0; i < ChronoWindow.chrono.get(ChronoWindow.active).arrayGridObj.size(); i++) {
				if (clock_name.equals(ChronoWindow.chrono.get(ChronoWindow.active).arrayGridObj.get(i).clock_name)) {
					array_grid_snap = ChronoWindow.chrono.get(ChronoWindow.active).arrayGridObj.get(i).getGridSnap();
					// widthUnit is read from signals_2 at the same index as the matching GridObj,
					// so both lists must be kept in the same order. If several GridObj share the
					// clock name, the last one wins.
					widthUnit = signals_2.get(i).widthUnit;
				}
			}
			int xnew = 0;
			int n = 0;
			if (xmouse >= array_grid_snap[0]){
				loop:
					for (int i = 0; i < array_grid_snap.length; i++) {
						if (xmouse >= array_grid_snap[i]) {
							int delta = xmouse - array_grid_snap[i];
							if (delta <= (widthUnit*ChronoWindow.zoom_factor/2)){
								xnew = array_grid_snap[i];
								n = i;
								break loop;
					}
					else{
						xnew = array_grid_snap[i+1];
						n = i+1;
					}
					}
				}
				
			} else {
				xnew = array_grid_snap[0];
				n = 0;
			}
			int[] ar =  new int[2];
			ar[0] = xnew; 
			ar[1] = n;
			return ar;
		}

		/**
		 * The shift is the widest signal name plus 13, but never under 30. A 50 px name gives 63,
		 * a 10 px name gives 30, and an empty list gives 0.
		 */
		public int computeXshift() {
			int length = 0;
			int newshift = 0;
			for (int i = 0; i < signals_2.size(); i++) {
				length = metrics.stringWidth(signals_2.get(i).name);
				if (length > newshift) {
					newshift = Math.max(length + 13, 30); 
			}
			} return newshift;
		} 

		public void newCurve_4pts() {
			drawCurve_4pts = true;
			Cursor("type_cross");
		}

		public void newCurve_3pts() {
			drawCurve_3pts = true;
			Cursor("type_cross");
		}

		public void locked() {
			for (int i = 0; i < signals_2.size(); i++) {

				String obj = signals_2.get(i).type_obj;
				// Only these four object types lose selection. Other types keep their current
				// state.
				if (obj.equals("SyncSignal") || obj.equals("AsyncSignal") || obj.equals("SyncBus") || obj.equals("AsyncBus")) {
					signals_2.get(i).signal_selection = false;
				}
			}
		}
		public void unlocked() {
			for (int i = 0; i < signals_2.size(); i++) {
				String obj = signals_2.get(i).type_obj;
				// This mirrors locked() over the same four types.
				if (obj.equals("SyncSignal") || obj.equals("AsyncSignal") || obj.equals("SyncBus") || obj.equals("AsyncBus")) {
				signals_2.get(i).signal_selection = true;
				}
			}	
		}

		public void ShowTracker() {
			drawTracker = true;
		}
		public void HideTracker() {
			drawTracker = false;
		}

		public void imprimer_fichier() {
			// reduction() must run first. It writes the scaled file that print() then reads back.
			reduction ();
			PrinterJob jpj=PrinterJob.getPrinterJob();
			jpj.setPrintable(this);
			boolean ok= jpj.printDialog();
			if(ok){
				try{
					jpj.print();
				} catch(PrinterException ex){
				}
			}
		}

		public void reduction() {
			File input =  new File("F:\\JAVA\\workspace\\Digital019\\pipo.png");
			BufferedImage image = null;

			try {
				image = ImageIO.read (input);
			} catch (IOException e) {
				e.printStackTrace();
			}
			int width = image.getWidth(this); // figure out file width
			int height = image.getHeight(this); // figure out file height

			// The image is scaled unevenly, to 70% width and 60% height. For example, 1000x500
			// becomes 700x300.
			int w = (int)(width*0.7);
			int h = (int)(height*0.6);
			BufferedImage tempPNG = null; 
			tempPNG = resizeImage(image, w, h); 
			File output = new File("F:\\JAVA\\workspace\\Digital019\\pipo_new.png");
			try {
				ImageIO.write(tempPNG, "png", output);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}			
		//=========================================================================	
		public BufferedImage resizeImage(Image image, int width, int height) {
			// TYPE_INT_RGB drops alpha. The Src composite then writes source pixels without
			// blending.
			BufferedImage bufferedImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
			Graphics2D graphics2D = bufferedImage.createGraphics();
			graphics2D.setComposite(AlphaComposite.Src);
			graphics2D.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
			graphics2D.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
			graphics2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			graphics2D.drawImage(image, 0, 0, width, height, null);
			graphics2D.dispose();
			return bufferedImage;
		}
		//----------------------------------------------------------------------------	
		public void xxxximprimer_fichier() {
			PrinterJob printJob = PrinterJob.getPrinterJob();

			DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
			Date date = new Date();
			dateFormat.format(date);
			
			printJob.setJobName("Chrono_appli_Printout");
			printJob.setPrintable(this);
			if (printJob.printDialog()) {
				try {
					printJob.print();
				} catch (PrinterException e) {
				}
			}
		}

		public int print(Graphics g, PageFormat pf, int page) throws PrinterException {
			// Only page 0 exists. Any later index ends the job.
			if (page > 0) { /* We have only one page, and 'page' is zero-based */
				return Printable.NO_SUCH_PAGE;
			}
			/* User (0,0) is typically outside the imageable area, so we must
			 * translate by the X and Y values in the PageFormat to avoid clipping
			 */
			Graphics2D g2d = (Graphics2D) g;
			// This shifts drawing into the printable area so the top-left edge is not clipped.
			g2d.translate(pf.getImageableX(), pf.getImageableY());
			/* Now we perform our rendering */
			BufferedImage bim = null;
			try {
				bim =   ImageIO.read(new File("F:\\JAVA\\workspace\\Digital019\\pipo_new.png"));
			} catch (Exception ex) {
				System.err.println("error in bim "+ex);  }
			g.drawImage(bim,0,0,null);
			/* tell the caller that this page is part of the printed document */
			return Printable.PAGE_EXISTS;

		}
		

		public int print_panel(Graphics g,PageFormat pf, int pi) {
			// This renders two pages, 0 and 1. Each gets a border and its centred page number.
			if (pi >= 2) {
				return Printable.NO_SUCH_PAGE;
		    }
		    g.setFont(new Font("arial", Font.BOLD,30));
		    FontMetrics fm = g.getFontMetrics(); 
		    int X= (int)pf.getImageableX();
		    int Y= (int)pf.getImageableY();
		    int W= (int)pf.getImageableWidth();
		    int H= (int)pf.getImageableHeight();
		    Rectangle2D r= fm.getStringBounds(""+pi,g);
		    g.drawRect(X+1,Y+1, W-2,H-2); //draw border
		    int x= (int)(W-r.getWidth())/2;
		    int y= (int)((H-r.getHeight())/2);
		    g.setColor(Color.red);
		    g.drawString(""+pi, X+x, (int)(Y+y+r.getHeight()));
		    return Printable.PAGE_EXISTS;
		}
		//=========================================================================
		private double determineImageScale(int sourceWidth, int sourceHeight, int targetWidth, int targetHeight) {
			double scalex = (double) targetWidth / sourceWidth;
	   		double scaley = (double) targetHeight / sourceHeight;
    		// Taking the smaller ratio keeps the aspect ratio. For example, 800x400 into 400x400
    		// gives min(0.5, 1.0) = 0.5.
    		return Math.min(scalex, scaley);
   		}
		//-------------------------------------------------------------------------
		public BufferedImage resize(BufferedImage img, int height, int width) {

			Image tmp = img.getScaledInstance(width, height,Image. SCALE_SMOOTH);

			BufferedImage resized = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);

			Graphics2D g2d = resized.createGraphics();

			g2d.drawImage(tmp, 0, 0, null);

			g2d.dispose();

			return resized;

		}	
		//=======================================================
		public void clipboard(int w,int h) {
			ChronoPanel.this.repaint();
			int setWidth =1200;
			int setHeight = 400;
			// At least one frame must exist.
			Frame[] frames = ChronoWindow.getFrames();
			int frameWidth = frames[0].getSize().width;
			int frameHeight = frames[0].getSize().height;
			setWidth = ChronoWindow.mypanel.getSize().width;
			setHeight = ChronoWindow.mypanel.getSize().height;			
			// The panel is painted into an off-screen image of the given w x h, whatever the
			// panel's own size.
			BufferedImage bufferedImage  = new BufferedImage(w, h, BufferedImage. TYPE_INT_RGB);
			Graphics2D tempG = (Graphics2D) bufferedImage.createGraphics();
			paintComponent(tempG);
			new ImageToClip(bufferedImage);
			System.out.println(" [ INFO ]: Clipboard OK : ctrl + v to past on windows\n");
			repaint();
		}
//==========================================================================
// CLASS IMAGE TO CLipbard  
//==========================================================================
class ImageToClip implements ClipboardOwner
{
	private Clipboard clip;  

	public ImageToClip(BufferedImage bi)
	{
		clip = Toolkit.getDefaultToolkit().getSystemClipboard();
		BiToClip clipIm = new BiToClip(bi);	
		// This registers itself as owner. The empty lostOwnership means a later copy replaces the
		// image without notice.
		clip.setContents(clipIm, this);
	}
	// this method is triggered when somebody sets content over 
	// the previous
	public void lostOwnership(Clipboard clipboard, Transferable contents)
	{
	}
}

//==========================================================================
// class BiToClip
//==========================================================================
class BiToClip implements Transferable {
	private  DataFlavor myFlavors[] =
	{
			DataFlavor.imageFlavor
	};
	private BufferedImage image;

	public BiToClip(BufferedImage bi)
	{
		image = bi;   
	}

	public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException
	{
		// Flavors are compared by reference, and only DataFlavor.imageFlavor is served. Any other
		// flavor throws.
		if(flavor != DataFlavor.imageFlavor )
		{
			throw new UnsupportedFlavorException( flavor );  
		}
		return image;
	}

	public DataFlavor[] getTransferDataFlavors()
	{
		return myFlavors;
	}

	public boolean isDataFlavorSupported(DataFlavor flavor)
	{    
		if(  flavor == DataFlavor.imageFlavor )
		{
			return true;
		}
		else
		{
			return false;
		}
	}
} 	 
//--------------------------------------------------------------	
void printRepeating(int arr[], int size)
{
	int i;
	int count[] = new int[size];

	System.out.println("Repeated elements are : ");
	for (i = 0; i < size; i++)
	{
		if (count[arr[i]] == 1)
			System.out.print(arr[i] + " ");
		else
			count[arr[i]]++;
	}
}
@Override
public void keyPressed(KeyEvent e) {
	System.out.println("zoulou");
	int code_key = e.getKeyCode() ;
	
	// 71 is KeyEvent.VK_G.
	if (code_key == 71)
		
	System.out.println("appui touche G");
	
}

@Override
public void keyReleased(KeyEvent e) {
	int code_key = e.getKeyCode() ;
	if (code_key == 81)
	System.out.println("zoulou");
	
}
@Override
public void keyTyped(KeyEvent e) {
	System.out.println("zoulou");
	
}

}
