/*
 * Places a spot horizontally from a single animated factor, using the row width set from outside
 * and the spot's own current width.
 */
package spots.dialog;

import android.content.Context;
import android.view.View;

/**
 * One spot of the progress row. Its position is driven by an x factor from 0 to 1: at 0 the spot
 * sits just left of the row, at 1 just right of it, so it crosses the whole row once per run.
 */
public class SpotView extends View {

  /**
   * Width in pixels of the row the spot crosses. Set by the dialog before the first run.
   */
  public int progressWidth;

  public SpotView(Context context) {
    super(context);
  }

  // Called by ObjectAnimator through the "xFactor" property.
  public void setXFactor(float xFactor) {
    int spotWidth = getWidth();
    // Example: with progressWidth 200 and a 10 px spot, x is -10 at factor 0 and 200 at factor 1.
    setX(xFactor * (progressWidth + spotWidth) - spotWidth);
  }
}
