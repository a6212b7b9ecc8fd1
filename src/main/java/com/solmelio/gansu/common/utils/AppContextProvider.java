package com.solmelio.gansu.common.utils;

import android.content.Context;

/**
 * Holds the application context for code that has none at hand.
 */
public class AppContextProvider {

    private static Context context;

    private AppContextProvider() {
    }

    public static void init(Context context) {
        AppContextProvider.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
