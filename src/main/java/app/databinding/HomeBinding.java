/*
 * Binds the home screen layout by mapping the inflated view tree into a 24-slot bindings array and
 * passing the views to the ContentMainBinding superclass. setHolder stores a
 * HomeActivity.HomeListener and marks it dirty, and invalidateAll marks everything dirty.
 * executeBindings then consumes those flags and points one reused instance of each listener class
 * at the current holder before attaching it. The included setting screen binding is invalidated,
 * handed the same holder and executed together with this one. Each listener reaches back through
 * holder.activity.binding to recolour tabs, switch lists or show and hide panels.
 */
package app.databinding;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.sticker.config.ImageSaver;

import com.csmart.surrealphotoeditor.R;
import com.example.surrealism.HomeActivity;

import java.util.ArrayList;

public class HomeBinding extends ContentMainBinding {
    /**
     * Included-layout table sized for all 24 binding slots; the static block fills only its entry
     * for slot 0, the root.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding slots 11 to 23. Slots 1 to 9 are not listed here, and the
     * constructor clears the tags on those views after mapping.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Pending-change bits that executeBindings reads and clears in one step. Every access is
     * synchronized on this binding, so a setHolder that races a rebind is not lost.
     */
    public long mDirtyFlags;
    /**
     * Listener fields start null, are created on the first dirty pass that has a holder, and are
     * kept afterwards, so later passes only swap their mHolder.
     */
    public TabSwitchListener mTabSwitchListener;
    public ShowRecentListener mShowRecentListener;
    public HomeBackListener mHomeBackListener;
    public TabColorListener mTabColorListener;
    public TabVisibilityListener mTabVisibilityListener;
    public CaptureImageListener mCaptureListener;
    public PickImageListener mPickListener;
    public ShowPanelListener mShowPanelListener;
    public HideButtonListener mHideListener;
    public final ConstraintLayout mRoot;

    static {
        // The 24 here must match the slot count passed to mapBindings in the public constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(24);
        String[] layouts = new String[]{"setting_screen"};
        int[] indexes = new int[]{10};
        int[] layoutIds = new int[]{R.layout.setting_screen};
        // the setting screen layout is included as binding 10
        sIncludes.layouts[0] = layouts;
        sIncludes.indexes[0] = indexes;
        sIncludes.layoutIds[0] = layoutIds;
        // The private constructor casts each slot to a fixed view type, so moving an id to another
        // slot here without changing that cast gives a ClassCastException or binds the wrong view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clSwitchLayout, 11);
        sViewsWithIds.put(R.id.rvPopular, 12);
        sViewsWithIds.put(R.id.clArtOptions, 13);
        sViewsWithIds.put(R.id.clWallpaperRemix, 14);
        sViewsWithIds.put(R.id.rvWallpaper, 15);
        sViewsWithIds.put(R.id.rvRemix, 16);
        sViewsWithIds.put(R.id.iconCamera, 17);
        sViewsWithIds.put(R.id.textCamera, 18);
        sViewsWithIds.put(R.id.iconGallery, 19);
        sViewsWithIds.put(R.id.textGallery, 20);
        sViewsWithIds.put(R.id.textRecent, 21);
        sViewsWithIds.put(R.id.txtNoImage, 22);
        sViewsWithIds.put(R.id.rvRecent, 23);
    }

    public HomeBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root once and fills the 24-entry array by slot; the private
        // constructor then picks views out of it by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    private HomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Superclass arguments are positional, so each slot must line up with the parameter of the
        // same role; slot 10 is the included setting screen, typed as HomeActivityBinding.
        super(bindingComponent, root, 1, (ConstraintLayout)bindings[13], (ConstraintLayout)bindings[8], (ConstraintLayout)bindings[7], (ConstraintLayout)bindings[9], (ConstraintLayout)bindings[11], (ConstraintLayout)bindings[14], (ImageView)bindings[17], (ImageView)bindings[19], (ImageView)bindings[2], (ImageView)bindings[1], (RecyclerView)bindings[12], (RecyclerView)bindings[23], (RecyclerView)bindings[16], (RecyclerView)bindings[15], (HomeActivityBinding)bindings[10], (TextView)bindings[4], (TextView)bindings[18], (TextView)bindings[20], (TextView)bindings[3], (TextView)bindings[21], (TextView)bindings[5], (TextView)bindings[6], (TextView)bindings[22]);
        // -1 sets every bit, but invalidateAll at the end of this constructor replaces it with 4.
        this.mDirtyFlags = -1L;
        this.cameraLayout.setTag(null);
        this.pickerLayout.setTag(null);
        this.galleryLayout.setTag(null);
        this.backButton.setTag(null);
        this.settingsButton.setTag(null);
        this.mRoot = (ConstraintLayout)bindings[0];
        this.mRoot.setTag(null);
        ViewDataBinding containedBinding = this.settingScreen;
        if (containedBinding != null) {
            setContainedBinding(containedBinding);
        }

