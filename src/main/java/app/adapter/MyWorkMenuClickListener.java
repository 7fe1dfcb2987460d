/*
 * On a tap on a saved image, builds and shows a bottom sheet with share and delete rows. Each row
 * gets a listener carrying the same adapter, position and dialog, so either action can close the
 * sheet when it finishes.
 */
package app.adapter;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.csmart.surrealphotoeditor.R;
import com.example.surrealism.MyWorkActivity;

public class MyWorkMenuClickListener implements View.OnClickListener {

    public final MyWorkAdapter adapter;
    public final int position;

    public MyWorkMenuClickListener(MyWorkAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        BottomSheetDialog dialog = new BottomSheetDialog(adapter.context);
        View sheetView = ((MyWorkActivity) adapter.context).getLayoutInflater()
                .inflate(R.layout.bottom_sheet_share_delete, null);
        dialog.setContentView(sheetView);
        dialog.show();

        // The rows are looked up on the inflated sheet view, so the layout must contain the delete
        // and share ids.
        LinearLayout delete = (LinearLayout) sheetView.findViewById(R.id.delete);
        LinearLayout share = (LinearLayout) sheetView.findViewById(R.id.share);
        delete.setOnClickListener(new DeleteClickListener(adapter, position, dialog));
        share.setOnClickListener(new ShareClickListener(adapter, position, dialog));
    }
}
