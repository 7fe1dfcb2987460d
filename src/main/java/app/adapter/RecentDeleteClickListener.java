/*
 * Deletes the saved effect image at a given position in HomeActivity's savedEffects list, reloads
 * the list, rebinds the adapter and closes the bottom sheet.
 */
package app.adapter;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.example.surrealism.HomeActivity;

import java.io.File;

public class RecentDeleteClickListener implements View.OnClickListener {

    public final RecentImageAdapter adapter;
    public final int position;
    public final BottomSheetDialog dialog;

    public RecentDeleteClickListener(RecentImageAdapter adapter, int position, BottomSheetDialog dialog) {
        this.adapter = adapter;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        String imgPath = ((HomeActivity) adapter.context).savedEffects.get(position).path;

        File file = new File(imgPath);
        file.delete();
        ((HomeActivity) adapter.context).loadSavedEffects();
        adapter.notifyDataSetChanged();
        dialog.dismiss();
    }
}
