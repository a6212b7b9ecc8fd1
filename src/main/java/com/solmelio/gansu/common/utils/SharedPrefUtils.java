package com.solmelio.gansu.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings store.
 */
public class SharedPrefUtils {

    private static final String NAME = "app_settings";

    private SharedPrefUtils() {
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key) {
        return preferences(context).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        preferences(context).edit().putBoolean(key, value).apply();
    }
}
