package com.solmelio.gansu.core.base;

import com.solmelio.gansu.common.utils.Logger;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * The pages' client: the default handling, with load errors logged.
 */
public class WebViewClientAdapter extends WebViewClient {

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Nothing is shown to the user; the error is only logged.
        Logger.logError("web error " + errorCode + " " + description + ": " + failingUrl);
    }
}
