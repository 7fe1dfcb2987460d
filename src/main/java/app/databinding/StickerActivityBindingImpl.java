/*
 * Binds the sticker screen: the base class receives seventeen mapped views, this class keeps the
 * root, and five click listeners act on the StickerActivity held by the handler. setHandler and
 * invalidateAll set dirty bits. executeBindings reads and clears them, fetches one cached listener
 * per role with its holder replaced, and assigns the listeners to the back, save, title, label and
 * cancel views. The listeners reach every view through activity.binding, so they act on the
 * activity's own binding and not on this instance's fields. Saving snapshots clRatio into
 * EditorHelper.composedImage and opens SaveActivity for a result, and undo removes the newest
 * child of rootRelative.
 */
package app.databinding;

import android.content.Intent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.common.EditorHelper;
import com.csmart.surrealphotoeditor.R;
import com.example.surrealism.SaveActivity;
import com.example.surrealism.StickerActivity;

/**
 * Binding for the sticker screen. Slot 0 is the root and slots 1 to 5 are views tagged in the
 * layout. Slots 6 to 17 are found through sViewsWithIds.
 */
public class StickerActivityBindingImpl extends StickerActivityBinding {

    /**
     * Maps each view id to its slot in the bindings array. Every slot must stay below the 18
     * passed to mapBindings.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // clHeader through adView take slots 6 to 17 in order. The super call reads them by these
        // numbers, so renumbering here needs the same change there.
        sViewsWithIds.put(R.id.clHeader, 6);
        sViewsWithIds.put(R.id.tvTitle, 7);
        sViewsWithIds.put(R.id.clParentCache, 8);
        sViewsWithIds.put(R.id.ivRemix, 9);
        sViewsWithIds.put(R.id.rlStickerParent, 10);
        sViewsWithIds.put(R.id.clStickerOption, 11);
        sViewsWithIds.put(R.id.rvStickers, 12);
        sViewsWithIds.put(R.id.clEditOptions, 13);
        sViewsWithIds.put(R.id.rvEdit, 14);
        sViewsWithIds.put(R.id.seekBarEdit, 15);
        sViewsWithIds.put(R.id.clFooter, 16);
        sViewsWithIds.put(R.id.adView, 17);
    }

    /**
     * The root ConstraintLayout from slot 0. The base class does not receive it, so it is kept
     * here.
     */
    public final ConstraintLayout mboundView0;

    /**
     * -1 marks every bit dirty until the constructor's invalidateAll narrows it to 0x2.
     */
    public long mDirtyFlags = -1L;

