package com.solmelio.gansu.core.widget.media;

import android.app.Activity;
import android.content.Context;

import com.shuyu.gsyvideoplayer.GSYVideoBaseManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

/**
 * The media player shared by the app's own players, with the helpers the screens call on it, and
 * the list audio player that lives on between the screens showing it.
 */
public class MediaPlayerManager extends GSYVideoBaseManager {

    private static MediaPlayerManager manager;

    private PdmiListAudioPlayer currentPlayer;

    /**
     * Created on first use. The lock ensures only one manager is ever made.
     */
    public static synchronized MediaPlayerManager instance() {
        if (manager == null) {
            manager = new MediaPlayerManager();
        }
        return manager;
    }

    /**
     * Called each time a player asks for the manager, always with the application context.
     */
    public void init(Context context) {
        initContext(context);
    }

    public PdmiListAudioPlayer getCurrentPlayer() {
        return currentPlayer;
    }

    /**
     * The player stays referenced here, across screens, until it is replaced or set to null.
     */
    public void setCurrentPlayer(PdmiListAudioPlayer player) {
        currentPlayer = player;
    }

    /** Whether the activity shows a player in fullscreen. */
    public static boolean isFullScreen(Activity activity) {
        return GSYVideoManager.isFullState(activity);
    }

    /** Leaves fullscreen if a player is fullscreen (for the back key); true if it was. */
    public static boolean backFromWindowFull(Context context) {
        return instance().quitFullscreen(context);
    }

    /** Stops the player that plays and frees the media player. */
    public static void releaseAllVideos() {
        instance().stopAndRelease();
    }

    /**
     * Pauses the shared player's current media.
     */
    public static void onPause() {
        instance().pauseCurrent();
    }

    /**
     * Resumes the shared player's current media.
     */
    public static void onResume() {
        instance().resumeCurrent();
    }
}
