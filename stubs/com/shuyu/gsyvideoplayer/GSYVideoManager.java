/*
 * Stand-in for GSYVideoPlayer 7.x (com.shuyu.gsyvideoplayer), not served here: the default shared
 * manager and whether an activity shows a player fullscreen.
 */
package com.shuyu.gsyvideoplayer;

import android.app.Activity;

public class GSYVideoManager extends GSYVideoBaseManager {

    /** Id of the fullscreen copy of a player while it sits in the activity's content view. */
    public static final int FULLSCREEN_ID = 85597;

    private static GSYVideoManager videoManager;

    public static synchronized GSYVideoManager instance() {
        if (videoManager == null) {
            videoManager = new GSYVideoManager();
        }
        return videoManager;
    }

    /** Whether the activity shows a fullscreen player. */
    public static boolean isFullState(Activity activity) {
        return activity.findViewById(android.R.id.content).findViewById(FULLSCREEN_ID) != null;
    }
}
