// Stand-in for the Google Mobile Ads SDK, an ad service not rebuilt here.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {

    public static void initialize(Context context) {
        // Only logs here; the real call starts the SDK.
        Log.i("MobileAds", "initialized");
    }

    public static void setAppVolume(float volume) {
        Log.i("MobileAds", "app volume " + volume);
    }
}
