package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

/**
 * Base for a palette item binding. It holds the item and palette images, both fixed at
 * construction.
 */
public abstract class PaletteItemBindingBase extends ViewDataBinding {
    public final ImageView imageItem;

    public final ImageView imagePalette;

    public PaletteItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageBackground, ImageView imageItem, ImageView imagePalette) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageItem = imageItem;
        this.imagePalette = imagePalette;
    }
}
