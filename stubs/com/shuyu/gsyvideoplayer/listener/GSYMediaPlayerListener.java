/*
 * Stand-in for GSYVideoPlayer 7.x (com.shuyu.gsyvideoplayer), not served here: what the manager
 * tells the player view that currently owns the media player.
 */
package com.shuyu.gsyvideoplayer.listener;

public interface GSYMediaPlayerListener {

    void onPrepared();

    void onAutoCompletion();

    /** The view loses the media player (another view took it, or everything is released). */
    void onCompletion();

    void onError(int what, int extra);

    /** MediaPlayer info such as MEDIA_INFO_BUFFERING_START / _END. */
    void onInfo(int what, int extra);

    void onBackFullscreen();

    void onVideoPause();

    void onVideoResume();
}
