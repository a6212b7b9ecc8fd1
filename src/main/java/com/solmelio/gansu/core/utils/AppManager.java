package com.solmelio.gansu.core.utils;

/**
 * Called when a first install has been sent to the guide page. Everything the app starts with is
 * started by the application and the splash, so there is nothing left to do here.
 */
public class AppManager {

    /**
     * Created with the class, so every caller shares one instance.
     */
    private static final AppManager instance = new AppManager();

    public static AppManager getInstance() {
        return instance;
    }

    public void start() {
    }
}
