/*
 * Keeps the app's settings in one private SharedPreferences file, holding booleans, ints and
 * string maps; a map is stored as a Gson JSON string and read back as a LinkedHashMap.
 */
package com.solmelio.gansu.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashMap;
import java.util.Map;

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
        // A key never written reads as false.
        return preferences(context).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        preferences(context).edit().putBoolean(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return preferences(context).getInt(key, defValue);
    }

    /**
     * The map kept under the key, in the order it was put, or null when there is none.
     */
    public static Map<String, String> getMap(Context context, String key) {
        String json = preferences(context).getString(key, null);
        // A value stored by putMap is parsed back with its key order kept, so {"a":"1","b":"2"}
        // gives a, then b.
        return json == null ? null
                : new Gson().fromJson(json, new TypeToken<LinkedHashMap<String, String>>() { }.getType());
    }

    public static void putMap(Context context, String key, Map<?, ?> map) {
        // Keys and values are written as Gson turns them into JSON, and getMap reads them back as
        // strings.
        preferences(context).edit().putString(key, new Gson().toJson(map)).apply();
    }
}
