/*
 * Base binding that keeps a single ImageView, received as imageItem and exposed as itemImage,
 * fixed once constructed.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageItemBindingBase extends ViewDataBinding {
    public final ImageView itemImage;

    public ImageItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageItem) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemImage = imageItem;
    }
}
