package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

/**
 * Base for a palette item binding. It holds the item, palette and background images, all fixed at
 * construction.
 */
public abstract class PaletteItemBindingBase extends ViewDataBinding {
    public final ImageView itemImage;

    public final ImageView imagePalette;

    public final ImageView backgroundImage;

    public PaletteItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageBackground, ImageView imageItem, ImageView imagePalette) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemImage = imageItem;
        this.imagePalette = imagePalette;
        this.backgroundImage = imageBackground;
    }
}
