/*
 * Picks the binding class for an inflated layout by comparing the layout resource id with each
 * known layout in turn, then constructs that binding over the view. The binding's own constructor
 * maps the views into fields and schedules the first bind, so nothing else is needed here. Several
 * item layouts can share one binding class when they expose the same ids and view types, as the
 * filter, popular and recent-image layouts do.
 */
package androidx.databinding;

import android.view.View;

import app.databinding.ActivityHomeBinding;
import app.databinding.EraseBinding;
import app.databinding.HomeActivityBindingImpl;
import app.databinding.HomeBinding;
import app.databinding.ImageItemBindingBaseImpl;
import app.databinding.ImageItemBindingImpl;
import app.databinding.ItemBinding;
import app.databinding.ListItemBinding;
import app.databinding.MyWorkBinding;
import app.databinding.PaletteItemBinding;
import app.databinding.PhotoBinding;
import app.databinding.RemixIdeaBinding;
import app.databinding.RemixItemBinding;
import app.databinding.SaveActivityBindingImpl;
import app.databinding.SplashBindingImpl;
import app.databinding.StickerActivityBindingImpl;
import app.databinding.TextItemBinding;
import app.databinding.ThumbnailItemBinding;
import app.databinding.WallpaperActivityBinding;

import com.csmart.surrealphotoeditor.R;

/**
 * Maps each layout that has a binding class to a new binding over the inflated view. A normal
 * build generates this class from the layouts; DataBindingUtil looks it up by this name.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * The first matching branch wins, so each layout id should appear in only one branch.
     * bindingComponent is handed unchanged to whichever constructor is chosen. Callers cast the
     * result to the class chosen here.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // The class names do not follow the layout names: activity_home_drawer gets
        // ActivityHomeBinding, activity_home gets HomeBinding and setting_screen gets
        // HomeActivityBindingImpl. A layout must be checked against its own branch rather than
        // guessed from a name.
        if (layoutId == R.layout.activity_home_drawer) {
            return new ActivityHomeBinding(bindingComponent, view);
        } else if (layoutId == R.layout.activity_home) {
            return new HomeBinding(bindingComponent, view);
        } else if (layoutId == R.layout.setting_screen) {
            return new HomeActivityBindingImpl(bindingComponent, view);
        } else if (layoutId == R.layout.activity_splash) {
            return new SplashBindingImpl(bindingComponent, view);
        } else if (layoutId == R.layout.activity_my_work) {
            return new MyWorkBinding(bindingComponent, view);
        } else if (layoutId == R.layout.activity_photo) {
            return new PhotoBinding(bindingComponent, view);
        } else if (layoutId == R.layout.activity_remix_idea) {
            return new RemixIdeaBinding(bindingComponent, view);
        } else if (layoutId == R.layout.activity_save) {
            return new SaveActivityBindingImpl(bindingComponent, view);
        } else if (layoutId == R.layout.activity_sticker) {
            return new StickerActivityBindingImpl(bindingComponent, view);
        } else if (layoutId == R.layout.activity_wallpaper) {
            return new WallpaperActivityBinding(bindingComponent, view);
        } else if (layoutId == R.layout.activity_erase) {
            return new EraseBinding(bindingComponent, view);
        } else if (layoutId == R.layout.adapter_color) {
            return new PaletteItemBinding(bindingComponent, view);
        } else if (layoutId == R.layout.adapter_edit) {
            return new TextItemBinding(bindingComponent, view);
        } else if (layoutId == R.layout.adapter_filter
                || layoutId == R.layout.adapter_popular
                || layoutId == R.layout.adapter_recent_image) {
            // All three layouts must have a ConstraintLayout root and an ImageView with id
            // imageItem, because ImageItemBindingBaseImpl casts slot 0 and slot 1 to those types.
            return new ImageItemBindingBaseImpl(bindingComponent, view);
        } else if (layoutId == R.layout.adapter_my_work_image) {
            return new ItemBinding(bindingComponent, view);
        } else if (layoutId == R.layout.adapter_remix) {
            return new ListItemBinding(bindingComponent, view);
        } else if (layoutId == R.layout.adapter_remix_idea) {
            return new ThumbnailItemBinding(bindingComponent, view);
        } else if (layoutId == R.layout.adapter_remix_stickers) {
            return new RemixItemBinding(bindingComponent, view);
        } else if (layoutId == R.layout.adapter_wallpaper) {
            return new ImageItemBindingImpl(bindingComponent, view);
        }
        // Reached for any id not listed above, including a layout added without a branch here, so
        // that layout gets no binding.
        return null;
    }
}
