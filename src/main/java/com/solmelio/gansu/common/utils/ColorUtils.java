package com.solmelio.gansu.common.utils;

import android.graphics.Color;

/**
 * Colours given as strings by the app configuration.
 */
public class ColorUtils {

    private ColorUtils() {
    }

    /**
     * Parses "#RRGGBB" or "#AARRGGBB"; an empty or malformed value gives white.
     */
    public static int parseColor(String color) {
        try {
            return Color.parseColor(color);
        } catch (RuntimeException e) {
            // Any parse failure gives white, including null, empty text or an unknown format.
            return Color.WHITE;
        }
    }

    /**
     * Whether dark text reads better than light text on this colour.
     */
    public static boolean isLightColor(int color) {
        // A weighted sum of the 0–255 channels, also in 0–255; alpha is ignored. Yellow
        // (255,255,0) gives about 226 and counts as light; red gives about 76 and counts as dark.
        double luminance = 0.299 * Color.red(color) + 0.587 * Color.green(color)
                + 0.114 * Color.blue(color);
        return luminance >= 186;
    }
}
