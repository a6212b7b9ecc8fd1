package com.solmelio.gansu.common.utils;

import android.content.Context;

/**
 * Sizes of the device's screen parts.
 */
public class DensityUtils {

    private DensityUtils() {
    }

    /**
     * The status bar's height in pixels; 0 when the system does not tell it.
     */
    public static int getStatusBarHeight(Context context) {
        // Looked up by name among the platform's resources; getIdentifier returns 0 when the name
        // is not found.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * The screen width in pixels.
     */
    public static int getScreenWidth(Context context) {
        // The current width, which changes with the screen's orientation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
