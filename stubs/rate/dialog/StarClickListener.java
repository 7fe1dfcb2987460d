/*
 * Stand-in for the rate-dialog library's star listener, not the real library: a tap on star N fills
 * stars 1..N, empties the rest, records N and enables the Continue button with the text "N/5" above
 * its label.
 */
package rate.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

public class StarClickListener implements View.OnClickListener {

    public final ImageButton[] stars;
    public final int activeRes;
    public final int inactiveRes;
    public final Button okButton;
    public final String label;

    public StarClickListener(ImageButton[] stars, int activeRes, int inactiveRes, Button okButton, String label) {
        this.stars = stars;
        this.activeRes = activeRes;
        this.inactiveRes = inactiveRes;
        this.okButton = okButton;
        this.label = label;
    }

    @Override
    public void onClick(View view) {
        int picked = 0;
        for (int i = 0; i < stars.length; i++) {
            if (stars[i] == view) {
                picked = i + 1;
            }
        }
        for (int i = 0; i < stars.length; i++) {
            stars[i].setImageResource(i < picked ? activeRes : inactiveRes);
        }
        RateDialog.stars = picked;
        okButton.setText(picked + "/" + stars.length + "\n" + label);
        okButton.setEnabled(picked > 0);
    }
}
