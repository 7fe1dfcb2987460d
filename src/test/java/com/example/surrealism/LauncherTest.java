package com.example.surrealism;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The manifest's launcher opens the home screen with the bundled lists. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    /** Starts the manifest's launcher activity with no network, so only the bundled lists show. */
    static HomeActivity launch() throws Exception {
        return launch(false);
    }

    /** Starts the manifest's launcher activity; online keeps Robolectric's connected network. */
    static HomeActivity launch(boolean online) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        if (!online) {
            shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        }
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return (HomeActivity) activity;
    }

    @Test
    public void launcherShowsBundledLists() throws Exception {
        HomeActivity home = launch();
        assertEquals(4, home.binding.popularList.getAdapter().getItemCount());
        assertEquals(4, home.binding.wallpaperList.getAdapter().getItemCount());
        assertEquals(1, home.binding.remixList.getAdapter().getItemCount());
    }
}
