package tools;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.io.Serializable;

/**
 * A plain blue vertical segment from (x, ymin) to (x, ymax). The n and indice fields are stored
 * but never drawn.
 */
public class MotifObj implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private int x;  //x coordinate
	private int n;
	private int ymin;   //y coordinate corresponding to point p1 (yini)
	private int ymax;  //y coordinate corresponding to point p2 (yfin)
	
	private int indice;

	public MotifObj(){
		/*
		 * Constructor 
		 */
		x=0;
		ymin=0;
		ymax=0;
		indice=0;
		n=0;
	}
	
	public MotifObj(int x,int n,int i,int ymin,int ymax){
		this.x=x;
		this.ymin=ymin;
		this.ymax=ymax;
		this.indice=i;
		this.n=n;
	}
	
	public void draw(Graphics g){
		Graphics2D g2 = (Graphics2D) g;
		// The colour stays set on the shared Graphics after this call returns.
		g2.setColor(Color.BLUE);
		g2.drawLine(x, ymin, x, ymax);
	}

}
