/*
 * A popup that inflates its own layout and reports a confirmed nickname through OnNickListener.
 */
package com.solmelio.gansu.me.widget;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import com.solmelio.gansu.common.utils.FormatUtils;
import com.solmelio.gansu.me.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * Asks for a new nickname; confirming a non-blank one hands it to the listener.
 */
public class NickNamePopup extends BasePopupWindow {

    public NickNamePopup(Context context, OnNickListener listener) {
        super(context);
        setContentView(createPopupById(R.layout.popup_nick_name));
        EditText input = findViewById(R.id.et_nick);
        findViewById(R.id.tv_nick_confirm).setOnClickListener(view -> {
            String nick = FormatUtils.getText(input);
            // Empty text does nothing, and the popup stays open.
            if (!TextUtils.isEmpty(nick)) {
                // The popup does not dismiss itself here; closing it is left to the listener or
                // the user.
                listener.onNick(nick);
            }
        });
    }

    public interface OnNickListener {
        void onNick(String nick);
    }
}
