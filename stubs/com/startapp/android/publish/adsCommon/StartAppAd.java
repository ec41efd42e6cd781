// Stand-in for the StartApp ad SDK's full-screen ads, with no ad server behind it: none shows.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd {
    public static void disableSplash() {
    }

    public static void showAd(Context context) {
    }
}
