// Stand-in for the Google Mobile Ads SDK: the ad service can't be reached here. Nothing to set up.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String appId) {
    }
}
