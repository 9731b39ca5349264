/*
 * Static helpers for integer and double min/max, falling factorials, binomial coefficients, powers
 * and rounding to a multiple.
 */
package Plot;

public final class Math {
	
	
	
	public static int max(int i, int j) {
		return (i > j ? i:j);
	}
	
	
	
	public static int min(int i, int j) {
		return (i < j ? i:j);
	}
	
	
	
	public static double max(double i, double j) {
		return (i > j ? i:j);
	}
	
	
	
	public static double min(double i, double j) {
		return (i < j ? i:j);
	}
	
	
	
	/**
	 * Multiplies from i down to j inclusive, e.g. fact(5,3)=5*4*3=60; invalid ranges return 1.
	 */
	public static long fact(int i, int j) {
		if (i >= j && i >= 0 && j >= 0) {
			long r = 1;
			while(i > j) r *= (i--);
			if (j > 0) r *= j;
			return r;
		} else {
			return 1;
		}
	}
	
	
	
	public static long fact(int i) {
		if (i < 0) return -1;
		return fact(i, 1);
	}
	
	
	
	public static long comb(int n, int p) {
		if (n < 0 || p < 0 || n < p) return 0;
		if (n == p) return 1;
		long num, den;
		// Divides by the factorial of the smaller of p and n-p, e.g.
		// comb(5,2)=fact(5,4)/fact(2)=20/2=10; a non-positive product means overflow and triggers
		// Pascal's rule.
		if ((p > (n-p)) ? 
			((num = fact(n, p+1)) <= 0 || (den = fact(n-p)) <= 0)
			:
			((num = fact(n, n-p+1)) <= 0 || (den = fact(p)) <= 0)
			) return comb(n-1, p) + comb(n-1, p-1);
		else return num / den;
	}
	
	
	
	public static double pow(double n, int p) {
		return java.lang.Math.pow(n, p);
	}
	
	
	
	/**
	 * Nearest multiple of j, with ties rounding down: round(7,4)=8, round(6,4)=4.
	 */
	public static int round(int i, int j) {
		if (j <= 0) return i;
		int r = java.lang.Math.floorDiv(i, j) * j;
		if (r + j - i < i - r) return r + j;
		else return r;
	}
	
}
