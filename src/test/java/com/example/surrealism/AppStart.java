/*
 * Runs the home screen against a local server and captures it. The server stays up for the whole
 * test and is stopped in a finally block even when an assertion fails. The screenshot comes from
 * drawing the decor view into an ARGB bitmap rather than from a device capture.
 */
package com.example.surrealism;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import contentserver.ContentServer;

/**
 * The start of the app (README): the content server stand-in runs, the manifest's launcher activity
 * opens under Robolectric, and a screenshot of what it shows is written to target/home-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void startAndScreenshot() throws Exception {
        ContentServer server = ContentServer.start(80, new File("stubs/content"));
        try {
            // the three online lists load in the background and append to the bundled ones
            HomeActivity home = LauncherTest.launchOnline();
            assertTrue(home.binding.popularList.getAdapter().getItemCount() > 4);
            View root = home.getWindow().getDecorView();
            // The bitmap takes the decor view's laid-out size, so the window must already be laid
            // out; a zero width or height would make createBitmap throw.
            Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(shot));
            File png = new File("target/home-screen.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                shot.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } finally {
            server.stop();
        }
    }
}
