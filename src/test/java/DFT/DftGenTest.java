package DFT;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class DftGenTest {

  /**
   * 150 samples (not a power of two) of a 0/1 square wave of period 10: fifteen periods, so the
   * odd harmonics fall on bins 15, 45, ... and the even ones on bins 30, 60, ...
   */
  static float[] square () {
    float[] s = new float[150];
    for (int i=0; i<s.length; i++) s[i] = (i/5)%2==0 ? 1 : 0;
    return s;
  }

  @Test
  void squareWaveHasItsMeanAndOddHarmonicsOnly () {
    float[] dft = DftGen.from(square());
    assertEquals(150, dft.length);
    assertEquals(0.5, dft[0], 1e-5);
    // Harmonic h of a sampled square wave: 1/(10·sin(h·pi/10)).
    assertEquals(1/(10*java.lang.Math.sin(java.lang.Math.PI/10)), dft[15], 1e-5);
    assertEquals(1/(10*java.lang.Math.sin(3*java.lang.Math.PI/10)), dft[45], 1e-5);
    assertEquals(dft[15], dft[135], 1e-5);
    for (int k=1; k<75; k++) {
      if (k%15 != 0 || k%30 == 0) assertEquals(0, dft[k], 1e-5, "bin "+k);
    }
  }

  @Test
  void cosineOfOddLengthGivesHalfItsAmplitudeOnBothMirrorBins () {
    float[] s = new float[7];
    for (int i=0; i<7; i++) s[i] = (float) (2+3*java.lang.Math.cos(2*java.lang.Math.PI*2*i/7));
    float[] dft = DftGen.from(s);
    float[] expected = {2, 0, 1.5f, 0, 0, 1.5f, 0};
    for (int k=0; k<7; k++) assertEquals(expected[k], dft[k], 1e-5, "bin "+k);
  }
}
