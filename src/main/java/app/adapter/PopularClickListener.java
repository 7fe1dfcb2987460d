package app.adapter;

import android.view.View;

public class PopularClickListener implements View.OnClickListener {

    public final PopularAdapter owner;
    public final int position;

    public PopularClickListener(PopularAdapter owner, int position) {

        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Free items go to onItemChecked and the rest to onItemUnchecked. Both receive the
        // position and the item.
        if(this.owner.items.get(this.position).isFree) this.owner.listener.onItemChecked(this.position, this.owner.items.get(this.position));
        else this.owner.listener.onItemUnchecked(this.position, this.owner.items.get(this.position));
    }
}
