/*
 * Load callback for an app-open ad that only keeps a reference to its AppOpenManager and overrides
 * no callback methods.
 */
package app.home;

import com.example.surrealism.AppOpenManager;
import com.google.android.gms.ads.appopen.AppOpenAd;

public class AppOpenHolder extends AppOpenAd.AppOpenAdLoadCallback {
    public final AppOpenManager appOpenManager;

    public AppOpenHolder(AppOpenManager appOpenManager) {
        super();
        this.appOpenManager = appOpenManager;
    }
}
