/*
 * Closes the given bottom sheet dialog when tapped; of the two constructor arguments, only the
 * dialog is kept.
 */
package app.adapter;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class CancelClickListener implements View.OnClickListener {

    public final BottomSheetDialog dialog;

    public CancelClickListener(RecentImageAdapter adapter, BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
