/*
 * Declares typed references to the sticker screen's views and a StickerContextHolder variable
 * named handler for data binding. Concrete subclasses pass the found views in by position and
 * implement setHandler().
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.example.surrealism.StickerActivity;
import com.google.android.gms.ads.AdView;

public abstract class StickerActivityBinding extends ViewDataBinding {

    // variables
    public StickerActivity.StickerContextHolder handler;

    // views
    public final AdView adView;
    public final ConstraintLayout panelLayout;
    public final ConstraintLayout clRatio;
    public final ConstraintLayout optionLayout;
    public final ImageView backButton;
    public final ImageView saveButton;
    public final TextView labelText;
    public final ImageView stickerImage;
    public final RelativeLayout rootRelative;
    public final RecyclerView stickerRecycler;
    public final RecyclerView itemRecycler;
    public final SeekBar sizeSeekBar;
    public final TextView cancelText;
    public final TextView titleText;
    public final TextView tvSave;

    /**
     * Many fields differ from their parameters: panelLayout holds clFilterOption, optionLayout
     * holds clShapeOption, backButton holds ivBack, saveButton holds ivCancel, stickerRecycler
     * holds rvItem, itemRecycler holds rvSticker, sizeSeekBar holds seekbarSize, cancelText holds
     * tvBack and titleText holds tvExport. Code that reaches a view by field must follow this
     * mapping.
     */
    public StickerActivityBinding(Object bindingComponent, View root, int localFieldCount, AdView adView, ConstraintLayout clFilterOption, ConstraintLayout clFooter, ConstraintLayout clHeader, ConstraintLayout clRatio, ConstraintLayout clShapeOption, ImageView ivBack, ImageView ivCancel, TextView labelText, ImageView stickerImage, RelativeLayout rlParent2, RecyclerView rvItem, RecyclerView rvSticker, SeekBar seekbarSize, TextView tvBack, TextView tvExport, TextView tvSave) {
        super(bindingComponent, root, localFieldCount);
        this.adView = adView;
        this.panelLayout = clFilterOption;
        this.clRatio = clRatio;
        this.optionLayout = clShapeOption;
        this.backButton = ivBack;
        this.saveButton = ivCancel;
        this.labelText = labelText;
        this.stickerImage = stickerImage;
        // The parameter rlParent2 is kept in the field rootRelative.
        this.rootRelative = rlParent2;
        this.stickerRecycler = rvItem;
        this.itemRecycler = rvSticker;
        this.sizeSeekBar = seekbarSize;
        this.cancelText = tvBack;
        this.titleText = tvExport;
        this.tvSave = tvSave;
    }

    /**
     * Takes the StickerContextHolder for this binding. The variable field here is named handler,
     * not mHandler as in the other bindings.
     */
    public abstract void setHandler(StickerActivity.StickerContextHolder handler);

}
