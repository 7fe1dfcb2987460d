/*
 * Binds the photo editing screen and wires its two header actions. A back image view calls the
 * activity's onBackPressed, and a save text view captures the artwork layout and opens
 * SaveActivity for result. setHolder sets bit 1 and invalidateAll bit 2. executeBindings clears
 * both and, when there is a holder, retargets one reused instance of each listener before
 * attaching it. Without a holder both views get null listeners.
 */
package app.databinding;

import android.content.Intent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.common.EditorHelper;

import com.csmart.surrealphotoeditor.R;
import com.example.surrealism.PhotoActivity.ContextHolder;
import com.example.surrealism.SaveActivity;
import com.example.surrealism.custom.ZoomView;
import com.google.android.gms.ads.AdView;

public class PhotoBinding extends PhotoBaseBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;
    public PhotoSaveListener mSaveListener;
    public PhotoBackListener mPhotoBackListener;
    public final ConstraintLayout mRoot;
    public final ImageView mImageView;
    public final TextView mTextView;

    static {
        // Slots 3 to 12 are found by id. Slots 1 and 2, the back image and the save text, have no
        // entry here, and the private constructor casts every slot to its expected type.
        sViewsWithIds.put(R.id.clHeader, 3);
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.clArtWork, 5);
        sViewsWithIds.put(R.id.ivBackgroundImage, 6);
        sViewsWithIds.put(R.id.ivZoomView, 7);
        sViewsWithIds.put(R.id.ivFrontImage, 8);
        sViewsWithIds.put(R.id.clFooter, 9);
        sViewsWithIds.put(R.id.rvEdit, 10);
        sViewsWithIds.put(R.id.seekBarEdit, 11);
        sViewsWithIds.put(R.id.adView, 12);
    }

    public PhotoBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private PhotoBinding(final DataBindingComponent bindingComponent, final View root, final Object[] array) {
        // Positional mapping: ad view 12, artwork 5, footer 9, header 3, background 6, front 8,
        // zoom 7, edit list 10, seek bar 11, title 4. Swapping two slots of the same type compiles
        // but binds the wrong view.
        super(bindingComponent, root, 0, (AdView)array[12], (ConstraintLayout)array[5], (ConstraintLayout)array[9], (ConstraintLayout)array[3], (ImageView)array[6], (ImageView)array[8], (ZoomView)array[7], (RecyclerView)array[10], (SeekBar)array[11], (TextView)array[4]);
        this.mDirtyFlags = -1L;
        (this.mRoot = (ConstraintLayout)array[0]).setTag(null);
        (this.mImageView = (ImageView)array[1]).setTag(null);
        (this.mTextView = (TextView)array[2]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void setHolder(final ContextHolder mHolder) {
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
            // Replaces pending bits; 2 alone passes the 3 mask, so both listeners are reattached
            // on the next pass.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        final long mDirtyFlags;
        final ContextHolder mHolder;
        PhotoSaveListener photoSaveListener = null;
        PhotoBackListener photoBackListener = null;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        mHolder = this.mHolder;
        // After setHolder the flags are 1, and 3 & 1 = 1 with a holder present, so the back and
        // save listeners are created once and only retargeted on later passes.
        if ((0x3L & mDirtyFlags) != 0x0L && mHolder != null) {
            if (this.mPhotoBackListener == null) {
                this.mPhotoBackListener = new PhotoBackListener();
            }
            photoBackListener = this.mPhotoBackListener;
            photoBackListener.mHolder = mHolder;
            if (this.mSaveListener == null) {
                this.mSaveListener = new PhotoSaveListener();
            }
            photoSaveListener = this.mSaveListener;
            photoSaveListener.mHolder = mHolder;
        }
        if ((0x3L & mDirtyFlags) != 0x0L) {
            this.mImageView.setOnClickListener(photoBackListener);
            this.mTextView.setOnClickListener(photoSaveListener);
        }
    }

    public static class PhotoBackListener implements View.OnClickListener {
        public ContextHolder mHolder;

        @Override
        public void onClick(final View view) {
            this.mHolder.activity.onBackPressed();
        }
    }

    /**
     * Renders the artwork layout through EditorHelper.captureView into the static
     * EditorHelper.composedImage and starts SaveActivity with request code 999. The field is
     * shared across the app, so each save click replaces the previous image.
     */
    public static class PhotoSaveListener implements View.OnClickListener {
        public ContextHolder mHolder;

        @Override
        public void onClick(final View view) {
            final ContextHolder mHolder = this.mHolder;
            // EditorHelper.composedImage is assigned before startActivityForResult is called, so it already holds the
            // new value when SaveActivity starts.
            EditorHelper.composedImage = EditorHelper.captureView(mHolder.activity.binding.mArtWorkLayout);
            mHolder.activity.startActivityForResult(new Intent(mHolder.context, SaveActivity.class), 999);
        }
    }
}
