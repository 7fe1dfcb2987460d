/*
 * When the item is tapped, reports the colour string at the position fixed at bind time, and that
 * position, to the adapter's listener.
 */
package app.adapter;

import android.view.View;

public class ColorClickListener implements View.OnClickListener {
    public final ColorAdapter adapter;
    public final int position;

    public ColorClickListener(ColorAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onColorPicked(adapter.colors[position], position);
    }
}
