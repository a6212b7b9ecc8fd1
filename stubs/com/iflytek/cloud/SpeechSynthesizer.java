/*
 * Stand-in for the iFlytek speech SDK (com.iflytek.cloud, MSC), which no registry here serves:
 * the text-to-speech engine. It makes no sound: it steps through the text one character at a
 * time on a main-thread Handler timer (200 ms a character), reporting begin, buffer and speak
 * progress and completion; pause, resume and stop act on that timer.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class SpeechSynthesizer {
    private static final long CHAR_MILLIS = 200;
    private static SpeechSynthesizer synthesizer;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable step = this::step;
    private String text;
    private SynthesizerListener listener;
    private int position;
    private boolean paused;

    private SpeechSynthesizer() {
    }

    /** Creates (once) the engine; listener hears ErrorCode.SUCCESS on the main thread. */
    public static synchronized SpeechSynthesizer createSynthesizer(Context context, final InitListener listener) {
        if (synthesizer == null) {
            synthesizer = new SpeechSynthesizer();
        }
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onInit(ErrorCode.SUCCESS));
        }
        return synthesizer;
    }

    /** Starts a session for the text, ending any session in progress without report. */
    public int startSpeaking(String text, SynthesizerListener listener) {
        stopSpeaking();
        this.text = text == null ? "" : text;
        this.listener = listener;
        position = 0;
        handler.post(() -> {
            listener.onSpeakBegin();
            // Reports the whole text as buffered at once; the real engine reports buffering
            // progress as it synthesises.
            listener.onBufferProgress(100, 0, this.text.length(), null);
            if (!paused) {
                handler.post(step);
            }
        });
        return ErrorCode.SUCCESS;
    }

    private void step() {
        int length = text.length();
        if (position >= length) {
            SynthesizerListener done = listener;
            text = null;
            listener = null;
            done.onCompleted(null);
            return;
        }
        position++;
        listener.onSpeakProgress(position * 100 / length, position - 1, position);
        handler.postDelayed(step, CHAR_MILLIS);
    }

    public void pauseSpeaking() {
        if (isSpeaking() && !paused) {
            paused = true;
            handler.removeCallbacks(step);
            listener.onSpeakPaused();
        }
    }

    public void resumeSpeaking() {
        if (isSpeaking() && paused) {
            paused = false;
            listener.onSpeakResumed();
            handler.postDelayed(step, CHAR_MILLIS);
        }
    }

    /** Ends the session; the listener hears nothing more. */
    public void stopSpeaking() {
        handler.removeCallbacksAndMessages(null);
        text = null;
        listener = null;
        paused = false;
    }

    /** True from startSpeaking until completion or stop, paused or not. */
    public boolean isSpeaking() {
        return listener != null;
    }

    public boolean destroy() {
        stopSpeaking();
        synchronized (SpeechSynthesizer.class) {
            synthesizer = null;
        }
        return true;
    }
}
