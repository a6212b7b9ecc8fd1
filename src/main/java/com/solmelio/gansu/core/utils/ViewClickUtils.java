package com.solmelio.gansu.core.utils;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listeners that ignore a tap coming within {@link #INTERVAL} ms of the last one taken.
 */
public class ViewClickUtils {

    private static final long INTERVAL = 500;

    private ViewClickUtils() {
    }

    public static void setOnClickListener(View view, View.OnClickListener listener) {
        view.setOnClickListener(new View.OnClickListener() {
            // Starting at minus the interval lets the first tap through even when elapsedRealtime
            // is still below 500.
            private long last = -INTERVAL;

            @Override
            public void onClick(View v) {
                // Time since boot, so a change to the wall clock cannot block or release taps.
                long now = SystemClock.elapsedRealtime();
                if (now - last >= INTERVAL) {
                    // Only a tap that is taken moves the mark, so the 500 ms count from the last
                    // accepted tap.
                    last = now;
                    listener.onClick(v);
                }
            }
        });
    }
}
