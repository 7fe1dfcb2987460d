/*
 * Holds the home content layout's views as final fields, set once by the constructor and never
 * changed afterwards, together with the holder variable that subclasses use for clicks. The nested
 * settingScreen binding sits beside the plain views, so callers can reach the setting screen's
 * views through this binding. Callers read the fields directly and change behaviour only through
 * setHolder.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.example.surrealism.HomeActivity;

/**
 * Base for the home content layout (activity_home): the two header buttons, the four tabs with
 * their lists, the art options, the image picker and the included setting screen. Subclasses
 * store the holder through setHolder.
 */
public abstract class ContentMainBinding extends ViewDataBinding {

    // variables
    public HomeActivity.HomeListener mHolder;

    // views
    public final ConstraintLayout artOptionsLayout;
    public final ConstraintLayout cameraLayout;
    /**
     * The field names differ from the parameter names, for example pickerLayout takes clChooser.
     * To map a field to its view, follow the assignments in the constructor, not the names.
     */
    public final ConstraintLayout pickerLayout;
    public final ConstraintLayout galleryLayout;
    public final ImageView backButton;
    public final ImageView settingsButton;
    /**
     * Nothing in this class sets adapters or layout managers on the four lists. The fields only
     * give access to them.
     */
    public final RecyclerView popularList;
    public final RecyclerView recentList;
    public final RecyclerView remixList;
    public final RecyclerView wallpaperList;
    public final HomeActivityBinding settingScreen;
    public final TextView artTab;
    public final TextView popularTab;
    public final TextView remixTab;
    public final TextView wallpaperTab;
    /**
     * The view comes from the txtNoImage parameter.
     */
    public final TextView emptyRecentView;

    /**
     * Several neighbours share a type, so the order must match HomeBinding's super call. A swap
     * still compiles but stores the wrong view.
     */
    public ContentMainBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout clArtOptions, ConstraintLayout clCamera, ConstraintLayout clChooser, ConstraintLayout clGallery, ConstraintLayout clSwitchLayout, ConstraintLayout clWallpaperRemix, ImageView iconCamera, ImageView iconGallery, ImageView ivBack, ImageView ivSetting, RecyclerView rvPopular, RecyclerView rvRecent, RecyclerView rvRemix, RecyclerView rvWallpaper, HomeActivityBinding settingScreen, TextView textArt, TextView textCamera, TextView textGallery, TextView textPopular, TextView textRecent, TextView textRemix, TextView textWallpaper, TextView txtNoImage) {
        // localFieldCount passes straight to ViewDataBinding and is the number of observable
        // fields the subclass tracks.
        super(bindingComponent, root, localFieldCount);
        this.artOptionsLayout = clArtOptions;
        this.cameraLayout = clCamera;
        this.pickerLayout = clChooser;
        this.galleryLayout = clGallery;
        this.backButton = ivBack;
        this.settingsButton = ivSetting;
        this.popularList = rvPopular;
        this.recentList = rvRecent;
        this.remixList = rvRemix;
        this.wallpaperList = rvWallpaper;
        // The included binding is a field too, so its rebinds can be run from this one.
        this.settingScreen = settingScreen;
        this.artTab = textArt;
        this.popularTab = textPopular;
        this.remixTab = textRemix;
        this.wallpaperTab = textWallpaper;
        this.emptyRecentView = txtNoImage;
    }

    /**
     * Callers set the holder through the base type. HomeBinding flags bit 1 and schedules a
     * rebind, which wires every click listener to the holder.
     */
    public abstract void setHolder(HomeActivity.HomeListener holder);
}
