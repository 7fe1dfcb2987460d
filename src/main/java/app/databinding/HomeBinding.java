package app.databinding;

import android.content.Intent;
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

/**
 * Binding for the home screen. It holds the root at slot 0, tagged views at slots 1 to 9, the
 * included setting screen at slot 10 and plain id views at slots 11 to 23. Each click listener is
 * created once and reused, and only its holder is replaced.
 */
public class HomeBinding extends ContentMainBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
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
        // The size 24 must match the slot count passed to mapBindings. Row 0 of the include tables
        // describes the includes of the root view, bindings[0].
        sIncludes = new ViewDataBinding.IncludedLayouts(24);
        // These three arrays are read by position, so the layout name, target slot and layout id
        // must stay in the same order.
        String[] layouts = new String[]{"setting_screen"};
        int[] indexes = new int[]{10};
        int[] layoutIds = new int[]{R.layout.setting_screen};
        // the setting screen layout is included as binding 10
        sIncludes.layouts[0] = layouts;
        sIncludes.indexes[0] = indexes;
        sIncludes.layoutIds[0] = layoutIds;
        // Each id here maps to a fixed slot. The constructor reads views by these slot numbers, so
        // a change here must be matched there.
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
        // The count 24 must stay above the highest slot in use, which is 23.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    private HomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast index must name the view the super constructor expects in that position. A
        // view of another type throws ClassCastException, and one of the same type is wired
        // silently to the wrong field.
        super(bindingComponent, root, 1, (ConstraintLayout)bindings[13], (ConstraintLayout)bindings[8], (ConstraintLayout)bindings[7], (ConstraintLayout)bindings[9], (ConstraintLayout)bindings[11], (ConstraintLayout)bindings[14], (ImageView)bindings[17], (ImageView)bindings[19], (ImageView)bindings[2], (ImageView)bindings[1], (RecyclerView)bindings[12], (RecyclerView)bindings[23], (RecyclerView)bindings[16], (RecyclerView)bindings[15], (HomeActivityBinding)bindings[10], (TextView)bindings[4], (TextView)bindings[18], (TextView)bindings[20], (TextView)bindings[3], (TextView)bindings[21], (TextView)bindings[5], (TextView)bindings[6], (TextView)bindings[22]);
        // -1 marks every bit dirty until invalidateAll below narrows the flags to 4.
        this.mDirtyFlags = -1L;
        this.cameraLayout.setTag(null);
        this.pickerLayout.setTag(null);
        this.galleryLayout.setTag(null);
        this.backButton.setTag(null);
        this.settingsButton.setTag(null);
        this.mRoot = (ConstraintLayout)bindings[0];
        this.mRoot.setTag(null);
        // The included binding is linked only when slot 10 produced one.
        ViewDataBinding containedBinding = this.settingScreen;
        if (containedBinding != null) {
            setContainedBinding(containedBinding);
        }

        this.artTab.setTag(null);
        this.popularTab.setTag(null);
        this.remixTab.setTag(null);
        this.wallpaperTab.setTag(null);
        // Stores this binding on the root under R.id.dataBinding so it can be found again from the
        // view.
        root.setTag(R.id.dataBinding, this);
        // Guarantees that the first executeBindings does a full pass.
        this.invalidateAll();
    }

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

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 is the full-rebind bit and setHolder adds 2. executeBindings tests both with the
            // mask 6, which is 2 | 4.
            this.mDirtyFlags = 4L;
        }

        // The included binding is invalidated too, so both are redrawn in the same pass.
        this.settingScreen.invalidateAll();
        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The flags are read and cleared in one locked step. A setHolder that runs during this
        // pass sets a fresh bit and gets its own pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        HomeActivity.HomeListener listenerSet = this.mHolder;
        ShowRecentListener androidViewViewOnClickListener = null;
        TabColorListener androidViewViewOnClickListener2 = null;
        TabSwitchListener androidViewViewOnClickListener3 = null;
        TabVisibilityListener androidViewViewOnClickListener4 = null;
        CaptureImageListener androidViewViewOnClickListener5 = null;
        PickImageListener androidViewViewOnClickListener6 = null;
        ShowPanelListener androidViewViewOnClickListener7 = null;
        HomeBackListener androidViewViewOnClickListener8 = null;
        HideButtonListener androidViewViewOnClickListener9 = null;
        // flag 2 marks a new holder, flag 4 a full invalidation
        if ((6L & dirtyFlags) != 0L && listenerSet != null) {
            // Each listener object lives for the life of the binding. Only its holder changes, so
            // the views keep the same listener instances.
            if (this.mTabSwitchListener == null) {
                this.mTabSwitchListener = new TabSwitchListener();
            }

            androidViewViewOnClickListener3 = this.mTabSwitchListener;
            androidViewViewOnClickListener3.mHolder = listenerSet;
            if (this.mShowRecentListener == null) {
                this.mShowRecentListener = new ShowRecentListener();
            }

            androidViewViewOnClickListener = this.mShowRecentListener;
            androidViewViewOnClickListener.mHolder = listenerSet;
            if (this.mHomeBackListener == null) {
                this.mHomeBackListener = new HomeBackListener();
            }

            androidViewViewOnClickListener8 = this.mHomeBackListener;
            androidViewViewOnClickListener8.mHolder = listenerSet;
            if (this.mTabColorListener == null) {
                this.mTabColorListener = new TabColorListener();
            }

            androidViewViewOnClickListener2 = this.mTabColorListener;
            androidViewViewOnClickListener2.mHolder = listenerSet;
            if (this.mTabVisibilityListener == null) {
                this.mTabVisibilityListener = new TabVisibilityListener();
            }

            androidViewViewOnClickListener4 = this.mTabVisibilityListener;
            androidViewViewOnClickListener4.mHolder = listenerSet;
            if (this.mCaptureListener == null) {
                this.mCaptureListener = new CaptureImageListener();
            }

            androidViewViewOnClickListener5 = this.mCaptureListener;
            androidViewViewOnClickListener5.mHolder = listenerSet;
            if (this.mPickListener == null) {
                this.mPickListener = new PickImageListener();
            }

            androidViewViewOnClickListener6 = this.mPickListener;
            androidViewViewOnClickListener6.mHolder = listenerSet;
            if (this.mShowPanelListener == null) {
                this.mShowPanelListener = new ShowPanelListener();
            }

            androidViewViewOnClickListener7 = this.mShowPanelListener;
            androidViewViewOnClickListener7.mHolder = listenerSet;
            if (this.mHideListener == null) {
                this.mHideListener = new HideButtonListener();
            }

            androidViewViewOnClickListener9 = this.mHideListener;
            androidViewViewOnClickListener9.mHolder = listenerSet;
        }

        // With a null holder every listener local is still null, so all ten views lose their click
        // listeners. The null holder is also passed on to the setting screen.
        if ((dirtyFlags & 6L) != 0L) {
            this.cameraLayout.setOnClickListener(androidViewViewOnClickListener5);
            this.pickerLayout.setOnClickListener(androidViewViewOnClickListener9);
            this.galleryLayout.setOnClickListener(androidViewViewOnClickListener6);
            this.backButton.setOnClickListener(androidViewViewOnClickListener8);
            this.settingsButton.setOnClickListener(androidViewViewOnClickListener7);
            this.settingScreen.setHandler(listenerSet);
            this.artTab.setOnClickListener(androidViewViewOnClickListener);
            this.popularTab.setOnClickListener(androidViewViewOnClickListener2);
            this.remixTab.setOnClickListener(androidViewViewOnClickListener3);
            this.wallpaperTab.setOnClickListener(androidViewViewOnClickListener4);
        }

        this.settingScreen.executePendingBindings();
    }

    @Override
    public void setHolder(HomeActivity.HomeListener holder) {
        // The holder is stored before the bit is set, so the pass that requestRebind schedules
        // reads the new value.
        this.mHolder = holder;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(1);
        this.requestRebind();
    }

    /**
     * Hides the picker panel. 4 is View.INVISIBLE, so the panel keeps its layout space.
     */
    public static class HideButtonListener implements android.view.View.OnClickListener {
        public HomeActivity.HomeListener mHolder;

        @Override
        public void onClick(View view) {
            this.mHolder.activity.binding.pickerLayout.setVisibility(4);
        }
    }

    /**
     * Opens the settings panel of the included setting screen. 0 is View.VISIBLE.
     */
    public static class ShowPanelListener implements android.view.View.OnClickListener {
        public HomeActivity.HomeListener mHolder;

        @Override
        public void onClick(View view) {
            this.mHolder.activity.binding.settingScreen.home.setVisibility(0);
        }
    }

    /**
     * Builds a chooser from every activity that matches a gallery PICK. With three matches, the
     * one at index 2 becomes the chooser target and indexes 0 and 1 go into EXTRA_INITIAL_INTENTS.
     * Picking and capturing share request code 234.
     */
    public static class PickImageListener implements android.view.View.OnClickListener {
        public HomeActivity.HomeListener mHolder;

        @Override
        public void onClick(View view) {
            HomeActivity.HomeListener listener = this.mHolder;
            FragmentActivity homeActivity = listener.activity;
            String chooserTitle = ImageSaver.imageFileName;
            ArrayList allIntents = new ArrayList();
            Intent galleryIntent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            ImageSaver.addMatchingIntents(homeActivity, allIntents, galleryIntent);
            Intent chooserIntent = null;
            if (allIntents.size() > 0) {
                chooserIntent = Intent.createChooser((Intent)allIntents.remove(allIntents.size() - 1), "Choose Image");
                chooserIntent.putExtra("android.intent.extra.INITIAL_INTENTS", (Parcelable[])allIntents.toArray(new Parcelable[allIntents.size()]));
            }

            // With no gallery app there is nothing to choose from, so nothing is started.
            if (chooserIntent != null) {
                homeActivity.startActivityForResult(chooserIntent, 234);
            }
            listener.activity.binding.pickerLayout.setVisibility(4);
        }
    }

    /**
     * Starts a full-size capture into a file shared through FileProvider, but only when CAMERA is
     * granted. The picker panel is hidden in both cases.
     */
    public static class CaptureImageListener implements android.view.View.OnClickListener {
        public HomeActivity.HomeListener mHolder;

        @Override
        public void onClick(View view) {
            HomeActivity.HomeListener listener = this.mHolder;
            HomeActivity cntxt = listener.activity;
            String chooserTitle = ImageSaver.imageFileName;
            int hasCameraPermission = ContextCompat.checkSelfPermission(cntxt, "android.permission.CAMERA");
            // 0 is PackageManager.PERMISSION_GRANTED.
            boolean hasCameraPermission1 = hasCameraPermission == 0;
            Intent cameraIntent = null;
            if (hasCameraPermission1) {
                cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
                cameraIntent.putExtra("return-data", true);
                // The camera writes to the content URI built from the app's file provider
                // authority and the file that ImageSaver returns.
                cameraIntent.putExtra("output", FileProvider.getUriForFile(cntxt, cntxt.getString(R.string.file_provider_authority), ImageSaver.getImageFile(cntxt)));
            }

            // without camera permission there is no capture intent to start
            if (cameraIntent != null) {
                cntxt.startActivityForResult(cameraIntent, 234);
            }
            listener.activity.binding.pickerLayout.setVisibility(4);
        }
    }

    /**
     * Marks the wallpaper tab as selected with a white background and grey text. The remix tab
     * becomes grey with white text, and only the wallpaper list is shown. TabSwitchListener does
     * the reverse.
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
            listener.activity.binding.wallpaperList.setVisibility(0);
            listener.activity.binding.remixList.setVisibility(4);
        }
    }

    /**
     * Marks the popular tab as selected and the art tab as unselected. It changes only colours and
     * leaves list visibility alone.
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

    public static class HomeBackListener implements android.view.View.OnClickListener {
        public HomeActivity.HomeListener mHolder;

        @Override
        public void onClick(View view) {
            this.mHolder.activity.onBackPressed();
        }
    }

    /**
     * Shows the back button and the art options and hides the settings button.
     */
    public static class ShowRecentListener implements android.view.View.OnClickListener {
        public HomeActivity.HomeListener mHolder;

        @Override
        public void onClick(View view) {
            HomeActivity.HomeListener listener = this.mHolder;
            listener.activity.binding.backButton.setVisibility(0);
            listener.activity.binding.settingsButton.setVisibility(4);
            listener.activity.binding.artOptionsLayout.setVisibility(0);
        }
    }

    /**
     * Marks the remix tab as selected and shows only the remix list. This is the reverse of
     * TabVisibilityListener.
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
            listener.activity.binding.wallpaperList.setVisibility(4);
            listener.activity.binding.remixList.setVisibility(0);
        }
    }
}
