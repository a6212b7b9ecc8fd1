package com.solmelio.gansu.common.utils;

import android.os.SystemClock;

/**
 * Tells repeated taps apart from a first one.
 */
public class ClickUtils {

    private static final long MIN_INTERVAL_MS = 1000;
    /**
     * Shared by all callers: a counted tap on one button blocks taps on any other button for a
     * second.
     */
    private static long lastClickTime;

    private ClickUtils() {
    }

    /**
     * Whether this tap came within a second of the last tap that counted; such a tap does not
     * count itself.
     */
    public static boolean isFastClick() {
        // elapsedRealtime is counted from boot, so changes to the wall clock do not affect the
        // interval.
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_INTERVAL_MS) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
