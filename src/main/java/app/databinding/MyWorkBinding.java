/*
 * Binds the my-work screen, whose only action is a click on the image view calling the handler's
 * activity onBackPressed. setHolder stores the handler and sets bit 1, and invalidateAll sets bit
 * 2. executeBindings clears both bits and retargets one reused back listener to the current
 * handler, then attaches it, or null when there is no handler, to the image view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.csmart.surrealphotoeditor.R;
import com.example.surrealism.MyWorkActivity;

public class MyWorkBinding extends MyWorkBaseBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;
    public MyWorkBackListener mMyWorkBackListener;
    public final ConstraintLayout mRoot;
    public final ImageView mImageView;

    static {
        // Slots 2 to 4 are found by id; slot 1, the clickable image view, is not listed and is
        // taken from the bindings array, and slot 0 is the root.
        sViewsWithIds.put(R.id.clHeader, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.rvMyWork, 4);
    }

    public MyWorkBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private MyWorkBinding(final DataBindingComponent bindingComponent, final View root, final Object[] array) {
        super(bindingComponent, root, 0, (ConstraintLayout)array[2], (RecyclerView)array[4], (TextView)array[3]);
        this.mDirtyFlags = -1L;
        (this.mRoot = (ConstraintLayout)array[0]).setTag(null);
        (this.mImageView = (ImageView)array[1]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void setHolder(final MyWorkActivity.MyWorkHandler mHolder) {
        this.mHolder = mHolder;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(1);
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; 2 alone still passes the 3 mask in executeBindings.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        final long mDirtyFlags;
        final MyWorkActivity.MyWorkHandler mHolder;
        MyWorkBackListener myWorkBackListener = null;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        mHolder = this.mHolder;
        // Mask 3 covers both bits. After setHolder the flags are 1, and 3 & 1 = 1, so the listener
        // is retargeted. With a null handler the image view gets a null listener and a click does
        // nothing.
        if ((0x3L & mDirtyFlags) != 0x0L && mHolder != null) {
            if (this.mMyWorkBackListener == null) {
                this.mMyWorkBackListener = new MyWorkBackListener();
            }
            myWorkBackListener = this.mMyWorkBackListener;
            myWorkBackListener.mHolder = mHolder;
        }
        if ((0x3L & mDirtyFlags) != 0x0L) {
            this.mImageView.setOnClickListener(myWorkBackListener);
        }
    }

    public static class MyWorkBackListener implements View.OnClickListener {
        public MyWorkActivity.MyWorkHandler mHolder;

        @Override
        public void onClick(final View view) {
            this.mHolder.activity.onBackPressed();
        }
    }
}
