/*
 * Hides a single spot when its animation ends, but only once the dialog's looping listener has
 * been stopped or was never created, so spots stay visible between waves.
 */
package spots.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Listener of one spot's run. Once the dialog has stopped, the spot is hidden at the end of its
 * last run; onStart shows the spots again.
 */
public class SpotAnimatorListener extends AnimatorListenerAdapter {

  public final SpotsDialog dialog;
  public final SpotView spot;

  public SpotAnimatorListener(SpotsDialog dialog, SpotView spot) {
    this.dialog = dialog;
    this.spot = spot;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    // A missing listener counts the same as a stopped one.
    if (dialog.animatorListener == null || dialog.animatorListener.stopped) {
      spot.setVisibility(View.INVISIBLE);
    }
  }
}
