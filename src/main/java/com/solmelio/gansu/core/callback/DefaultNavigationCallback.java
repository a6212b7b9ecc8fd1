/*
 * This ARouter callback serves a navigation started from one activity. It finishes that activity
 * only on arrival, so a lost or interrupted route logs its path and leaves the caller open.
 */
package com.solmelio.gansu.core.callback;

import android.app.Activity;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.solmelio.gansu.common.utils.Logger;

/**
 * Closes the calling page once the page it routed to has opened.
 */
public class DefaultNavigationCallback implements NavigationCallback {

    /**
     * This is the activity closed once the target page arrives.
     */
    private final Activity activity;

    public DefaultNavigationCallback(Activity activity) {
        this.activity = activity;
    }

    /**
     * Nothing happens here; closing waits for arrival.
     */
    @Override
    public void onFound(Postcard postcard) {
    }

    @Override
    public void onLost(Postcard postcard) {
        Logger.logError("no route " + postcard.getPath());
    }

    @Override
    public void onArrival(Postcard postcard) {
        activity.finish();
    }

    @Override
    public void onInterrupt(Postcard postcard) {
        Logger.logError("route interrupted " + postcard.getPath());
    }
}
