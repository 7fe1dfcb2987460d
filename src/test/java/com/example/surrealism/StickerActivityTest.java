/*
 * Checks StickerActivity as it opens from the bundled remix's first idea, reusing
 * RemixIdeaActivityTest's helpers. open keeps the idea screen in the ideas field so the last test
 * can pass the sticker screen's result back to it. Tapping itemRecycler places a StickerView as
 * the last child of rootRelative. touch builds multi-pointer MotionEvents that drive the sticker's
 * own drag, pinch and rotate handling. Adjustment and undo then act on the most recently added or
 * touched sticker.
 */
package com.example.surrealism;

import static com.example.surrealism.LauncherTest.idle;
import static com.example.surrealism.LauncherTest.tap;
import static com.example.surrealism.RemixIdeaActivityTest.openBundledIdeas;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.MotionEvent.PointerCoords;
import android.view.MotionEvent.PointerProperties;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.common.EditorHelper;
import app.databinding.StickerActivityBinding;
import app.photo.editor.sticker.StickerView;

/** The sticker screen as the bundled remix's first idea opens it. */
@RunWith(RobolectricTestRunner.class)
public class StickerActivityTest {

    /**
     * Set by open and read when the result chain is checked back up to the idea screen.
     */
    RemixIdeaActivity ideas;

    StickerActivity open() throws Exception {
        ideas = openBundledIdeas();
        tap(ideas.binding.mRecyclerView, 0);
        return RemixIdeaActivityTest.open(ideas, 321, StickerActivity.class);
    }

    /**
     * Relies on each new sticker being appended as rootRelative's last child.
     */
    static StickerView add(StickerActivity activity, int position) {
        tap(activity.binding.itemRecycler, position);
        ViewGroup stickers = activity.binding.rootRelative;
        return (StickerView) stickers.getChildAt(stickers.getChildCount() - 1);
    }

