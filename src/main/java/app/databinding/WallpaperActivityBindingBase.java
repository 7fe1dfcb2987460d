/*
 * Declares the views of the wallpaper screen and the holder its click handlers act on. The
 * subclass maps the views and passes them in; each kept view becomes a final field, some under new
 * names, while activity stays mutable and is replaced through setActivity. The subclass's
 * listeners reach seekBarBlur, clColorOptions and clParent through the holder's activity rather
 * than through this object.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.example.surrealism.WallpaperActivity;
import com.example.surrealism.custom.ZoomView;

public abstract class WallpaperActivityBindingBase extends ViewDataBinding {
    /**
     * Null until setActivity runs; the subclass reads it once per executeBindings and installs
     * listeners only when it is set.
     */
    public WallpaperActivity.WallpaperContextHolder activity;

    public final ConstraintLayout clColorOptions;

    public final ConstraintLayout clParent;

    public final View divider1;

    public final View divider2;

    public final ImageView ivBlurOption;

    public final ImageView ivColor;

    public final ImageView ivSave;

    public final ImageView paletteImage;

    public final ImageView previewImage;

    public final ZoomView ivWallpaper;

    public final RecyclerView colorList;

    public final SeekBar seekBarBlur;

    public final TextView textBlur;

    public final TextView textColor;

    public final TextView textSave;

    public final TextView textOption;

    public final TextView textWallpaper;

    public WallpaperActivityBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clColorOptions, ConstraintLayout clFooter, ConstraintLayout clHeader, ConstraintLayout clParent, ConstraintLayout clWallpaperOptions, View divider1, View divider2, ImageView ivBlurOption, ImageView ivColor, ImageView ivSave, ImageView ivBlur, ImageView ivOriginal, ZoomView ivWallpaper, RecyclerView rvColor, SeekBar seekBarBlur, TextView textBlur, TextView textColor, TextView textSave, TextView textOption, TextView textWallpaper, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clColorOptions = clColorOptions;
        this.clParent = clParent;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.ivBlurOption = ivBlurOption;
        this.ivColor = ivColor;
        this.ivSave = ivSave;
        // ivBlur is kept as paletteImage, ivOriginal as previewImage and rvColor as colorList.
        this.paletteImage = ivBlur;
        this.previewImage = ivOriginal;
        this.ivWallpaper = ivWallpaper;
        this.colorList = rvColor;
        this.seekBarBlur = seekBarBlur;
        this.textBlur = textBlur;
        this.textColor = textColor;
        this.textSave = textSave;
        this.textOption = textOption;
        this.textWallpaper = textWallpaper;
    }

    /**
     * The subclass implementation stores the holder, marks flag 0x1 and requests a rebind, so the
     * next pass reattaches listeners pointing at it.
     */
    public abstract void setActivity(WallpaperActivity.WallpaperContextHolder activity);
}
