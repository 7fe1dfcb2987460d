/*
 * Stand-in for the rate-dialog library's Continue listener, not the real library. With fewer stars
 * than the threshold it thanks the user and closes. With the threshold or more it turns the dialog
 * into its store step (stars and "never" hidden, the Google Play line shown, the buttons
 * relabelled); a tap there opens the app's store page and closes.
 */
package rate.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class ContinueClickListener implements View.OnClickListener {

    public final int threshold;
    public final Activity activity;
    public final String thanksText;
    public final Dialog dialog;
    public final TextView titleText;
    public final TextView contentText;
    public final View starsLayout;
    public final Button stopButton;
    public final TextView googleText;
    public final ImageView googleImage;
    public final String storeText;
    public final Button okButton;
    public final String storeButtonText;
    public final Button laterButton;
    public final String laterButtonText;
    /** Run after the dialog closes through this button; may be null. */
    public final Runnable onDone;

    public ContinueClickListener(int threshold, Activity activity, String thanksText, Dialog dialog, TextView titleText, TextView contentText,
               View starsLayout, Button stopButton, TextView googleText, ImageView googleImage, String storeText,
               Button okButton, String storeButtonText, Button laterButton, String laterButtonText, Runnable onDone) {
        this.threshold = threshold;
        this.activity = activity;
        this.thanksText = thanksText;
        this.dialog = dialog;
        this.titleText = titleText;
        this.contentText = contentText;
        this.starsLayout = starsLayout;
        this.stopButton = stopButton;
        this.googleText = googleText;
        this.googleImage = googleImage;
        this.storeText = storeText;
        this.okButton = okButton;
        this.storeButtonText = storeButtonText;
        this.laterButton = laterButton;
        this.laterButtonText = laterButtonText;
        this.onDone = onDone;
    }

    @Override
    public void onClick(View view) {
        if (RateDialog.storeStep) {
            openStore();
            close();
        } else if (RateDialog.stars >= threshold) {
            RateDialog.storeStep = true;
            starsLayout.setVisibility(View.GONE);
            stopButton.setVisibility(View.GONE);
            contentText.setText(storeText);
            googleText.setVisibility(View.VISIBLE);
            googleImage.setVisibility(View.VISIBLE);
            okButton.setText(storeButtonText);
            laterButton.setText(laterButtonText);
        } else {
            Toast.makeText(activity, thanksText, Toast.LENGTH_SHORT).show();
            close();
        }
    }

    private void openStore() {
        String packageName = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    private void close() {
        dialog.dismiss();
        if (onDone != null) {
            onDone.run();
        }
    }
}
