/*
 * Binds a remix item layout of a root ConstraintLayout and one image view, with no variables, so
 * executeBindings only clears the dirty flag. mapBindings fills two slots, the root at 0 and the
 * image at 1 by id, and the constructor tags the root with this binding and schedules the first
 * pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.csmart.surrealphotoeditor.R;

public class RemixItemBinding extends RemixItemBaseBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;
    public final ConstraintLayout mRoot;

    static {
        sViewsWithIds.put(R.id.imageItem, 1);
    }

    public RemixItemBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private RemixItemBinding(final DataBindingComponent bindingComponent, final View root, final Object[] array) {
        super(bindingComponent, root, 0, (ImageView)array[1]);
        this.mDirtyFlags = -1L;
        (this.mRoot = (ConstraintLayout)array[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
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
            // The value only marks a pass as pending; executeBindings resets it to 0 without
            // touching any view.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
