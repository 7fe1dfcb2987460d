/*
 * Checks SaveActivity, reached by opening the photo screen through PhotoActivityTest.openPhoto,
 * clicking tvNext and replaying the started intent. Native graphics mode gives real pixels, so
 * sameAs comparisons, filter output and the fit matrix carry meaning. Two pieces of shared state
 * are read: EditorHelper.composedImage, which the save screen shows, and the Pictures/Surrealism
 * folder under external storage, where saves are written. Tests call idle after actions whose
 * results they then read, such as dialogs shown after a save or the fit applied after layout.
 */
package com.example.surrealism;

import static com.example.surrealism.LauncherTest.PERMISSIONS;
import static com.example.surrealism.LauncherTest.idle;
import static com.example.surrealism.LauncherTest.tap;
import static com.example.surrealism.PhotoActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.*;
import android.os.Environment;
import android.view.View;
import android.widget.*;

import com.csmart.surrealphotoeditor.R;
import com.example.surrealism.custom.BorderMoveView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;

import java.io.File;

import app.filter.FilterProcessor;
import app.common.EditorHelper;

/** The save screen, opened by Next on the effect screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveActivityTest {

    /**
     * The folder saves are expected in; failedWriteSaysSoAndAsksNoRating makes a plain file at
     * this path so the folder cannot be created.
     */
    static File saved() {
        return new File(Environment.getExternalStorageDirectory(), "Pictures/Surrealism");
    }

    static SaveActivity openSave() throws Exception {
        PhotoActivity photo = openPhoto(null, 0);
        photo.findViewById(R.id.tvNext).performClick();
        // idle after setup lets work queued during creation finish before the tests read sizes and
        // images.
        SaveActivity save = Robolectric.buildActivity(SaveActivity.class, shadowOf(photo).getNextStartedActivity()).setup().get();
        idle();
        return save;
    }

    @Test
    public void showsTheCaptureOverItsBlurAndPresetsRefitIt() throws Exception {
        SaveActivity save = openSave();
        assertTrue(shows(save.binding.ivUser, EditorHelper.composedImage));
        // The blur layer holds a 0.4-scale copy: a 500 px wide capture gives Math.round(200.0) =
        // 200.
        assertEquals(Math.round(EditorHelper.composedImage.getWidth() * 0.4f), save.binding.userBlurImage.getDrawable().getIntrinsicWidth());
        assertTrue(save.binding.userBorderView.baseBitmap.sameAs(EditorHelper.composedImage));
        int w = save.binding.rootRelative.getWidth(), h = save.binding.rootRelative.getHeight();
        // With no preset chosen the container is a square of side min(w, h).
        assertFitted(save, Math.min(w, h), Math.min(w, h));
        save.binding.clFilter.performClick();
        tap(save.binding.filterRecycler, 1);
        // Preset 1 is 160:90. In a 1080×1920 root, ratio = min(6.75, 21.33) = 6.75, so the
        // container is 1080 by (int) 607.5 = 607.
        float ratio = Math.min(w / 160f, h / 90f);
        assertFitted(save, (int) (160 * ratio), (int) (90 * ratio));
        // The chosen preset's icon switches to its hover drawable, and choosing another switches
        // the first back.
        assertHover(save, 1, R.drawable.crop_event_hover);
        tap(save.binding.filterRecycler, 0);
        assertFitted(save, Math.min(w, h), Math.min(w, h));
        assertHover(save, 0, R.drawable.crop_post_hover);
    }

    /**
     * create() alone stops before the first layout, so the first idle lets the fit task end while
     * the root has no size. The fit must still take effect once start, resume and visible lay the
     * screen out, which the second idle allows.
     */
    @Test
    public void fitDoneBeforeTheFirstLayoutWaitsForIt() throws Exception {
        PhotoActivity photo = openPhoto(null, 0);
        photo.findViewById(R.id.tvNext).performClick();
        // the fit task ends while the screen is only created, before its first layout
        ActivityController<SaveActivity> created = Robolectric.buildActivity(SaveActivity.class, shadowOf(photo).getNextStartedActivity()).create();
        idle();
        SaveActivity save = created.start().resume().visible().get();
        idle();
        int side = Math.min(save.binding.rootRelative.getWidth(), save.binding.rootRelative.getHeight());
        assertFitted(save, side, side);
    }

    /**
     * Compares constant states because two getDrawable calls return distinct objects that share
     * one constant state for the same resource.
     */
    static void assertHover(SaveActivity save, int position, int hover) {
        ImageView icon = save.binding.filterRecycler.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.icon);
        assertEquals(save.getDrawable(hover).getConstantState(), icon.getDrawable().getConstantState());
    }

    /** The container has the size, and the image is fitted and centred in it. */
    static void assertFitted(SaveActivity save, int width, int height) {
        assertEquals(width, save.binding.parentLayout.getWidth());
        assertEquals(height, save.binding.parentLayout.getHeight());
        BorderMoveView view = save.binding.userBorderView;
        // Maps the bitmap's own bounds through the view's matrix to get the rectangle it is drawn
        // in.
        RectF drawn = new RectF(0, 0, view.baseBitmap.getWidth(), view.baseBitmap.getHeight());
        view.matrix.mapRect(drawn);
        // left + right equals width only when the drawn rectangle is centred: width 100 with the
        // image drawn from 10 to 90 gives 10 + 90 = 100. The tolerance of 1 absorbs float
        // rounding.
        assertEquals(width, drawn.left + drawn.right, 1f);
        assertEquals(height, drawn.top + drawn.bottom, 1f);
        // Fitted means at least one side fills the container while the other may be shorter,
        // keeping the aspect ratio.
        assertTrue(Math.abs(drawn.width() - width) < 1 || Math.abs(drawn.height() - height) < 1);
    }

    @Test
    public void filtersSetTheTopLayerAndTheSeekBarsTheAlphas() throws Exception {
        SaveActivity save = openSave();
        // The expected images come from a separate FilterProcessor on the same inputs, so the
        // checks compare against the same LUT filter; fit row 1 is the sepia one.
        FilterProcessor processor = new FilterProcessor(save);
        Bitmap lut = BitmapFactory.decodeResource(save.getResources(), R.drawable.lut_sepia);
        // Row thumbnails are filtered from a 150×150 scaled copy of the original, not from the
        // full image.
        Bitmap thumb = Bitmap.createScaledBitmap(save.originalBitmap, 150, 150, true);
        assertTrue(shows(save.binding.fitRecycler.getChildAt(1).findViewById(R.id.imageItem), processor.applyFilter(thumb, lut)));
        tap(save.binding.fitRecycler, 1);
        assertTrue(save.binding.userBorderView.filterBitmap.sameAs(processor.applyFilter(save.originalBitmap, lut)));
        tap(save.binding.fitRecycler, 0);
        assertTrue(save.binding.userBorderView.filterBitmap.sameAs(save.originalBitmap));
        // Filter progress goes straight to the paint alpha (128 stays 128), while blur progress
        // becomes view alpha as 40 / 100 = 0.4.
        save.binding.seekBarFilter.setProgress(128);
        assertEquals(128, save.binding.userBorderView.filterPaint.getAlpha());
        save.binding.seekBarBlur.setProgress(40);
        assertEquals(0.4f, save.binding.userBlurImage.getAlpha(), 0.001f);
    }

    @Test
    public void saveWritesThePngThenAsksForARatingUntilNever() throws Exception {
        SaveActivity save = openSave();
        // The latest dialog after the first save is the rating dialog.
        Dialog rate = saveAndGetDialog(save);
        File[] saved = saved().listFiles();
        assertEquals(1, saved.length);
        // The file name is four digits, then five underscore-separated two-digit groups, then
        // .png.
        assertTrue(saved[0].getName().matches("\\d{4}(_\\d\\d){5}\\.png"));
        // The written PNG must match a fresh capture of parentLayout.
        assertTrue(BitmapFactory.decodeFile(saved[0].getPath()).sameAs(EditorHelper.captureView(save.binding.parentLayout)));
        assertEquals("Image saved!", ShadowToast.getTextOfLatestToast());
        Button ok = rate.findViewById(R.id.alert_BTN_ok);
        // OK stays disabled until a star is chosen, and the fourth star shows 4/5 on it.
        assertFalse(ok.isEnabled());
        rate.findViewById(R.id.alert_BTN_star_4).performClick();
        assertEquals("4/5\nContinue", ok.getText().toString());
        // The first OK hides the stars; the second starts an ACTION_VIEW intent and closes the
        // dialog.
        ok.performClick();
        assertFalse(rate.findViewById(R.id.alert_LAY_stars).isShown());
        ok.performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(save).getNextStartedActivity().getAction());
        assertFalse(rate.isShowing());
        // Choosing stop on the second rating dialog is what keeps the third save from showing one.
        saveAndGetDialog(save).findViewById(R.id.alert_BTN_stop).performClick();
        // only the closed progress dialog now
        assertFalse(saveAndGetDialog(save).isShowing());
    }

    @Test
    public void failedWriteSaysSoAndAsksNoRating() throws Exception {
        SaveActivity save = openSave();
        // a file where the pictures folder goes
        saved().getParentFile().mkdirs();
        saved().createNewFile();
        // The latest dialog is then the closed progress dialog rather than a rating prompt.
        assertFalse(saveAndGetDialog(save).isShowing());
        assertEquals("Image not saved!", ShadowToast.getTextOfLatestToast());
    }

    /**
     * idle runs queued work so that whatever dialog the save ends with is the latest one returned.
     */
    static Dialog saveAndGetDialog(SaveActivity save) {
        save.binding.tvSave.performClick();
        idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void refusedPermissionsShowTheExplanation() throws Exception {
        SaveActivity save = openSave();
        // With the permissions denied, the save click asks for them under request code 123 instead
        // of writing.
        shadowOf(save.getApplication()).denyPermissions(PERMISSIONS);
        save.binding.tvSave.performClick();
        assertEquals(123, shadowOf(save).getLastRequestedPermission().requestCode);
        // The result is delivered directly, with -1 (PERMISSION_DENIED) for each of the three
        // permissions.
        save.onRequestPermissionsResult(123, PERMISSIONS, new int[]{-1, -1, -1});
        idle();
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertTrue(message.isShown() && message.getText().toString().contains("needed"));
        // Refusal writes nothing, so the folder is never created.
        assertFalse(saved().exists());
    }

    @Test
    public void shareSendsTheComposedImageToAChooser() throws Exception {
        SaveActivity save = openSave();
        save.binding.tvExport.performClick();
        // The started intent is a chooser that wraps the real send intent in EXTRA_INTENT.
        Intent send = shadowOf(save).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
