/*
 * Stand-in for the rate-dialog library's "ask me later" listener, not the real library: closes the
 * dialog and stores nothing, so it is shown again after the next save.
 */
package rate.dialog;

import android.app.Dialog;
import android.view.View;

public class LaterClickListener implements View.OnClickListener {

    public final Dialog dialog;

    public LaterClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
