/*
 * Resolves a colour resource through ContextCompat.getColor and applies it to a view as a
 * background or text colour.
 */
package app.common.ui.util;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Applies colour resources to views.
 */
public final class ColorUtils {

    private ColorUtils() {
    }

    /**
     * Sets the view's background to the colour resource colorRes.
     */
    public static void setBackgroundColor(Context context, int colorRes, View view) {
        // colorRes must be a colour resource id, not a packed colour value, because getColor
        // throws when no resource has that id.
        view.setBackgroundColor(ContextCompat.getColor(context, colorRes));
    }

    /**
     * Sets the text colour of the view to the colour resource colorRes.
     */
    public static void setTextColor(Context context, int colorRes, TextView view) {
        view.setTextColor(ContextCompat.getColor(context, colorRes));
    }
}
