package com.solmelio.gansu.common.utils;

/**
 * Called when an activity is destroyed, after its views are unbound. The activity list is kept by
 * BaseApplication, so there is nothing else here to release.
 */
public class ActivityCleaner {

    private ActivityCleaner() {
    }

    /**
     * Has no effect, so calling it at any point during destroy changes nothing.
     */
    public static void clean() {
    }
}
