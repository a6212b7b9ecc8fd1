package com.solmelio.gansu.common.utils;

import android.content.Context;

/**
 * Screen measures.
 */
public class DensityUtils {

    private DensityUtils() {
    }

    /**
     * The screen width in pixels.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
