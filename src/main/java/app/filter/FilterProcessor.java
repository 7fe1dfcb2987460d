package app.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Recolours a bitmap through a colour lookup image (LUT). The lookup image holds a cube of N
 * levels per channel as N tiles of N x N pixels: inside a tile red grows to the right and green
 * downwards, and the tiles, read left to right and top to bottom, step through blue. N comes from
 * the image size (N^3 pixels), so the usual 512x512 image (8x8 tiles of 64), a 64x64 one
 * (4x4 tiles of 16) and single-row or single-column strips all read the same way.
 */
public class FilterProcessor {

    public Context context;

    public FilterProcessor(Context context) {
        this.context = context;
    }

    /**
     * Returns a new ARGB_8888 bitmap; the given bitmap is left as it is. Alpha is kept, red and
     * green take the nearest level and blue is blended between the two nearest tiles.
     */
    public Bitmap applyFilter(Bitmap bitmap, Bitmap lut) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        int lutWidth = lut.getWidth();
        int lutHeight = lut.getHeight();
        int[] table = new int[lutWidth * lutHeight];
        lut.getPixels(table, 0, lutWidth, 0, 0, lutWidth, lutHeight);

        int levels = Math.max(1, (int) Math.round(Math.cbrt((double) lutWidth * lutHeight)));
        int tilesPerRow = Math.max(1, lutWidth / levels);
        float step = levels > 1 ? 255f / (levels - 1) : 255f;

        for (int i = 0; i < pixels.length; i++) {
            int color = pixels[i];
            int red = Math.round(Color.red(color) / step);
            int green = Math.round(Color.green(color) / step);
            float blue = Color.blue(color) / step;
            int lowBlue = (int) blue;
            int highBlue = Math.min(levels - 1, lowBlue + 1);
            float weight = blue - lowBlue;

            int low = table[lutIndex(lowBlue, red, green, levels, tilesPerRow, lutWidth, lutHeight)];
            int high = table[lutIndex(highBlue, red, green, levels, tilesPerRow, lutWidth, lutHeight)];

            pixels[i] = Color.argb(Color.alpha(color),
                    Math.round(Color.red(low) + (Color.red(high) - Color.red(low)) * weight),
                    Math.round(Color.green(low) + (Color.green(high) - Color.green(low)) * weight),
                    Math.round(Color.blue(low) + (Color.blue(high) - Color.blue(low)) * weight));
        }

        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /**
     * Position in the lookup image of the entry for one red, green and blue level.
     */
    private int lutIndex(int blue, int red, int green, int levels, int tilesPerRow, int lutWidth, int lutHeight) {
        int x = Math.min(lutWidth - 1, (blue % tilesPerRow) * levels + red);
        int y = Math.min(lutHeight - 1, (blue / tilesPerRow) * levels + green);
        return y * lutWidth + x;
    }
}
