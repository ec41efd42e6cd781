package com.norlevel;

import android.content.Context;

public class AdClass {
    // The app's folder on external storage, where saved suits go.
    static String appName = "PhotoSuit";

    /**
     * Stores an int in the preferences file named by appName.
     */
    public void sharedPrefepenceAceptingInteger(Context context, String key, int value) {
        // apply() writes to disk in the background, but reads in the same process see the value at
        // once.
        context.getSharedPreferences(appName, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }
}
