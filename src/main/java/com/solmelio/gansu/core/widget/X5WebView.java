package com.solmelio.gansu.core.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * The app's web view; one made in code is set up at once, one from a layout by its page's
 * {@link #initWebViewSettings}.
 */
public class X5WebView extends WebView {

    public X5WebView(Context context) {
        super(context);
        // Only a view made in code is set up here. A view inflated from a layout needs its page to
        // call initWebViewSettings.
        initWebViewSettings(this);
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * JavaScript and storage on, pages fitted to the width, files reachable for uploads, media
     * playing without a tap.
     */
    public void initWebViewSettings(WebView view) {
        // The settings are applied to the view passed in, which need not be this one.
        WebSettings settings = view.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAllowFileAccess(true);
        // A wide viewport plus overview mode lays the page out at its viewport width and zooms it
        // out to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Audio and video may start with no tap from the user.
        settings.setMediaPlaybackRequiresUserGesture(false);
    }
}
