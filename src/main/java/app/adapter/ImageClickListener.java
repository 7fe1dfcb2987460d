/*
 * Passes a filter result to the FilterAdapter's listener. Position 0 passes the source bitmap
 * unfiltered; any other position decodes the drawable at that index of lutArray, runs
 * filterProcessor over the source with it, and keeps the result in previewBitmap.
 */
package app.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

public class ImageClickListener implements View.OnClickListener {
    public final FilterAdapter owner;
    public final int position;

    public ImageClickListener(FilterAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (position == 0) {
            owner.listener.onFilterChosen(position,
                    owner.sourceBitmap.copy(Bitmap.Config.ARGB_8888, true));
        } else {
            Bitmap bitmap =
                    BitmapFactory.decodeResource(owner.context.getResources(),
                            owner.lutArray.getResourceId(position, -1));
            owner.previewBitmap =
                    owner.filterProcessor.applyFilter(owner.sourceBitmap, bitmap);
            // A separate mutable ARGB_8888 copy is handed over, so the listener can draw on it
            // without changing previewBitmap.
            owner.listener.onFilterChosen(position,
                    owner.previewBitmap.copy(Bitmap.Config.ARGB_8888, true));
        }
    }
}
