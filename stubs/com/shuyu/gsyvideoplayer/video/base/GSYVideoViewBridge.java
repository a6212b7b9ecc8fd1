/*
 * Stand-in for GSYVideoPlayer 7.x (com.shuyu.gsyvideoplayer), not served here: the manager as the
 * player views see it.
 */
package com.shuyu.gsyvideoplayer.video.base;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;

import java.util.Map;

public interface GSYVideoViewBridge {

    /** The view that owns the media player now, or null. */
    GSYMediaPlayerListener listener();

    /** The normal-size view kept while its fullscreen copy owns the player. */
    GSYMediaPlayerListener lastListener();

    void setListener(GSYMediaPlayerListener listener);

    void setLastListener(GSYMediaPlayerListener lastListener);

    /** Opens url (with optional HTTP headers) in a new media player; the listener hears back. */
    void prepare(String url, Map<String, String> mapHeadData);

    void releaseMediaPlayer();

    void start();

    void pause();

    boolean isPlaying();

    void seekTo(long time);

    long getCurrentPosition();

    long getDuration();

    int getBufferedPercentage();
}
