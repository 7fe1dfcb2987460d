/*
 * Reaches the effect screen by the home screen's own path and checks its layers, fit, drag,
 * adjustments, back dialog and the hand-off to the save screen. openPhoto writes one 40 by 60 red
 * cut-out into the data folder, taps an effect and then the recent row, and replays the started
 * intent into a real PhotoActivity. The tests then read the chosen effect from the static
 * HomeActivity.pendingEffectItem set by that tap. AsyncTask work runs inline and native graphics
 * mode draws real pixels, so sameAs comparisons are meaningful. The online test reuses a home
 * screen that loaded its lists from a ContentServer.
 */
package com.example.surrealism;

import static com.example.surrealism.LauncherTest.PERMISSIONS;
import static com.example.surrealism.LauncherTest.idle;
import static com.example.surrealism.LauncherTest.launch;
import static com.example.surrealism.LauncherTest.launchOnline;
import static com.example.surrealism.LauncherTest.tap;
import static com.example.surrealism.LauncherTest.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.csmart.surrealphotoeditor.R;
import com.example.surrealism.custom.ZoomView;

import app.common.EditorHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;

import java.io.File;
import java.io.FileOutputStream;

/** The effect screen, reached the shortest way: an effect, then a recent cut-out on the home screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoActivityTest {


    /** Writes a 40x60 red cut-out, taps effect {@code effect} and the recent item on home (null: launch it). */
    static PhotoActivity openPhoto(HomeActivity home, int effect) throws Exception {
        // AsyncTask work runs where it is posted, its results through the main looper
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(PERMISSIONS);
        File dir = new File(app.getApplicationInfo().dataDir, "SurrealEffect");
        dir.mkdirs();
        Bitmap cut = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
        cut.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(new File(dir, "cut.png"))) {
            cut.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        if (home == null) home = launch();
        // A passed-in home launched before the cut-out was written, so the recent list is reloaded
        // to include it.
        home.loadSavedEffects();
        tap(home.binding.popularList, effect);
        // Row 0 is expected to be the cut.png just written.
        tap(home.binding.recentList, 0);
        PhotoActivity photo = Robolectric.buildActivity(PhotoActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        idle();
        return photo;
    }

    static boolean shows(ImageView view, Bitmap bitmap) {
        // Throws ClassCastException if the view holds anything but a BitmapDrawable; sameAs
        // compares size, config and pixels.
        return ((BitmapDrawable) view.getDrawable()).getBitmap().sameAs(bitmap);
    }

    @Test
    public void bundledEffectFramesTheFittedCutOut() throws Exception {
        PhotoActivity photo = openPhoto(null, 0);
        // For a bundled effect the item's rank and total fields hold drawable resource ids, for
        // the back and front layers.
        assertTrue(shows(photo.binding.mBackgroundImage, BitmapFactory.decodeResource(photo.getResources(), HomeActivity.pendingEffectItem.rank)));
        assertTrue(shows(photo.binding.mFrontImage, BitmapFactory.decodeResource(photo.getResources(), HomeActivity.pendingEffectItem.total)));
        ZoomView zoom = photo.binding.mZoomView;
        RectF drawn = new RectF(0, 0, 40, 60);
        // mapRect turns the cut-out's 40 by 60 bounds into view coordinates through the zoom
        // matrix.
        zoom.matrix.mapRect(drawn);
        // Left plus right equals the view width when the picture is centred horizontally: in a 400
        // px view, 100 to 300 sums to 400; the tolerance is 1 px.
        assertEquals(zoom.getWidth(), drawn.left + drawn.right, 1f);
        // A 60 px drag to the right between the down and move events must shift the picture by
        // more than 10 px.
        zoom.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        zoom.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 160, 100, 0));
        RectF dragged = new RectF(0, 0, 40, 60);
        zoom.matrix.mapRect(dragged);
        assertTrue(dragged.left > drawn.left + 10);
    }

    @Test
    public void onlineEffectLoadsBothLayersWithGlide() throws Exception {
        // Port 80 serving stubs/content; stopped in finally so a failing assert does not leave it
        // listening for the next test.
        contentserver.ContentServer server = contentserver.ContentServer.start(80, new File("stubs/content"));
        try {
            HomeActivity home = launchOnline();
            // Position 4 follows the four bundled effects, so it is the first server effect.
            PhotoActivity photo = openPhoto(home, 4);
            assertFalse(HomeActivity.pendingEffectItem.isFree);
            // Glide loads the layers off the main thread, so the test polls until the front one
            // arrives.
            waitFor(() -> photo.binding.mFrontImage.getDrawable() != null);
            assertNotNull(photo.binding.mBackgroundImage.getDrawable());
            assertNotNull(photo.binding.mFrontImage.getDrawable());
        } finally {
            server.stop();
        }
    }

    @Test
    public void adjustmentsKeepTheirValuesAndFilterTheCutOut() throws Exception {
        PhotoActivity photo = openPhoto(null, 0);
        // Row 1 of the edit list is Contrast, and its seek bar starts at 100.
        tap(photo.binding.mEditRecycler, 1);
        assertEquals("Contrast", photo.binding.mTitle.getText().toString());
        assertTrue(photo.binding.mSeekBar.isShown());
        assertEquals(100, photo.binding.mSeekBar.getProgress());
        photo.binding.mSeekBar.setProgress(150);
        tap(photo.binding.mEditRecycler, 4);
        // Row 4 gets 20 while row 1 keeps its 150, and returning to row 1 shows 150 again, so each
        // adjustment keeps its own value.
        photo.binding.mSeekBar.setProgress(20);
        tap(photo.binding.mEditRecycler, 1);
        assertEquals(150, photo.binding.mSeekBar.getProgress());
        // The expected filter takes each row's offset from 100 in row order: 150 gives 50 at
        // position 1, 20 gives -80 at position 4, and untouched rows give 0.
        ColorMatrix shown = new ColorMatrix(), expected = new ColorMatrix();
        ((ColorMatrixColorFilter) photo.binding.mZoomView.filterPaint.getColorFilter()).getColorMatrix(shown);
        ((ColorMatrixColorFilter) EditorHelper.adjustmentFilter(0, 50, 0, 0, -80)).getColorMatrix(expected);
        assertArrayEquals(expected.getArray(), shown.getArray(), 0.001f);
    }

    @Test
    public void backAsksBeforeLeaving() throws Exception {
        PhotoActivity photo = openPhoto(null, 0);
        // Both the back view and the back key ask first: the negative button stays, the positive
        // one finishes.
        photo.findViewById(R.id.ivBack).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(photo.isFinishing());
        photo.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(photo.isFinishing());
    }

    @Test
    public void nextCapturesTheArtworkAndCancelOnSaveClosesTheChain() throws Exception {
        PhotoActivity photo = openPhoto(null, 0);
        photo.findViewById(R.id.tvNext).performClick();
        // Next captures the artwork layout into EditorHelper.composedImage and starts the save
        // screen for result with request code 999.
        ShadowActivity.IntentForResult next = shadowOf(photo).getNextStartedActivityForResult();
        assertEquals(999, next.requestCode);
        assertTrue(EditorHelper.composedImage.sameAs(EditorHelper.captureView(photo.binding.mArtWorkLayout)));
        SaveActivity save = Robolectric.buildActivity(SaveActivity.class, next.intent).setup().get();
        idle();
        save.binding.ivCancel.performClick();
        // Cancel on the save screen finishes it with result 999; when the photo screen receives
        // that result it finishes with 999 as well, so the chain closes.
        assertEquals(999, shadowOf(save).getResultCode());
        assertTrue(save.isFinishing());
        shadowOf(photo).receiveResult(next.intent, 999, new Intent());
        assertEquals(999, shadowOf(photo).getResultCode());
        assertTrue(photo.isFinishing());
    }
}
