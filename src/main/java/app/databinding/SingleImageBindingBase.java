/*
 * Base binding that keeps a single ImageView, received as imageView7 and exposed as itemImage,
 * fixed once constructed.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class SingleImageBindingBase extends ViewDataBinding {
    public final ImageView itemImage;

    public SingleImageBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView7) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemImage = imageView7;
    }
}
