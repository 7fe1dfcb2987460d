/*
 * Routes a tap on a remix sticker to the adapter's listener: onItemChecked when the item is free,
 * onItemUnchecked otherwise, both given the index and the sticker.
 */
package app.adapter;

import android.view.View;

public class RemixStickerClickListener implements View.OnClickListener {

    public final RemixStickerAdapter owner;
    public final int position;

    public RemixStickerClickListener(RemixStickerAdapter owner, int position) {

        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if(this.owner.items.get(this.position).isFree) this.owner.listener.onItemChecked(this.position, this.owner.items.get(this.position));
        else this.owner.listener.onItemUnchecked(this.position, this.owner.items.get(this.position));
    }
}
