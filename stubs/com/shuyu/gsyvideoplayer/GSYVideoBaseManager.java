/*
 * Stand-in for GSYVideoPlayer 7.x (com.shuyu.gsyvideoplayer), not served here: the manager that
 * owns one android.media.MediaPlayer and reports its events to the player view set as listener. No
 * proxy cache and no other player kernels.
 */
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;

import java.lang.ref.WeakReference;
import java.util.Map;

public abstract class GSYVideoBaseManager implements GSYVideoViewBridge,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnInfoListener {

    protected Context context;
    protected MediaPlayer mediaPlayer;
    protected int bufferPoint;
    private WeakReference<GSYMediaPlayerListener> listener;
    private WeakReference<GSYMediaPlayerListener> lastListener;

    public void initContext(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Leaves fullscreen if the context's activity shows a player fullscreen; true if it did. */
    protected boolean quitFullscreen(Context context) {
        Activity activity = CommonUtil.scanForActivity(context);
        if (activity == null || !GSYVideoManager.isFullState(activity)) {
            return false;
        }
        if (lastListener() != null) {
            lastListener().onBackFullscreen();
        }
        return true;
    }

    /** Stops the view that plays and frees the media player. */
    protected void stopAndRelease() {
        if (listener() != null) {
            listener().onCompletion();
        }
        releaseMediaPlayer();
    }

    protected void pauseCurrent() {
        if (listener() != null) {
            listener().onVideoPause();
        }
    }

    protected void resumeCurrent() {
        if (listener() != null) {
            listener().onVideoResume();
        }
    }

    @Override
    public GSYMediaPlayerListener listener() {
        return listener == null ? null : listener.get();
    }

    @Override
    public GSYMediaPlayerListener lastListener() {
        return lastListener == null ? null : lastListener.get();
    }

    @Override
    public void setListener(GSYMediaPlayerListener listener) {
        this.listener = listener == null ? null : new WeakReference<>(listener);
    }

    @Override
    public void setLastListener(GSYMediaPlayerListener lastListener) {
        this.lastListener = lastListener == null ? null : new WeakReference<>(lastListener);
    }

    @Override
    public void prepare(String url, Map<String, String> mapHeadData) {
        // Release and prepare run on the calling thread here, whereas the library runs them on its
        // own media handler thread.
        releaseMediaPlayer();
        MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        // No seek-complete or video-size listener is set, unlike the library, which forwards both
        // events to the player view.
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
        player.setOnBufferingUpdateListener(this);
        player.setOnInfoListener(this);
        try {
            if (mapHeadData == null || mapHeadData.isEmpty() || context == null) {
                player.setDataSource(url);
            } else {
                player.setDataSource(context, Uri.parse(url), mapHeadData);
            }
            player.prepareAsync();
        } catch (Exception e) {
            onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        }
    }

    @Override
    public void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        bufferPoint = 0;
    }

    @Override
    public void start() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    @Override
    public void pause() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    @Override
    public void seekTo(long time) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo((int) time);
        }
    }

    @Override
    public long getCurrentPosition() {
        return mediaPlayer == null ? 0 : mediaPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return mediaPlayer == null ? 0 : mediaPlayer.getDuration();
    }

    @Override
    public int getBufferedPercentage() {
        return bufferPoint;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (mp == mediaPlayer && listener() != null) {
            listener().onPrepared();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (mp == mediaPlayer && listener() != null) {
            listener().onAutoCompletion();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (mp == mediaPlayer && listener() != null) {
            listener().onError(what, extra);
        }
        return true;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        // The percent is only stored for getBufferedPercentage; the library also passes it to the
        // listener's onBufferingUpdate.
        bufferPoint = percent;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (mp == mediaPlayer && listener() != null) {
            listener().onInfo(what, extra);
        }
        return false;
    }
}
