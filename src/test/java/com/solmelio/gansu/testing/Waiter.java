package com.solmelio.gansu.testing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Runs the paused main looper, its clock moving on, until a condition holds (results of logics
 * arrive from worker threads); fails after 2000 rounds (some 10 s).
 */
public final class Waiter {

    private Waiter() {
    }

    public static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(5);
        }
        assertTrue(done.getAsBoolean());
    }
}
