package com.solmelio.gansu.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Holds the application context for code that has none at hand.
 */
public class AppContextProvider {

    /**
     * Null until init runs. Holds the application context rather than an activity, so no screen is
     * kept alive.
     */
    private static Context context;

    private AppContextProvider() {
    }

    public static void init(Context context) {
        AppContextProvider.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    /**
     * The suffix of the first-install keys: the app's version name, so that the guide and the
     * privacy notice come again after an update.
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package gives an empty suffix, so the keys can still be formed.
            return "";
        }
    }
}
