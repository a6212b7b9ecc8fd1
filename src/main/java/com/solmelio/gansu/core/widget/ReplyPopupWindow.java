package com.solmelio.gansu.core.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.solmelio.gansu.core.R;

/**
 * The comment input shown at the bottom of the screen: a text field (hinting whom it replies to,
 * when a title is given) and a send button, which closes it and hands the text on.
 */
public class ReplyPopupWindow extends PopupWindow {

    private final Activity activity;
    private final EditText input;
    private OnPopBtnClickListener listener;

    public ReplyPopupWindow(Context context, String title) {
        // The popup is focusable so the EditText can take keyboard input.
        super(LayoutInflater.from(context).inflate(R.layout.popup_reply, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The context must be an Activity; any other context makes this cast throw.
        activity = (Activity) context;
        input = getContentView().findViewById(R.id.et_reply);
        // A null or empty title keeps the layout's own hint.
        if (!TextUtils.isEmpty(title)) {
            input.setHint(context.getString(R.string.reply_hint, title));
        }
        // The keyboard opens with the popup, and the window resizes so the input stays above it.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        getContentView().findViewById(R.id.tv_send).setOnClickListener(v -> {
            // The popup closes before the text is handed on. The text is passed as typed, empty
            // included.
            dismiss();
            if (listener != null) {
                listener.onClick(v, input.getText().toString());
            }
        });
    }

    public void setOnPopBtnClickListener(OnPopBtnClickListener listener) {
        this.listener = listener;
    }

    /**
     * This sets the same field as setOnPopBtnClickListener; whichever is called last wins.
     */
    public void setOnSendListener(OnPopBtnClickListener listener) {
        this.listener = listener;
    }

    public void showPopupWindow() {
        // Anchored to the activity's decor view and placed at the bottom of the screen.
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Told of a send with the text typed.
     */
    public interface OnPopBtnClickListener {
        void onClick(View view, String text);
    }
}
