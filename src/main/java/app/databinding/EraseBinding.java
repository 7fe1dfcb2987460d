/*
 * Binds the erase screen's views into fields and wires seven click listeners to the activity
 * reached through a ContextHolder. Setting the holder or invalidating sets dirty bits.
 * executeBindings later reads and clears those bits under the instance lock, creates each listener
 * once, points it at the current holder and attaches it. Each listener casts the holder's context
 * to EraseActivity and calls into it: leaving, showing help, starting a segmentation task, storing
 * the erased bitmap in AppState and saving it, or switching between erase and restore.
 */
package app.databinding;

import android.graphics.Bitmap;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.csmart.surrealphotoeditor.R;
import com.example.surrealism.EraseActivity;
import com.example.surrealism.EraseActivity.ContextHolder;
import com.google.android.gms.ads.AdView;

import app.common.ui.util.ColorUtils;
import shared.image.state.AppState;

/**
 * Binding for the erase screen (activity_erase). Slot 0 is the root and slots 1 to 5 are the views
 * tagged in the layout: back, preview, edit, done and help. Slots 6 to 15 come from sViewsWithIds.
 * The click listeners reach the activity through the holder's context.
 */
public class EraseBinding extends ViewDataBinding {

    /**
     * Each slot here must stay below the 16 passed to mapBindings.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The slot number fixes which index the constructor casts. Moving an id to another slot
        // needs the matching cast changed, or that cast fails at run time.
        sViewsWithIds.put(R.id.toolbarLayout, 6);
        sViewsWithIds.put(R.id.editToolsLayout, 7);
        sViewsWithIds.put(R.id.originalImage, 8);
        sViewsWithIds.put(R.id.imageContainer, 9);
        sViewsWithIds.put(R.id.sizeLayout, 10);
        sViewsWithIds.put(R.id.eraseSeekBar, 11);
        sViewsWithIds.put(R.id.footerLayout, 12);
        sViewsWithIds.put(R.id.actionButton, 13);
        sViewsWithIds.put(R.id.footerButton, 14);
        sViewsWithIds.put(R.id.adView, 15);
    }

    /**
     * Read by executeBindings. It stays null until setContextHolder is called, and while it is
     * null no view has a click listener.
     */
    public ContextHolder mContextHolder;
    public final AdView adView;
    public final ImageView originalImage;
    public final SeekBar eraseSeekBar;
    public final RelativeLayout imageContainer;
    public final LinearLayout footerLayout;
    public final LinearLayout toolbarLayout;
    public final LinearLayout editToolsLayout;
    public final LinearLayout sizeLayout;
    /** The restore tab of the footer. */
    public final TextView footerButton;
    /** The erase tab of the footer. */
    public final TextView actionButton;

    /**
     * The root LinearLayout from slot 0. Only its tag is touched here.
     */
    public final LinearLayout mboundView0;
    public final TextView backButton;
    public final TextView previewButton;
    public final TextView editButton;
    public final TextView doneButton;
    public final TextView helpButton;

    /**
     * -1 keeps every bit dirty until invalidateAll sets 0x2.
     */
    public long mDirtyFlags = -1L;

