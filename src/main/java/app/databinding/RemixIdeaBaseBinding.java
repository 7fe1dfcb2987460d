/*
 * Abstract base for the remix idea screen binding that holds the sticker click handler variable
 * and the RecyclerView passed as rvPopular; setHolder is declared for a subclass to implement.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.example.surrealism.RemixIdeaActivity.StickerClickHandler;

public abstract class RemixIdeaBaseBinding extends ViewDataBinding {
    public StickerClickHandler mHolder;
    public final RecyclerView mRecyclerView;

    public RemixIdeaBaseBinding(final Object bindingComponent, final View root, final int localFieldCount, final ConstraintLayout clHeader, final RecyclerView rvPopular, final TextView tvTitle) {
        super(bindingComponent, root, localFieldCount);
        mRecyclerView = rvPopular;
    }

    public abstract void setHolder(StickerClickHandler holder);
}
