/*
 * Wraps DataBindingUtil.inflate so callers pass only a parent view group, whose context supplies
 * the LayoutInflater.
 */
package app.common;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Inflates a data-bound layout with the inflater of the parent's context.
 */
public final class BindingUtils {

    private BindingUtils() {
    }

    /**
     * Inflates layoutId into root (attached only when attach is true) and returns its binding.
     * Callers cast the result to the binding class of that layout.
     */
    public static ViewDataBinding inflate(ViewGroup parent, int layoutId, ViewGroup root, boolean attach) {
        // parent only supplies the context. root decides the layout params and, with attach true,
        // where the view is added.
        return DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutId, root, attach);
    }
}
