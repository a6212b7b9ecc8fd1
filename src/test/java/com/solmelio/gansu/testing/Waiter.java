package com.solmelio.gansu.testing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Runs the paused main looper until a condition holds (results of logics arrive from worker
 * threads); fails after 2000 rounds (some 10 s).
 */
public final class Waiter {

    private Waiter() {
    }

    /** The looper's clock moves on a second each round. */
    public static void until(BooleanSupplier done) {
        run(done, Duration.ofSeconds(1));
    }

    /** Each round runs what is due, the clock moving on by {@code clockStep}. */
    static void run(BooleanSupplier done, Duration clockStep) {
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(clockStep);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(done.getAsBoolean());
    }
}
