package com.solmelio.gansu.common.utils;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * Lets a multi-line EditText scroll its own text inside a scrolling parent: while the text can
 * scroll, the parent is kept from taking the touch until the finger lifts.
 */
public class EditTextScrollTouchListener implements View.OnTouchListener {

    private final EditText editText;

    public EditTextScrollTouchListener(EditText editText) {
        this.editText = editText;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // When the text fits, the parent is left alone and scrolls as usual.
        if (editText.canScrollVertically(1) || editText.canScrollVertically(-1)) {
            int action = event.getActionMasked();
            // Released on UP or CANCEL, so the next gesture starts with the parent free again.
            v.getParent().requestDisallowInterceptTouchEvent(action != MotionEvent.ACTION_UP
                    && action != MotionEvent.ACTION_CANCEL);
        }
        // false leaves the touch to the EditText's own handling, such as moving the cursor and
        // scrolling.
        return false;
    }
}
