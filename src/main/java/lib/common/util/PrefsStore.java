/*
 * Static typed reads and writes over one private SharedPreferences file named basis. The file is
 * opened from AdLoadRequest.context on every call, so any call made before the Application sets
 * that context throws.
 */
package lib.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import sdk.runtime.app.base.ads.AdLoadRequest;

/**
 * Key-value store over the SharedPreferences of AdLoadRequest.context.
 */
public class PrefsStore {
    private static SharedPreferences prefs() {
        return AdLoadRequest.context.getSharedPreferences("basis", Context.MODE_PRIVATE);
    }

    public static void put(String key, String value) {
        // apply() writes to disk in the background, but reads in this process see the new value at
        // once.
        prefs().edit().putString(key, value).apply();
    }

    public static void put(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static void put(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    /**
     * A key stored with another type throws ClassCastException rather than returning the default.
     */
    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }
}
