/*
 * Hosts a single WebView, created in code rather than inflated, that loads the URL given to
 * newInstance with JavaScript and DOM storage turned on. The host can call onBackPressed to step
 * back through the page's history before handling back itself, and the WebView is destroyed
 * together with the fragment's view.
 */
package com.solmelio.gansu.main.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * The e-paper tab: the e-paper's web page; back goes back in the page while it can.
 */
public class ReadNewsFragment extends Fragment {

    private static final String URL = "url";

    private WebView webView;

    public static ReadNewsFragment newInstance(String url) {
        ReadNewsFragment fragment = new ReadNewsFragment();
        Bundle args = new Bundle();
        args.putString(URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        webView = new WebView(requireContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient makes links load inside this WebView instead of being handed to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getArguments().getString(URL));
        return webView;
    }

    /**
     * Goes back in the page; false when the page has no earlier one.
     */
    public boolean onBackPressed() {
        // webView is null after onDestroyView, so this check lets a late back press simply report
        // false.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        webView.destroy();
        webView = null;
    }
}
