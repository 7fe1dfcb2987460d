/*
 * Binds a drawer screen made of an included content layout and a navigation view. The constructor
 * fills three view slots, adopts the included binding and marks everything dirty. invalidateAll,
 * hasPendingBindings and executeBindings each handle this binding's flags under its lock and then
 * pass on to contentLayout, so the inner binding's pending work runs whenever the outer one
 * executes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.csmart.surrealphotoeditor.R;

public class ActivityHomeBinding extends DrawerLayoutBinding {

    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // The view in slot 0 includes activity_home, and that include's binding fills slot 1.
        sIncludes = new IncludedLayouts(3);
        sIncludes.setIncludes(0,
                new String[]{"activity_home"},
                new int[]{1},
                new int[]{R.layout.activity_home});
        sViewsWithIds = new SparseIntArray();
        // nav_view is matched by id and fills slot 2, the last of the three slots mapBindings is
        // asked for.
        sViewsWithIds.put(R.id.nav_view, 2);
    }

    public long mDirtyFlags = -1L;

    public ActivityHomeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityHomeBinding(DataBindingComponent bindingComponent, View root,
                                Object[] bindings) {
        super(bindingComponent, root, 1
                , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
                , (app.databinding.ContentMainBinding) bindings[1]
                , (com.google.android.material.navigation.NavigationView) bindings[2]
        );
        this.drawerLayout.setTag(null);
        setContainedBinding(this.contentLayout);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        contentLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (contentLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // After invalidateAll the flags are 0x4; 0x4 & 0x6 is nonzero, so the first pass hands the
        // included binding a null holder.
        if ((dirtyFlags & 0x6L) != 0) {
            this.contentLayout.setHolder((null));
        }
        executeBindingsOn(contentLayout);
    }
}
