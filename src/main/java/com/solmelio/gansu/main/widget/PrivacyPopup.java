package com.solmelio.gansu.main.widget;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import com.solmelio.gansu.main.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * The privacy statement at first launch: the statement's page with agree and disagree; the
 * clicked button's tag says which.
 */
public class PrivacyPopup extends BasePopupWindow {

    public PrivacyPopup(Activity context, int width, int height, String url) {
        super(context, width, height);
        setContentView(createPopupById(R.layout.popup_privacy));
        ((WebView) findViewById(R.id.privacy_web)).loadUrl(url);
        // Both buttons share one listener, which tells them apart by tag: TRUE agrees, FALSE
        // disagrees.
        findViewById(R.id.privacy_agree).setTag(Boolean.TRUE);
        findViewById(R.id.privacy_disagree).setTag(Boolean.FALSE);
    }

    public void setOnConfirmClickListener(View.OnClickListener listener) {
        // Replaces any earlier listener on both buttons.
        findViewById(R.id.privacy_agree).setOnClickListener(listener);
        findViewById(R.id.privacy_disagree).setOnClickListener(listener);
    }
}
