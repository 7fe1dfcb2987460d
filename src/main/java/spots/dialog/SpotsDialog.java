/*
 * A progress dialog showing a message and a row of animated spots. onCreate inflates the layout
 * and adds one hidden spot per count reported by the progress layout. onStart shows the spots and
 * starts a staggered animator for each one inside one AnimatorSet. onStop raises a stop flag on
 * that set's listener. onStart relies on the spots array built in onCreate, and onStop relies on
 * the listener built in onStart.
 */
package spots.dialog;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.csmart.surrealphotoeditor.R;

import dmax.dialog.ProgressLayout;

public class SpotsDialog extends AlertDialog {

  public CharSequence message;
  public int spotCount;

  public SpotView[] spots;

  public SpotsAnimatorListener animatorListener;

  public SpotsDialog(Context context, String message, int theme, boolean cancelable, OnCancelListener cancelListener, SpotAnimatorListener animatorListener) {
    super(context, theme);
    // Only stored here; the text reaches the title view through updateTitle once the layout
    // exists.
    this.message = message;
    setCancelable(cancelable);
    setOnCancelListener(cancelListener);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dmax_spots_dialog);
    // Touches outside never dismiss the dialog; the back key still cancels it when cancelable is
    // true.
    setCanceledOnTouchOutside(false);

    updateTitle();

    ProgressLayout progress = (ProgressLayout) findViewById(R.id.dmax_spots_progress);
    // The count comes from the layout, so the spot array and the animator array have the same
    // length.
    spotCount = progress.getSpotsCount();
    spots = new SpotView[ spotCount ];

    final int spotSize = getContext().getResources().getDimensionPixelSize(R.dimen.spot_size);
    final int progressWidth = getContext().getResources().getDimensionPixelSize(R.dimen.progress_width);

    for (int i = 0; i < spots.length; i++) {
      final SpotView spotView = new SpotView(getContext());
      spotView.setBackgroundResource(R.drawable.dmax_spots_spot);
      spotView.progressWidth = progressWidth;
      // Each spot starts one progress width to the left of the layout's origin and stays invisible
      // until onStart.
      spotView.setX(-1 * progressWidth);
      spotView.setVisibility(View.INVISIBLE);
      progress.addView(spotView, spotSize, spotSize);
      spots[i] = spotView;
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    // A message set while the dialog was hidden shows when it is shown again.
    updateTitle();

    for (SpotView spot : spots) {
      spot.setVisibility(View.VISIBLE);
    }

    final Animator[] animators = new Animator[spotCount];
    for (int i = 0; i < spots.length; i++) {
      SpotView spot = spots[i];

      // ObjectAnimator sets "xFactor" by reflection, so SpotView needs a setXFactor(float) setter.
      ObjectAnimator animator = ObjectAnimator.ofFloat(spot, "xFactor", new float[]{ 0, 1 });
      animator.setDuration(1500);
      animator.setInterpolator(new SpotInterpolator());
      // Spot i waits i*150 ms. With four spots the last one starts at 450 ms, and each run lasts
      // 1500 ms.
      animator.setStartDelay(i * 150);
      animator.addListener(new SpotAnimatorListener(this, spot));

      animators[i] = animator;
    }

    animatorListener  = new SpotsAnimatorListener(animators);
    AnimatorSet set = new AnimatorSet();
    // playTogether starts every animator at once; the staggering comes only from the start delays.
    set.playTogether(animatorListener.animators);
    set.addListener(animatorListener);
    set.start();
  }

  @Override
  public void onStop() {
    super.onStop();
    animatorListener.stopped = true;
  }

  public final void updateTitle() {
    // A null or empty message leaves whatever text the layout already shows.
    if (message != null && message.length() > 0) {
      TextView textView = (TextView) findViewById(R.id.dmax_spots_title);
      textView.setText(message);
    }
  }

  @Override
  public void setMessage(CharSequence message) {
    this.message = message;
    // Before the dialog is shown, onStart applies the stored text instead.
    if (isShowing()) {
      updateTitle();
    }
  }

}
