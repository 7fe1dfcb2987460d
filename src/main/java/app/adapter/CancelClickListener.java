package app.adapter;

import android.view.View;

import c.d.b.c.g.c_2;

public class CancelClickListener implements View.OnClickListener {

    public final c_2 dialog;

    /**
     * Only the dialog is kept. The adapter argument is unused.
     */
    public CancelClickListener(RecentImageAdapter adapter, c_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
