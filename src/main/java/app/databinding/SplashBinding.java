/*
 * Base binding for the splash layout. It keeps no view fields and only forwards to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class SplashBinding extends ViewDataBinding {

    public SplashBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivSplash) {
        super(bindingComponent, root, localFieldCount);
    }
}
