/*
 * Builds a two-button question dialog through chained calls: builder() sets the layout, then
 * setMsg and the button setters fill it in. The positive listener captures the message at the
 * moment it is set, so setMsg must come before it. Each button's tap dismisses the dialog before
 * its listener runs.
 */
package com.solmelio.gansu.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solmelio.gansu.common.R;

/**
 * A question with two answers; either answer closes the dialog before its listener runs.
 */
public class CommonAlertDialog extends Dialog {

    public CommonAlertDialog(Context context) {
        super(context, R.style.CustomProgressDialog);
    }

    /**
     * Must run before the other setters, because they look up views in this layout.
     */
    public CommonAlertDialog builder() {
        setContentView(R.layout.dialog_live_close);
        return this;
    }

    public CommonAlertDialog setMsg(String msg) {
        ((TextView) findViewById(R.id.tv_content)).setText(msg);
        return this;
    }

    /**
     * The listener also gets the message the answer was given to.
     */
    public CommonAlertDialog setPositiveButton(String text, OnPositiveListener listener) {
        // Read now, not at tap time, so a setMsg called after this is not passed to the listener.
        String msg = ((TextView) findViewById(R.id.tv_content)).getText().toString();
        return setButton(R.id.tv_confirm, text, view -> listener.onClick(view, msg));
    }

    public CommonAlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        return setButton(R.id.tv_cancel, text, listener);
    }

    private CommonAlertDialog setButton(int id, String text, View.OnClickListener listener) {
        TextView button = findViewById(id);
        button.setText(text);
        button.setOnClickListener(view -> {
            dismiss();
            listener.onClick(view);
        });
        return this;
    }

    public interface OnPositiveListener {
        void onClick(View view, String msg);
    }
}
