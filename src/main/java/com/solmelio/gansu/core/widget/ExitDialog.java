/*
 * A centred popup built from the exit layout whose two buttons only pass taps to the listener. It
 * does not close itself on a tap, so the listener decides whether to dismiss it or leave.
 */
package com.solmelio.gansu.core.widget;

import android.content.Context;
import android.view.Gravity;

import com.solmelio.gansu.core.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * Asks whether to leave a page: the left button stays, the right one leaves.
 */
public class ExitDialog extends BasePopupWindow {

    public interface OnExitClickListener {
        void onRightClick();

        void onleftClick();
    }

    public ExitDialog(Context context, OnExitClickListener listener) {
        super(context);
        setContentView(createPopupById(R.layout.popup_exit));
        setPopupGravity(Gravity.CENTER);
        findViewById(R.id.exit_left).setOnClickListener(v -> listener.onleftClick());
        findViewById(R.id.exit_right).setOnClickListener(v -> listener.onRightClick());
    }
}
