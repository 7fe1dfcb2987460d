/*
 * Drives the remix flow under Robolectric. A home screen is launched and a remix row tapped, and
 * the intent it starts for result is replayed into a real RemixIdeaActivity. Tapping one of that
 * screen's idea rows reaches StickerActivity the same way. open is the shared hop between screens,
 * and StickerActivityTest reuses it and openBundledIdeas. The online and failing tests start
 * ContentServer instances on port 80 and stop them in finally blocks, so a failed assertion does
 * not leave a server running into later tests.
 */
package com.example.surrealism;

import static com.example.surrealism.LauncherTest.launch;
import static com.example.surrealism.LauncherTest.launchOnline;
import static com.example.surrealism.LauncherTest.loading;
import static com.example.surrealism.LauncherTest.row;
import static com.example.surrealism.LauncherTest.tap;
import static com.example.surrealism.LauncherTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import com.csmart.surrealphotoeditor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import contentserver.ContentServer;
import spots.dialog.SpotsDialog;

/** Home's remix tab opens the remix's ideas, and an idea opens the sticker screen. */
@RunWith(RobolectricTestRunner.class)
public class RemixIdeaActivityTest {

    /**
     * getNextStartedActivityForResult takes the recorded start off the launching activity's queue,
     * so each call checks a different launch and the caller must have just triggered the one it
     * expects. setup() runs create, start, resume and visible, so the returned screen has laid out
     * its views.
     */
    static <T extends Activity> T open(Activity from, int requestCode, Class<T> type) {
        IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, started.intent).setup().get();
    }

    /**
     * Uses the offline launch, whose row 0 is the bundled remix the other tests expect, with three
     * ideas.
     */
    static RemixIdeaActivity openBundledIdeas() throws Exception {
        HomeActivity home = launch();
        tap(home.binding.remixList, 0);
        return open(home, 321, RemixIdeaActivity.class);
    }

    /**
     * The cast holds only while stickerImage shows a BitmapDrawable; callers compare with sameAs,
     * which checks pixels rather than identity.
     */
    static Bitmap base(StickerActivity sticker) {
        return ((BitmapDrawable) sticker.binding.stickerImage.getDrawable()).getBitmap();
    }

    @Test
    public void bundledRemixListsItsIdeasAndAnIdeaBecomesTheStickerBase() throws Exception {
        RemixIdeaActivity ideas = openBundledIdeas();
        assertEquals(3, ideas.binding.mRecyclerView.getAdapter().getItemCount());
        // Row 1 is the second idea, which is why the check below decodes remix_idea_2.
        tap(ideas.binding.mRecyclerView, 1);
        StickerActivity sticker = open(ideas, 321, StickerActivity.class);
        // the idea's full image, not its thumbnail
        assertTrue(base(sticker).sameAs(BitmapFactory.decodeResource(sticker.getResources(), R.drawable.remix_idea_2)));
    }

    @Test
    public void onlineRemixFetchesIdeasAndStickersUnderDialogsThenAnIdeaFetchesMissingStickers() throws Exception {
        // Serves the stub content folder, so the fetches the app makes after launchOnline are
        // answered from these files.
        ContentServer server = ContentServer.start(80, new File("stubs/content"));
        try {
            HomeActivity home = launchOnline();
            // a click without idling, so the dialog is seen before the fetches can answer
            row(home.binding.remixList, 1).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof SpotsDialog && dialog.isShowing());
            // Two fetches answer independently, so the wait covers both the idea screen's launch
            // and the remix's sticker list; waiting on the launch alone could leave getStickers
            // null at the asserts below.
            waitFor(() -> shadowOf(home).peekNextStartedActivityForResult() != null
                    && HomeActivity.pendingRemixItem.getStickers() != null);
            RemixIdeaActivity ideas = open(home, 321, RemixIdeaActivity.class);
            // The spots dialog has to be dismissed by the time the idea screen is started.
            assertFalse(dialog.isShowing());
            assertEquals(2, ideas.binding.mRecyclerView.getAdapter().getItemCount());
            assertEquals(2, HomeActivity.pendingRemixItem.getStickers().size());

            // as when home's sticker fetch has not answered yet: the idea screen fetches them
            HomeActivity.pendingRemixItem.setStickers(null);
            tap(ideas.binding.mRecyclerView, 0);
            waitFor(() -> shadowOf(ideas).peekNextStartedActivityForResult() != null);
            StickerActivity sticker = open(ideas, 321, StickerActivity.class);
            // Idea row 0 of the stub remix is served as idea_1.png.
            assertTrue(base(sticker).sameAs(BitmapFactory.decodeFile("stubs/content/images/idea_1.png")));
            assertEquals(2, sticker.binding.itemRecycler.getAdapter().getItemCount());
            // an online sticker is downloaded on tap, then placed
            tap(sticker.binding.itemRecycler, 1);
            // The sticker download finishes later, so the test waits for a child in rootRelative
            // before counting the activity's stickers.
            waitFor(() -> sticker.binding.rootRelative.getChildCount() > 0);
            assertEquals(1, sticker.stickers.size());
        } finally {
            server.stop();
        }
    }

    @Test
    public void failedRemixFetchToastsClosesItsDialogsAndOpensNothing() throws Exception {
        // first a server without the remix's files (both fetches get 404), then no server at all
        for (File folder : new File[]{Files.createTempDirectory("content").toFile(), null}) {
            // launchOnline needs the full stub content so the home list has the online remix at
            // row 1. This server is stopped before the tap, so the tap meets only the failing
            // server or none.
            ContentServer server = ContentServer.start(80, new File("stubs/content"));
            HomeActivity home;
            try {
                home = launchOnline();
            } finally {
                server.stop();
            }
            // With folder null no server is started and the fetch cannot connect; with the empty
            // temp folder every request gets a 404.
            ContentServer failing = folder == null ? null : ContentServer.start(80, folder);
            try {
                // Clears toasts from the launch so the assertion below reads only the toast caused
                // by this tap.
                ShadowToast.reset();
                tap(home.binding.remixList, 1);
                waitFor(() -> !loading());
            } finally {
                if (failing != null) {
                    failing.stop();
                }
            }
            assertFalse(loading());
            assertEquals("Connection failed!", ShadowToast.getTextOfLatestToast());
            // Null means the failed fetch started no screen for result.
            assertNull(shadowOf(home).getNextStartedActivityForResult());
        }
    }
}
