/*
 * Drives the home screen from its launcher start in Robolectric, tapping views and pressing back
 * as a user would, then checks visibility, colours, toasts, dialogs, started intents and files on
 * disk. Each test starts through start for an offline launch, or through launchOnline, which also
 * runs a ContentServer on port 80 over a folder. Both keep the activity and its binding in the
 * shared home and ui fields that the assertions read. Launching, looper idling, row tapping and
 * waiting come from LauncherTest. Recent-list tests write cut-outs into the app's data folder with
 * saveCutOuts before launch, and stopServer runs after each test so port 80 is free for the next.
 */
package com.example.surrealism;

import static com.example.surrealism.LauncherTest.PERMISSIONS;
import static com.example.surrealism.LauncherTest.idle;
import static com.example.surrealism.LauncherTest.loading;
import static com.example.surrealism.LauncherTest.row;
import static com.example.surrealism.LauncherTest.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.content.pm.ResolveInfo;
import android.graphics.*;
import android.net.Uri;
import android.os.*;
import android.view.*;
import android.widget.*;

import androidx.recyclerview.widget.*;

import app.databinding.HomeActivityBinding;
import app.databinding.HomeBinding;
import com.csmart.surrealphotoeditor.R;
import contentserver.ContentServer;
import spots.dialog.SpotsDialog;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.io.*;
import java.nio.file.Files;

