/*
 * Stand-in for the rate-dialog library's "never ask again" listener, not the real library: stores
 * SHOW_AGAIN=false in SP_RATE_LIBRARY, which SaveActivity reads before showing the dialog, and
 * closes the dialog.
 */
package rate.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

public class NeverClickListener implements View.OnClickListener {

    public final Activity activity;
    public final Dialog dialog;

    public NeverClickListener(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        activity.getSharedPreferences("SP_RATE_LIBRARY", Context.MODE_PRIVATE).edit()
                .putBoolean("SHOW_AGAIN", false).apply();
        dialog.dismiss();
    }
}
