/*
 * Checks WallpaperActivity as the home screen's wallpaper tab opens it, in native graphics mode so
 * bitmaps, colour filters and saved PNGs hold real pixels. Offline tests open the first bundled
 * wallpaper through open. Online tests serve stubs/content on port 80 so the tab lists the
 * server's wallpapers; a failing download is made by stopping the server before the tap. The
 * screen composes a sharp preview over a blurred, tintable copy, and tests check the colour list,
 * blur seek bar and back-press order against those two layers. Saving and setting the wallpaper
 * are checked against the composed clParent layout, with saves read back from Pictures/Surrealism.
 */
package com.example.surrealism;

import static com.example.surrealism.LauncherTest.PERMISSIONS;
import static com.example.surrealism.LauncherTest.idle;
import static com.example.surrealism.LauncherTest.launch;
import static com.example.surrealism.LauncherTest.launchOnline;
import static com.example.surrealism.LauncherTest.tap;
import static com.example.surrealism.LauncherTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.csmart.surrealphotoeditor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;

import contentserver.ContentServer;
import spots.dialog.SpotsDialog;

/** The wallpaper screen as the home screen's wallpaper tab opens it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperActivityTest {


    /** Taps a row of the wallpaper tab and waits for HomeActivity to start something or give up. */
    static IntentForResult tapWallpaper(HomeActivity home, int row) throws Exception {
        // The tab is switched first so the row tapped belongs to the wallpaper list.
        home.binding.wallpaperTab.performClick();
        tap(home.binding.wallpaperList, row);
        // Stops waiting on either outcome: a started screen, or no dialog or a closed one, which
        // is how a failed download ends.
        waitFor(() -> shadowOf(home).peekNextStartedActivityForResult() != null
                || ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        // Takes the start off the queue, and returns null when nothing was started, as the
        // failing-download test expects.
        return shadowOf(home).getNextStartedActivityForResult();
    }

    /** Opens the first bundled wallpaper from a home screen with no network. */
    static WallpaperActivity open() throws Exception {
        HomeActivity home = launch();
        IntentForResult started = tapWallpaper(home, 0);
        // 321 is the request code under which the home screen starts the wallpaper screen.
        assertEquals(321, started.requestCode);
        WallpaperActivity screen = Robolectric.buildActivity(WallpaperActivity.class, started.intent).setup().get();
        // idle after setup lets the screen finish building its layers before tests read them.
        idle();
        return screen;
    }

    /** BitmapFactory.decodeFile needs java.io opened to Robolectric; a stream does not. */
    static Bitmap decode(File file) throws Exception {
        // try-with-resources closes the stream whether or not decoding succeeds.
        try (FileInputStream in = new FileInputStream(file)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    /**
     * Assumes the view holds a BitmapDrawable; any other drawable fails the cast.
     */
    static Bitmap shown(android.widget.ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void bundledWallpaperShowsOverItsBlurredCopy() throws Exception {
        WallpaperActivity screen = open();
        Bitmap full = BitmapFactory.decodeResource(screen.getResources(), R.drawable.wallpaper_1);
        // The wallpaper_1 resource is both the preview's bitmap and ivWallpaper's base bitmap.
        assertTrue(full.sameAs(shown(screen.binding.previewImage)));
        assertTrue(full.sameAs(screen.binding.ivWallpaper.baseBitmap));
        // the blur works on a 0.4-scale copy (Robolectric's RenderScript runs but leaves pixels as they are)
        Bitmap blurred = shown(screen.binding.paletteImage);
        // A 1000 px wide wallpaper would give a blurred copy of Math.round(400.0) = 400 px.
        assertEquals(Math.round(full.getWidth() * 0.4f), blurred.getWidth());
        assertEquals(Math.round(full.getHeight() * 0.4f), blurred.getHeight());
    }

    /** The tap showed a new spots dialog, and it is closed now. */
    static void assertDownloadDialogClosed(Dialog before) {
        // The identity check against the dialog from before the tap proves a new SpotsDialog was
        // made, so an already closed list dialog cannot pass on its own.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != before && dialog instanceof SpotsDialog);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void onlineWallpaperIsDownloadedUnderADialog() throws Exception {
        ContentServer server = ContentServer.start(80, new File("stubs/content"));
        try {
            HomeActivity home = launchOnline();
            assertEquals(6, home.binding.wallpaperList.getAdapter().getItemCount()); // the server's two wallpapers
            // Kept so assertDownloadDialogClosed can tell the download's dialog apart from the
            // list's.
            Dialog listDialog = ShadowDialog.getLatestDialog();
            // Rows 4 and 5 are the server's two wallpapers after four others; row 4 is served as
            // wallpaper_1.png.
            IntentForResult started = tapWallpaper(home, 4);
            assertDownloadDialogClosed(listDialog);
            assertEquals(321, started.requestCode);
            assertEquals(WallpaperActivity.class.getName(), started.intent.getComponent().getClassName());
            Bitmap served = decode(new File("stubs/content/images/wallpaper_1.png"));
            WallpaperActivity screen = Robolectric.buildActivity(WallpaperActivity.class, started.intent).setup().get();
            assertTrue(served.sameAs(shown(screen.binding.previewImage)));
        } finally {
            server.stop();
        }
    }

    @Test
    public void failedDownloadOnlyClosesTheDialog() throws Exception {
        ContentServer server = ContentServer.start(80, new File("stubs/content"));
        HomeActivity home;
        try {
            // The server runs only during launch, so the list includes the server's rows, but the
            // later download of row 5 finds no server.
            home = launchOnline();
            assertEquals(6, home.binding.wallpaperList.getAdapter().getItemCount()); // the server's two wallpapers
        } finally {
            server.stop();
        }
        Dialog listDialog = ShadowDialog.getLatestDialog();
        // Null means nothing was started after the failed download.
        assertNull(tapWallpaper(home, 5));
        assertDownloadDialogClosed(listDialog);
    }

    @Test
    public void colourListTintsTheBlurredLayerAndRowZeroClearsIt() throws Exception {
        WallpaperActivity screen = open();
        screen.binding.textColor.performClick();
        assertEquals(View.VISIBLE, screen.binding.clColorOptions.getVisibility());
        assertEquals(View.INVISIBLE, screen.binding.seekBarBlur.getVisibility());
        // The colour list has 100 entries.
        assertEquals(100, screen.binding.colorList.getAdapter().getItemCount());
        tap(screen.binding.colorList, 5);
        // Row 5 tints the blurred layer with #AB47BC in SRC_IN mode, which keeps the layer's alpha
        // and replaces its colour. It also hides the preview so the tint shows alone.
        assertEquals(new PorterDuffColorFilter(Color.parseColor("#AB47BC"), PorterDuff.Mode.SRC_IN),
                screen.binding.paletteImage.getColorFilter());
        assertEquals(View.INVISIBLE, screen.binding.previewImage.getVisibility());
        // Row 0 clears the tint and shows the preview again.
        tap(screen.binding.colorList, 0);
        assertNull(screen.binding.paletteImage.getColorFilter());
        assertEquals(View.VISIBLE, screen.binding.previewImage.getVisibility());
    }

    @Test
    public void blurSeekBarSetsTheBlurredLayersAlphaAndTouchClearsTheTint() throws Exception {
        WallpaperActivity screen = open();
        screen.binding.textColor.performClick();
        tap(screen.binding.colorList, 5);
        screen.binding.ivBlurOption.performClick();
        assertEquals(View.VISIBLE, screen.binding.seekBarBlur.getVisibility());
        assertEquals(View.INVISIBLE, screen.binding.clColorOptions.getVisibility());
        // A real touch is dispatched instead of calling setProgress, so the bar's touch handling
        // runs; per this test, touching it clears the tint.
        long now = SystemClock.uptimeMillis();
        View bar = screen.binding.seekBarBlur;
        // Touching 30% across the bar leaves progress below full, hence alpha below 1.
        float x = bar.getWidth() * 0.3f;
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
        assertNull(screen.binding.paletteImage.getColorFilter());
        assertEquals(View.VISIBLE, screen.binding.previewImage.getVisibility());
        // Alpha equals progress / 100 exactly: progress 30 gives 0.3.
        assertEquals(screen.binding.seekBarBlur.getProgress() / 100f, screen.binding.paletteImage.getAlpha(), 0f);
        assertTrue(screen.binding.paletteImage.getAlpha() < 1f);
    }

    @Test
    public void setWallpaperMakesTheComposedLayoutTheSystemWallpaper() throws Exception {
        WallpaperActivity screen = open();
        screen.binding.textWallpaper.performClick();
        // Robolectric's WallpaperManager shadow keeps the bitmap set for the system flag, so its
        // size can be compared with clParent.
        Bitmap set = shadowOf(WallpaperManager.getInstance(screen)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(screen.binding.clParent.getWidth(), set.getWidth());
        assertEquals(screen.binding.clParent.getHeight(), set.getHeight());
        assertEquals("Wallpaper has changed!", ShadowToast.getTextOfLatestToast());
    }

    static File[] saved() {
        // listFiles returns null when the folder does not exist, so an empty array is returned and
        // counts start at 0.
        File[] files = new File(Environment.getExternalStorageDirectory(), "Pictures/Surrealism").listFiles();
        return files == null ? new File[0] : files;
    }

    @Test
    public void saveWritesTheComposedImageOpaqueAsTheScreenShowsIt() throws Exception {
        // Granted before opening, so the save writes at once instead of asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        WallpaperActivity screen = open();
        // a see-through blurred layer with a tint, shown over the screen's white
        screen.binding.ivBlurOption.performClick();
        screen.binding.seekBarBlur.setProgress(30);
        screen.binding.textColor.performClick();
        tap(screen.binding.colorList, 5);
        screen.binding.textSave.performClick();
        assertEquals(1, saved().length);
        Bitmap png = decode(saved()[0]);
        assertEquals(screen.binding.clParent.getWidth(), png.getWidth());
        int[] pixels = new int[png.getWidth() * png.getHeight()];
        png.getPixels(pixels, 0, png.getWidth(), 0, 0, png.getWidth(), png.getHeight());
        // Every pixel must have alpha 255: the 30%-alpha layer is flattened onto its background
        // instead of being saved with transparency.
        for (int pixel : pixels) {
            assertEquals(255, Color.alpha(pixel));
        }
        assertEquals("Image saved!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedPermissionExplainsAndALaterGrantSaves() throws Exception {
        WallpaperActivity screen = open();
        // Permissions are not granted here, so the click asks under code 123 and writes nothing.
        screen.binding.ivSave.performClick();
        assertEquals(123, shadowOf(screen).getLastRequestedPermission().requestCode);
        assertEquals(0, saved().length);
        int denied = PackageManager.PERMISSION_DENIED;
        // All three denied brings up an AlertDialog explanation, still with no file.
        screen.onRequestPermissionsResult(123, PERMISSIONS, new int[]{denied, denied, denied});
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals(0, saved().length);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        // new int[3] is all zeros, which equals PERMISSION_GRANTED, so with the grant now in place
        // the pending save runs and one file appears.
        screen.onRequestPermissionsResult(123, PERMISSIONS, new int[3]);
        assertEquals(1, saved().length);
    }

    @Test
    public void backClosesThePanelThenTheSeekBarThenAsks() throws Exception {
        WallpaperActivity screen = open();
        screen.binding.textColor.performClick();
        // Each back closes the innermost open part: first the colour panel, then the seek bar, and
        // only then the confirmation dialog.
        screen.onBackPressed();
        assertEquals(View.INVISIBLE, screen.binding.clColorOptions.getVisibility());
        screen.binding.textBlur.performClick();
        screen.onBackPressed();
        assertEquals(View.INVISIBLE, screen.binding.seekBarBlur.getVisibility());
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button followed by idle finishes the screen.
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(screen.isFinishing());
    }
}
