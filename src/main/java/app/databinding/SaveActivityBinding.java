/*
 * Declares typed references to the save screen's views and its ContextHolder variable for data
 * binding. The subclass passes every view it finds to the constructor by position, and the
 * constructor keeps only some of them in final fields. setHandler() is left to the subclass, which
 * records the holder and queues the wiring of the listeners.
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

import com.example.surrealism.SaveActivity;
import com.example.surrealism.custom.BorderMoveView;
import com.google.android.gms.ads.AdView;

public abstract class SaveActivityBinding extends ViewDataBinding {

    // variables
    public SaveActivity.ContextHolder mHandler;

    // views
    public final AdView adView;
    public final ConstraintLayout clFilter;
    public final ConstraintLayout headerLayout;
    public final RelativeLayout parentLayout;
    public final ImageView ivBack;
    public final ImageView ivCancel;
    public final ImageView ivUser;
    public final ImageView userBlurImage;
    public final BorderMoveView userBorderView;
    public final RelativeLayout rootRelative;
    public final RecyclerView filterRecycler;
    public final RecyclerView fitRecycler;
    public final SeekBar seekBarBlur;
    public final SeekBar seekBarFilter;
    public final TextView tvBack;
    public final TextView tvExport;
    public final TextView tvSave;

    /**
     * Several fields take names that differ from their parameters: headerLayout holds
     * clFilterOption, parentLayout holds clRatio, userBlurImage holds ivUserBlur, userBorderView
     * holds ivUserBorder, rootRelative holds rlParent, and filterRecycler and fitRecycler hold
     * rvFilter and rvFit. The parameter order must match the subclass's super call.
     */
    public SaveActivityBinding(Object bindingComponent, View root, int localFieldCount, AdView adView, ConstraintLayout clFilter, ConstraintLayout clFilterOption, ConstraintLayout clFitOption, ConstraintLayout clFooter, ConstraintLayout clHeader, RelativeLayout clRatio, ImageView ivBack, ImageView ivCancel, ImageView imageItem, ImageView ivUser, ImageView ivUserBlur, BorderMoveView ivUserBorder, RelativeLayout rlParent, RecyclerView rvFilter, RecyclerView rvFit, SeekBar seekBarBlur, SeekBar seekBarFilter, TextView textItem, TextView tvBack, TextView tvExport, TextView tvSave) {
        super(bindingComponent, root, localFieldCount);
        this.adView = adView;
        this.clFilter = clFilter;
        this.headerLayout = clFilterOption;
        this.parentLayout = clRatio;
        this.ivBack = ivBack;
        this.ivCancel = ivCancel;
        this.ivUser = ivUser;
        this.userBlurImage = ivUserBlur;
        this.userBorderView = ivUserBorder;
        this.rootRelative = rlParent;
        this.filterRecycler = rvFilter;
        this.fitRecycler = rvFit;
        this.seekBarBlur = seekBarBlur;
        this.seekBarFilter = seekBarFilter;
        this.tvBack = tvBack;
        this.tvExport = tvExport;
        this.tvSave = tvSave;
    }

    /**
     * Implementations store the holder in mHandler, and the click listeners read handler.activity
     * from it.
     */
    public abstract void setHandler(SaveActivity.ContextHolder handler);

}
