/*
 * Binds the splash layout, which has no variables or listeners. The constructor finds the root and
 * the splash image and queues one pass, and executeBindings() only clears the dirty flags.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.csmart.surrealphotoeditor.R;

public class SplashBindingImpl extends SplashBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // ivSplash takes slot 1, and slot 0 is the root ConstraintLayout, found by tag.
        sViewsWithIds.put(R.id.ivSplash, 1);
    }

    public long mDirtyFlags = -1L;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public SplashBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private SplashBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The splash image goes to the superclass constructor, and this class keeps rootLayout
        // itself.
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1]);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag used, and any nonzero value counts as pending work.
                mDirtyFlags = 1;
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
    public void executeBindings() {
        // There is nothing to apply. Clearing the flags is what lets hasPendingBindings() return false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
