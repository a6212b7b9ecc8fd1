/*
 * Stand-in for Umeng (com.umeng), which no registry here serves:
 * the share entry point; it finishes the share ShareAction started when the share sheet returns.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    static final int REQUEST_SHARE = 10103;
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    ShareAction pending;

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** Reports the pending share as done (RESULT_OK) or cancelled. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_SHARE && pending != null) {
            ShareAction action = pending;
            pending = null;
            action.finish(resultCode == Activity.RESULT_OK);
        }
    }
}
