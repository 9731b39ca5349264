package DFT;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.text.NumberFormat;
import java.text.ParseException;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;

import base.ChronoPanel;
import base.ChronoWindow;
import signals.Signals;

/** Prérequis : DftGen.java, ChronoPanel.java, Signals.java, Graph.java
  * Contient les différentes options employées pour la transformée de Fourier : taux d'échantillonnage 
  * (cela peut modifier la précision), affichage en temps réel de la courbe (zoom, etc.) et la 
  * suppression de la composantes continue.
  */
public class Tools extends JPanel implements ActionListener, MouseListener, MouseMotionListener {

  private static final long serialVersionUID = 1L;

  private float[] samples;
  private float[]  dft;
  /**
   * Number of samples taken across the signal. The spectrum keeps half of them, so 150 samples
   * give 75 values.
   */
  private int     Nsample = 150;
  private Signals signal;
  private Graph graph;
  private int width;
  private float offset = 0;
  private boolean onSig = false;
  private int widthTmp;
  
  private boolean removeContinous = false;
  
  private JLabel samplingLabel=new JLabel("Sampling Rate: ");
  private JFormattedTextField samplingField = new JFormattedTextField(NumberFormat.getIntegerInstance());
  private JButton okSampleButton = new JButton("Ok");
  private JCheckBox continousPart = new JCheckBox("Remove continous part");
  
  
  public Tools (Signals s, int width, Graph plot) {
    signal = s;
    graph = plot;
    this.width = width;
    
    this.addMouseListener(this);
    this.addMouseMotionListener(this);
    
    samplingField.setPreferredSize(new Dimension(60,20));
    samplingField.setValue(Nsample);
    okSampleButton.setPreferredSize(new Dimension(50,20));
    okSampleButton.addActionListener(this);
    okSampleButton.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent evt) {
        String tmp = samplingField.getText();
        // Strips the grouping commas the integer format can display, so "1,200" parses as 1200.
        tmp = tmp.replaceAll(",","");
        try {
          Nsample=NumberFormat.getIntegerInstance().parse(tmp).intValue();
        } catch (ParseException ex) {
          return;
        }
        genDFT (); repaint();};});
    
    continousPart.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        removeContinous = continousPart.getModel().isSelected();
        genDFT(); repaint();}});
        
    JSeparator sep = new JSeparator(SwingConstants.VERTICAL);
    sep.setPreferredSize(new Dimension(5,20));
    this.add(samplingLabel);
    this.add(samplingField);
    this.add(okSampleButton);
    this.add(sep);
    this.add(continousPart);
    // Room for the controls and one signal row under them.
    setPreferredSize(new Dimension(width, 2*Signals.Yspace+Signals.heightUnit));
    genDFT ();
  }
  
  public void paintComponent (Graphics graphics) {
    super.paintComponent(graphics);
    // draw() needs the panel holding the signal (time lapses, tirets, DralaVel sections of row nbr
    // in the active panel); the row is shifted up so it lies just under the controls.
    ChronoPanel chrono = ChronoWindow.chrono.get(ChronoWindow.active);
    int nbr = chrono.signals_2.indexOf(signal);
    if (nbr >= 0) {
      graphics.translate(0, -nbr*(Signals.heightUnit+Signals.Yspace));
      signal.draw(graphics, chrono, nbr, width, signal.clock_name, signal.type_obj, ChronoWindow.pulse_zoom_in_out, chrono.active_time_reference, chrono.nReference);
      graphics.translate(0, nbr*(Signals.heightUnit+Signals.Yspace));
    }
    // The cell boundary a click would make the end of the sampled span.
    if (onSig) {
      graphics.setColor(Color.red);
      graphics.drawLine(widthTmp, 30, widthTmp, getHeight());
    }
  }
  
  public void genDFT () {
    samples = new float[Nsample];
    float[] dftTmp = new float[Nsample];
    dft = new float[Nsample/2];
    //Prend les échantillons du signal
    for (int i=0;i<Nsample;i++) {
      // Spreads the samples evenly from leftSpace to width. For example, a 300 pixel span with 150
      // samples puts the samples 2 pixels apart.
      int x=  Signals.leftSpace+i*(width-Signals.leftSpace)/Nsample;
      samples[i] = signal.wave[signal.getIndex(x)]+offset;
    }
    //Transformée de Fourier
    dftTmp = DftGen.from(samples);
    // Only the first Nsample/2 bins are kept, and an odd count rounds down: 151 samples keep 75.
    for (int i=0; i<Nsample/2;i++) {
      dft[i] = dftTmp[i];
    }
    //Suppression de la composante continue
    if (removeContinous) dft[0]=0;
    graph.setDFT(dft);
  }
  
  public void actionPerformed(ActionEvent e) {
  }

  public void mouseClicked(MouseEvent e) {
    // Assigns and tests onSig at once. The snapped width is only used when it lies right of the
    // left margin.
    if (onSig = widthTmp>Signals.leftSpace) {
      width = widthTmp;
      genDFT();
      repaint();
    }
  }

  public void mouseEntered(MouseEvent e) {
  }

  public void mouseExited(MouseEvent e) {
    onSig = false;
    repaint();
  }

  public void mousePressed(MouseEvent e) {
  }

  public void mouseReleased(MouseEvent e) {
  }

  public void mouseDragged(MouseEvent e) {
  }

  public void mouseMoved(MouseEvent e) {
    if (e.getY()>30) onSig = true;
    else onSig = false;
    // Rounds the pointer to the nearest multiple of widthUnit past leftSpace by adding half a unit
    // before the integer division. With a unit of 10, an offset of 26 gives 30.
    widthTmp = ((e.getX()-Signals.leftSpace+signal.widthUnit/2) / signal.widthUnit) * signal.widthUnit+Signals.leftSpace;
    repaint();
  }
}
