/*
 * Displays a web page described by a WebBean extra, reached through the route or through
 * startAction. The bar shows the bean's title or, when that is null, the title the page reports as
 * it loads. Back, from the bar button or the system, steps through the page history before leaving
 * the screen.
 */
package com.solmelio.gansu.main.guide;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solmelio.gansu.core.base.BaseActivity;
import com.solmelio.gansu.dao.model.others.WebBean;
import com.solmelio.gansu.main.R;

/**
 * Shows a web page (extra "web_bean") with back and its title.
 */
@Route(path = "/main/url")
public class UrlActivity extends BaseActivity {

    private WebView webView;

    /**
     * Puts the bean under the same "web_bean" key that initData reads back as a Parcelable.
     */
    public static void startAction(Context context, WebBean webBean) {
        context.startActivity(new Intent(context, UrlActivity.class).putExtra("web_bean", webBean));
    }

    @Override
    protected String getStatusBarColor() {
        return "#FFFFFF";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_url;
    }

    @Override
    protected void initData() {
        WebBean webBean = getIntent().getParcelableExtra("web_bean");
        TextView title = findViewById(R.id.url_title);
        webView = findViewById(R.id.url_web);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // A bean title takes priority; page titles fill in only when none was given.
                if (webBean.getTitle() == null) {
                    title.setText(pageTitle);
                }
            }
        });
        title.setText(webBean.getTitle());
        findViewById(R.id.url_back).setOnClickListener(v -> onBackPressed());
        webView.loadUrl(webBean.getUrl());
    }

    @Override
    public void onBackPressed() {
        // The bar's back button routes here too, so both leave the screen only once the page has
        // no history left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
