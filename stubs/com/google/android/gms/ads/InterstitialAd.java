// Stand-in for Google Mobile Ads' InterstitialAd, not the real library: ads are never loaded
// here, so isLoaded() stays false and callers take their "not loaded" branch.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public final class InterstitialAd {

    private static final String TAG = "Ads";

    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** No ad network is reachable here: the request is noted and nothing is loaded. */
    public void loadAd(AdRequest request) {
        // The library throws IllegalStateException when no ad unit id is set; here a null id is
        // only logged.
        Log.d(TAG, "Interstitial " + adUnitId + ": no ad available, nothing loaded.");
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            Log.w(TAG, "Interstitial " + adUnitId + " has not loaded yet; not shown.");
        }
    }
}
