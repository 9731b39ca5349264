/*
 * Samples a Lagrange interpolating polynomial through the control points. Parameter values are
 * spaced evenly over [0,1], and control point i sits at value subdiv*i. computeSegments evaluates
 * x and y at every value and appends each result to list.
 */
package Plot;

public class Curve2DLagrange extends Curve2D {
	
	double[] tmp;
	int size;
	int n;
	
	public Curve2DLagrange() {
		super();
	}
	
	public Curve2DLagrange(Point2DList pl) {
		super(pl);
	}
	
	void computeSegments() {
		Point2DList pl = (Point2DList)plist;
		n = pl.size() - 1;
		// Example: 3 points (n=2) and subdiv 10 give size 20, 21 samples and t=i/20, with the
		// middle control point at t=0.5.
		size = subdiv*n;
		
		tmp = new double[size + 1];
		
		for (int i=0; i<=size; i++) {
			tmp[i] = (double)i / size;
		}
		
		for (int t=0; t<=size; t++) {
			double x = 0, y = 0;
			for (int i=0; i<=n; i++) {
				double lt = LagrangeTerm(i, t);
				x += ((Point2D)pl.get(i)).getX() * lt;
				y += ((Point2D)pl.get(i)).getY() * lt;
			}
			java.awt.geom.Point2D.Double p = new java.awt.geom.Point2D.Double(x, y);
			list.add(p);
		}
	}
	
	double LagrangeTerm(int i, int t) {
		double d = 1;
		for (int j=0; j<=n; j++) {
			if (j != i) {
				// This is the basis factor for point i: it is 1 at that point's own value and 0 at
				// every other control point's value.
				d *= (tmp[t] - tmp[subdiv*j]) / (tmp[subdiv*i] - tmp[subdiv*j]);
			}
		}
		return d;
	}
	
}
