/*
 * A web fragment that loads the "web_url" argument into its WebView and drives a progress bar from
 * progress updates.
 */
package com.solmelio.gansu.news.fragment;

import android.view.View;
import android.widget.ProgressBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solmelio.gansu.core.base.BaseWebViewFragment;
import com.solmelio.gansu.news.R;
import com.tencent.smtt.sdk.WebView;

/**
 * A web live: the live's page (argument "web_url") with a progress line while it loads.
 */
@Route(path = "/news/WebLiveDetailFragment")
public class WebLiveDetailFragment extends BaseWebViewFragment {

    private ProgressBar progressBar;

    @Override
    protected void lazyInit() {
        webView = rootView.findViewById(R.id.webView);
        progressBar = rootView.findViewById(R.id.progress);
        // The base setup runs after webView is assigned and before the page is requested.
        super.lazyInit();
        webView.loadUrl(requireArguments().getString("web_url"));
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_news_detail;
    }

    @Override
    public void onWebViewPageFinished(WebView view, String url) {
        // Finishing forces the bar to 100, so it hides even when progress updates stop short of
        // that.
        onProgressChanged(100);
    }

    @Override
    public void onProgressChanged(int progress) {
        progressBar.setProgress(progress);
        // INVISIBLE keeps the bar's space in the layout, so the page below does not shift when
        // loading ends.
        progressBar.setVisibility(progress >= 100 ? View.INVISIBLE : View.VISIBLE);
    }
}
