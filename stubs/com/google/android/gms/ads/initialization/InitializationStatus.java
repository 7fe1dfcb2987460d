// Stand-in for Google Mobile Ads' InitializationStatus, not the real library: the status that
// MobileAds.initialize hands to its listener; nothing reads from it here.
package com.google.android.gms.ads.initialization;

/**
 * The library's interface declares getAdapterStatusMap; this one declares nothing.
 */
public interface InitializationStatus {
}
