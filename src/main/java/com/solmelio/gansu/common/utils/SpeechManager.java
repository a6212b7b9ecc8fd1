package com.solmelio.gansu.common.utils;

import com.iflytek.cloud.SpeechSynthesizer;

/**
 * The app's one speech engine and where reading aloud stands: 0 idle, 1 speaking, 2 paused,
 * 3 a text finished.
 */
public class SpeechManager {

    private static SpeechManager instance;

    private SpeechSynthesizer synthesizer;
    private int state;

    /**
     * Synchronized, so concurrent first calls make only one manager.
     */
    public static synchronized SpeechManager getInstance() {
        if (instance == null) {
            instance = new SpeechManager();
        }
        return instance;
    }

    /**
     * The engine, made on first use.
     */
    public SpeechSynthesizer getSynthesizer() {
        if (synthesizer == null) {
            // No init listener is passed.
            synthesizer = SpeechSynthesizer.createSynthesizer(AppContextProvider.getContext(), null);
        }
        return synthesizer;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Stops reading and frees the engine.
     */
    public void release() {
        if (synthesizer != null) {
            synthesizer.destroy();
            // Set to null so the next getSynthesizer() makes a new engine.
            synthesizer = null;
        }
        // Back to 0, idle.
        state = 0;
    }
}
