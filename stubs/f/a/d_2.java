/*
 * Stand-in for the rate-dialog library's "ask me later" listener (class f.a.d_2, under the name
 * SaveActivity uses), not the real library: closes the dialog and stores nothing, so it is shown
 * again after the next save.
 */
package f.a;

import android.app.Dialog;
import android.view.View;

public class d_2 implements View.OnClickListener {

    public final Dialog dialog;

    public d_2(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
