package app.sticker.config;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import app.common.EditorHelper;

import com.csmart.surrealphotoeditor.R;
import com.example.surrealism.WallpaperActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Picking, capturing and saving images. A camera capture is written to one fixed file in the
 * app cache (shared with the camera app through the FileProvider), so each capture replaces the
 * previous one.
 */
public final class ImageSaver {

    public static final String imageFileName = "CaptureImage.jpg";

    /**
     * The file Uri of the last capture file handed to a camera app.
     */
    public static Uri captureUri;

    private ImageSaver() {
    }

    /**
     * The capture file in the app cache; it may not exist yet.
     */
    public static File getTempImageFile(Context context) {
        return new File(context.getCacheDir(), imageFileName);
    }

    /**
     * The capture file for a camera app to write to, remembered in captureUri.
     */
    public static File getImageFile(Context context) {
        File file = getTempImageFile(context);
        file.getParentFile().mkdirs();
        captureUri = Uri.fromFile(file);
        return file;
    }

    /**
     * Adds one copy of the intent per activity that can handle it, each aimed at that activity.
     */
    public static void addMatchingIntents(Context context, List<Intent> list, Intent intent) {
        List<ResolveInfo> matches = context.getPackageManager().queryIntentActivities(intent, 0);
        for (ResolveInfo info : matches) {
            Intent target = new Intent(intent);
            target.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
            target.setPackage(info.activityInfo.packageName);
            list.add(target);
        }
    }

    /**
     * The image a pick (request 234) returned: the gallery's data Uri, or the capture file when
     * the result carries no data or points at the capture file. Null if it cannot be decoded.
     */
    public static Bitmap getPickedBitmap(Context context, int requestCode, int resultCode, Intent intent) {
        File tempFile = getTempImageFile(context);
        Uri uri;
        if (intent == null || intent.getData() == null
                || intent.getData().toString().contains(tempFile.toString())) {
            uri = Uri.fromFile(tempFile);
        } else {
            uri = intent.getData();
        }
        return getBitmapFromUri(context, uri);
    }

    /**
     * Decodes the image at a content or file Uri; null if it cannot be read or decoded.
     */
    public static Bitmap getBitmapFromUri(Context context, Uri uri) {
        InputStream input = null;
        try {
            input = context.getContentResolver().openInputStream(uri);
            return BitmapFactory.decodeStream(input);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException ignore) {
                }
            }
        }
    }

    /**
     * Saves the wallpaper screen's composed image as a PNG in Pictures/&lt;folder_name&gt;, the
     * folder MyWorkActivity lists, and tells the media scanner about it.
     */
    public static void save(WallpaperActivity activity) {
        Bitmap bitmap = EditorHelper.captureView(activity.binding.clParent);
        File dir = new File(Environment.getExternalStorageDirectory().toString() + "/Pictures/" + activity.getResources().getString(R.string.folder_name));
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String filePath = dir.getAbsolutePath() + "/" + new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(new Date()) + ".png";
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(filePath);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(activity, "Image not saved!", Toast.LENGTH_SHORT).show();
            return;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignore) {
                }
            }
        }
        MediaScannerConnection.scanFile(activity, new String[]{filePath}, null, null);
        Toast.makeText(activity, "Image saved!", Toast.LENGTH_SHORT).show();
    }

    /**
     * Continues the save that was waiting for the storage permissions.
     */
    public static void onPermissionsGranted(WallpaperActivity activity) {
        save(activity);
    }
}
