/*
 * Stand-in for the Tencent X5 browser SDK (com.tencent.smtt), which no registry here serves:
 * kernel set-up. There is no X5 kernel to load, so set-up does nothing; pages run on the system
 * WebView. The app passes no callback.
 */
package com.tencent.smtt.sdk;

import android.content.Context;

public class QbSdk {
    /** Told when set-up ends; the app passes none, so this stand-in has nothing to tell it. */
    public interface PreInitCallback {
    }

    public static void initX5Environment(Context context, PreInitCallback callback) {
    }
}
