package com.solmelio.gansu.common.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

/**
 * The app's processes.
 */
public class ProcessUtils {

    private ProcessUtils() {
    }

    /**
     * The name of the calling process; the package name when the system does not list it.
     */
    public static String getProcessName(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Processes are matched by pid against the running processes the system lists.
        for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
            if (info.pid == Process.myPid()) {
                return info.processName;
            }
        }
        // The package name is also the default name of the app's main process.
        return context.getPackageName();
    }
}
