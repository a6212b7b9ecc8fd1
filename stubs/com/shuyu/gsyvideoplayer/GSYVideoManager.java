/*
 * Stand-in for GSYVideoPlayer 7.x (com.shuyu.gsyvideoplayer), not served here: the default shared
 * manager and its static helpers for activities.
 */
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;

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

    /** Leaves fullscreen if a player is fullscreen (for the back key); true if it was. */
    public static boolean backFromWindowFull(Context context) {
        return instance().quitFullscreen(context);
    }

    /** Stops the playing view and frees the media player (call when the screen goes away). */
    public static void releaseAllVideos() {
        instance().stopAndRelease();
    }

    public static void onPause() {
        instance().pauseCurrent();
    }

    public static void onResume() {
        instance().resumeCurrent();
    }
}
