/*
 * Stores its position as selectedIndex before calling onEditOptionPicked, so the listener already
 * sees the new selection, then triggers a rebind of every row.
 */
package app.adapter;

import android.view.View;

public class EditClickListener implements View.OnClickListener {
    public final EditAdapter adapter;
    public final int position;

    public EditClickListener(EditAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.selectedIndex = position;
        adapter.listener.onEditOptionPicked(adapter.labels[position], position);
        // redraw the list so the new selection shows
        adapter.notifyDataSetChanged();
    }
}
