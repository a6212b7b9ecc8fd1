/*
 * Shows an entry detail page in a web view and fetches its metadata through EntryDetailPresenter.
 * The metadata decides whether sharing is offered and, when no URL was passed, which page to load.
 * lazyInit finds the web view before the base setup, sets the title buttons, and calls
 * initContent. initContent reads contentId, contentType and contentUrl from the arguments and
 * starts both the detail request and the timestamp request. Results come back through the
 * EntryDetailWrapper.View callbacks: the detail fills detailResult and may load its URL, and the
 * timestamp is handed to jsBridge.
 */
package com.solmelio.gansu.news.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.solmelio.gansu.common.http.logic.BaseLogic;
import com.solmelio.gansu.common.widget.EmptyLayout;
import com.solmelio.gansu.core.base.BaseWebViewFragment;
import com.solmelio.gansu.core.utils.ShareManager;
import com.solmelio.gansu.dao.manager.UserManager;
import com.solmelio.gansu.dao.logic.news.RequestEntryDetailLogic;
import com.solmelio.gansu.dao.model.events.EntryUserIdEvent;
import com.solmelio.gansu.dao.model.others.ShareInfo;
import com.solmelio.gansu.dao.model.params.news.EntryDetailParams;
import com.solmelio.gansu.dao.model.response.news.EntryDetailResult;
import com.solmelio.gansu.dao.model.response.news.TimeStampResult;
import com.solmelio.gansu.dao.presenter.news.EntryDetailPresenter;
import com.solmelio.gansu.dao.wrapper.news.EntryDetailWrapper;
import com.solmelio.gansu.news.R;
import com.solmelio.gansu.news.R2;
import com.tencent.smtt.sdk.WebView;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: 参与详情
 */
@Route(path = "/news/EntryDetailFragment")
public class EntryDetailFragment extends BaseWebViewFragment implements EntryDetailWrapper.View {

    @BindView(R2.id.left_btn)
    ImageButton leftBtn;
    @BindView(R2.id.progress)
    ProgressBar progressBar;
    @BindView(R2.id.right_btn)
    ImageButton rightBtn;

    @BindView(R2.id.empty_view)
    EmptyLayout emptyView;

    /**
     * Set only when initContent loads an argument URL; while it is true, handleEntryDetailResult
     * does not load the result's URL over that page.
     */
    private boolean urlLoaded;

    private String contentId;
    private String contentUrl;
    private int contentType;

    private EntryDetailResult detailResult;
    private EntryDetailWrapper.Presenter presenter;

    @Override
    protected void lazyInit() {
        ARouter.getInstance().inject(this);
        // webView is assigned before super.lazyInit, so it is in place when the base setup runs.
        webView = rootView.findViewById(R.id.webView);
        super.lazyInit();
        leftBtn.setVisibility(View.VISIBLE);
        leftBtn.setImageResource(R.mipmap.icon_close_left);
        rightBtn.setImageResource(R.mipmap.btn_share);
        initContent();
    }

    @BindView(R2.id.fl_webview)
    FrameLayout mLayout;

    @Override
    protected void onCustomViewHidden(View view) {
        mLayout.removeView(view);
        mLayout.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
    }

    /**
     * The custom view is shown in mLayout while the web view is made INVISIBLE, which keeps its
     * layout space; onCustomViewHidden reverses both steps.
     */
    @Override
    protected void onCustomViewShown(View view) {
        mLayout.addView(view);
        mLayout.setVisibility(View.VISIBLE);
        webView.setVisibility(View.INVISIBLE);
    }

    @OnClick({R2.id.left_btn, R2.id.right_btn})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.left_btn) {
            // The close button first steps back through the page history and finishes the activity
            // only when there is no history left.
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                getActivity().finish();
            }
        } else if (id == R.id.right_btn) {
            // The share data is read from detailResult; the share button becomes visible only
            // after a detail result with isShare equal to 1 arrives.
            ShareInfo shareInfo = new ShareInfo(detailResult.getUrl(), detailResult.getTitle(),
                detailResult.getTitle(), detailResult.getCoverImg(), detailResult.getPublishTime());
            shareInfo.type = contentType;
            shareInfo.id = detailResult.getId();
            ShareManager.getInstance().share(getActivity(), shareInfo, false);
        }
    }

    protected void initContent() {
        this.contentId = getArguments().getString("contentId");
        this.contentType = getArguments().getInt("contentType");
        this.contentUrl = getArguments().getString("contentUrl");
        if (TextUtils.isEmpty(contentUrl)) {
            // With no URL, the empty layout shows EmptyLayout.NETWORK_LOADING until the detail
            // result supplies one.
            emptyView.setErrorType(EmptyLayout.NETWORK_LOADING);
        } else {
            webView.loadUrl(contentUrl);
            urlLoaded = true;
            emptyView.setErrorType(EmptyLayout.HIDE_LAYOUT);
        }
        // Tapping the empty layout repeats both requests, for example after NETWORK_ERROR.
        emptyView.setOnLayoutClickListener(v -> requestDetail());
        requestDetail();
    }

    private void requestDetail() {
        // The presenter is created once and reused on retries; setPresenter can also supply it.
        if (presenter == null) {
            presenter = new EntryDetailPresenter(getContext(), this);
        }
        EntryDetailParams params = new EntryDetailParams();
        params.setEntryId(contentId);
        presenter.requestEntryDetailResult(params);
        // The timestamp is requested alongside the detail, and handleEntryTimeStamp passes it on
        // to jsBridge.
        presenter.requestEntryTimeStamp();
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_entry_detail;
    }

    @Override
    public void onWebViewPageFinished(WebView view, String url) {
        progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onProgressChanged(int newProgress) {
        progressBar.setProgress(newProgress);
        // Example: progress 60 shows the bar filled to 60, and 100 hides it.
        progressBar.setVisibility(newProgress >= 100 ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public <T extends BaseLogic> void handleError(Class<T> clz, int code, String msg) {
        // Classes are compared by name, so only a failed detail request shows the error layout; a
        // failed timestamp request changes nothing visible.
        if (clz.getName().equals(RequestEntryDetailLogic.class.getName())) {
            emptyView.setErrorType(EmptyLayout.NETWORK_ERROR);
        }
    }

    @Override
    public void handleEntryDetailResult(EntryDetailResult result) {
        this.detailResult = result;
        if (detailResult == null) {
            emptyView.setErrorType(EmptyLayout.NETWORK_ERROR);
        } else {
            emptyView.setErrorType(EmptyLayout.HIDE_LAYOUT);
            // When an argument URL was already loaded, the result's URL is not loaded.
            if (!urlLoaded) {
                webView.loadUrl(result.getUrl());
            }
            if (this.detailResult.getIsShare() == 1) {
                rightBtn.setVisibility(View.VISIBLE);
            } else {
                rightBtn.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setPresenter(EntryDetailWrapper.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void handleEntryTimeStamp(TimeStampResult result) {
        if (this.jsBridge != null && result != null) {
            this.jsBridge.setTimeStamp(result.getTimestamp());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is stopped only if a request ever created it or setPresenter supplied it.
        if (this.presenter != null) {
            presenter.stop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // On each resume, when a user id is present and jsBridge holds an entry id, an
        // EntryUserIdEvent carrying both is posted on the default EventBus.
        if (webView != null && jsBridge != null
            && !TextUtils.isEmpty(UserManager.getInstance().getUserId())
            && !TextUtils.isEmpty(jsBridge.getEntryId())) {
            EventBus.getDefault().post(new EntryUserIdEvent(jsBridge.getEntryId(), UserManager.getInstance().getUserId()));
        }
    }
}
