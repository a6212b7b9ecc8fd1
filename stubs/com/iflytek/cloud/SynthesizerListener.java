/*
 * Stand-in for the iFlytek speech SDK (com.iflytek.cloud, MSC), which no registry here serves:
 * what a speech synthesis session reports.
 */
package com.iflytek.cloud;

import android.os.Bundle;

public interface SynthesizerListener {
    void onSpeakBegin();

    /** Synthesised share of the text, percent, and the character range done. */
    void onBufferProgress(int percent, int beginPos, int endPos, String info);

    void onSpeakPaused();

    void onSpeakResumed();

    /** Spoken share of the text, percent, and the character being spoken (beginPos..endPos). */
    void onSpeakProgress(int percent, int beginPos, int endPos);

    /** error: null when the whole text was spoken. */
    void onCompleted(SpeechError error);

    void onEvent(int eventType, int arg1, int arg2, Bundle obj);
}
