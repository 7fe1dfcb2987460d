// Stand-in for Google Mobile Ads' MobileAds (Play Services ads), not the real library: no ad SDK
// runs here. initialize reports at once that initialisation is complete, with no ad adapters.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        InitializationStatus status = new InitializationStatus() {
        };
        if (listener != null) {
            // Called before initialize returns; the library reports completion later,
            // asynchronously.
            listener.onInitializationComplete(status);
        }
    }
}
