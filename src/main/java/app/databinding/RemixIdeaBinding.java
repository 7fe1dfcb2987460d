/*
 * Wires the remix-idea screen's back button to a StickerClickHandler held in mHolder. setHolder()
 * stores the holder, sets bit 0 of mDirtyFlags and requests a rebind. executeBindings() swaps the
 * flags to zero under the lock. When bit 0 or 1 was set, it attaches a cached RemixBackListener,
 * or null if no holder is set. The header, title and recycler views go up to RemixIdeaBaseBinding
 * and get no bindings here.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.csmart.surrealphotoeditor.R;
import com.example.surrealism.RemixIdeaActivity;

public class RemixIdeaBinding extends RemixIdeaBaseBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with no binding expression take slots 2–4. Slots 0 and 1 are the root and
        // backButton, found by tag.
        sViewsWithIds.put(R.id.clHeader, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.rvRemixIdea, 4);
    }

    public RemixBackListener mBackListener;
    /**
     * All bits are set, so hasPendingBindings() reports pending work until the first
     * executeBindings() clears it.
     */
    public long mDirtyFlags = -1L;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final android.widget.ImageView backButton;

    public RemixIdeaBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns a 5-slot array, indexed as sViewsWithIds and the tags lay out.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private RemixIdeaBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (androidx.constraintlayout.widget.ConstraintLayout) bindings[2],
                (androidx.recyclerview.widget.RecyclerView) bindings[4],
                (android.widget.TextView) bindings[3]);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // backButton is the only view that executeBindings() gives a listener, so this class keeps
        // its own reference to it.
        this.backButton = (android.widget.ImageView) bindings[1];
        this.backButton.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 alone asks for a full rebind. An earlier holder bit is overwritten, which
                // loses nothing because executeBindings() reads mHolder anyway.
                mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setHolder(RemixIdeaActivity.StickerClickHandler holder) {
        this.mHolder = holder;
        synchronized(this) {
            // The OR keeps a pending full-rebind bit set alongside the holder bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing under the lock means a concurrent setHolder() sets fresh bits
            // and schedules another pass.
            mDirtyFlags = 0;
        }
        RemixBackListener backListener = null;
        RemixIdeaActivity.StickerClickHandler holder = mHolder;
        // bit 0: holder changed, bit 1: full rebind
        long changed = dirtyFlags & 0x3L;

        // One RemixBackListener is created on first use and then reused, and its value is replaced
        // by the latest holder.
        if (changed != 0 && holder != null) {
            backListener = mBackListener;
            if (backListener == null) {
                backListener = new RemixBackListener();
                mBackListener = backListener;
            }
            backListener.value = holder;
        }
        if (changed != 0) {
            // With no holder, backListener stays null, and this call removes any earlier listener.
            this.backButton.setOnClickListener(backListener);
        }
    }

    /**
     * Calls onBackPressed() on the holder's activity. executeBindings() sets value before it
     * attaches this listener to the view.
     */
    public static class RemixBackListener implements android.view.View.OnClickListener{
        public RemixIdeaActivity.StickerClickHandler value;

        @Override
        public void onClick(android.view.View arg0) {
            this.value.activity.onBackPressed();
        }
    }
}
