/*
 * Abstract base for a remix item binding that exposes the item's single image view, supplied by
 * the subclass constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class RemixItemBaseBinding extends ViewDataBinding {
    public final ImageView mImageItem;

    public RemixItemBaseBinding(final Object bindingComponent, final View root, final int localFieldCount, final ImageView imageItem) {
        super(bindingComponent, root, localFieldCount);
        mImageItem = imageItem;
    }
}
