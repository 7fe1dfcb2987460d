/*
 * Deletes the saved image at a given position in MyWorkActivity's images list, reloads that list,
 * refreshes the adapter and closes the bottom sheet that offered the action.
 */
package app.adapter;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.example.surrealism.MyWorkActivity;

import java.io.File;

public class DeleteClickListener implements View.OnClickListener {

    public final MyWorkAdapter adapter;
    public final int position;
    public final BottomSheetDialog dialog;

    public DeleteClickListener(MyWorkAdapter adapter, int position, BottomSheetDialog dialog) {
        this.adapter = adapter;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        File file = new File(((MyWorkActivity) adapter.context).images.get(position).path);
        file.delete();
        ((MyWorkActivity) adapter.context).loadImages();
        adapter.notifyDataSetChanged();
        dialog.dismiss();
    }
}
