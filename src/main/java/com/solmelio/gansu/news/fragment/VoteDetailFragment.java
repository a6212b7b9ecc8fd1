/*
 * Shows a vote page in the base WebView screen, loading either a given URL at once or the URL from
 * the vote detail. VoteDetailPresenter fetches that detail together with a timestamp for the JS
 * bridge. lazyInit sets up the WebView and buttons, then initContent reads the arguments and sends
 * both requests, and the detail also decides whether sharing is offered and feeds the share data.
 * Each resume rewrites the WebView user agent with the app id and the current user id. The close
 * button goes back through WebView history first and otherwise finishes the activity with no
 * confirmation.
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
import com.solmelio.gansu.common.http.logic.BaseLogic;
import com.solmelio.gansu.common.widget.EmptyLayout;
import com.solmelio.gansu.core.base.BaseWebViewFragment;
import com.solmelio.gansu.core.utils.ShareManager;
import com.solmelio.gansu.dao.manager.UserManager;
import com.solmelio.gansu.dao.utils.DeviceUtils;
import com.solmelio.gansu.dao.logic.news.RequestVoteDetailLogic;
import com.solmelio.gansu.dao.model.others.ShareInfo;
import com.solmelio.gansu.dao.model.params.news.VoteDetailParams;
import com.solmelio.gansu.dao.model.response.news.TimeStampResult;
import com.solmelio.gansu.dao.model.response.news.VoteDetailResult;
import com.solmelio.gansu.dao.presenter.news.VoteDetailPresenter;
import com.solmelio.gansu.dao.wrapper.news.VoteDetailWrapper;
import com.solmelio.gansu.news.R;
import com.solmelio.gansu.news.R2;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * function:投票详情webView界面
 */

@Route(path = "/news/VoteDetailFragment")
public class VoteDetailFragment extends BaseWebViewFragment implements VoteDetailWrapper.View {

    /**
     * Argument keys read in initContent; a caller has to set them under these exact names.
     */
    private final static String CONTENT_ID = "contentId";
    private final static String CONTENT_TYPE = "contentType";
    private final static String CONTENT_URL = "contentUrl";

    /**
     * Optional URL from the arguments. When it is empty or missing, the page URL comes from the
     * detail instead.
     */
    private String contentUrl;
    private VoteDetailWrapper.Presenter presenter;
    @BindView(R2.id.pb_progress)
    ProgressBar progressBar;
    @BindView(R2.id.base_re_title_child)
    FrameLayout mLayout;
    @BindView(R2.id.left_btn)
    ImageButton leftBtn;
    @BindView(R2.id.right_btn)
    ImageButton rightBtn;
    @BindView(R2.id.empty_layout)
    EmptyLayout emptyView;

    /**
     * Vote id sent with every detail request.
     */
    private String voteId;
    private int contentType;
    /**
     * Set by handleVoteDetailResult, and the share click builds its ShareInfo from it.
     */
    private VoteDetailResult voteDetail;

    /**
     * True once a URL from the arguments is loaded. It keeps the detail from loading a second page
     * and keeps a failed detail request from showing the error state.
     */
    private boolean urlLoaded;

    @Override
    public int getContentView() {
        return R.layout.fragment_vote_detail;
    }

    @Override
    protected void lazyInit() {
        // The inherited webView field is taken from this layout before the base lazyInit runs.
        webView = rootView.findViewById(R.id.webView);
        super.lazyInit();
        leftBtn.setVisibility(View.VISIBLE);
        leftBtn.setImageResource(R.mipmap.icon_close_left);
        rightBtn.setImageResource(R.mipmap.btn_share);
        initContent();
    }

    /**
     * A given URL loads at once; without one, the empty layout shows EmptyLayout.NETWORK_LOADING
     * until the detail arrives. The detail is requested either way for share data.
     */
    protected void initContent() {
        // getArguments() must be non-null here, so the caller has to set the arguments before the
        // fragment is shown.
        voteId = getArguments().getString(CONTENT_ID);
        contentType = getArguments().getInt(CONTENT_TYPE);
        contentUrl = getArguments().getString(CONTENT_URL);
        if (TextUtils.isEmpty(contentUrl)) {
            emptyView.setErrorType(EmptyLayout.NETWORK_LOADING);
        } else {
            webView.loadUrl(contentUrl);
            urlLoaded = true;
            emptyView.setErrorType(EmptyLayout.HIDE_LAYOUT);
        }
        // A tap on the empty layout sends the requests again.
        emptyView.setOnLayoutClickListener(view -> requestDetail());
        // Both requests go out even when a URL was given, because the share button and share data
        // come only from the detail.
        requestDetail();
    }

