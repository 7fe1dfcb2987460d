/*
 * Starts the app the way the device launcher does and holds the helpers every test class shares,
 * plus one check of the bundled lists. launch resolves the launcher activity from the manifest,
 * optionally cuts the network, builds the activity through Robolectric and idles the main looper.
 * launchOnline pauses Choreographer frames first, then polls loading through waitFor until the
 * spots dialogs stop showing. row and tap scroll a RecyclerView and give it a frame for layout
 * before touching a row, and all waiting goes through idle, which moves the main looper's clock.
 */
package com.example.surrealism;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import spots.dialog.SpotsDialog;

/**
 * The manifest's launcher opens the home screen with the bundled lists. Also the helpers the test
 * classes share: launching the home screen, idling the main looper, tapping a list row, waiting.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    /** The three permissions the app asks for together (request 123). */
    static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /** Clock time that covers one frame (Robolectric's frame delay is 15 ms), for when frames are paused. */
    static final long FRAME_MS = 20;

    /** Starts the manifest's launcher activity with no network, so only the bundled lists show. */
    static HomeActivity launch() throws Exception {
        return launch(false);
    }

    /** Starts the manifest's launcher activity; online keeps Robolectric's connected network. */
    static HomeActivity launch(boolean online) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        if (!online) {
            // A null active network makes the app see no connection, so only the bundled lists
            // load.
            shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        }
        // The intent comes from the manifest's launcher entry; the cast at the end throws
        // ClassCastException if that activity is not HomeActivity.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start, post-create, resume and visible; the idle after it runs the
        // work those steps posted.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return (HomeActivity) activity;
    }

    /** Starts the launcher activity online and waits until the online lists' loads have answered. */
    static HomeActivity launchOnline() throws Exception {
        // frames (so the spots' endless animation) advance only with the clock, so idling ends
        ShadowChoreographer.setPaused(true);
        HomeActivity home = launch(true);
        // Returns even when the loads never finish; the callers' asserts then fail.
        waitFor(() -> !loading());
        return home;
    }

    /** A spots progress dialog is showing. */
    static boolean loading() {
        // A finished load dismisses its dialog, which stays in the shown list but stops showing,
        // so only live dialogs count.
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof SpotsDialog && d.isShowing());
    }

    /** Runs what is due on the main looper (idleFor(0) does what the looper's idle() does). */
    static void idle() {
        idle(0);
    }

    /** Moves the main looper's clock on by millis, running what falls due on the way and then. */
    static void idle(long millis) {
        // Posted main-thread work runs only as this moves the looper's clock, so delayed messages
        // fire in time order.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Scrolls the list to the row and lets a frame lay it out; gives the row's view. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle(FRAME_MS);
        // Throws NullPointerException if the row was not laid out in that frame.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Scrolls the list to the row, taps it and runs what the tap posted to the main looper. */
    static void tap(RecyclerView list, int position) {
        row(list, position).performClick();
        // Runs what the click posted, such as an activity start.
        idle();
    }

    /**
     * Lets background work answer: sleeps and idles a frame at a time until done holds, for up to
     * 10 s (a cold start's first loads may be slow); then one frame more.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds of 50 ms sleep, about 10 s of real time; each round also moves the
        // looper clock 20 ms, so background threads get time and the results they post run.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle(FRAME_MS);
        }
        // The extra frame lets the UI lay out what the final answer posted.
        idle(FRAME_MS);
    }

    @Test
    public void launcherShowsBundledLists() throws Exception {
        HomeActivity home = launch();
        // Offline counts: 4 effects, 4 wallpapers and 1 remix; the online tests count server items
        // on top of these.
        assertEquals(4, home.binding.popularList.getAdapter().getItemCount());
        assertEquals(4, home.binding.wallpaperList.getAdapter().getItemCount());
        assertEquals(1, home.binding.remixList.getAdapter().getItemCount());
    }
}
