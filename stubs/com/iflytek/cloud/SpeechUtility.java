/*
 * Stand-in for the iFlytek speech SDK (com.iflytek.cloud, MSC), which no registry here serves:
 * SDK start-up with the app id ("appid=..."); there is no service to sign in to.
 */
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
    private static SpeechUtility utility;

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        if (utility == null) {
            utility = new SpeechUtility();
        }
        return utility;
    }

    /** The utility made by createUtility, or null before it. */
    public static SpeechUtility getUtility() {
        return utility;
    }
}
