/*
 * Sends the app's messages to the Android log under one tag, at info, debug or error level.
 */
package com.solmelio.gansu.common.utils;

import android.util.Log;

/**
 * The app's log, under one tag.
 */
public class Logger {

    private static final String TAG = "gansu";

    private Logger() {
    }

    public static void log(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void debug(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void logError(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void error(String message) {
        logError(message);
    }

    /**
     * Logs the stack trace along with the message, and String.valueOf writes a null message as
     * "null".
     */
    public static void logException(Exception e) {
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }
}
