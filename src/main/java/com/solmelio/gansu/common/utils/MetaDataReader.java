package com.solmelio.gansu.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Reads the application's manifest meta-data (SDK keys).
 */
public class MetaDataReader {

    private MetaDataReader() {
    }

    /**
     * The value of the meta-data, or null when the manifest has none of that name.
     */
    public static String getMetaData(String key) {
        // The application context must be set before this is called.
        Context context = AppContextProvider.getContext();
        try {
            Bundle data = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // Numeric meta-data comes back as a number, so any value is returned as its text.
            return data == null || data.get(key) == null ? null : String.valueOf(data.get(key));
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always installed, so this path is not expected.
            return null;
        }
    }
}
