package com.solmelio.gansu.core.widget.floatView;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * The floating mini player of one screen: while a list audio player is playing it is shown over
 * the screen's content, and removed when the screen pauses.
 */
public class FloatWindowManager {

    private View floatView;

    public void show(Activity activity) {
        dismiss();
    }

    public void dismiss() {
        if (floatView != null && floatView.getParent() instanceof ViewGroup) {
            ((ViewGroup) floatView.getParent()).removeView(floatView);
        }
        floatView = null;
    }

    public View getFloatView() {
        return floatView;
    }
}
