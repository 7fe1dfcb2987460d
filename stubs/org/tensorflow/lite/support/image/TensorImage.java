/*
 * Stand-in for TensorFlow Lite Support's org.tensorflow.lite.support.image.TensorImage, not the real
 * library: holds either a Bitmap (input image) or a TensorBuffer of height x width values (a category
 * mask made by the ImageSegmenter stand-in). Only what EraseActivity and the segmenter stand-in use.
 */
package org.tensorflow.lite.support.image;

import android.graphics.Bitmap;

import org.tensorflow.lite.support.tensorbuffer.TensorBuffer;

public class TensorImage {
    private final Bitmap bitmap;
    private final TensorBuffer buffer;
    private final int width;
    private final int height;

    private TensorImage(Bitmap bitmap, TensorBuffer buffer, int width, int height) {
        this.bitmap = bitmap;
        this.buffer = buffer;
        this.width = width;
        this.height = height;
    }

    public static TensorImage fromBitmap(Bitmap bitmap) {
        return new TensorImage(bitmap, null, bitmap.getWidth(), bitmap.getHeight());
    }

    /** An image of one value per pixel (shape height x width x 1), used for category masks. */
    public static TensorImage fromTensorBuffer(TensorBuffer buffer, int width, int height) {
        return new TensorImage(null, buffer, width, height);
    }

    /** The image's Bitmap, or null for a buffer image. */
    public Bitmap getBitmap() {
        return bitmap;
    }

    /** The pixel values of a buffer image (a category mask); null for a Bitmap image. */
    public TensorBuffer getTensorBuffer() {
        // For a Bitmap image this stub gives null, while the real TensorImage turns the bitmap's
        // pixels into a buffer and returns that.
        return buffer;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
