/*
 * Stand-in for the Getui push SDK (com.igexin.sdk), which no registry here serves:
 * it takes the push service and intent service the app registers and the on/off switch. There is
 * no push channel; nothing is sent or received, so none of them has any effect.
 */
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class<? extends Service> pushServiceClass) {
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> serviceClass) {
    }

    public void turnOnPush(Context context) {
    }

    public void turnOffPush(Context context) {
    }
}
