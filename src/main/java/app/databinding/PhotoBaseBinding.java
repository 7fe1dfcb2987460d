/*
 * Abstract base for the photo editing screen binding. It holds the ContextHolder variable and the
 * views the editor works with: the ad banner, the artwork layout with its background, front and
 * zoom views, the edit list, the seek bar and the title. setHolder is declared for PhotoBinding to
 * implement.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.example.surrealism.PhotoActivity.ContextHolder;
import com.example.surrealism.custom.ZoomView;
import com.google.android.gms.ads.AdView;

public abstract class PhotoBaseBinding extends ViewDataBinding {
    public ContextHolder mHolder;
    public final AdView mAdView;
    /**
     * PhotoSaveListener captures this layout as the finished picture, so whatever is drawn inside
     * it, including the background, zoom and front views, ends up in the saved image.
     */
    public final ConstraintLayout mArtWorkLayout;
    public final ImageView mBackgroundImage;
    public final ImageView mFrontImage;
    public final ZoomView mZoomView;
    public final RecyclerView mEditRecycler;
    public final SeekBar mSeekBar;
    public final TextView mTitle;

    public PhotoBaseBinding(final Object bindingComponent, final View root, final int localFieldCount, final AdView adView, final ConstraintLayout clArtWork, final ConstraintLayout clFooter, final ConstraintLayout clHeader, final ImageView ivBackgroundImage, final ImageView ivFrontImage, final ZoomView ivZoomView, final RecyclerView rvEdit, final SeekBar seekBarEdit, final TextView tvTitle) {
        super(bindingComponent, root, localFieldCount);
        this.mAdView = adView;
        this.mArtWorkLayout = clArtWork;
        this.mBackgroundImage = ivBackgroundImage;
        this.mFrontImage = ivFrontImage;
        this.mZoomView = ivZoomView;
        this.mEditRecycler = rvEdit;
        this.mSeekBar = seekBarEdit;
        this.mTitle = tvTitle;
    }

    public abstract void setHolder(ContextHolder holder);
}
