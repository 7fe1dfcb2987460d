/*
 * Wires the wallpaper screen's buttons and labels to click handlers that act on a holder of the
 * screen's activity. Slot 0 is the root, slots 1 to 9 are the views that receive click listeners,
 * and slots 10 to 22 come from the id map. setActivity marks the holder dirty and requests a
 * rebind; executeBindings then fetches one cached listener per kind, points it at the current
 * holder and attaches it, so the same listener objects survive every rebind. The listeners work
 * through the holder's activity, several of them through its binding's views.
 */
package app.databinding;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.common.EditorHelper;
import app.sticker.config.ImageSaver;
import com.csmart.surrealphotoeditor.R;
import com.example.surrealism.WallpaperActivity;

import java.io.IOException;
import java.util.Objects;

public class WallpaperActivityBinding extends WallpaperActivityBindingBase {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These ids fill slots 10 to 22 of the 23-slot array; slots 0 to 9 hold the root and the
        // nine views that receive click listeners.
        sViewsWithIds.put(R.id.clParent, 10);
        sViewsWithIds.put(R.id.ivOriginal, 11);
        sViewsWithIds.put(R.id.ivBlur, 12);
        sViewsWithIds.put(R.id.ivWallpaper, 13);
        sViewsWithIds.put(R.id.clHeader, 14);
        sViewsWithIds.put(R.id.tvTitle, 15);
        sViewsWithIds.put(R.id.seekBarBlur, 16);
        sViewsWithIds.put(R.id.clColorOptions, 17);
        sViewsWithIds.put(R.id.rvColor, 18);
        sViewsWithIds.put(R.id.clWallpaperOptions, 19);
        sViewsWithIds.put(R.id.divider1, 20);
        sViewsWithIds.put(R.id.divider2, 21);
        sViewsWithIds.put(R.id.clFooter, 22);
    }

    /**
     * Slot 0, the screen's root layout; only its tag is cleared.
     */
    public final ConstraintLayout mboundView0;

    /**
     * Slot 1; executeBindings gives it the back listener.
     */
    public final ImageView mboundView1;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces that with 0x2. Bit
     * 0x1 is set by setActivity and 0x2 by invalidateAll; executeBindings acts when either is set.
     */
    public long mDirtyFlags = -1L;

    public WallpaperActivityBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, null, sViewsWithIds));
    }

    private WallpaperActivityBinding(DataBindingComponent bindingComponent, View root,
                                     Object[] bindings) {
        // No observed fields, so onFieldChange always returns false. Slots go to the base in its
        // parameter order, for example slot 12 to ivBlur, kept there as paletteImage.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
                , (android.view.View) bindings[20]
                , (android.view.View) bindings[21]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.ImageView) bindings[11]
                , (com.example.surrealism.custom.ZoomView) bindings[13]
                , (androidx.recyclerview.widget.RecyclerView) bindings[18]
                , (android.widget.SeekBar) bindings[16]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[15]
        );
        // Each of slots 0 to 9 has its plain tag cleared after mapping; the dataBinding-keyed tag
        // set on the root below is a separate entry.
        this.ivBlurOption.setTag(null);
        this.ivColor.setTag(null);
        this.ivSave.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.textBlur.setTag(null);
        this.textColor.setTag(null);
        this.textSave.setTag(null);
        this.textOption.setTag(null);
        this.textWallpaper.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets flag 0x2 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            // Variable id 1 is the only one accepted; a value of another type fails the cast with
            // ClassCastException, while null is stored and leads to null listeners on the next
            // pass.
            setActivity((com.example.surrealism.WallpaperActivity.WallpaperContextHolder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActivity(WallpaperActivity.WallpaperContextHolder activity) {
        // The field is written before the flag so that the pass triggered below reads the new
        // holder.
        this.activity = activity;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property observers that variable 1 changed, then schedules executeBindings.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are copied and cleared together under the lock, so a setActivity arriving
            // after this point sets a fresh bit and gets its own pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so every listener in this pass is given the same holder even if setActivity
        // runs meanwhile.
        com.example.surrealism.WallpaperActivity.WallpaperContextHolder activity = this.activity;
        ShowColorPanelListener activityShowColorPanelAndroidViewViewOnClickListener = null;
        ShowWallpaperPanelListener activityShowWallpaperPanelAndroidViewViewOnClickListener = null;
        SetWallpaperListener activitySetWallpaperAndroidViewViewOnClickListener = null;
        RequestStoragePermissionListener activityRequestStoragePermissionAndroidViewViewOnClickListener = null;
        NullCheckClickListener activityNullAndroidViewViewOnClickListener = null;
        WallpaperBackListener activityBackAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {

            // With no holder, all six locals stay null and the step below sets null listeners.
            // Example: right after construction the flags are 0x2, 0x2 & 0x3 is nonzero and
            // activity is null, so all nine clickable views get a null listener.
            if (activity != null) {
                activityNullAndroidViewViewOnClickListener = getNullCheckClickListener(activity);
                activityBackAndroidViewViewOnClickListener = getBackListener(activity);
                activityShowWallpaperPanelAndroidViewViewOnClickListener = getShowWallpaperPanelListener(activity);
                activitySetWallpaperAndroidViewViewOnClickListener = getSetWallpaperListener(activity);
                activityShowColorPanelAndroidViewViewOnClickListener = getShowColorPanelListener(activity);
                activityRequestStoragePermissionAndroidViewViewOnClickListener = getRequestStorageListener(activity);
            }
        }
        // Image and label pairs share one listener: ivBlurOption with textBlur, ivColor with
        // textColor and ivSave with textSave; mboundView1 gets the back handler, textOption the
        // null check and textWallpaper the wallpaper setter.
        if ((dirtyFlags & 0x3L) != 0) {
            this.ivBlurOption.setOnClickListener(activityShowColorPanelAndroidViewViewOnClickListener);
            this.ivColor.setOnClickListener(activityShowWallpaperPanelAndroidViewViewOnClickListener);
            this.ivSave.setOnClickListener(activityRequestStoragePermissionAndroidViewViewOnClickListener);
            this.mboundView1.setOnClickListener(activityBackAndroidViewViewOnClickListener);
            this.textBlur.setOnClickListener(activityShowColorPanelAndroidViewViewOnClickListener);
            this.textColor.setOnClickListener(activityShowWallpaperPanelAndroidViewViewOnClickListener);
            this.textSave.setOnClickListener(activityRequestStoragePermissionAndroidViewViewOnClickListener);
            this.textOption.setOnClickListener(activityNullAndroidViewViewOnClickListener);
            this.textWallpaper.setOnClickListener(activitySetWallpaperAndroidViewViewOnClickListener);
        }
    }

    /**
     * Click handler whose holder is set by getNullCheckClickListener; a click with no holder
     * throws NullPointerException.
     */
    public static class NullCheckClickListener implements View.OnClickListener{
        public WallpaperActivity.WallpaperContextHolder activityHolder;

        public NullCheckClickListener() {
        }

        // Only verifies that a holder is bound; has no visible effect.
        @Override
        public void onClick(View view) {
            Objects.requireNonNull(activityHolder);
        }
    }

    /**
     * Cached instance, created on the first pass that has a holder and reused afterwards.
     */
    public NullCheckClickListener nullCheckListener;

    /**
     * Lazily creates the single instance, then repoints it at the given holder, so the object
     * already attached to textOption sees the new holder even before setOnClickListener runs
     * again.
     */
    private NullCheckClickListener getNullCheckClickListener(WallpaperActivity.WallpaperContextHolder activityHolder){
        NullCheckClickListener nullCheckListener = this.nullCheckListener;
        if(nullCheckListener == null){
            nullCheckListener = new NullCheckClickListener();
            this.nullCheckListener = nullCheckListener;
        }
        nullCheckListener.activityHolder = activityHolder;
        return nullCheckListener;
    }

    public static class WallpaperBackListener implements View.OnClickListener{
        public WallpaperActivity.WallpaperContextHolder activityHolder;

        public WallpaperBackListener() {
        }

        @Override
        public void onClick(View view) {
            // Hands the click to the activity's own back handling, so it behaves like the back
            // action.
            activityHolder.activity.onBackPressed();
        }
    }

    public WallpaperBackListener backListener;

    /**
     * Same reuse as getNullCheckClickListener: one instance per binding, repointed at the holder
     * on each pass.
     */
    private WallpaperBackListener getBackListener(WallpaperActivity.WallpaperContextHolder activityHolder){
        WallpaperBackListener  backListener = this.backListener;
        if(backListener == null){
            backListener = new WallpaperBackListener();
            this.backListener = backListener;
        }
        backListener.activityHolder = activityHolder;
        return backListener;
    }

    public static class ShowWallpaperPanelListener implements View.OnClickListener{
        public WallpaperActivity.WallpaperContextHolder activityHolder;

        public ShowWallpaperPanelListener() {
        }

        @Override
        public void onClick(View view) {
            // Hides the blur seek bar and shows the colour options; this is what ivColor and
            // textColor trigger. INVISIBLE, unlike GONE, keeps the bar's layout space.
            activityHolder.activity.binding.seekBarBlur.setVisibility(View.INVISIBLE);
            activityHolder.activity.binding.clColorOptions.setVisibility(View.VISIBLE);
        }
    }

    public ShowWallpaperPanelListener wallpaperPanelListener;

    /**
     * Same reuse as getNullCheckClickListener: one instance per binding, repointed at the holder
     * on each pass.
     */
    private ShowWallpaperPanelListener getShowWallpaperPanelListener(WallpaperActivity.WallpaperContextHolder activityHolder){
        ShowWallpaperPanelListener showWallpaperPanelListener = this.wallpaperPanelListener;
        if(showWallpaperPanelListener == null){
            showWallpaperPanelListener = new ShowWallpaperPanelListener();
            this.wallpaperPanelListener = showWallpaperPanelListener;
        }
        showWallpaperPanelListener.activityHolder = activityHolder;
        return showWallpaperPanelListener;
    }

    public static class ShowColorPanelListener implements View.OnClickListener{
        public WallpaperActivity.WallpaperContextHolder activityHolder;

        public ShowColorPanelListener() {
        }

        @Override
        public void onClick(View view) {
            // The reverse of ShowWallpaperPanelListener: shows the blur seek bar and hides the
            // colour options; ivBlurOption and textBlur trigger it.
            activityHolder.activity.binding.seekBarBlur.setVisibility(View.VISIBLE);
            activityHolder.activity.binding.clColorOptions.setVisibility(View.INVISIBLE);
        }
    }

    public ShowColorPanelListener colorPanelListener;

    /**
     * Same reuse as getNullCheckClickListener: one instance per binding, repointed at the holder
     * on each pass.
     */
    private ShowColorPanelListener getShowColorPanelListener(WallpaperActivity.WallpaperContextHolder activityHolder){
        ShowColorPanelListener showColorPanelListener = this.colorPanelListener;
        if(showColorPanelListener == null){
            showColorPanelListener = new ShowColorPanelListener();
            this.colorPanelListener = showColorPanelListener;
        }
        showColorPanelListener.activityHolder = activityHolder;
        return showColorPanelListener;
    }

    /**
     * Click handler behind textWallpaper: captures clParent into a bitmap, sets it as the device
     * wallpaper and reports the result in a toast.
     */
    public static class SetWallpaperListener implements View.OnClickListener{
        public WallpaperActivity.WallpaperContextHolder activityHolder;

        public SetWallpaperListener() {
        }

        @Override
        public void onClick(View view) {
            // Uses the application context, which outlives the activity.
            WallpaperManager wpManager = WallpaperManager.getInstance(activityHolder.activity.getApplicationContext());

            try {
                // EditorHelper.captureView is applied to clParent and the result goes to setBitmap.
                Bitmap bitmapToShow = EditorHelper.captureView(activityHolder.activity.binding.clParent);
                // If setBitmap throws IOException, the toast says the wallpaper is unchanged.
                wpManager.setBitmap(bitmapToShow);
                // The success toast shows only after setBitmap returns, and uses the holder's
                // context rather than the activity.
                Toast.makeText(activityHolder.context, "Wallpaper has changed!", Toast.LENGTH_SHORT).show();

            } catch (IOException e) {
                // Only IOException is caught here; any other exception from captureView or
                // setBitmap propagates out of onClick. The trace goes to standard error before the
                // toast.
                e.printStackTrace();
                Toast.makeText(activityHolder.context, "Wallpaper not changed!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public SetWallpaperListener setWallpaperListener;

    /**
     * Same reuse as getNullCheckClickListener: one instance per binding, repointed at the holder
     * on each pass.
     */
    private SetWallpaperListener getSetWallpaperListener(WallpaperActivity.WallpaperContextHolder activityHolder){
        SetWallpaperListener setWallpaperListener = this.setWallpaperListener;
        if(setWallpaperListener == null){
            setWallpaperListener = new SetWallpaperListener();
            this.setWallpaperListener = setWallpaperListener;
        }
        setWallpaperListener.activityHolder = activityHolder;
        return setWallpaperListener;
    }

    /**
     * Click handler behind ivSave and textSave.
     */
    public static class RequestStoragePermissionListener implements View.OnClickListener{
        public WallpaperActivity.WallpaperContextHolder activityHolder;

        public RequestStoragePermissionListener() {
        }

        @Override
        public void onClick(View view) {
            // ImageSaver.save runs only when EditorHelper.checkPermissions returns true. Otherwise the click does nothing
            // further.
            if(EditorHelper.checkPermissions(activityHolder.activity, activityHolder.activity, true)){
                ImageSaver.save(activityHolder.activity);
            }
        }
    }

    public RequestStoragePermissionListener permissionListener;

    /**
     * Same reuse as getNullCheckClickListener: one instance per binding, repointed at the holder
     * on each pass.
     */
    private RequestStoragePermissionListener getRequestStorageListener(WallpaperActivity.WallpaperContextHolder activityHolder){
        RequestStoragePermissionListener requestStoragePermissionListener = this.permissionListener;
        if(requestStoragePermissionListener == null){
            requestStoragePermissionListener = new RequestStoragePermissionListener();
            this.permissionListener = requestStoragePermissionListener;
        }
        requestStoragePermissionListener.activityHolder = activityHolder;
        return requestStoragePermissionListener;
    }
}
