package com.solmelio.gansu.dao.utils;

import android.provider.Settings;

import com.solmelio.gansu.common.utils.AppContextProvider;
import com.solmelio.gansu.dao.manager.AppConfigManager;

/**
 * The ids the back end knows this app and device by.
 */
public class DeviceUtils {

    private DeviceUtils() {
    }

    /**
     * The app's id from the app template.
     */
    public static String getAppId() {
        // Read from the app config at each call, not cached here.
        return AppConfigManager.getInstance().getAppId();
    }

    public static String getDeviceId() {
        // ANDROID_ID can change after a factory reset, and since Android 8 differs per signing key
        // and user.
        return Settings.Secure.getString(AppContextProvider.getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }
}