        this.artTab.setTag(null);
        this.popularTab.setTag(null);
        this.remixTab.setTag(null);
        this.wallpaperTab.setTag(null);
        // Storing the binding under R.id.dataBinding on the root lets
        // DataBindingUtil.getBinding(root) find it later.
        root.setTag(R.id.dataBinding, this);
        // Schedules the first pass, so listeners and the included binding are processed even
        // before any holder is set.
        this.invalidateAll();
    }

    /**
     * Reports true while this binding has unconsumed flags or the included setting screen has its
     * own pending work; the lock is released before the child is asked.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        if (this.settingScreen.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Assigns 4 instead of OR-ing it in, so any other pending bits are replaced; 4 alone still
     * passes the 6 mask in executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }

        this.settingScreen.invalidateAll();
        this.requestRebind();
    }

    /**
     * Copies and clears the flags under the lock and then works only from the copy, so a change
     * arriving mid-pass schedules another pass instead of being erased.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        HomeActivity.HomeListener holder = this.mHolder;
        // Each local stays null without a holder, so a dirty pass with a null holder removes every
        // click listener and passes null to the setting screen.
        ShowRecentListener showRecentListener = null;
        TabColorListener tabColorListener = null;
        TabSwitchListener tabSwitchListener = null;
        TabVisibilityListener tabVisibilityListener = null;
        CaptureImageListener captureListener = null;
        PickImageListener pickListener = null;
        ShowPanelListener showPanelListener = null;
        HomeBackListener homeBackListener = null;
        HideButtonListener hideListener = null;
        // flag 2 marks a new holder, flag 4 a full invalidation
        if ((6L & dirtyFlags) != 0L && holder != null) {
            // Reached only when bit 2 or 4 is set and a holder exists. For example, after
            // setHolder the flags are 2, and 6 & 2 = 2, so every listener is retargeted to the new
            // holder.
            if (this.mTabSwitchListener == null) {
                this.mTabSwitchListener = new TabSwitchListener();
            }

            tabSwitchListener = this.mTabSwitchListener;
            tabSwitchListener.mHolder = holder;
            if (this.mShowRecentListener == null) {
                this.mShowRecentListener = new ShowRecentListener();
            }

            showRecentListener = this.mShowRecentListener;
            showRecentListener.mHolder = holder;
            if (this.mHomeBackListener == null) {
                this.mHomeBackListener = new HomeBackListener();
            }

            homeBackListener = this.mHomeBackListener;
            homeBackListener.mHolder = holder;
            if (this.mTabColorListener == null) {
                this.mTabColorListener = new TabColorListener();
            }

            tabColorListener = this.mTabColorListener;
            tabColorListener.mHolder = holder;
            if (this.mTabVisibilityListener == null) {
                this.mTabVisibilityListener = new TabVisibilityListener();
            }

            tabVisibilityListener = this.mTabVisibilityListener;
            tabVisibilityListener.mHolder = holder;
            if (this.mCaptureListener == null) {
                this.mCaptureListener = new CaptureImageListener();
            }

            captureListener = this.mCaptureListener;
            captureListener.mHolder = holder;
            if (this.mPickListener == null) {
                this.mPickListener = new PickImageListener();
            }

            pickListener = this.mPickListener;
            pickListener.mHolder = holder;
            if (this.mShowPanelListener == null) {
                this.mShowPanelListener = new ShowPanelListener();
            }

            showPanelListener = this.mShowPanelListener;
            showPanelListener.mHolder = holder;
            if (this.mHideListener == null) {
                this.mHideListener = new HideButtonListener();
            }

            hideListener = this.mHideListener;
            hideListener.mHolder = holder;
        }

        // Uses the same mask but without the holder check. After invalidateAll with no holder the
        // flags are 4, and 4 & 6 = 4, so every view gets a null listener.
        if ((dirtyFlags & 6L) != 0L) {
            this.cameraLayout.setOnClickListener(captureListener);
            this.pickerLayout.setOnClickListener(hideListener);
            this.galleryLayout.setOnClickListener(pickListener);
            this.backButton.setOnClickListener(homeBackListener);
            this.settingsButton.setOnClickListener(showPanelListener);
            this.settingScreen.setHandler(holder);
            // Tab handlers do not follow their names: the art tab shows the art options, the
            // popular tab restyles popular and art, and the remix and wallpaper tabs switch the
            // two lists.
            this.artTab.setOnClickListener(showRecentListener);
            this.popularTab.setOnClickListener(tabColorListener);
            this.remixTab.setOnClickListener(tabSwitchListener);
            this.wallpaperTab.setOnClickListener(tabVisibilityListener);
        }

        // Runs on every pass, dirty or not, so pending work inside the included binding is flushed
        // together with this one.
        this.settingScreen.executePendingBindings();
    }

    /**
     * Assigns the holder outside the lock but sets bit 2 inside it, then notifies property id 1
     * and schedules executeBindings.
     */
    @Override
    public void setHolder(HomeActivity.HomeListener holder) {
        this.mHolder = holder;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(1);
        this.requestRebind();
    }

    /**
     * Hides the picker panel. INVISIBLE keeps the panel's layout space.
     */
    public static class HideButtonListener implements android.view.View.OnClickListener {
        /**
         * executeBindings assigns a non-null holder before attaching this listener to any view.
         */
        public HomeActivity.HomeListener mHolder;

        @Override
        public void onClick(View view) {
            this.mHolder.activity.binding.pickerLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Opens the settings panel of the included setting screen.
     */
    public static class ShowPanelListener implements android.view.View.OnClickListener {
        public HomeActivity.HomeListener mHolder;

        @Override
        public void onClick(View view) {
            this.mHolder.activity.binding.settingScreen.home.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Collects the activities that answer ACTION_PICK on external images via
     * ImageSaver.addMatchingIntents, wraps them in a chooser, and starts it with request code 234.
     * It hides the picker panel whether or not anything was started.
     */
    public static class PickImageListener implements android.view.View.OnClickListener {
        public HomeActivity.HomeListener mHolder;

        @Override
        public void onClick(View view) {
            HomeActivity.HomeListener listener = this.mHolder;
            FragmentActivity homeActivity = listener.activity;
            ArrayList<Intent> allIntents = new ArrayList<>();
            Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            ImageSaver.addMatchingIntents(homeActivity, allIntents, galleryIntent);
            Intent chooserIntent = null;
            if (allIntents.size() > 0) {
                // The last collected intent becomes the chooser's target and the rest are shown as
                // initial entries. For example, with three matches, index 2 is removed and
                // targeted, and indices 0 and 1 go into EXTRA_INITIAL_INTENTS.
                chooserIntent = Intent.createChooser(allIntents.remove(allIntents.size() - 1), "Choose Image");
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, allIntents.toArray(new Parcelable[allIntents.size()]));
            }

            // With no gallery app there is nothing to choose from, so nothing is started.
            if (chooserIntent != null) {
                homeActivity.startActivityForResult(chooserIntent, 234);
            }
            listener.activity.binding.pickerLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Launches ACTION_IMAGE_CAPTURE only when CAMERA permission is already granted, with
     * EXTRA_OUTPUT set to a FileProvider content URI for the file from ImageSaver.getImageFile.
     * The result returns under request code 234, the same code the gallery picker uses.
     */
    public static class CaptureImageListener implements android.view.View.OnClickListener {
        public HomeActivity.HomeListener mHolder;

        @Override
        public void onClick(View view) {
            HomeActivity.HomeListener listener = this.mHolder;
            HomeActivity activity = listener.activity;
            boolean hasCameraPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
            Intent cameraIntent = null;
            if (hasCameraPermission) {
                cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                cameraIntent.putExtra("return-data", true);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, activity.getString(R.string.file_provider_authority), ImageSaver.getImageFile(activity)));
            }

            // without camera permission there is no capture intent to start
            if (cameraIntent != null) {
                activity.startActivityForResult(cameraIntent, 234);
            }
            // Permission is never requested here, so without it a click only closes the picker
            // panel.
            listener.activity.binding.pickerLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Selects wallpaper: white background and grey text for the wallpaper tab, grey background and
     * white text for remix, then the wallpaper list is shown and the remix list made INVISIBLE.
     */
    public static class TabVisibilityListener implements android.view.View.OnClickListener {
        public HomeActivity.HomeListener mHolder;

        @Override
        public void onClick(View view) {
            HomeActivity.HomeListener listener = this.mHolder;
            listener.activity.binding.wallpaperTab.setBackground(listener.activity.getResources().getDrawable(R.drawable.layout_background_white));
            listener.activity.binding.wallpaperTab.setTextColor(listener.activity.getResources().getColor(R.color.greyTextColor));
            listener.activity.binding.remixTab.setBackground(listener.activity.getResources().getDrawable(R.drawable.layout_background_gray));
            listener.activity.binding.remixTab.setTextColor(listener.activity.getResources().getColor(R.color.whiteTextColor));
            listener.activity.binding.wallpaperList.setVisibility(View.VISIBLE);
            listener.activity.binding.remixList.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Styles popular as selected and art as unselected, but changes no list or panel visibility.
     */
    public static class TabColorListener implements android.view.View.OnClickListener {
        public HomeActivity.HomeListener mHolder;

        @Override
        public void onClick(View view) {
            HomeActivity.HomeListener listener = this.mHolder;
            listener.activity.binding.popularTab.setBackground(listener.activity.getResources().getDrawable(R.drawable.layout_background_white));
            listener.activity.binding.popularTab.setTextColor(listener.activity.getResources().getColor(R.color.greyTextColor));
            listener.activity.binding.artTab.setBackground(listener.activity.getResources().getDrawable(R.drawable.layout_background_gray));
            listener.activity.binding.artTab.setTextColor(listener.activity.getResources().getColor(R.color.whiteTextColor));
        }
    }

    /**
     * Delegates to the activity's onBackPressed, so HomeActivity decides what back does.
     */
    public static class HomeBackListener implements android.view.View.OnClickListener {
        public HomeActivity.HomeListener mHolder;

        @Override
        public void onClick(View view) {
            this.mHolder.activity.onBackPressed();
        }
    }

    /**
     * Shows the back button and art options and hides the settings button; the back button's own
     * listener only calls onBackPressed and does not reverse these changes.
     */
    public static class ShowRecentListener implements android.view.View.OnClickListener {
        public HomeActivity.HomeListener mHolder;

        @Override
        public void onClick(View view) {
            HomeActivity.HomeListener listener = this.mHolder;
            listener.activity.binding.backButton.setVisibility(View.VISIBLE);
            listener.activity.binding.settingsButton.setVisibility(View.INVISIBLE);
            listener.activity.binding.artOptionsLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Mirror of the wallpaper selection: remix gets the white style and its list, while wallpaper
     * gets the grey style and its list is hidden. The two handlers must change together or tabs
     * and lists disagree.
     */
    public static class TabSwitchListener implements android.view.View.OnClickListener {
        public HomeActivity.HomeListener mHolder;

        @Override
        public void onClick(View view) {
            HomeActivity.HomeListener listener = this.mHolder;
            listener.activity.binding.remixTab.setBackground(listener.activity.getResources().getDrawable(R.drawable.layout_background_white));
            listener.activity.binding.remixTab.setTextColor(listener.activity.getResources().getColor(R.color.greyTextColor));
            listener.activity.binding.wallpaperTab.setBackground(listener.activity.getResources().getDrawable(R.drawable.layout_background_gray));
            listener.activity.binding.wallpaperTab.setTextColor(listener.activity.getResources().getColor(R.color.whiteTextColor));
            listener.activity.binding.wallpaperList.setVisibility(View.INVISIBLE);
            listener.activity.binding.remixList.setVisibility(View.VISIBLE);
        }
    }
}
