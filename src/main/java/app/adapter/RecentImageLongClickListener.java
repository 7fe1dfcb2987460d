/*
 * On a long press of a recent image, shows a bottom sheet with delete and cancel rows. Delete goes
 * to RecentDeleteClickListener with the same position and dialog, while cancel only dismisses the
 * dialog.
 */
package app.adapter;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.csmart.surrealphotoeditor.R;
import com.example.surrealism.HomeActivity;

public class RecentImageLongClickListener implements View.OnLongClickListener {

    public final RecentImageAdapter adapter;
    public final int position;

    public RecentImageLongClickListener(RecentImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View view) {
        // Each long press builds a new dialog and hands it to both row listeners, so either row
        // can dismiss it.
        BottomSheetDialog dialog = new BottomSheetDialog(adapter.context);
        View sheetView = ((HomeActivity) adapter.context).getLayoutInflater()
                .inflate(R.layout.bottom_sheet_delete_cancel, null);
        dialog.setContentView(sheetView);
        dialog.show();

        // The sheet layout must contain the delete and cancel ids, because both rows are cast to
        // LinearLayout and used straight away.
        LinearLayout delete = (LinearLayout) sheetView.findViewById(R.id.delete);
        LinearLayout cancel = (LinearLayout) sheetView.findViewById(R.id.cancel);
        delete.setOnClickListener(new RecentDeleteClickListener(adapter, position, dialog));
        cancel.setOnClickListener(new CancelClickListener(adapter, dialog));
        // true consumes the long press, so lifting the finger does not also click the item.
        return true;
    }
}
