// Stand-in for uCrop's UCropActivity (com.yalantis:ucrop), not the real library: no cropping UI.
// It works in onCreate and finishes at once. It reads the Intent extras
//   "com.yalantis.ucrop.InputUri"     (Uri, opened through the ContentResolver),
//   "com.yalantis.ucrop.OutputUri"    (Uri, file:// or content://),
//   "com.yalantis.ucrop.AspectRatioX" / "AspectRatioY" (floats; crop centred to X:Y when both > 0),
//   "com.yalantis.ucrop.MaxSizeX" / "MaxSizeY" (ints; a larger crop is scaled down to fit, ratio kept),
// writes the crop as PNG to OutputUri and returns RESULT_OK with OutputUri under the same key.
// On failure it returns RESULT_ERROR (96) with the Throwable under "com.yalantis.ucrop.Error".
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {

    private static final String EXTRA_PREFIX = "com.yalantis.ucrop";
    static final String EXTRA_INPUT_URI = EXTRA_PREFIX + ".InputUri";
    static final String EXTRA_OUTPUT_URI = EXTRA_PREFIX + ".OutputUri";
    static final String EXTRA_ERROR = EXTRA_PREFIX + ".Error";
    static final String EXTRA_ASPECT_RATIO_X = EXTRA_PREFIX + ".AspectRatioX";
    static final String EXTRA_ASPECT_RATIO_Y = EXTRA_PREFIX + ".AspectRatioY";
    static final String EXTRA_MAX_SIZE_X = EXTRA_PREFIX + ".MaxSizeX";
    static final String EXTRA_MAX_SIZE_Y = EXTRA_PREFIX + ".MaxSizeY";
    private static final int RESULT_ERROR = 96;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri inputUri = intent.getParcelableExtra(EXTRA_INPUT_URI);
        Uri outputUri = intent.getParcelableExtra(EXTRA_OUTPUT_URI);
        try {
            if (inputUri == null || outputUri == null) {
                throw new IllegalArgumentException("Input and output Uri are both needed");
            }
            Bitmap source = decode(inputUri);
            Bitmap cropped = crop(source,
                    intent.getFloatExtra(EXTRA_ASPECT_RATIO_X, 0f),
                    intent.getFloatExtra(EXTRA_ASPECT_RATIO_Y, 0f));
            Bitmap result = capSize(cropped,
                    intent.getIntExtra(EXTRA_MAX_SIZE_X, 0),
                    intent.getIntExtra(EXTRA_MAX_SIZE_Y, 0));
            write(result, outputUri);
            // Only the output Uri comes back; the library also returns the crop's aspect ratio,
            // width, height and offsets.
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_OUTPUT_URI, outputUri));
        } catch (Exception | OutOfMemoryError e) {
            setResult(RESULT_ERROR, new Intent().putExtra(EXTRA_ERROR, e));
        }
        finish();
    }

    private Bitmap decode(Uri uri) throws IOException {
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            if (in == null) {
                throw new IOException("Cannot open " + uri);
            }
            // Decodes at full size with no EXIF rotation; the library samples large images down
            // and applies the EXIF orientation.
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                throw new IOException("Not an image: " + uri);
            }
            return bitmap;
        }
    }

    /** The largest centred part of the image with the ratio x:y; the whole image when no ratio. */
    static Bitmap crop(Bitmap source, float ratioX, float ratioY) {
        int width = source.getWidth();
        int height = source.getHeight();
        if (ratioX <= 0f || ratioY <= 0f) {
            return source;
        }
        float ratio = ratioX / ratioY;
        int cropWidth = width;
        int cropHeight = height;
        if ((float) width / height > ratio) {
            cropWidth = Math.max(1, Math.round(height * ratio));
        } else {
            cropHeight = Math.max(1, Math.round(width / ratio));
        }
        if (cropWidth == width && cropHeight == height) {
            return source;
        }
        return Bitmap.createBitmap(source, (width - cropWidth) / 2, (height - cropHeight) / 2,
                cropWidth, cropHeight);
    }

    /** Scales down, ratio kept, so that the image fits maxX x maxY; no cap when either is 0. */
    static Bitmap capSize(Bitmap bitmap, int maxX, int maxY) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (maxX <= 0 || maxY <= 0 || (width <= maxX && height <= maxY)) {
            return bitmap;
        }
        float scale = Math.min((float) maxX / width, (float) maxY / height);
        int newWidth = Math.max(1, Math.round(width * scale));
        int newHeight = Math.max(1, Math.round(height * scale));
        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
    }

    private void write(Bitmap bitmap, Uri uri) throws IOException {
        try (OutputStream out = "file".equals(uri.getScheme())
                ? new FileOutputStream(new File(uri.getPath()))
                : getContentResolver().openOutputStream(uri)) {
            if (out == null) {
                throw new IOException("Cannot write " + uri);
            }
            // Always lossless PNG; the library defaults to JPEG at quality 90 unless its options
            // pick another format.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                throw new IOException("Could not encode the crop");
            }
        }
    }
}
