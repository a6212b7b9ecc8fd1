/*
 * Stand-in for the Getui push SDK (com.igexin.sdk), which no registry here serves:
 * the service an app extends to hear from the push channel. There is no push channel, so no
 * message ever reaches onReceiveMessageData.
 */
package com.igexin.sdk;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.message.GTTransmitMessage;

public class GTIntentService extends IntentService {

    public GTIntentService() {
        super("GTIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
    }

    /** A pass-through message arrived. */
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
    }

}
