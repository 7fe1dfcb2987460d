/*
 * Handles a tap on one crop ratio: it stores the index as the adapter's selection, tells the
 * listener, then rebinds every item so the highlight follows.
 */
package app.adapter;

import android.view.View;

public class CropItemClickListener implements View.OnClickListener {

    public final CropAdapter owner;
    public final int position;

    public CropItemClickListener(CropAdapter owner, int position) {

        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.owner.selectedPosition = position;
        this.owner.listener.onCropSelected(position);
        this.owner.notifyDataSetChanged();
    }
}