    public StickerActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 18 slots, indices 0 to 17. The null means this layout includes no other binding layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
    }

    private StickerActivityBindingImpl(DataBindingComponent bindingComponent, View root,
                                    Object[] bindings) {
        // Arguments must follow the base constructor's parameter order. Many share a type, so a
        // swap still compiles but binds the wrong view.
        super(bindingComponent, root, 0
                , (com.google.android.gms.ads.AdView) bindings[17]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.RelativeLayout) bindings[10]
                , (androidx.recyclerview.widget.RecyclerView) bindings[14]
                , (androidx.recyclerview.widget.RecyclerView) bindings[12]
                , (android.widget.SeekBar) bindings[15]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[7]
        );
        // Clears the tags data binding used to locate these views; they are not read again after
        // mapping.
        this.backButton.setTag(null);
        this.saveButton.setTag(null);
        this.titleText.setTag(null);
        // Assigned after the super call because this final field belongs to this class, while the
        // other views were stored by the base constructor.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.labelText.setTag(null);
        this.cancelText.setTag(null);
        // Lets this binding be found again from the root view.
        root.setTag(R.id.dataBinding, this);
        // Schedules the first bind. With no handler set yet, every click listener is set to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 means a full rebind. Bit 0x1 is kept for handler changes.
            mDirtyFlags = 0x2L;
        }
        // requestRebind defers executeBindings to a later frame. A setHandler made right after
        // construction therefore joins the same pass, which then sees both bits.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // -1 and any other non-zero value count as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 1 is the same id setHandler passes to notifyPropertyChanged. Any other id returns
        // false.
        if (1 == variableId) {
            // The cast throws if id 1 carries an object of another type. Null is accepted and
            // removes click handling from the five views.
            setHandler((StickerActivity.StickerContextHolder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHandler(StickerActivity.StickerContextHolder handler) {
        // The field is written before the dirty bit is set, so a bind triggered by the flag reads
        // the new handler.
        this.handler = handler;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers registered for id 1 are told before the rebind is scheduled.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registered no observable fields, so nothing is watched.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Flags are copied and cleared under the lock. A change arriving during binding sets a
        // fresh bit and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so all five listeners in this pass get the same handler even if setHandler
        // runs meanwhile.
        StickerActivity.StickerContextHolder handler = this.handler;
        BackPressListener handlerOnBackPanelAndroidViewViewOnClickListener = null;
        SaveStickerListener handlerOnSaveViewAndroidViewViewOnClickListener = null;
        UndoStickerListener handlerOnRemoveStickerAndroidViewViewOnClickListener = null;
        EditPanelListener handlerOnHideEditAndroidViewViewOnClickListener = null;
        StickerListListener handlerOnShowEditAndroidViewViewOnClickListener = null;

        // 0x3 covers both a handler change and a full invalidate.
        if ((dirtyFlags & 0x3L) != 0) {

            // A null handler leaves all listeners null, which removes click handling from the five
            // views.
            if (handler != null) {
                handlerOnShowEditAndroidViewViewOnClickListener = getStickerListListener(handler);
                handlerOnBackPanelAndroidViewViewOnClickListener = getBackPressListener(handler);
                handlerOnHideEditAndroidViewViewOnClickListener = getEditPanelListener(handler);
                handlerOnSaveViewAndroidViewViewOnClickListener = getSaveStickerListener(handler);
                handlerOnRemoveStickerAndroidViewViewOnClickListener = getUndoStickerListener(handler);
            }
        }
        // This second test repeats the first so that listeners are assigned even when handler is
        // null. After construction only bits 0x1 and 0x2 are ever set, so every pass reassigns all
        // five views.
        if ((dirtyFlags & 0x3L) != 0) {
            this.backButton.setOnClickListener(handlerOnBackPanelAndroidViewViewOnClickListener);
            // saveButton runs the undo listener and titleText runs the save listener.
            this.saveButton.setOnClickListener(handlerOnRemoveStickerAndroidViewViewOnClickListener);
            this.titleText.setOnClickListener(handlerOnSaveViewAndroidViewViewOnClickListener);
            // labelText opens the sticker panel and cancelText closes it. Each of these two
            // listeners reverses the other's tab colours.
            this.labelText.setOnClickListener(handlerOnShowEditAndroidViewViewOnClickListener);
            this.cancelText.setOnClickListener(handlerOnHideEditAndroidViewViewOnClickListener);
        }
    }

    /**
     * Highlights labelText, greys cancelText and swaps optionLayout for panelLayout. INVISIBLE
     * keeps the hidden layout's space reserved.
     */
    public static class StickerListListener implements View.OnClickListener{
        /**
         * Set by getStickerListListener on every pass. It must be non-null before the view can be
         * clicked, because onClick reads it directly.
         */
        public StickerActivity.StickerContextHolder activityHolder;

        public StickerListListener() {
        }

        @Override
        public void onClick(View view) {
            // The selected tab gets whiteTextColor on greyIconColor and the other gets
            // greyTextColor on whiteIconColor. EditPanelListener uses the same pair the other way
            // round.
            activityHolder.activity.binding.labelText.setTextColor(activityHolder.activity.getResources().getColor(R.color.whiteTextColor));
            activityHolder.activity.binding.labelText.setBackgroundColor(activityHolder.activity.getResources().getColor(R.color.greyIconColor));
            activityHolder.activity.binding.cancelText.setTextColor(activityHolder.activity.getResources().getColor(R.color.greyTextColor));
            activityHolder.activity.binding.cancelText.setBackgroundColor(activityHolder.activity.getResources().getColor(R.color.whiteIconColor));
            activityHolder.activity.binding.optionLayout.setVisibility(View.INVISIBLE);
            activityHolder.activity.binding.panelLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Cached instance. It stays null until the first pass with a non-null handler.
     */
    public StickerListListener stickerListListener;

    /**
     * One instance is reused per binding. Its holder is replaced on every rebind, so it always
     * acts on the latest handler. The holder is non-null because this is only called with a
     * non-null handler.
     */
    private StickerListListener getStickerListListener(StickerActivity.StickerContextHolder handler){
        StickerListListener listener = this.stickerListListener;
        if(listener == null){
            listener = new StickerListListener();
            this.stickerListListener = listener;
        }
        listener.activityHolder = handler;
        return listener;
    }

    /**
     * Mirror of StickerListListener. It also hides sizeSeekBar and brings optionLayout back.
     */
    public static class EditPanelListener implements View.OnClickListener{
        public StickerActivity.StickerContextHolder activityHolder;

        public EditPanelListener() {
        }

        @Override
        public void onClick(View view) {
            activityHolder.activity.binding.cancelText.setTextColor(activityHolder.activity.getResources().getColor(R.color.whiteTextColor));
            activityHolder.activity.binding.cancelText.setBackgroundColor(activityHolder.activity.getResources().getColor(R.color.greyIconColor));
            activityHolder.activity.binding.labelText.setTextColor(activityHolder.activity.getResources().getColor(R.color.greyTextColor));
            activityHolder.activity.binding.labelText.setBackgroundColor(activityHolder.activity.getResources().getColor(R.color.whiteIconColor));

            activityHolder.activity.binding.sizeSeekBar.setVisibility(View.INVISIBLE);
            activityHolder.activity.binding.panelLayout.setVisibility(View.INVISIBLE);
            activityHolder.activity.binding.optionLayout.setVisibility(View.VISIBLE);
        }
    }

    public EditPanelListener editPanelListener;

    /**
     * Same lazy reuse as getStickerListListener: one instance per binding, with its holder swapped
     * on each call.
     */
    private EditPanelListener getEditPanelListener(StickerActivity.StickerContextHolder handler){
        EditPanelListener listener = this.editPanelListener;
        if(listener == null){
            listener = new EditPanelListener();
            this.editPanelListener = listener;
        }
        listener.activityHolder = handler;
        return listener;
    }

    public static class BackPressListener implements View.OnClickListener{
        public StickerActivity.StickerContextHolder activityHolder;

        public BackPressListener() {
        }

        @Override
        public void onClick(View view) {
            // Leaves through the activity's own back handling, so whatever StickerActivity does in
            // onBackPressed decides the outcome.
            activityHolder.activity.onBackPressed();
        }
    }

    /**
     * Named backListener, but it holds the BackPressListener that is set on backButton.
     */
    public BackPressListener backListener;

    /**
     * Same lazy reuse as the other getters, tied to backButton.
     */
    private BackPressListener getBackPressListener(StickerActivity.StickerContextHolder handler){
        BackPressListener listener = this.backListener;
        if(listener == null){
            listener = new BackPressListener();
            this.backListener = listener;
        }
        listener.activityHolder = handler;
        return listener;
    }

    public static class SaveStickerListener implements View.OnClickListener{
        public StickerActivity.StickerContextHolder activityHolder;

        public SaveStickerListener() {
        }

        @Override
        public void onClick(View view) {
            // The snapshot of clRatio is stored in EditorHelper.composedImage before SaveActivity is started.
            EditorHelper.composedImage = EditorHelper.captureView(activityHolder.activity.binding.clRatio);
            // The intent only names SaveActivity. The image travels through the static field, not
            // as an extra.
            Intent saveIntent = new Intent(activityHolder.context, SaveActivity.class);
            // Request code 999 identifies this result when it returns to the activity.
            activityHolder.activity.startActivityForResult(saveIntent, 999);
        }
    }

    /**
     * Cached save listener, reused across passes with its holder replaced.
     */
    public SaveStickerListener saveListener;

    private SaveStickerListener getSaveStickerListener(StickerActivity.StickerContextHolder handler){
        SaveStickerListener listener = this.saveListener;
        if(listener == null){
            listener = new SaveStickerListener();
            this.saveListener = listener;
        }
        listener.activityHolder = handler;
        return listener;
    }

    /**
     * Removes the most recently added view from rootRelative, refreshes the icon visibility and
     * closes the edit panel when it is open.
     */
    public static class UndoStickerListener implements View.OnClickListener{
        public StickerActivity.StickerContextHolder activityHolder;

        public UndoStickerListener() {
        }

        @Override
        public void onClick(View view) {
            // Removes the last child of rootRelative, so rootRelative must hold at least one
            // child. The cast requires rootRelative to be a RelativeLayout.
            View lastChild = activityHolder.activity.binding.rootRelative.getChildAt(activityHolder.activity.binding.rootRelative.getChildCount() - 1);
            ((RelativeLayout) lastChild.getParent()).removeView(lastChild);
            // Runs after the removal, so it sees rootRelative without the removed view.
            activityHolder.activity.updateIconVisibility(activityHolder.activity.binding.rootRelative);
            // If the edit panel is open, it is closed and both tabs return to the unselected
            // colours.
            if(activityHolder.activity.binding.panelLayout.getVisibility() == View.VISIBLE){
                // Unlike EditPanelListener, this branch does not make optionLayout visible, and
                // both tabs end up with the unselected colours.
                activityHolder.activity.binding.sizeSeekBar.setVisibility(View.INVISIBLE);
                activityHolder.activity.binding.panelLayout.setVisibility(View.INVISIBLE);
                activityHolder.activity.binding.labelText.setTextColor(activityHolder.activity.getResources().getColor(R.color.greyTextColor));
                activityHolder.activity.binding.labelText.setBackgroundColor(activityHolder.activity.getResources().getColor(R.color.whiteIconColor));
                activityHolder.activity.binding.cancelText.setTextColor(activityHolder.activity.getResources().getColor(R.color.greyTextColor));
                activityHolder.activity.binding.cancelText.setBackgroundColor(activityHolder.activity.getResources().getColor(R.color.whiteIconColor));
            }
        }
    }

    public UndoStickerListener undoListener;

    /**
     * Same lazy reuse as the other getters. The listener returned here is the one placed on
     * saveButton.
     */
    private UndoStickerListener getUndoStickerListener(StickerActivity.StickerContextHolder handler){
        UndoStickerListener listener = this.undoListener;
        if(listener == null){
            listener = new UndoStickerListener();
            this.undoListener = listener;
        }
        listener.activityHolder = handler;
        return listener;
    }
}
