/*
 * Holds both bitmaps in static fields, so every screen reads and replaces the same images without
 * passing them in intents.
 */
package shared.image.state;

import android.graphics.Bitmap;

/**
 * The photo being edited, shared between the screens. originalBitmap is the picked (cropped)
 * photo; resultBitmap is the working copy that EraseActivity cuts out and PhotoActivity shows.
 */
public final class AppState {

    public static Bitmap originalBitmap;

    public static Bitmap resultBitmap;

    private AppState() {
    }
}
