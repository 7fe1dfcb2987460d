/*
 * Binds the save screen's buttons to a SaveActivity.ContextHolder. setHandler() stores the holder,
 * sets bit 0 of mDirtyFlags and requests a rebind. executeBindings() takes and clears the flags
 * under the lock. When bit 0 or 1 was set, it installs cached listeners for showing the filter
 * panel, going back, cancelling, saving and exporting, or null listeners if no holder is set. Each
 * listener reads handler.activity at click time and acts on that activity's binding, flags and
 * tasks.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.common.EditorHelper;

import com.csmart.surrealphotoeditor.R;
import com.example.surrealism.SaveActivity;

public class SaveActivityBindingImpl extends SaveActivityBinding  {

    /**
     * Views with no binding expression take slots 8–23. Slots 0–7 are the root and the seven
     * clickable views, found by tag.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.clHeader, 8);
        sViewsWithIds.put(R.id.rlParent, 9);
        sViewsWithIds.put(R.id.clRatio, 10);
        sViewsWithIds.put(R.id.ivUser, 11);
        sViewsWithIds.put(R.id.ivUserBlur, 12);
        sViewsWithIds.put(R.id.ivUserBorder, 13);
        sViewsWithIds.put(R.id.clFitOption, 14);
        sViewsWithIds.put(R.id.seekBarBlur, 15);
        sViewsWithIds.put(R.id.imageItem, 16);
        sViewsWithIds.put(R.id.textItem, 17);
        sViewsWithIds.put(R.id.rvFit, 18);
        sViewsWithIds.put(R.id.clFilterOption, 19);
        sViewsWithIds.put(R.id.seekBarFilter, 20);
        sViewsWithIds.put(R.id.rvFilter, 21);
        sViewsWithIds.put(R.id.clFooter, 22);
        sViewsWithIds.put(R.id.adView, 23);
    }

    public ExportListener mExportListener;
    public CancelListener mCancelListener;
    public SaveImageListener mSaveImageListener;
    public BackPressListener mBackPressListener;
    public ShowPanelListener mShowPanelListener;
    /**
     * All bits stay set until the constructor's invalidateAll() narrows the value to bit 1.
     */
    public long mDirtyFlags = -1L;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final android.widget.ImageView backImage;

    public SaveActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns a 24-slot array, indexed as sViewsWithIds and the tags lay out.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, null, sViewsWithIds));
    }

    private SaveActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go by position: slot 5 is clFilter, 2 ivBack, 3 ivCancel, 4 tvBack, 6 tvExport
        // and 7 tvSave. This order must match the superclass parameter list.
        super(bindingComponent, root, 0, (com.google.android.gms.ads.AdView) bindings[23],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[5],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[19],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[14],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[22],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[8],
                (android.widget.RelativeLayout) bindings[10],
                (android.widget.ImageView) bindings[2],
                (android.widget.ImageView) bindings[3],
                (android.widget.ImageView) bindings[16],
                (android.widget.ImageView) bindings[11],
                (android.widget.ImageView) bindings[12],
                (com.example.surrealism.custom.BorderMoveView) bindings[13],
                (android.widget.RelativeLayout) bindings[9],
                (androidx.recyclerview.widget.RecyclerView) bindings[21],
                (androidx.recyclerview.widget.RecyclerView) bindings[18],
                (android.widget.SeekBar) bindings[15],
                (android.widget.SeekBar) bindings[20],
                (android.widget.TextView) bindings[17],
                (android.widget.TextView) bindings[4],
                (android.widget.TextView) bindings[6],
                (android.widget.TextView) bindings[7]);
        this.clFilter.setTag(null);
        this.ivBack.setTag(null);
        this.ivCancel.setTag(null);
        // rootLayout and backImage have no field in the superclass, so this class keeps them.
        // backImage gets the same back listener as ivBack and tvBack.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.backImage = (android.widget.ImageView) bindings[1];
        this.backImage.setTag(null);
        this.tvBack.setTag(null);
        this.tvExport.setTag(null);
        this.tvSave.setTag(null);
        // Registers this binding on the root view under R.id.dataBinding.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 makes the next pass reassign every listener.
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
    public void setHandler(com.example.surrealism.SaveActivity.ContextHolder handler) {
        this.mHandler = handler;
        synchronized(this) {
            // The OR keeps any pending full-rebind bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swapping the flags to zero under the lock lets a concurrent setHandler() set new
            // bits and schedule another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SaveActivity.ContextHolder handler = mHandler;
        ShowPanelListener showPanelListener = null;
        // bit 0: handler changed, bit 1: full rebind
        long changed = dirtyFlags & 0x3L;
        CancelListener cancelListener;
        BackPressListener backPressListener;
        SaveImageListener saveImageListener;
        ExportListener exportListener;

        // Each listener is made once and cached in its field. Later passes only swap in the
        // current holder, so the views keep the same listener objects.
        if (changed != 0 && handler != null) {
            exportListener = mExportListener;
            if (exportListener == null) {
                exportListener = new ExportListener();
                mExportListener = exportListener;
            }
            exportListener.value = handler;
            cancelListener = mCancelListener;
            if (cancelListener == null) {
                cancelListener = new CancelListener();
                mCancelListener = cancelListener;
            }
            cancelListener.value = handler;
            saveImageListener = mSaveImageListener;
            if (saveImageListener == null) {
                saveImageListener = new SaveImageListener();
                mSaveImageListener = saveImageListener;
            }
            saveImageListener.value = handler;
            backPressListener = mBackPressListener;
            if (backPressListener == null) {
                backPressListener = new BackPressListener();
                mBackPressListener = backPressListener;
            }
            backPressListener.value = handler;
            showPanelListener = mShowPanelListener;
            if (showPanelListener == null) {
                showPanelListener = new ShowPanelListener();
                mShowPanelListener = showPanelListener;
            }
            showPanelListener.value = handler;
        } else {
            // With no holder these four stay null, and showPanelListener keeps its initial null,
            // so the block below clears every click listener.
            cancelListener = null;
            exportListener = null;
            backPressListener = null;
            saveImageListener = null;
        }
        // This is skipped when neither bit 0 nor bit 1 was set, and the listeners stay as they
        // are.
        if (changed != 0) {
            this.clFilter.setOnClickListener(showPanelListener);
            this.ivBack.setOnClickListener(backPressListener);
            this.ivCancel.setOnClickListener(cancelListener);
            // ivBack, backImage and tvBack share one BackPressListener.
            this.backImage.setOnClickListener(backPressListener);
            this.tvBack.setOnClickListener(backPressListener);
            this.tvExport.setOnClickListener(exportListener);
            this.tvSave.setOnClickListener(saveImageListener);
        }
    }

    /**
     * Reaches the views through handler.activity.binding and changes only their visibility.
     */
    public static class ShowPanelListener implements android.view.View.OnClickListener{
        public com.example.surrealism.SaveActivity.ContextHolder value;

        @Override
        public void onClick(android.view.View arg0) {
            SaveActivity.ContextHolder handler = value;
            // This shows the filter options along with both back controls.
            handler.activity.binding.headerLayout.setVisibility(View.VISIBLE);
            handler.activity.binding.ivBack.setVisibility(View.VISIBLE);
            handler.activity.binding.tvBack.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Hands back navigation to the activity's onBackPressed().
     */
    public static class BackPressListener implements android.view.View.OnClickListener{
        public com.example.surrealism.SaveActivity.ContextHolder value;

        @Override
        public void onClick(android.view.View arg0) {
            this.value.activity.onBackPressed();
        }
    }
    public static class SaveImageListener implements android.view.View.OnClickListener{
        public com.example.surrealism.SaveActivity.ContextHolder value;

        @Override
        public void onClick(android.view.View arg0) {
            SaveActivity.ContextHolder handler = this.value;
            SaveActivity activity = handler.activity;
            // The two flags record which action was asked for. They are set before
            // checkPermissions(), so they are in place whichever way the check ends.
            activity.shareRequested = false;
            activity.saveRequested = true;
            // The save task starts here only when checkPermissions() returns true. SaveImageTask
            // is an inner class, so it is created through the activity instance.
            if (EditorHelper.checkPermissions(activity, activity, true)) {
                activity.new SaveImageTask(handler.context).execute();
            }
        }
    }
    public static class CancelListener implements android.view.View.OnClickListener{
        public com.example.surrealism.SaveActivity.ContextHolder value;

        @Override
        public void onClick(android.view.View arg0) {
            SaveActivity.ContextHolder handler = value;
            // Result code 999 is set before finish(), so the calling activity receives it when
            // this screen closes on cancel.
            handler.activity.setResult(999);
            handler.activity.finish();
        }
    }
    public static class ExportListener implements android.view.View.OnClickListener{
        public com.example.surrealism.SaveActivity.ContextHolder value;

        @Override
        public void onClick(android.view.View arg0) {
            SaveActivity.ContextHolder handler = this.value;
            SaveActivity activity = handler.activity;
            // Mirrors SaveImageListener: share is flagged and save is cleared before the
            // permission check.
            activity.shareRequested = true;
            activity.saveRequested = false;
            if (EditorHelper.checkPermissions(activity, activity, true)) {
                // Shares the captured layout, as the activity does once the permissions are
                // granted.
                handler.activity.shareImage(EditorHelper.captureView(handler.activity.binding.parentLayout));
            }
        }
    }
}
