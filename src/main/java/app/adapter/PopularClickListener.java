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
        // Free items go to onItemChecked2 and the rest to onItemUnchecked2. Both receive the
        // position and the item.
        if(this.owner.items.get(this.position).isFree) this.owner.listener.onItemChecked2(this.position, this.owner.items.get(this.position));
        else this.owner.listener.onItemUnchecked2(this.position, this.owner.items.get(this.position));
    }
}
