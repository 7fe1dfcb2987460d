/*
 * Holds the single ImageView of an image item layout, which the subclass constructor passes in and
 * which is kept in imageItem.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageItemBinding extends ViewDataBinding {

    // views
    public final ImageView imageItem;

    public ImageItemBinding(Object bindingComponent, View root, int localFieldCount, ImageView imageItem) {
        super(bindingComponent, root, localFieldCount);
        this.imageItem = imageItem;
    }
}
