package com.solmelio.gansu.main.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service the push SDK runs its connection in; it needs no code of the app's own.
 */
public class GeTuiPushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so nothing can bind to it.
        return null;
    }
}
