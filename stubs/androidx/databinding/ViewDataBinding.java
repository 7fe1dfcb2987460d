// Stand-in for androidx.databinding.ViewDataBinding, not the real library: the data-binding
// runtime is not served here. Written from what the app's binding classes call: it maps a layout's
// views into binding slots (tags "binding_N", ids, included layouts), keeps the root, and runs
// executeBindings when a binding asks for a rebind (at once on the main thread, otherwise posted
// to the main looper). An included binding hands its rebinds to the binding that contains it.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewDataBinding {

    private static final String BINDING_TAG_PREFIX = "binding_";
    private static final String LAYOUT_TAG_PREFIX = "layout";

    protected final DataBindingComponent mBindingComponent;
    private final View mRoot;
    private ViewDataBinding mContainingBinding;
    private boolean mIsExecutingPendingBindings;
    private boolean mRebindRequested;
    private boolean mPendingRebind;
    private Handler mUIThreadHandler;

    private final Runnable mRebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                mPendingRebind = false;
            }
            executePendingBindings();
        }
    };

    /**
     * localFieldCount is the number of observable fields the layout's expressions read. None of
     * this app's bindings observe a field, so nothing is kept for them.
     */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.mBindingComponent = (DataBindingComponent) bindingComponent;
        this.mRoot = root;
    }

    /** The outermost view of the layout. */
    public View getRoot() {
        return mRoot;
    }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    protected abstract void executeBindings();

    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * No property-change callback can be registered with this stand-in, so there is nobody to
     * tell; the rebind that the bindings request next applies the change.
     */
    public void notifyPropertyChanged(int fieldId) {
    }

    /** Makes included the child of this binding: its rebinds are run through this one. */
    protected void setContainedBinding(ViewDataBinding included) {
        if (included != null) {
            included.mContainingBinding = this;
        }
    }

    /** Runs the pending bindings of an included binding, from its container's executeBindings. */
    protected static void executeBindingsOn(ViewDataBinding other) {
        other.executeBindingsInternal();
    }

    /**
     * Asks for executeBindings: it runs at once on the main thread (after the current pass when
     * one is running), and is posted to the main looper from other threads.
     */
    protected void requestRebind() {
        if (mContainingBinding != null) {
            mContainingBinding.requestRebind();
            return;
        }
        if (mIsExecutingPendingBindings) {
            mRebindRequested = true;
            return;
        }
        // Running at once on the main thread differs from the library, which always posts the
        // rebind to the next frame, so several requests share one executeBindings.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            executePendingBindings();
            return;
        }
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
            if (mUIThreadHandler == null) {
                mUIThreadHandler = new Handler(Looper.getMainLooper());
            }
        }
        mUIThreadHandler.post(mRebindRunnable);
    }

    /** Applies pending changes to the views now. */
    public void executePendingBindings() {
        // The library forwards to the container in every case; here, while the container is
        // mid-pass, this binding runs its own pass directly.
        if (mContainingBinding != null && !mContainingBinding.mIsExecutingPendingBindings) {
            mContainingBinding.executePendingBindings();
        } else {
            executeBindingsInternal();
        }
    }

    private void executeBindingsInternal() {
        if (mIsExecutingPendingBindings) {
            mRebindRequested = true;
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        mIsExecutingPendingBindings = true;
        try {
            // Repeats while a rebind was asked for during the pass; the library's re-entered
            // executeBindingsInternal calls requestRebind instead, so the new request runs on a
            // later pass.
            do {
                mRebindRequested = false;
                executeBindings();
            } while (mRebindRequested && hasPendingBindings());
        } finally {
            mIsExecutingPendingBindings = false;
        }
    }

    /**
     * Walks the view tree under root and returns numBindings slots: the root is slot 0, a view
     * tagged "binding_N" is slot N, a view whose id is in viewsWithIds takes that slot, and a
     * layout that includes lists for a tagged view becomes, when it is a direct child of that view
     * (recognised by its root tag "layout/NAME_0"), the included layout's binding in its slot.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
                                          IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapView(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    private static void mapView(DataBindingComponent bindingComponent, View view, Object[] bindings,
                                IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        Object tag = view.getTag();
        String tagText = tag instanceof String ? (String) tag : null;
        int taggedIndex = -1;
        // A root with no tag counts as slot 0 here; the library takes a root by tag only when the
        // tag is "layout/..._N", with N as the slot, and otherwise by id.
        if (isRoot && (tagText == null || tagText.startsWith(LAYOUT_TAG_PREFIX))) {
            taggedIndex = 0;
        } else if (tagText != null && tagText.startsWith(BINDING_TAG_PREFIX)) {
            taggedIndex = Integer.parseInt(tagText.substring(BINDING_TAG_PREFIX.length()));
        }
        int index = taggedIndex;
        if (index < 0 && viewsWithIds != null && view.getId() != View.NO_ID) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        // Out-of-range slots are skipped without a word; the library indexes the array directly,
        // so such a tag or id throws.
        if (index >= 0 && index < bindings.length && bindings[index] == null) {
            bindings[index] = view;
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        String[] includedNames = null;
        if (includes != null && taggedIndex >= 0 && taggedIndex < includes.layouts.length) {
            includedNames = includes.layouts[taggedIndex];
        }
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            int include = includedNames == null ? -1 : findInclude(includedNames, child);
            if (include >= 0) {
                int slot = includes.indexes[taggedIndex][include];
                if (bindings[slot] == null) {
                    bindings[slot] = DataBindingUtil.bind(bindingComponent, child,
                            includes.layoutIds[taggedIndex][include]);
                }
            } else {
                mapView(bindingComponent, child, bindings, includes, viewsWithIds, false);
            }
        }
    }

    private static int findInclude(String[] includedNames, View child) {
        Object tag = child.getTag();
        if (!(tag instanceof String)) {
            return -1;
        }
        String text = (String) tag;
        int slash = text.indexOf('/');
        if (!text.startsWith(LAYOUT_TAG_PREFIX) || slash < 0 || !text.endsWith("_0")) {
            return -1;
        }
        String name = text.substring(slash + 1, text.length() - 2);
        for (int i = 0; i < includedNames.length; i++) {
            if (name.equals(includedNames[i])) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The layouts included under each tagged view: row i lists, for the view in slot i, the
     * included layouts' names, the slots their bindings go to and their layout ids.
     */
    protected static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }
}
