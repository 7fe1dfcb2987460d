/*
 * Base binding for a text item that keeps its ImageView and TextView, both passed in by the
 * subclass and fixed once constructed.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextItemBindingBase extends ViewDataBinding {
    public final ImageView imageItem;

    public final TextView textItem;

    public TextItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageItem, TextView textItem) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageItem = imageItem;
        this.textItem = textItem;
    }
}
