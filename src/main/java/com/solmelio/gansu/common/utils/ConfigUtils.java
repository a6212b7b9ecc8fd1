package com.solmelio.gansu.common.utils;

import android.content.Context;

import com.solmelio.gansu.common.R;

/**
 * Switches of the app build.
 */
public class ConfigUtils {

    private ConfigUtils() {
    }

    /**
     * Whether the privacy statement is shown before the app asks for permissions.
     */
    public static boolean isPrivacyPopupEnabled(Context context) {
        // A resource value, so it can differ per build or resource qualifier without code changes.
        return context.getResources().getBoolean(R.bool.privacy_popup_enabled);
    }
}
