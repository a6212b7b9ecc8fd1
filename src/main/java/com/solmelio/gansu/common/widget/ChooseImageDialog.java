/*
 * Shows a dialog pinned to the bottom of the screen with up to three choice buttons and a cancel
 * button, and reports which one was tapped to a listener. The constructor sets up the window and
 * finds the buttons, so setButtonTexts works any time after construction. Each tap first dismisses
 * the dialog. If a listener is set, it then reports index 0, 1 or 2, or onDismiss for cancel.
 */
package com.solmelio.gansu.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.solmelio.gansu.common.R;

public class ChooseImageDialog extends Dialog implements View.OnClickListener {

    private Button buttonOne;
    private Button buttonTwo;
    private Button buttonThree;
    private Button buttonCancel;
    /**
     * Optional. With none set, taps still dismiss the dialog but report nothing.
     */
    private ChooseListener listener;

    public ChooseImageDialog(Context context) {
        this(context, R.style.user_default_dialog);
    }

    public ChooseImageDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        initWindow();
    }

    private void initWindow() {
        Window window = getWindow();
        // Bottom gravity, zero decor padding and MATCH_PARENT size together let the content span
        // the whole window from the bottom edge. Alpha 0.7 makes the entire window partly
        // transparent.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.alpha = 0.7f;
        window.setAttributes(params);
        // Content must be set on the window before the findViewById calls below. Otherwise they
        // return null and the setOnClickListener calls throw.
        window.setContentView(R.layout.bottom_choose_image_dialog_layout);
        buttonOne = window.findViewById(R.id.line_one);
        buttonTwo = window.findViewById(R.id.line_two);
        buttonThree = window.findViewById(R.id.line_three);
        buttonOne.setOnClickListener(this);
        buttonTwo.setOnClickListener(this);
        buttonThree.setOnClickListener(this);

        buttonCancel = window.findViewById(R.id.btnCancel);
        buttonCancel.setOnClickListener(this);
    }

    public void setButtonTexts(String one, String two, String three) {
        buttonOne.setText(one);
        buttonTwo.setText(two);
        buttonThree.setText(three);
    }

    /**
     * The third button is hidden with GONE so its space collapses. Nothing in this class makes it
     * visible again, so a later three-argument call still leaves it hidden.
     */
    public void setButtonTexts(String one, String two) {
        buttonOne.setText(one);
        buttonTwo.setText(two);
        buttonThree.setVisibility(View.GONE);
    }

    public void setOnChooseListener(ChooseListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Dismiss runs before the callback in every branch, so the listener always sees the dialog
        // already closed.
        if (v.getId() == R.id.line_one) {
            dismiss();
            if (listener != null) {
                listener.onChoose(0);
            }
        } else if (v.getId() == R.id.line_two) {
            dismiss();
            if (listener != null) {
                listener.onChoose(1);
            }
        } else if (v.getId() == R.id.line_three) {
            dismiss();
            if (listener != null) {
                listener.onChoose(2);
            }
        } else if (v.getId() == R.id.btnCancel) {
            dismiss();
            if (listener != null) {
                listener.onDismiss();
            }
        }
    }

    public interface ChooseListener {
        /**
         * 回调选中项的序号
         *
         * @param index 选中项序号
         */
        void onChoose(int index);

        /**
         * 取消回调
         */
        void onDismiss();
    }
}
