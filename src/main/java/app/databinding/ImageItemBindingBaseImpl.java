/*
 * Binds a list-item layout whose root is a ConstraintLayout and whose only other mapped view is
 * the ImageView with id imageItem. That ImageView goes to ImageItemBindingBase and the root is
 * kept here. The constructor's invalidateAll schedules one pass, which only resets the flag so
 * that hasPendingBindings turns false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.csmart.surrealphotoeditor.R;

/**
 * Binding with no variables or expressions. executeBindings only clears the dirty flag.
 */
public class ImageItemBindingBaseImpl extends ImageItemBindingBase {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 0 is the root. Slot 1 must stay below the 2 passed to mapBindings.
        sViewsWithIds.put(R.id.imageItem, 1);
    }

    public final ConstraintLayout rootLayout;

    /**
     * Starts at -1, so the binding reports pending bindings even before invalidateAll runs.
     */
    public long mDirtyFlags = -1L;

    public ImageItemBindingBaseImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private ImageItemBindingBaseImpl(DataBindingComponent bindingComponent, View root,
                              Object[] bindings) {
        // Slot 1 must be an ImageView in every layout mapped to this class, or this cast fails.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough because nothing is bound. Any non-zero value reports pending
            // bindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id returns true, even an unknown one, and the value is ignored. Callers therefore
        // cannot tell from the result whether a variable exists.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observable fields were passed to the base, so there is nothing to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
