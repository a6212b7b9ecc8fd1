/*
 * Keeps at most one loading dialog at a time. show() first dismisses the one it holds, then builds
 * and shows a new one; dismiss() closes the dialog and forgets it.
 */
package com.solmelio.gansu.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.solmelio.gansu.common.R;

/**
 * The one loading dialog shown while a request runs.
 */
public class LoadingDialogs {

    private static Dialog dialog;

    private LoadingDialogs() {
    }

    public static Dialog show(Context context, String message, boolean cancelable,
                              DialogInterface.OnDismissListener onDismiss) {
        dismiss();
        dialog = new Dialog(context, R.style.CustomProgressDialog);
        dialog.setContentView(R.layout.dialog_loading);
        TextView text = dialog.findViewById(R.id.loading_message);
        text.setText(message);
        // A null or empty message hides the text line.
        text.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        dialog.setCancelable(cancelable);
        dialog.setOnDismissListener(onDismiss);
        dialog.show();
        return dialog;
    }

    public static void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so a later dismiss() does nothing and no
        // old dialog stays referenced.
        dialog = null;
    }
}
