/*
 * Wraps one private preferences file named yswb_sp. The constructor stores it in a static field
 * read by getString, saveString and getInt, so a DkSPUtils must be constructed before they are
 * used. The boolean methods look the file up through their context argument instead.
 */
package com.android.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App-wide SharedPreferences. The instance made in BaseApplication.onCreate keeps the preferences
 * for the static getters and setters.
 */
public class DkSPUtils {

    private static final String SP_NAME = "yswb_sp";
    private static SharedPreferences sp;

    public DkSPUtils(Context context) {
        sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    /**
     * A null value removes the key.
     */
    public static void saveString(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a following get
        // already sees the value.
        sp.edit().putString(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getBoolean(key, defValue);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
