// Stand-in for Google Mobile Ads' AdView, not the real library: a plain View usable in layouts.
// No banner is ever loaded, so it stays empty and measures to no size unless given an exact one.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** No ad network is reachable here: the banner stays empty. */
    public void loadAd(AdRequest request) {
        // The library throws IllegalStateException when the ad size or unit id is unset; here
        // nothing is checked.
        Log.d("Ads", "Banner: no ad available, nothing loaded.");
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(0, widthMeasureSpec), resolveSize(0, heightMeasureSpec));
    }
}
