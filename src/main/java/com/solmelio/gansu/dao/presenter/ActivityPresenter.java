package com.solmelio.gansu.dao.presenter;

import android.content.Context;

/**
 * Base of the screens' presenters, made by BaseActivity with (Context, view).
 */
public abstract class ActivityPresenter {

    protected final Context context;
    private volatile boolean stopped;

    protected ActivityPresenter(Context context) {
        this.context = context;
    }

    /**
     * The screen is gone: no result reaches it any more.
     */
    public void stop() {
        stopped = true;
    }

    public boolean isStopped() {
        return stopped;
    }
}
