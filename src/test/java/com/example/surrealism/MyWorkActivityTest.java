/*
 * Checks the My Work screen reached from the home settings menu: listing saved pictures, sharing
 * and deleting through a row's sheet, closing, and its permission handling. save writes real PNGs
 * under the external Pictures folder named by R.string.folder_name, and openMyWork launches home
 * offline, taps through the menu and builds the activity it started. Native graphics mode encodes
 * and decodes the bitmaps for real, so sizes can be checked. Permissions are granted before
 * openMyWork when the screen should load at once; without them it asks with request code 123.
 */
package com.example.surrealism;

import static com.example.surrealism.LauncherTest.PERMISSIONS;
import static com.example.surrealism.LauncherTest.idle;
import static com.example.surrealism.LauncherTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.csmart.surrealphotoeditor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import app.databinding.MyWorkBinding;

/** My Work, opened from the home screen's settings menu: the saved pictures, share, delete, back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyWorkActivityTest {


    static File folder() {
        // The folder the screen is expected to read; folder_name picks the subfolder under
        // external Pictures.
        return new File(Environment.getExternalStorageDirectory(),
                "Pictures/" + RuntimeEnvironment.getApplication().getString(R.string.folder_name));
    }

    /** Writes a PNG the way the save screen names it (yyyy_MM_dd_HH_mm_ss.png). */
    static File save(String stamp, int width, int height) throws Exception {
        File file = new File(folder(), stamp + ".png");
        // mkdirs does nothing when the folder already exists, so several saves share it.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Opens the settings menu on the home screen, taps "My work" and starts what it asks for. */
    static MyWorkActivity openMyWork() throws Exception {
        HomeActivity home = LauncherTest.launch();
        home.binding.settingsButton.performClick();
        home.binding.settingScreen.myWorkLayout.performClick();
        // The menu row is expected to start MyWorkActivity; its intent is replayed so the screen
        // gets what home sent.
        Intent next = shadowOf(home).getNextStartedActivity();
        MyWorkActivity work = Robolectric.buildActivity(MyWorkActivity.class, next).setup().get();
        // Runs what the new screen posted while starting, such as loading its list.
        idle();
        return work;
    }

    @Test
    public void listsSharesDeletesAndLeaves() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        // Written out of stamp order (02, 03, 01), so a list kept in write order would fail the
        // order asserts below.
        save("2024_05_01_10_00_02", 60, 40);
        File newest = save("2024_05_01_10_00_03", 80, 120);
        File oldest = save("2024_05_01_10_00_01", 40, 40);
        MyWorkActivity work = openMyWork();

        assertEquals(2, ((StaggeredGridLayoutManager) work.binding.mRecyclerView.getLayoutManager()).getSpanCount());
        assertEquals(3, work.binding.mRecyclerView.getAdapter().getItemCount());
        assertEquals(newest.getAbsolutePath(), work.images.get(0).path);
        assertEquals(oldest.getAbsolutePath(), work.images.get(2).path);
        // The 80 by 120 picture comes back as a 40 by 60 bitmap, half its size on each side.
        assertEquals(40, work.images.get(0).bitmap.getWidth());
        assertEquals(60, work.images.get(0).bitmap.getHeight());

        // Tapping a row opens a sheet holding share and delete.
        tap(work.binding.mRecyclerView, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(work).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share Image!", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared URI comes from the app's file provider authority and ends with the saved
        // file's name.
        assertEquals(work.getString(R.string.file_provider_authority), uri.getAuthority());
        assertTrue(uri.getPath().endsWith(newest.getName()));

        tap(work.binding.mRecyclerView, 0);
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.delete).performClick();
        // Delete removes the file and closes the sheet, dropping the count from 3 to 2.
        assertFalse(newest.exists());
        assertFalse(sheet.isShowing());
        assertEquals(2, work.binding.mRecyclerView.getAdapter().getItemCount());

        ((MyWorkBinding) work.binding).mImageView.performClick();
        // The back image finishes the screen.
        assertTrue(work.isFinishing());
    }

    @Test
    public void missingOrEmptyFolderOrNoImageListsNothing() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        MyWorkActivity work = openMyWork();
        // No folder exists yet, so nothing lists.
        assertEquals(0, work.binding.mRecyclerView.getAdapter().getItemCount());
        folder().mkdirs();
        // loadImages is called directly to rescan after each change: an empty folder, then one
        // holding only a non-image file, still give no rows.
        work.loadImages();
        assertEquals(0, work.binding.mRecyclerView.getAdapter().getItemCount());
        new FileOutputStream(new File(folder(), "notes.txt")).close();
        work.loadImages();
        assertEquals(0, work.binding.mRecyclerView.getAdapter().getItemCount());
    }

    @Test
    public void refusedPermissionExplainsThenLaterGrantLoads() throws Exception {
        save("2024_05_01_10_00_01", 40, 40);
        MyWorkActivity work = openMyWork();
        ShadowActivity.PermissionsRequest asked = shadowOf(work).getLastRequestedPermission();
        // Nothing was granted, so opening the screen asks with code 123.
        assertEquals(123, asked.requestCode);
        int denied = PackageManager.PERMISSION_DENIED;
        // A refusal leaves the list empty and shows an explanation dialog.
        work.onRequestPermissionsResult(123, PERMISSIONS, new int[]{denied, denied, denied});
        assertEquals(0, work.binding.mRecyclerView.getAdapter().getItemCount());

        Dialog explain = ShadowDialog.getLatestDialog();
        assertTrue(explain.isShowing());
        explain.findViewById(android.R.id.button1).performClick(); // "Allow" asks again
        // Runs the new request the button posted.
        idle();
        assertNotSame(asked, shadowOf(work).getLastRequestedPermission());
        assertEquals(123, shadowOf(work).getLastRequestedPermission().requestCode);

        // Grants go to the shadow first so the screen's own checks pass; the granted result then
        // loads the one saved picture.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        int granted = PackageManager.PERMISSION_GRANTED;
        work.onRequestPermissionsResult(123, PERMISSIONS, new int[]{granted, granted, granted});
        assertEquals(1, work.binding.mRecyclerView.getAdapter().getItemCount());
    }
}
