/*
 * Stand-in for the Getui push SDK (com.igexin.sdk), which no registry here serves:
 * the service an app extends to hear from the push channel. Started with a message,
 * onHandleIntent hands the message to onReceiveMessageData on the service's worker thread.
 */
package com.igexin.sdk;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.message.GTTransmitMessage;

public class GTIntentService extends IntentService {
    static final String EXTRA_MESSAGE = "com.igexin.sdk.message";

    public GTIntentService() {
        super("GTIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null && intent.hasExtra(EXTRA_MESSAGE)) {
            onReceiveMessageData(this, (GTTransmitMessage) intent.getSerializableExtra(EXTRA_MESSAGE));
        }
    }

    /** A pass-through message arrived. */
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
    }

}
