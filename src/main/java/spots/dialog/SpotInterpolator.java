/*
 * Reshapes animation time with a centred cubic curve.
 */
package spots.dialog;

import android.view.animation.Interpolator;

/**
 * Fast at both ends and slow around the middle, so the spots enter quickly, bunch up and hesitate
 * in the centre of the row, then leave quickly.
 */
public class SpotInterpolator implements Interpolator {

  @Override
  public float getInterpolation(float input) {
    // Map 0..1 to -1..1, cube it (flat at 0), and map back to 0..1.
    float centred = 2 * input - 1;
    // Example: input 0.25 gives centred -0.5, cube -0.125, and result 0.4375. Inputs 0, 0.5 and 1
    // map to 0, 0.5 and 1.
    return 0.5f * (centred * centred * centred + 1);
  }
}