    @Override
    public <T extends BaseLogic> void handleError(Class<T> clazz, int reqCode, String msg) {
        // A page already loaded from the given URL stays; the failed detail only lacks share data.
        if (clazz.getName().equals(RequestVoteDetailLogic.class.getName()) && !urlLoaded) {
            emptyView.setErrorType(EmptyLayout.NETWORK_ERROR);
        }
    }

    @Override
    public void handleVoteDetailResult(VoteDetailResult voteDetail) {
        this.voteDetail = voteDetail;
        // A null detail shows the error state even when a given URL is already showing.
        if (this.voteDetail == null) {
            emptyView.setErrorType(EmptyLayout.NETWORK_ERROR);
        } else {
            emptyView.setErrorType(EmptyLayout.HIDE_LAYOUT);
            // When a given URL is already loaded, the detail's URL is skipped.
            if (!urlLoaded) {
                webView.loadUrl(voteDetail.getUrl());
            }
            // An isShare of 1 shows the share button, and any other value hides it.
            if (this.voteDetail.getIsShare() == 1) {
                rightBtn.setVisibility(View.VISIBLE);
            } else {
                rightBtn.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void handleVoteTimeStamp(TimeStampResult result) {
        // A timestamp that arrives while there is no bridge, or a null result, is dropped.
        if(null != jsBridge && null != result){
            jsBridge.setTimeStamp(result.getTimestamp());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.stop();
        }
    }

    @Override
    public void onProgressChanged(int progress) {
        progressBar.setProgress(progress);
        // For example, 40 shows the bar at 40 and 100 hides it. INVISIBLE keeps its space in the
        // layout.
        progressBar.setVisibility(progress >= 100 ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Puts app id and user id at the end of the user agent on every resume, in place of the last
     * ones; an empty user id is sent when signed out.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (null != webView) {
            WebSettings webSettings = webView.getSettings();
            String userId = "";
            if (!TextUtils.isEmpty(UserManager.getInstance().getUserId())) {
                userId = UserManager.getInstance().getUserId();
            }
            // The agent is cut at the first " pdmiryun" before the suffix is added back. For
            // example, "UA pdmiryun appId/a userId/1" becomes "UA pdmiryun appId/a userId/2" after
            // the user changes.
            String userAgent = webSettings.getUserAgentString().split(" pdmiryun")[0] + " pdmiryun appId/" + DeviceUtils.getAppId() + " userId/" + userId ;
            webSettings.setUserAgentString(userAgent);
        }
    }

    @OnClick({R2.id.left_btn, R2.id.right_btn})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.left_btn) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                // With no history, the activity finishes at once and no page check is made.
                getActivity().finish();
            }
        } else if (viewId == R.id.right_btn) {
            // The description falls back to the title when introduceTxt is empty.
            ShareInfo info = new ShareInfo(voteDetail.getUrl(), voteDetail.getTitle()
                    , TextUtils.isEmpty(voteDetail.getIntroduceTxt()) ? voteDetail.getTitle() : voteDetail.getIntroduceTxt()
                    , voteDetail.getCoverImg(), voteDetail.getPublishTime());
            // The share type is fixed at 8 here rather than taken from contentType.
            info.type = 8;
            info.id = voteDetail.getId();
            ShareManager.getInstance().share(getActivity(), info, false);
        }
    }

    @Override
    public void onWebViewPageFinished(WebView view, String url) {
        // Only hides the progress bar; nothing is called in the page script.
        progressBar.setVisibility(View.INVISIBLE);
    }

    private void requestDetail() {
        // The presenter is created only if setPresenter has not supplied one, so retries reuse it.
        if (presenter == null) {
            presenter = new VoteDetailPresenter(getContext(), this);
        }
        VoteDetailParams params = new VoteDetailParams();
        params.setVoteId(voteId);
        presenter.requestVoteDetailResult(params);
        // The timestamp is fetched alongside the detail and reaches the JS bridge through
        // handleVoteTimeStamp.
        presenter.requestVoteTimeStamp();
    }

    @Override
    public void setPresenter(VoteDetailWrapper.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onCustomViewHidden(View view) {
        // When the custom view is hidden, it is removed from the title frame and the WebView is
        // shown again.
        mLayout.removeView(view);
        mLayout.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCustomViewShown(View view) {
        // The frame hosts the custom view while the WebView is hidden but keeps its layout space.
        mLayout.addView(view);
        mLayout.setVisibility(View.VISIBLE);
        webView.setVisibility(View.INVISIBLE);
    }
}
