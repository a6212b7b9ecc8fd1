package com.tencent.smtt.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import com.tencent.smtt.export.external.interfaces.WebResourceRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** The X5 stand-in hands loading and JavaScript to Android's WebView and its events back. */
@RunWith(RobolectricTestRunner.class)
public class WebViewTest {
    @Test
    public void pageEventsAndJavascriptFlowThroughAndroidWebView() {
        WebView x5 = new WebView(RuntimeEnvironment.getApplication());
        List<String> events = new ArrayList<>();
        x5.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                events.add("override " + url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                events.add("finished " + url + " " + (view == x5));
            }
        });
        x5.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onShowCustomView(android.view.View view,
                    com.tencent.smtt.export.external.interfaces.IX5WebChromeClient.CustomViewCallback cb) {
                cb.onCustomViewHidden();
            }
        });
        Object bridge = new Object();
        x5.addJavascriptInterface(bridge, "App");
        android.webkit.WebView inner = (android.webkit.WebView) x5.getView();
        ShadowWebView shadow = shadowOf(inner);
        shadow.performSuccessfulPageLoadClientCallbacks();

        x5.loadUrl("https://news.example/a.html");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://news.example/a.html", shadow.getLastLoadedUrl());
        assertSame(bridge, shadow.getJavascriptInterface("App"));

        // Android asks with a request; the X5 default passes its URL to the String form.
        shadow.getWebViewClient().shouldOverrideUrlLoading(inner, new android.webkit.WebResourceRequest() {
            public Uri getUrl() { return Uri.parse("https://news.example/b.html"); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        });
        x5.evaluateJavascript("initJs(2,1)", value -> events.add("js " + value));
        shadow.getLastEvaluatedJavascriptCallback().onReceiveValue("1");
        shadow.getWebChromeClient().onShowCustomView(inner, () -> events.add("custom view hidden"));

        assertEquals("initJs(2,1)", shadow.getLastEvaluatedJavascript());
        assertEquals(List.of("finished https://news.example/a.html true",
                "override https://news.example/b.html", "js 1", "custom view hidden"), events);
    }
}
