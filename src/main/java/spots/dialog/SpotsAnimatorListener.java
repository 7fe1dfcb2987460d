/*
 * Loops the whole group of spot animators. Each time a wave ends, it builds a fresh AnimatorSet
 * from the same array and listens to it again.
 */
package spots.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;

/**
 * Replays the spots' animators together each time a wave ends, until stopped is set.
 */
public class SpotsAnimatorListener extends AnimatorListenerAdapter {

  public final Animator[] animators;

  /**
   * Set by the dialog's onStop. The wave that is running finishes; no new one starts.
   */
  public volatile boolean stopped;

  public SpotsAnimatorListener(Animator[] animators) {
    this.animators = animators;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    if (!stopped) {
      AnimatorSet set = new AnimatorSet();
      set.playTogether(animators);
      // Re-adding this listener is what brings the end of the next wave back here.
      set.addListener(this);
      set.start();
    }
  }
}
