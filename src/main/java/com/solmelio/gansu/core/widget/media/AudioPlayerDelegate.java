package com.solmelio.gansu.core.widget.media;

import android.content.Context;
import android.media.AudioManager;

/**
 * Takes the audio focus for the list audio player: playback pauses while another app holds it
 * and resumes when it comes back.
 */
public class AudioPlayerDelegate implements AudioManager.OnAudioFocusChangeListener {

    private PlaybackCallback playbackCallback;

    public AudioPlayerDelegate(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Focus is requested once, when the object is made: full, long-lasting focus for music.
        audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    public void setPlaybackCallback(PlaybackCallback playbackCallback) {
        this.playbackCallback = playbackCallback;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // Focus changes that come before a callback is set are dropped.
        if (playbackCallback == null) {
            return;
        }
        // Only a full gain resumes; every loss, transient or ducking included, pauses.
        if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
            playbackCallback.resumePlayback();
        } else {
            playbackCallback.pausePlayback();
        }
    }

    public interface PlaybackCallback {

        void pausePlayback();

        void resumePlayback();
    }
}
