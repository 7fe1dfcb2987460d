/*
 * On each tap, looks up the item now at its stored position and passes the position and that item
 * to onItemApplied if the item is free, or to onItemPurchased otherwise.
 */
package app.adapter;

import android.view.View;

public class WallpaperClickListener implements View.OnClickListener {
    public final WallpaperAdapter adapter;
    public final int position;

    public WallpaperClickListener(WallpaperAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.items.get(position).isFree) {
            adapter.listener.onItemApplied(position, adapter.items.get(position));
        } else {
            adapter.listener.onItemPurchased(position, adapter.items.get(position));
        }
    }
}
