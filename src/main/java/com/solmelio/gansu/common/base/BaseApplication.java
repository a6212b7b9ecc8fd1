package com.solmelio.gansu.common.base;

import android.app.Activity;
import android.app.Application;

import com.solmelio.gansu.common.utils.AppContextProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Application base: keeps the list of open activities, so that a screen can ask whether another is
 * open and the app can close them all.
 */
public class BaseApplication extends Application {

    /**
     * Set in onCreate, so it is null before the application is created.
     */
    private static BaseApplication instance;

    private final List<Activity> activities = new ArrayList<>();

    public static BaseApplication instance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppContextProvider.init(this);
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Whether an open activity is of the given class.
     */
    public boolean isContains(Class<?> activityClass) {
        for (Activity activity : activities) {
            // The class must match exactly; subclasses do not count. An activity that is already
            // finishing counts as closed.
            if (activity.getClass() == activityClass && !activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }

    public void exitAllActivity() {
        // Iterates over a copy, because finish may lead to removeActivity changing the list during
        // the loop.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
