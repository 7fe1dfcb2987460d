// Stand-in for androidx.databinding.DataBinderMapper, not the real library: the data-binding
// runtime is not served here. It turns an inflated layout into its binding; the app's
// androidx.databinding.DataBinderMapperImpl (generated code in a normal build) implements it.
package androidx.databinding;

import android.view.View;

/**
 * The library's mapper also declares a View[] getDataBinder, getLayoutId and convertBrIdToString.
 */
public abstract class DataBinderMapper {

    /**
     * Returns the binding of the layout layoutId whose inflated root is view, or null when the
     * layout has no binding class.
     */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);
}
