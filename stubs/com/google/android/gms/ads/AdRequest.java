// Stand-in for Google Mobile Ads' AdRequest, not the real library: a request carries nothing,
// since no ad is ever loaded here.
package com.google.android.gms.ads;

public class AdRequest {

    AdRequest(Builder builder) {
    }

    public static class Builder {

        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
