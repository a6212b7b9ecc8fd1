package com.solmelio.gansu.common.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.solmelio.gansu.common.R;

/**
 * Counts down the seconds until a new SMS code may be asked for on the send-code text, which
 * takes no taps meanwhile.
 */
public class CodeCountDownTimer extends CountDownTimer {

    private final Context context;
    private final TextView view;

    public CodeCountDownTimer(Context context, TextView view, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.context = context;
        this.view = view;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Disabled on every tick, so the text takes no taps while the countdown runs.
        view.setEnabled(false);
        // Rounds up, so 0 never shows while time remains. For example, 59001 ms shows 60 and 1 ms
        // shows 1.
        view.setText(context.getString(R.string.me_code_countdown, (millisUntilFinished + 999) / 1000));
    }

    @Override
    public void onFinish() {
        view.setEnabled(true);
        view.setText(R.string.me_send_code);
    }
}
