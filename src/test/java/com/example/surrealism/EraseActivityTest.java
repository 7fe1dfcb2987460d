package com.example.surrealism;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import com.csmart.surrealphotoeditor.R;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import shared.image.state.AppState;

/** A photo picked or shot on the home screen is padded, cropped, cut out and handed to the Photo screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EraseActivityTest {
    /**
     * The Robolectric application, used to reach the package manager, permissions, files and
     * content resolver.
     */
    Application app = RuntimeEnvironment.getApplication();
    /**
     * Set up in openPicker before every test.
     */
    HomeActivity home;
    /**
     * The intent home used to start EraseActivity, kept so that a second EraseActivity can be
     * built from it.
     */
    Intent eraseIntent;

    @Before
    public void openPicker() throws Exception {
        // Runs AsyncTask work at once on the calling thread, so background steps finish before the
        // next assertion.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // A resolvable ACTION_PICK target, so the home screen finds a gallery and starts the
        // chooser.
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "gallery.app";
        gallery.activityInfo.name = "gallery.app.Pick";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), gallery);
        // Grants the permissions LauncherTest lists up front; a test that needs a refusal revokes
        // one afterwards.
        shadowOf(app).grantPermissions(LauncherTest.PERMISSIONS);
        home = LauncherTest.launch();
        // Tapping the first popular item brings up the picker whose gallery and camera layouts the
        // tests click.
        LauncherTest.tap(home.binding.popularList, 0);
    }

    /** The person's dark backdrop, and the plain mid-tone photo with no person. */
    static final int NAVY = 0xFF000080, MID_TONE = 0xFF7FA7C9;

    /** A 1000x700 photo: a red block in the middle as the person on navy, or all mid-tone. */
    static Bitmap photo(boolean withPerson) {
        // A landscape size, so squaring it needs bands of (1000 - 700) / 2 = 150 rows above and
        // below, which the padding test checks at rows 149 and 150.
        Bitmap photo = Bitmap.createBitmap(1000, 700, Bitmap.Config.ARGB_8888);
        photo.eraseColor(withPerson ? NAVY : MID_TONE);
        Canvas canvas = new Canvas(photo);
        // The clip confines drawColor to x 400-599 and y 150-549, the block later read at the
        // centre.
        canvas.clipRect(400, 150, 600, 550);
        canvas.drawColor(withPerson ? Color.RED : MID_TONE);
        return photo;
    }

    /** Taps Gallery, returns the photo as the gallery's pick; gives the crop request. */
    IntentForResult pick(boolean withPerson) throws Exception {
        // Clicking Gallery starts a chooser for result, and its intent is the one the result must
        // be matched to.
        home.binding.galleryLayout.performClick();
        IntentForResult chooser = shadowOf(home).getNextStartedActivityForResult();
        File file = new File(app.getFilesDir(), "photo.png");
        try (OutputStream out = new FileOutputStream(file)) {
            photo(withPerson).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Answers the chooser with a file Uri to the PNG, the way a gallery returns its pick in
        // the result data.
        shadowOf(home).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // Home then starts the crop for result; this is null when home could not start one.
        return shadowOf(home).getNextStartedActivityForResult();
    }

    static Bitmap padded() {
        // Reads the padded square that home writes before cropping; decodeFile gives null if the
        // file is missing or unreadable.
        return BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/Surrealism/Temp/Vz.png");
    }

    /** Runs the uCrop stand-in and hands its result back. */
    void crop(IntentForResult request) {
        // Builds and fully sets up the crop activity from home's request, then passes its result
        // code and intent back to home as if it had finished.
        Activity crop = Robolectric.buildActivity(UCropActivity.class, request.intent).setup().get();
        shadowOf(home).receiveResult(request.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
    }

    /** Picks, crops and opens the Erase screen as the home screen starts it. */
    EraseActivity openErase(boolean withPerson) throws Exception {
        crop(pick(withPerson));
        // Home starts EraseActivity for result after a successful crop.
        IntentForResult erase = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(321, erase.requestCode);
        eraseIntent = erase.intent;
        // Builds the Erase screen from the very intent home started, as the system would.
        return Robolectric.buildActivity(EraseActivity.class, eraseIntent).setup().get();
    }

    static void tap(View view) {
        view.performClick();
        // Each tap is followed by LauncherTest.idle before the caller reads the outcome.
        LauncherTest.idle();
    }

    /** One finger at (x, y), or two at x - spread and x + spread. */
    static void touch(View view, int action, float x, float y, float spread) {
        // Two pointer slots are always built; the pointer count passed to obtain decides whether
        // the second one is used.
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        // The second pointer gets id 1, and the first keeps the default 0.
        ids[1].id = 1;
        at[0].x = x - spread;
        at[1].x = x + spread;
        at[0].y = at[1].y = y;
        // Example: spread 20 at x 300 puts the pointers at 280 and 320, while spread 0 sends only
        // the first pointer, at x itself.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, spread > 0 ? 2 : 1, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void galleryAndCameraStartForPickResultAndHidePicker() throws Exception {
        home.binding.galleryLayout.performClick();
        IntentForResult chooser = shadowOf(home).getNextStartedActivityForResult();
        // 234 is the request code asserted for both the chooser and the camera below.
        assertEquals(234, chooser.requestCode);
        // The chooser wraps the real pick intent in EXTRA_INTENT, which resolves to the fake
        // gallery component.
        assertEquals("gallery.app.Pick", chooser.intent.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getComponent().getClassName());
        // Starting either source hides the picker.
        assertEquals(View.INVISIBLE, home.binding.pickerLayout.getVisibility());

        home.binding.cameraLayout.performClick();
        IntentForResult camera = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(234, camera.requestCode);
        // The camera app writes the shot through the FileProvider Uri and returns no data.
        try (OutputStream out = app.getContentResolver().openOutputStream(camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            photo(true).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(home).receiveResult(camera.intent, Activity.RESULT_OK, null);
        assertEquals(69, shadowOf(home).getNextStartedActivityForResult().requestCode);
        // Padded row 500 is photo row 350 (500 - 150), inside the block's rows 150-549, and column
        // 500 is inside 400-599, so the centre must be red.
        assertEquals(Color.RED, padded().getPixel(500, 500));
    }

    @Test
    public void cameraRefusedOrNoGalleryStartsNothing() {
        // With CAMERA revoked, the camera choice starts nothing, yet the picker is still hidden.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        home.binding.cameraLayout.performClick();
        assertNull(shadowOf(home).getNextStartedActivityForResult());
        assertEquals(View.INVISIBLE, home.binding.pickerLayout.getVisibility());

        // Removing the only pick resolver leaves no gallery, so tapping Gallery starts no chooser
        // either.
        shadowOf(app.getPackageManager()).removeResolveInfosForIntent(
                new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), "gallery.app");
        home.binding.galleryLayout.performClick();
        assertNull(shadowOf(home).getNextStartedActivityForResult());
    }

    @Test
    public void pickedPhotoIsPaddedSquareAndCroppedIntoEraseScreen() throws Exception {
        IntentForResult request = pick(true);
        assertEquals(69, request.requestCode);
        Bitmap padded = padded();
        // Padding makes the 1000x700 photo square on its longer side.
        assertEquals("1000x1000", padded.getWidth() + "x" + padded.getHeight());
        // Row 149 is the last pad row, which is white; row 150 is photo row 0, which is navy at x
        // 100, left of the block.
        assertEquals(Color.WHITE, padded.getPixel(100, 149));
        assertEquals(NAVY, padded.getPixel(100, 150));
        crop(request);
        assertEquals(321, shadowOf(home).getNextStartedActivityForResult().requestCode);
        assertEquals("720x720", AppState.originalBitmap.getWidth() + "x" + AppState.originalBitmap.getHeight());
    }

    @Test
    public void unwritablePadOrCropErrorStaysOnHomeScreen() throws Exception {
        File pad = new File(Environment.getExternalStorageDirectory() + "/Surrealism/Temp/Vz.png");
        // a folder where the padded photo goes: it cannot be written, so there is nothing to crop
        pad.mkdirs();
        // When the write fails, home starts no crop and shows a toast.
        assertNull(pick(true));
        assertEquals("Image not saved!", ShadowToast.getTextOfLatestToast());
        // Removes the directory so the next pick can write the file normally.
        pad.delete();

        IntentForResult request = pick(true);
        pad.delete();
        crop(request);
        assertNull(shadowOf(home).getNextStartedActivityForResult());
    }

    @Test
    public void helpShowsOnceAndClosesByButtonOrTouch() throws Exception {
        EraseActivity erase = openErase(true);
        // The first EraseActivity shows the help dialog and records EraseFirstTime as false in its
        // preferences.
        Dialog help = ShadowDialog.getLatestDialog();
        assertEquals(false, erase.prefs.getBoolean("EraseFirstTime", true));
        // Clicking the dialog's root layout closes it.
        help.findViewById(R.id.main_ralative).performClick();
        assertFalse(help.isShowing());

        // A second Erase screen, with the flag now false, shows no new dialog, so the latest
        // dialog is still the first one.
        erase = Robolectric.buildActivity(EraseActivity.class, eraseIntent).setup().get();
        assertSame(help, ShadowDialog.getLatestDialog());
        // The help button opens a WebView dialog, and its last URL must name an asset that exists
        // and is not empty.
        erase.binding.helpButton.performClick();
        String page = shadowOf((WebView) ShadowDialog.getLatestDialog().findViewById(R.id.help2_webView)).getLastLoadedUrl();
        try (InputStream in = erase.getAssets().open(page.replace("file:///android_asset/", ""))) {
            assertTrue(in.read() >= 0);
        }
        // A single touch-down on the WebView is enough to close this dialog.
        touch(ShadowDialog.getLatestDialog().findViewById(R.id.help2_webView), MotionEvent.ACTION_DOWN, 5, 5, 0);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void cutOutKeepsPersonInPreviewAndEditor() throws Exception {
        EraseActivity erase = openErase(true);
        tap(erase.binding.previewButton);
        Bitmap shown = ((BitmapDrawable) erase.binding.originalImage.getDrawable()).getBitmap();
        // Scaling the 1000 square to 720 by 0.72 puts the block at x 288-431 and y 216-503, and
        // the white pad at rows 0-107 and 612-719. So (360, 360) is person, (100, 360) is navy and
        // (360, 10) is pad.
        assertEquals(Color.RED, shown.getPixel(360, 360));
        assertEquals(0, Color.alpha(shown.getPixel(100, 360)));
        assertEquals(0, Color.alpha(shown.getPixel(360, 10)));
        // the white pad bands (rows 0-107 and 612-719 of the 720 crop) and their edges are background
        for (int y : new int[]{0, 612}) {
            int[] band = new int[720 * 108];
            shown.getPixels(band, 0, 720, 0, y, 720, 108);
            for (int pixel : band) {
                assertEquals(0, Color.alpha(pixel));
            }
        }

        tap(erase.binding.editButton);
        // Edit shows the image container, with zoomView at the bottom and the next child drawn
        // over it at alpha 0.5.
        assertEquals(View.VISIBLE, erase.binding.imageContainer.getVisibility());
        assertEquals(erase.zoomView, erase.binding.imageContainer.getChildAt(0));
        assertEquals(0.5f, erase.binding.imageContainer.getChildAt(1).getAlpha(), 0f);
    }

    @Test
    public void noPersonShowsToast() throws Exception {
        EraseActivity erase = openErase(false);
        tap(erase.binding.editButton);
        assertEquals("Person not detected, please try again.", ShadowToast.getTextOfLatestToast());
        assertNull(AppState.resultBitmap);
        assertEquals(View.INVISIBLE, erase.binding.imageContainer.getVisibility());
    }

    @Test
    public void brushErasesAndRestoresPanZoomFollowsBackLeaves() throws Exception {
        EraseActivity erase = openErase(true);
        tap(erase.binding.editButton);
        // Touches go to eraseView at its centre, which the asserts below read as crop pixel (360,
        // 360).
        View view = erase.eraseView;
        float cx = view.getWidth() / 2f, cy = view.getHeight() / 2f;
        erase.binding.eraseSeekBar.setProgress(12);
        touch(view, MotionEvent.ACTION_DOWN, cx, cy, 0);
        // Later touches change this bitmap in place, so the same reference is read again after
        // restoring.
        Bitmap cutout = erase.eraseView.getBitmap();
        assertEquals(0, Color.alpha(cutout.getPixel(360, 360)));
        // Converts the seek bar's 12 into bitmap pixels by dividing by how much the view matrix
        // scales a unit radius. For example, a scale of 2 makes it 6, so row 369 stays red.
        float radius = 12 / erase.eraseView.matrix.mapRadius(1f);
        assertEquals(Color.RED, cutout.getPixel(360, 360 + (int) radius + 3));

        // The footer button switches to restoring, so the same touch paints the original back.
        erase.binding.footerButton.performClick();
        touch(view, MotionEvent.ACTION_DOWN, cx, cy, 0);
        assertEquals(Color.RED, cutout.getPixel(360, 360));

        // A second finger goes down 20 px either side of centre, then the spread widens to 40. The
        // finger distance doubles from 40 to 80, so the scale reaches 2.
        touch(view, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, cx, cy, 20);
        touch(view, MotionEvent.ACTION_MOVE, cx, cy, 40);
        assertEquals(2f, erase.eraseView.currentScale, 0.01f);
        // The zoom view must hold an equal matrix so that both layers stay aligned.
        assertEquals(erase.eraseView.matrix, erase.zoomView.matrix);

        // Back from the editor first returns to the preview instead of leaving.
        erase.onBackPressed();
        assertEquals(View.INVISIBLE, erase.binding.imageContainer.getVisibility());
        assertEquals(View.VISIBLE, erase.binding.originalImage.getVisibility());
        // The back button asks for confirmation, and pressing the positive button finishes the
        // screen.
        erase.binding.backButton.performClick();
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(erase.isFinishing());
    }

    @Test
    public void doneSavesErasedCutOutOpensPhotoAndHomeListsIt() throws Exception {
        EraseActivity erase = openErase(true);
        tap(erase.binding.editButton);
        touch(erase.eraseView, MotionEvent.ACTION_DOWN, erase.eraseView.getWidth() / 2f, erase.eraseView.getHeight() / 2f, 0);
        tap(erase.binding.doneButton);
        // Done writes the cut-out into SurrealEffect under the app's data directory, and the first
        // file listed is taken as the only one.
        File[] saved = new File(app.getApplicationInfo().dataDir, "SurrealEffect").listFiles();
        Bitmap file = BitmapFactory.decodeFile(saved[0].getPath());
        // The centre stays transparent in the file because the touch erased it before saving.
        assertEquals(0, Color.alpha(file.getPixel(360, 360)));
        assertTrue(file.sameAs(AppState.resultBitmap));

        IntentForResult photo = shadowOf(erase).getNextStartedActivityForResult();
        // 999 is the Photo request, and PhotoActivity built from its intent must show the same
        // bitmap.
        assertEquals(999, photo.requestCode);
        PhotoActivity shown = Robolectric.buildActivity(PhotoActivity.class, photo.intent).setup().get();
        assertTrue(shown.binding.mZoomView.filterBitmap.sameAs(AppState.resultBitmap));

        // Answering the Photo request finishes Erase. Home then receives a cancelled Erase result,
        // and its recent list holds the one saved file.
        shadowOf(erase).receiveResult(photo.intent, 999, null);
        assertTrue(erase.isFinishing());
        shadowOf(home).receiveResult(eraseIntent, Activity.RESULT_CANCELED, null);
        assertEquals(1, home.binding.recentList.getAdapter().getItemCount());
    }
}