/** The home screen's jobs, tapped as a user does, from the manifest's launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    final Application app = RuntimeEnvironment.getApplication();
    ContentServer server;
    HomeActivity home;
    HomeBinding ui;

    /** Starts from the launcher with no network. */
    void start() throws Exception {
        home = LauncherTest.launch();
        ui = home.binding;
    }

    @After
    public void stopServer() {
        // Null when the test stayed offline; launchOnline also calls this, so a second online
        // start in one test drops the earlier server first.
        if (server != null) server.stop();
    }

    /** "+" for each shown view, "-" for each hidden one. */
    static String shown(View... views) {
        // Letters follow the argument order, so "+-" for (wallpaperList, remixList) means only the
        // wallpaper list shows.
        String s = "";
        for (View view : views) s += view.getVisibility() == View.VISIBLE ? "+" : "-";
        return s;
    }

    @Test
    public void effectTapAsksForPermissionsAndExplainsARefusal() throws Exception {
        start();
        assertEquals(2, ((GridLayoutManager) ui.popularList.getLayoutManager()).getSpanCount());
        LauncherTest.tap(ui.popularList, 0);
        // Nothing was granted, so tapping an effect must raise one platform request for all three
        // permissions.
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        assertEquals(123, asked.requestCode);
        assertArrayEquals(PERMISSIONS, asked.requestedPermissions);

        // -1 is PackageManager.PERMISSION_DENIED; a refusal keeps the picker hidden and raises an
        // explanation dialog whose positive button asks again, seen below as a new request object
        // with the same code.
        home.onRequestPermissionsResult(123, PERMISSIONS, new int[]{-1, -1, -1});
        assertEquals("-", shown(ui.pickerLayout));
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertNotSame(asked, shadowOf(home).getLastRequestedPermission());
        assertEquals(123, shadowOf(home).getLastRequestedPermission().requestCode);

        // The result array alone is not enough: the shadow's grants make the app's own permission
        // checks pass, and 0 (PERMISSION_GRANTED) then opens the picker.
        shadowOf(app).grantPermissions(PERMISSIONS);
        home.onRequestPermissionsResult(123, PERMISSIONS, new int[]{0, 0, 0});
        assertEquals("+", shown(ui.pickerLayout));
    }

    @Test
    public void tabsSwapColoursAndLists() throws Exception {
        start();
        TextView popular = ui.popularTab, art = ui.artTab;
        TextView remix = ui.remixTab, wallpaper = ui.wallpaperTab;
        int grey = app.getColor(R.color.greyTextColor), white = app.getColor(R.color.whiteTextColor);
        // The tapped tab turns grey and the one it replaced turns white, and only the matching
        // list stays visible.
        wallpaper.performClick();
        assertEquals(grey + " " + white, wallpaper.getCurrentTextColor() + " " + remix.getCurrentTextColor());
        assertEquals("+-", shown(ui.wallpaperList, ui.remixList));
        remix.performClick();
        assertEquals(grey + " " + white, remix.getCurrentTextColor() + " " + wallpaper.getCurrentTextColor());
        assertEquals("-+", shown(ui.wallpaperList, ui.remixList));
        // The art tab shows the back button and art options and hides the settings button.
        art.performClick();
        assertEquals("++-", shown(ui.backButton, ui.artOptionsLayout, ui.settingsButton));
        popular.performClick();
        assertEquals(grey + " " + white, popular.getCurrentTextColor() + " " + art.getCurrentTextColor());
    }

    @Test
    public void settingsMenuRowsStartTheirIntents() throws Exception {
        start();
        ui.settingsButton.performClick();
        // The settings menu is an included layout; each row is tapped and the intent it started is
        // read back through viewed, sent or tap.
        HomeActivityBinding menu = ui.settingScreen;
        assertEquals("+", shown(menu.home));
        String pkg = app.getPackageName(), store = "http://play.google.com/store/apps/details?id=" + pkg;
        assertEquals("http://privacy-policy.example/privacy-policy.html", viewed(menu.privacyLayout));
        assertEquals("market://details?id=" + pkg, viewed(menu.rateUslayout));
        assertEquals("https://play.google.com/store/apps/developer?id=ExampleStudio", viewed(menu.moreAppLayout));
        String text = sent(menu.sendShareLayout).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.contains(app.getString(R.string.app_name)) && text.endsWith("id=" + pkg));
        Intent mail = sent(menu.sendFeedbackLayout);
        assertEquals("message/rfc822", mail.getType());
        assertArrayEquals(new String[]{"feedback@mail.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals(MyWorkActivity.class.getName(), tap(menu.myWorkLayout).getComponent().getClassName());

        // no store app takes market: links, so the web page opens instead
        shadowOf(app).checkActivities(true);
        // With activity checks on, Robolectric throws for a start that no activity resolves; only
        // the web store intent is given a match here, so the market intent fails and the menu is
        // expected to open this one.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(store)), new ResolveInfo());
        assertEquals(store, viewed(menu.checkUpdateLayout));
        menu.ivBack.performClick();
        assertEquals("-", shown(menu.home));
    }

    /**
     * Gives null when the click started nothing; getNextStartedActivity also takes the intent off
     * the shadow's queue, so each tap reads only its own start.
     */
    Intent tap(View view) {
        view.performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    /**
     * Checks the row started a plain view intent and gives its data URI as a string for
     * comparison.
     */
    String viewed(View row) {
        Intent intent = tap(row);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    /**
     * Share and feedback rows are expected to wrap their send intent in a chooser; this unwraps it
     * from EXTRA_INTENT and checks it is a send.
     */
    Intent sent(View row) {
        Intent chooser = tap(row);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent intent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        return intent;
    }

    @Test
    public void backClosesTheOpenLayersThenExitsOnASecondPress() throws Exception {
        // Granted up front so the effect tap opens the picker with no permission question.
        shadowOf(app).grantPermissions(PERMISSIONS);
        start();
        ui.artTab.performClick();
        LauncherTest.tap(ui.popularList, 0);
        ui.settingsButton.performClick();
        // Read in this order, each back press below should close one layer: art options first
        // (bringing the settings button back), then the picker, then the settings screen.
        View[] layers = {ui.artOptionsLayout, ui.settingsButton, ui.pickerLayout, ui.settingScreen.home};
        home.onBackPressed();
        assertEquals("-+++", shown(layers));
        home.onBackPressed();
        assertEquals("-+-+", shown(layers));
        home.onBackPressed();
        assertEquals("-+--", shown(layers));
        // The three presses went to closing layers, so none raised the exit toast.
        assertEquals(1, ShadowToast.shownToastCount()); // "No internet connection!" only

        // From here leaving takes two presses close together; the first only toasts.
        home.onBackPressed();
        assertEquals(app.getString(R.string.pressback), ShadowToast.getTextOfLatestToast());
        // 2100 ms lets the first press lapse, so the next press toasts again (the third toast,
        // counting the offline one); a press 1900 ms after that is still in time and finishes,
        // putting the window between 1900 and 2100 ms.
        idle(2100);
        home.onBackPressed();
        assertEquals(3, ShadowToast.shownToastCount());
        idle(1900);
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void offlineStartToastsShowsEmptyRecentTextAndMakesTheChannel() throws Exception {
        start();
        // With no network the start toasts instead of showing any dialog, the recent list is empty
        // with its empty view shown, and the notification channel is still created at launch.
        assertEquals("No internet connection!", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        assertEquals("+", shown(ui.emptyRecentView));
        assertEquals(0, ui.recentList.getAdapter().getItemCount());
        String channel = app.getString(R.string.default_notification_channel_id);
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel(channel));
    }

    /** Writes cut-outs 10, 20 and 30 px wide to the recent folder, dated so the first listed is the newest. */
    File[] saveCutOuts() throws Exception {
        // The data-dir folder the recent list is expected to read; files go in before launch so
        // the first load sees them.
        File folder = new File(app.getApplicationInfo().dataDir, "SurrealEffect");
        folder.mkdirs();
        // Widths 10, 20 and 30 go into both the file name and the bitmap, so a loaded bitmap's
        // width tells which file it came from.
        for (int width = 10; width <= 30; width += 10) {
            try (OutputStream out = new FileOutputStream(new File(folder, "2024_01_01_00_00_" + width + ".png"))) {
                Bitmap.createBitmap(width, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        // listFiles gives no fixed order, so dates are set by listed position: listed[0] gets
        // 1_700_000_000_000 ms and each later file is 60_000 ms (one minute) older, making
        // listed[0] the newest whatever its width.
        File[] listed = folder.listFiles();
        for (int i = 0; i < listed.length; i++) listed[i].setLastModified(1_700_000_000_000L - i * 60_000L);
        return listed;
    }

    @Test
    public void recentCutOutOpensPhotoWithTheChosenEffect() throws Exception {
        // Being the newest, this file is expected at row 0 of the recent list.
        File newest = saveCutOuts()[0];
        shadowOf(app).grantPermissions(PERMISSIONS);
        start();
        assertEquals("-", shown(ui.emptyRecentView));
        // Row 1 picks the second effect, which pendingEffectItem must match below.
        LauncherTest.tap(ui.popularList, 1);
        assertEquals("+", shown(ui.pickerLayout)); // permissions granted: no question
        LauncherTest.tap(ui.recentList, 0);

        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(PhotoActivity.class.getName(), intent.getComponent().getClassName());
        // The started intent is replayed into a real PhotoActivity so the picture it loads can be
        // compared with the newest file by width, proving row 0 held the newest cut-out.
        PhotoActivity photo = Robolectric.buildActivity(PhotoActivity.class, intent).setup().get();
        // pendingEffectItem is a static field, so the test reads the choice directly; it must be
        // the very item at position 1, not an equal copy.
        assertSame(home.effects.getSubCategories().get(1), HomeActivity.pendingEffectItem);
        assertEquals(BitmapFactory.decodeFile(newest.getPath()).getWidth(), photo.binding.mZoomView.baseBitmap.getWidth());
    }

    @Test
    public void longPressOffersDeleteOrCancel() throws Exception {
        File[] saved = saveCutOuts();
        start();
        // A long press must not open the photo screen but a sheet with cancel and delete.
        longPress(row(ui.recentList, 0));
        assertNull(shadowOf(home).getNextStartedActivity());
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.cancel).performClick();
        // Cancel closes the sheet and keeps both the file and all three rows.
        assertTrue(!sheet.isShowing() && saved[0].exists());
        assertEquals(3, ui.recentList.getAdapter().getItemCount());

        longPress(row(ui.recentList, 0));
        sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.delete).performClick();
        // Delete removes the newest file from disk and its row, leaving two.
        assertFalse(sheet.isShowing() || saved[0].exists());
        assertEquals(2, ui.recentList.getAdapter().getItemCount());
    }

    /** Holds a finger on the view past the long-press timeout, then lifts it. */
    static void longPress(View view) {
        // Both events share this down time; the up event's time is read after idling, so it lies
        // 1000 ms later on the looper clock.
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 2, 2, 0));
        // Moving the clock 1000 ms runs the view's posted long-press check, since that wait is
        // longer than the platform's long-press timeout.
        idle(1000);
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 2, 2, 0));
        idle();
    }

    /** Starts online against the server stand-in serving folder (no server if null); waits for the loads. */
    void launchOnline(File folder) throws Exception {
        stopServer();
        // The server listens on port 80 and serves files from folder; with null nothing listens,
        // so the loads get refused connections.
        server = folder == null ? null : ContentServer.start(80, folder);
        home = LauncherTest.launchOnline();
        ui = home.binding;
    }

    @Test
    public void onlineListsAppendTheServersItems() throws Exception {
        launchOnline(new File("stubs/content"));
        // Three spots loading dialogs were shown during the online loads, and none is still
        // showing afterwards.
        assertEquals(3, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof SpotsDialog).count());
        assertFalse(loading());
        // Offline the lists hold 4, 4 and 1 items, so the server appended 2, 2 and 1; row 4 is
        // therefore the first server effect.
        assertEquals(6, ui.popularList.getAdapter().getItemCount());
        assertEquals(6, ui.wallpaperList.getAdapter().getItemCount());
        assertEquals(2, ui.remixList.getAdapter().getItemCount());
        // a server effect is not free: Glide replaces the placeholder with its thumb
        ImageView thumb = row(ui.popularList, 4).findViewById(R.id.imageItem);
        waitFor(() -> !placeholder(thumb));
        assertFalse(placeholder(thumb));
    }

    static boolean placeholder(ImageView view) {
        // True while the thumb still holds the drawable made from the animview resource.
        return shadowOf(view.getDrawable()).getCreatedFromResId() == R.drawable.animview;
    }

    @Test
    public void serverErrorOrRefusedConnectionShowsConnectionFailed() throws Exception {
        // first a data folder without the endpoints' files (each load gets 404), then no server at all
        for (File folder : new File[]{Files.createTempDirectory("content").toFile(), null}) {
            // Toasts are cleared each round so the latest one belongs to this launch.
            ShadowToast.reset();
            launchOnline(folder);
            assertFalse(loading());
            assertEquals("Connection failed!", ShadowToast.getTextOfLatestToast());
            // Failed loads leave the four bundled effects in place.
            assertEquals(4, ui.popularList.getAdapter().getItemCount());
        }
    }
}
