/*
 * Stand-in for the Getui push SDK (com.igexin.sdk), which no registry here serves:
 * it keeps the push service and intent service the app registers and the on/off switch, and hands
 * a message to the intent service while push is on. There is no push channel; nothing is sent.
 */
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.message.GTTransmitMessage;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    private Class<? extends Service> pushService;
    private Class<? extends GTIntentService> intentService;
    private boolean pushOn = true;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class<? extends Service> pushServiceClass) {
        pushService = pushServiceClass;
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> serviceClass) {
        intentService = serviceClass;
    }

    public void turnOnPush(Context context) {
        pushOn = true;
    }

    public void turnOffPush(Context context) {
        pushOn = false;
    }

    public boolean isPushTurnedOn(Context context) {
        return pushOn;
    }

    /**
     * Stand-in only (the push channel's part): starts the registered intent service with the
     * message, as an arriving push would. False when the SDK is not initialised, no service is
     * registered or push is off.
     */
    public boolean deliverMessage(Context context, GTTransmitMessage message) {
        if (pushService == null || intentService == null || !pushOn) {
            return false;
        }
        context.startService(new Intent(context, intentService).putExtra(GTIntentService.EXTRA_MESSAGE, message));
        return true;
    }
}
