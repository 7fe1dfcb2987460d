/*
 * A plain holder pairing a Bitmap with a path string in public, mutable fields.
 */
package app.sticker.media;

import android.graphics.Bitmap;

public class ImageData{

    public Bitmap bitmap;

    public String path;
}
