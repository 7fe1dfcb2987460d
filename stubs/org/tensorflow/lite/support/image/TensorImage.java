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

    /**
     * The pixel values: for a buffer image its own buffer; for a Bitmap image its RGB channels
     * (height x width x 3, row by row), as the real UINT8 image gives.
     */
    public TensorBuffer getTensorBuffer() {
        if (buffer != null) {
            return buffer;
        }
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] rgb = new int[pixels.length * 3];
        for (int i = 0; i < pixels.length; i++) {
            rgb[i * 3] = (pixels[i] >> 16) & 0xFF;
            rgb[i * 3 + 1] = (pixels[i] >> 8) & 0xFF;
            rgb[i * 3 + 2] = pixels[i] & 0xFF;
        }
        return TensorBuffer.wrap(new int[]{height, width, 3}, rgb);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