    public EraseBinding(DataBindingComponent bindingComponent, View root) {
        // 16 slots, indices 0 to 15. No included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }

    /**
     * Each slot is cast to its view type, so a layout whose view at a slot has another type fails
     * here with ClassCastException.
     */
    private EraseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0);
        this.toolbarLayout = (LinearLayout) bindings[6];
        this.editToolsLayout = (LinearLayout) bindings[7];
        this.originalImage = (ImageView) bindings[8];
        this.imageContainer = (RelativeLayout) bindings[9];
        this.sizeLayout = (LinearLayout) bindings[10];
        this.eraseSeekBar = (SeekBar) bindings[11];
        this.footerLayout = (LinearLayout) bindings[12];
        this.actionButton = (TextView) bindings[13];
        this.footerButton = (TextView) bindings[14];
        this.adView = (AdView) bindings[15];
        // Clears the tags used to find these views during mapping.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.backButton = (TextView) bindings[1];
        this.backButton.setTag(null);
        this.previewButton = (TextView) bindings[2];
        this.previewButton.setTag(null);
        this.editButton = (TextView) bindings[3];
        this.editButton.setTag(null);
        this.doneButton = (TextView) bindings[4];
        this.doneButton.setTag(null);
        this.helpButton = (TextView) bindings[5];
        this.helpButton.setTag(null);
        // With this tag set, the binding can later be fetched from the root view.
        root.setTag(R.id.dataBinding, this);
        // First bind. With no holder set yet, all listeners are null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is a full rebind and 0x1 is a holder change.
            mDirtyFlags = 0x2L;
        }
        // requestRebind schedules executeBindings for a later frame instead of running it now, so
        // several changes made together lead to one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the -1 start value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The cast throws ClassCastException when id 1 arrives with an object that is not a
        // ContextHolder. Null passes the cast and leaves every view without a click listener.
        boolean variableSet = true;
        // Id 1 matches the id setContextHolder passes to notifyPropertyChanged.
        if (1 == variableId) {
            setContextHolder((ContextHolder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setContextHolder(ContextHolder contextHolder) {
        // The holder is stored before the bit is set, so a pass started by that bit sees the new
        // holder.
        this.mContextHolder = contextHolder;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Property callbacks registered for id 1 hear of the change first. requestRebind then
        // schedules the pass that rewires the listeners.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so no field change can make this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing the flags under the lock means a setContextHolder call during
            // the pass sets a fresh bit and gets a pass of its own.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The holder is read once into a local, so all seven listeners in one pass share the same
        // holder.
        ContextHolder contextHolder = this.mContextHolder;
        BackListener backListener = null;
        HelpListener helpListener = null;
        SegmentListener previewListener = null;
        SegmentListener editListener = null;
        DoneListener doneListener = null;
        TabListener eraseTabListener = null;
        TabListener restoreTabListener = null;

        // 0x3 matches either a holder change or a full invalidate. A null holder clears every
        // listener.
        if ((dirtyFlags & 0x3L) != 0 && contextHolder != null) {
            // Each listener is created on first use and then reused, with only its holder
            // replaced. For example, a second setContextHolder updates mHolder on the same seven
            // objects.
            if (this.backListener == null) {
                this.backListener = new BackListener();
            }
            backListener = this.backListener;
            backListener.mHolder = contextHolder;
            if (this.helpListener == null) {
                this.helpListener = new HelpListener();
            }
            helpListener = this.helpListener;
            helpListener.mHolder = contextHolder;
            if (this.previewListener == null) {
                // previewOnly true makes this the preview listener, while the edit listener below
                // passes false. The flag goes on to SegmentTask.
                this.previewListener = new SegmentListener(true);
            }
            previewListener = this.previewListener;
            previewListener.mHolder = contextHolder;
            if (this.editListener == null) {
                this.editListener = new SegmentListener(false);
            }
            editListener = this.editListener;
            editListener.mHolder = contextHolder;
            if (this.doneListener == null) {
                this.doneListener = new DoneListener();
            }
            doneListener = this.doneListener;
            doneListener.mHolder = contextHolder;
            if (this.eraseTabListener == null) {
                // The erase tab gets restore false and sits on actionButton. The restore tab gets
                // true and sits on footerButton.
                this.eraseTabListener = new TabListener(false);
            }
            eraseTabListener = this.eraseTabListener;
            eraseTabListener.mHolder = contextHolder;
            if (this.restoreTabListener == null) {
                this.restoreTabListener = new TabListener(true);
            }
            restoreTabListener = this.restoreTabListener;
            restoreTabListener.mHolder = contextHolder;
        }
        // After construction only bits 0x1 and 0x2 are ever set, so in practice every pass
        // reassigns all seven views.
        if ((dirtyFlags & 0x3L) != 0) {
            this.backButton.setOnClickListener(backListener);
            this.helpButton.setOnClickListener(helpListener);
            this.previewButton.setOnClickListener(previewListener);
            this.editButton.setOnClickListener(editListener);
            this.doneButton.setOnClickListener(doneListener);
            this.actionButton.setOnClickListener(eraseTabListener);
            this.footerButton.setOnClickListener(restoreTabListener);
        }
    }

    /**
     * Cached listener instances. They are created lazily in executeBindings and kept across
     * passes.
     */
    public BackListener backListener;
    public HelpListener helpListener;
    public SegmentListener previewListener;
    public SegmentListener editListener;
    public DoneListener doneListener;
    public TabListener eraseTabListener;
    public TabListener restoreTabListener;

    /**
     * Leaves the erase editor, or from the preview asks to exit.
     */
    public static class BackListener implements View.OnClickListener {
        /**
         * Set by executeBindings. onClick requires it to be non-null and its context to be an
         * EraseActivity.
         */
        public ContextHolder mHolder;

        @Override
        public void onClick(View view) {
            ((EraseActivity) mHolder.context).onBackPressed();
        }
    }

    /**
     * Opens the activity's tutorial through showTutorial.
     */
    public static class HelpListener implements View.OnClickListener {
        public ContextHolder mHolder;

        @Override
        public void onClick(View view) {
            ((EraseActivity) mHolder.context).showTutorial();
        }
    }

    /**
     * Cuts the person out: into the plain image view (preview) or into the erase editor.
     */
    public static class SegmentListener implements View.OnClickListener {
        public ContextHolder mHolder;
        public final boolean previewOnly;

        public SegmentListener(boolean previewOnly) {
            this.previewOnly = previewOnly;
        }

        @Override
        public void onClick(View view) {
            EraseActivity activity = (EraseActivity) mHolder.context;
            // activity.new is needed because SegmentTask is an inner class tied to that activity
            // instance. Each click starts a new task.
            activity.new SegmentTask(mHolder.context, previewOnly).execute();
        }
    }

    /**
     * The edited cut-out becomes the user image; SaveBitmapTask writes it and then opens
     * PhotoActivity.
     */
    public static class DoneListener implements View.OnClickListener {
        public ContextHolder mHolder;

        @Override
        public void onClick(View view) {
            EraseActivity activity = (EraseActivity) mHolder.context;
            // A copy, so strokes made after coming back do not change the saved result.
            Bitmap erased = activity.eraseView.getBitmap().copy(Bitmap.Config.ARGB_8888, true);
            // AppState.resultBitmap and SaveBitmapTask receive the same copy, so both refer to one
            // bitmap.
            AppState.resultBitmap = erased;
            // A new task starts on every click, so two quick clicks start two saves.
            activity.new SaveBitmapTask(erased).execute();
        }
    }

    /**
     * Switches the erase view between erasing and restoring and marks the chosen footer tab with
     * the colours showErasedResult gives the erase tab.
     */
    public static class TabListener implements View.OnClickListener {
        public ContextHolder mHolder;
        public final boolean restore;

        public TabListener(boolean restore) {
            this.restore = restore;
        }

        @Override
        public void onClick(View view) {
            EraseActivity activity = (EraseActivity) mHolder.context;
            // true selects restoring and false selects erasing, which lets one class serve both
            // footer tabs.
            activity.eraseView.setRestoreMode(restore);
            // Both tabs are looked up through activity.binding, so the colours always go to that
            // activity's footer tabs whichever view was clicked.
            TextView chosen = restore ? activity.binding.footerButton : activity.binding.actionButton;
            TextView other = restore ? activity.binding.actionButton : activity.binding.footerButton;
            ColorUtils.setBackgroundColor(activity, R.color.greyIconColor, chosen);
            ColorUtils.setTextColor(activity, R.color.whiteTextColor, chosen);
            ColorUtils.setBackgroundColor(activity, R.color.footerColor, other);
            ColorUtils.setTextColor(activity, R.color.greyTextColor, other);
        }
    }
}
