// Stand-in for the Google Mobile Ads SDK: the ad service can't be reached here. A request carries nothing.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