    /** A touch in the sticker's own coordinates, one x,y pair a finger. */
    static void touch(View view, int action, float... xy) {
        // xy holds x,y pairs, so a trailing odd value is ignored; pointer ids run 0, 1, … in
        // order.
        PointerProperties[] ids = new PointerProperties[xy.length / 2];
        PointerCoords[] at = new PointerCoords[ids.length];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = new PointerProperties();
            ids[i].id = i;
            at[i] = new PointerCoords();
            at[i].x = xy[2 * i];
            at[i].y = xy[2 * i + 1];
        }
        // Arguments: down and event time 0, no meta or button state, precision 1 by 1, device 0,
        // no edge flags, source 0, flags 0.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, ids.length, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void noStickerImageAfterARestartClosesTheScreen() {
        // Clearing both static sources leaves the screen no image to start from, and it must
        // finish rather than show an empty editor.
        RemixIdeaActivity.stickerBitmap = null;
        HomeActivity.pendingRemixItem = null;
        assertTrue(Robolectric.buildActivity(StickerActivity.class).setup().get().isFinishing());
    }

    @Test
    public void tappedStickerIsCentredThenDragsScalesRotatesAndComesToFront() throws Exception {
        StickerActivity activity = open();
        StickerActivityBinding b = activity.binding;
        // The bundled sticker list has 21 entries.
        assertEquals(21, b.itemRecycler.getAdapter().getItemCount());
        StickerView first = add(activity, 0);
        // Centred with integer division: left = (root width - sticker width) / 2.
        assertEquals((b.rootRelative.getWidth() - first.getWidth()) / 2, first.getLeft());
        assertEquals((b.rootRelative.getHeight() - first.getHeight()) / 2, first.getTop());
        assertEquals(View.VISIBLE, b.saveButton.getVisibility());
        add(activity, 1);

        // A down touch brings the sticker to the front, so with two stickers it becomes child 1.
        touch(first, MotionEvent.ACTION_DOWN, 10, 10);
        assertSame(first, b.rootRelative.getChildAt(1));
        touch(first, MotionEvent.ACTION_MOVE, 30, 40);
        // Moving the finger from (10,10) to (30,40) translates the sticker by (20,30).
        assertEquals(20f, first.getTranslationX(), 0.01);
        assertEquals(30f, first.getTranslationY(), 0.01);
        // a second finger 50 px right of the first, then 100 px below it: scale 2, quarter turn
        touch(first, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 30, 40, 80, 40);
        // The first finger stays at (30,40), so only the second finger's move changes the span and
        // the angle.
        touch(first, MotionEvent.ACTION_MOVE, 30, 40, 30, 140);
        assertEquals(2f, first.getScaleX(), 0.01);
        assertEquals(90f, first.getRotation(), 0.01);
    }

    @Test
    public void adjustmentsNeedAStickerThenApplyToTheTopOneAndStayWithEach() throws Exception {
        StickerActivity activity = open();
        StickerActivityBinding b = activity.binding;
        // Picking an adjustment with no sticker toasts and keeps the seek bar hidden.
        b.labelText.performClick();
        tap(b.stickerRecycler, 0);
        assertEquals("Please add sticker!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, b.sizeSeekBar.getVisibility());

        b.cancelText.performClick();
        StickerView first = add(activity, 0);
        StickerView second = add(activity, 1);
        b.labelText.performClick();
        // Row 3 is saturation. Progress 30 shows as -70 in slot 3 of the top sticker's values, and
        // only that sticker gets a colour filter.
        tap(b.stickerRecycler, 3);
        assertEquals("Saturation", b.tvSave.getText().toString());
        b.sizeSeekBar.setProgress(30);
        assertArrayEquals(new int[]{0, 0, 0, -70, 0}, second.values);
        assertNotNull(second.getColorFilter());
        assertNull(first.getColorFilter());
        // touching the other sticker shows its own value on the seek bar
        touch(first, MotionEvent.ACTION_DOWN, 5, 5);
        // first was never adjusted, so 100 is its untouched saturation on the bar, and second
        // keeps its own value.
        assertEquals(100, b.sizeSeekBar.getProgress());
        assertArrayEquals(new int[]{0, 0, 0, -70, 0}, second.values);
    }

    @Test
    public void undoRemovesTheLastStickerAndBackClosesThePanelThenAsks() throws Exception {
        StickerActivity activity = open();
        StickerActivityBinding b = activity.binding;
        add(activity, 0);
        StickerView last = add(activity, 1);
        b.labelText.performClick();
        // With the panel open, the first click removes the last sticker and closes the panel. The
        // second click hides the button once no sticker is left.
        b.saveButton.performClick();
        assertNull(last.getParent());
        assertEquals(View.VISIBLE, b.saveButton.getVisibility());
        assertEquals(View.INVISIBLE, b.panelLayout.getVisibility());
        b.saveButton.performClick();
        assertEquals(View.INVISIBLE, b.saveButton.getVisibility());

        b.cancelText.performClick();
        // The first back closes optionLayout without finishing; the second asks for confirmation,
        // and the positive button finishes the screen after idle.
        b.backButton.performClick();
        assertEquals(View.INVISIBLE, b.optionLayout.getVisibility());
        assertFalse(activity.isFinishing());
        b.backButton.performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void saveCapturesTheLayoutAndItsHomeResultClosesBothScreens() throws Exception {
        StickerActivity activity = open();
        add(activity, 0);
        // titleText captures the layout and starts the save screen for request code 999; the
        // composed image has clRatio's height.
        activity.binding.titleText.performClick();
        SaveActivity save = RemixIdeaActivityTest.open(activity, 999, SaveActivity.class);
        assertEquals(activity.binding.clRatio.getHeight(), EditorHelper.composedImage.getHeight());
        // Cancel on the save screen sets result code 999.
        save.binding.ivCancel.performClick();
        assertEquals(999, shadowOf(save).getResultCode());

        // The result is delivered with the intent that started the save screen. StickerActivity
        // finishes with the same code, and RemixIdeaActivity then finishes on it too.
        shadowOf(activity).receiveResult(save.getIntent(), 999, null);
        assertTrue(activity.isFinishing());
        assertEquals(999, shadowOf(activity).getResultCode());
        shadowOf(ideas).receiveResult(activity.getIntent(), 999, null);
        assertTrue(ideas.isFinishing());
    }
}
