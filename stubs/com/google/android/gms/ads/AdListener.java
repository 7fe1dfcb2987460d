// Stand-in for Google Mobile Ads' AdListener, not the real library: ad events, empty unless
// overridden. No ad is ever shown here, so onAdClosed is never reported.
package com.google.android.gms.ads;

/**
 * The library's AdListener also offers onAdLoaded, onAdFailedToLoad, onAdOpened and onAdClicked.
 */
public abstract class AdListener {

    public void onAdClosed() {
    }
}
