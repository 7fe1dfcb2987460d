/*
 * Gathers static helpers the screens share: a permission gate that either requests three
 * permissions or shows an explaining dialog, a snapshot of a view into a bitmap, and a colour
 * filter built by chaining five colour matrices. The two static bitmaps are shared state between
 * activities. A screen sets composedImage before starting SaveActivity, as the sticker save
 * listener does, so the image passes through this field and not through the intent. Nothing in
 * this class clears either field, so each keeps its bitmap until it is overwritten.
 */
package app.common;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.home.PermissionClickListener;

/**
 * Helpers shared by the screens: the storage/camera permission check, a view snapshot and the
 * adjustment colour filter. pickedCopy holds a spare copy of the picked photo and composedImage the composed image
 * handed on to SaveActivity.
 */
public final class EditorHelper {

    public static Bitmap pickedCopy;

    public static Bitmap composedImage;

    /**
     * The same three permissions, in the same order, that PermissionClickListener asks for; the
     * callers read grant results 0, 1 and 2.
     */
    private static final String[] PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    private EditorHelper() {
    }

    /**
     * Returns true when all three permissions are granted. Otherwise returns false, and either
     * asks for them under request code 123 (ask) or, after a refusal (!ask), explains why they
     * are needed in a dialog whose button asks again.
     */
    public static boolean checkPermissions(Context context, Activity activity, boolean ask) {
        // Every permission is checked without stopping at the first one, and any single denial
        // makes the result false.
        boolean granted = true;
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            return true;
        }
        if (ask) {
            // The answer arrives later in the activity's permission result callback under request
            // code 123. This method has already returned false by then.
            ActivityCompat.requestPermissions(activity, PERMISSIONS, 123);
        } else {
            // The Allow button hands the activity to PermissionClickListener. show returns at
            // once, so the caller gets false before the user answers.
            new AlertDialog.Builder(activity)
                    .setTitle("Permission required")
                    .setMessage("Storage and camera access are needed to pick, edit and save photos.")
                    .setPositiveButton("Allow", new PermissionClickListener(activity))
                    .show();
        }
        return false;
    }

    /**
     * Draws the view, with its background and children, into a new bitmap of the view's size.
     */
    public static Bitmap captureView(View view) {
        // The view must already be laid out. Bitmap.createBitmap throws for a zero width or
        // height, for example when the view has not yet been measured.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // draw paints in the view's own coordinates, so the bitmap matches the view wherever it
        // sits on screen.
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Builds one colour filter from the five adjustments, each in -100..100 with 0 leaving the
     * colours unchanged: brightness shifts all channels, contrast scales them about mid-grey,
     * warmth moves red against blue, saturation scales the colourfulness (-100 is grey) and tint
     * moves green against magenta.
     */
    public static ColorFilter adjustmentFilter(float brightness, float contrast, float warmth, float saturation, float tint) {
        ColorMatrix matrix = new ColorMatrix();

        // Channels run 0 to 255, so the factor 1.27 maps brightness 100 to an offset of +127 and
        // -100 to -127. For example, brightness 40 adds 50.8 to red, green and blue.
        float offset = brightness * 1.27f;
        // postConcat applies each new matrix after the earlier ones. The steps therefore run as
        // brightness, contrast, warmth, saturation and then tint, and reordering them changes the
        // result.
        matrix.postConcat(new ColorMatrix(new float[]{
                1, 0, 0, 0, offset,
                0, 1, 0, 0, offset,
                0, 0, 1, 0, offset,
                0, 0, 0, 1, 0}));

        // Contrast 50 gives a scale of 1.5 and a shift of 127.5 * -0.5 = -63.75, so mid-grey 127.5
        // maps to 191.25 - 63.75 = 127.5 and stays fixed while other values spread out. Contrast
        // -100 gives a scale of 0, which turns every channel to 127.5.
        float scale = (100f + contrast) / 100f;
        float shift = 127.5f * (1f - scale);
        matrix.postConcat(new ColorMatrix(new float[]{
                scale, 0, 0, 0, shift,
                0, scale, 0, 0, shift,
                0, 0, scale, 0, shift,
                0, 0, 0, 1, 0}));

        // Warmth 100 adds 50 to red and removes 50 from blue. Negative warmth does the reverse.
        float warm = warmth * 0.5f;
        matrix.postConcat(new ColorMatrix(new float[]{
                1, 0, 0, 0, warm,
                0, 1, 0, 0, 0,
                0, 0, 1, 0, -warm,
                0, 0, 0, 1, 0}));

        ColorMatrix saturationMatrix = new ColorMatrix();
        // setSaturation treats 1 as unchanged and 0 as greyscale, so -100 maps to 0, 0 maps to 1
        // and 100 maps to 2.
        saturationMatrix.setSaturation((100f + saturation) / 100f);
        matrix.postConcat(saturationMatrix);

        // Tint 100 gives green = 50: green rises by 50 while red and blue each fall by 25.
        // Negative tint moves the colours towards magenta instead.
        float green = tint * 0.5f;
        matrix.postConcat(new ColorMatrix(new float[]{
                1, 0, 0, 0, -green / 2f,
                0, 1, 0, 0, green,
                0, 0, 1, 0, -green / 2f,
                0, 0, 0, 1, 0}));

        return new ColorMatrixColorFilter(matrix);
    }
}
