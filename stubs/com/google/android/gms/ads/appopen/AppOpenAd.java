// Stand-in for Google Mobile Ads' AppOpenAd, not the real library: only the load-callback type
// that the app subclasses. No app-open ad is ever loaded here.
package com.google.android.gms.ads.appopen;

public abstract class AppOpenAd {

    public abstract static class AppOpenAdLoadCallback {

        public AppOpenAdLoadCallback() {
        }
    }
}
