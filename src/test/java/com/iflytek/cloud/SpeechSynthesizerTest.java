package com.iflytek.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The speech stand-in reports begin, progress by character and completion; pause holds it. */
@RunWith(RobolectricTestRunner.class)
public class SpeechSynthesizerTest {
    private final List<String> events = new ArrayList<>();

    @Test
    public void speaksTextInOrderAndPauses() {
        SpeechSynthesizer tts = SpeechSynthesizer.createSynthesizer(RuntimeEnvironment.getApplication(),
                code -> events.add("init " + code));
        tts.startSpeaking("abcd", new SynthesizerListener() {
            public void onSpeakBegin() { events.add("begin"); }
            public void onBufferProgress(int p, int b, int e, String info) { events.add("buffer " + p); }
            public void onSpeakPaused() { events.add("paused"); }
            public void onSpeakResumed() { events.add("resumed"); }
            public void onSpeakProgress(int p, int b, int e) { events.add(p + "%"); }
            public void onCompleted(SpeechError error) { events.add("done " + error); }
            public void onEvent(int type, int a, int b, Bundle obj) { }
        });
        idle(0);
        tts.pauseSpeaking();
        idle(2000);
        assertEquals(List.of("init 0", "begin", "buffer 100", "25%", "paused"), events);

        tts.resumeSpeaking();
        idle(2000);
        assertEquals(List.of("init 0", "begin", "buffer 100", "25%", "paused", "resumed", "50%", "75%",
                "100%", "done null"), events);
        assertFalse(tts.isSpeaking());
        tts.destroy();
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
