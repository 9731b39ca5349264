package DFT;

/** 
 * Discrete Fourier transform of a sampled signal, for any number of samples (not only powers of
 * two).
 */
public final class DftGen {

  /**
   * Returns the magnitude |X[k]|/N of every bin k = 0..N-1. Index 0 is the continuous part (the
   * mean of the samples); for real samples bin N-k mirrors bin k.
   */
  public static float[] from (float[] samples) {
    int n = samples.length;
    float[] dft = new float[n];
    // cos and sin of 2·pi·j/n, read at j = k·i mod n so that large products stay exact.
    double[] cos = new double[n];
    double[] sin = new double[n];
    for (int j=0; j<n; j++) {
      cos[j] = java.lang.Math.cos(2*java.lang.Math.PI*j/n);
      sin[j] = java.lang.Math.sin(2*java.lang.Math.PI*j/n);
    }
    for (int k=0; k<n; k++) {
      double re = 0, im = 0;
      for (int i=0; i<n; i++) {
        int j = (int) ((long) k*i % n);
        re += samples[i]*cos[j];
        im -= samples[i]*sin[j];
      }
      dft[k] = (float) (java.lang.Math.sqrt(re*re+im*im)/n);
    }
    return dft;
  }
}
