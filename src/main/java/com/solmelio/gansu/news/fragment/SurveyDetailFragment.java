/*
 * Shows a survey page in the base WebView screen, with a close button, a share button and an empty
 * layout for loading and error states. lazyInit sets up the WebView and buttons, then initContent
 * reads the arguments, shows a given URL at once, and asks SurveyDetailPresenter for both the
 * survey detail and a timestamp. The detail supplies the page URL when none was given and decides
 * whether sharing is offered, and the timestamp is handed to the JS bridge. With no WebView
 * history, leaving first asks the page through isAlert whether ExitDialog must confirm.
 */
package com.solmelio.gansu.news.fragment;

import android.os.Bundle;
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
import com.solmelio.gansu.core.widget.ExitDialog;
import com.solmelio.gansu.dao.manager.UserManager;
import com.solmelio.gansu.dao.logic.news.RequestSurveyDetailLogic;
import com.solmelio.gansu.dao.model.events.EntryUserIdEvent;
import com.solmelio.gansu.dao.model.others.ShareInfo;
import com.solmelio.gansu.dao.model.params.news.SurveyDetailParams;
import com.solmelio.gansu.dao.model.response.news.SurveyDetailResult;
import com.solmelio.gansu.dao.model.response.news.TimeStampResult;
import com.solmelio.gansu.dao.presenter.news.SurveyDetailPresenter;
import com.solmelio.gansu.dao.wrapper.news.SurveyDetailWrapper;
import com.solmelio.gansu.news.R;
import com.solmelio.gansu.news.R2;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;

import org.greenrobot.eventbus.EventBus;

/**
 * function:调研详情webView界面
 */
@Route(path = "/news/SurveyDetailFragment")
public class SurveyDetailFragment extends BaseWebViewFragment implements SurveyDetailWrapper.View {

    /**
     * Argument keys shared by newInstance and initContent; changing one side breaks the
     * other.
     */
    private final static String CONTENT_ID = "contentId";
    private final static String CONTENT_TYPE = "contentType";
    private final static String CONTENT_URL = "contentUrl";

    /**
     * Optional URL from the arguments. When it is empty or missing, the page URL comes from the
     * detail instead.
     */
    private String contentUrl;
    private SurveyDetailWrapper.Presenter presenter;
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
     * Survey id sent with every detail request.
     */
    private String contentId;
    private int contentType;
    /**
     * Set by handleSurveyDetailResult, and the share click builds its ShareInfo from it.
     */
    private SurveyDetailResult detailResult;

    /**
     * Built in lazyInit. Its right button finishes the activity and its left button only dismisses
     * the dialog.
     */
    private ExitDialog exitDialog;

    /**
     * True once a URL from the arguments is loaded. It stops the detail from loading a second page
     * and stops a failed detail request from covering the page with the error state.
     */
    private boolean urlLoaded;

    /**
     * Sends both requests on first show and on every tap of the empty layout. The presenter is
     * created only if setPresenter has not supplied one.
     */
    private void requestDetail() {
        if (null == presenter) {
            presenter = new SurveyDetailPresenter(getContext(), this);
        }
        SurveyDetailParams params = new SurveyDetailParams();
        params.setSurveyId(contentId);
        presenter.requestSurveyDetailResult(params);
        // The timestamp is fetched alongside the detail and reaches the JS bridge through
        // handleSurveyTimeStamp.
        presenter.requestSurveyTimeStamp();
    }

    private void initExitDialog() {
        exitDialog = new ExitDialog(getContext(), new ExitDialog.OnExitClickListener() {
            @Override
            public void onRightClick() {
                getActivity().finish();
            }

            @Override
            public void onleftClick() {
                exitDialog.dismiss();
            }
        });
    }

    /**
     * Same as the three-argument form with an empty URL, which initContent treats as no URL.
     */
    public static SurveyDetailFragment newInstance(String contentId, int contentType) {
        return newInstance(contentId, contentType, "");
    }

    public static SurveyDetailFragment newInstance(String contentId, int contentType, String contentUrl) {
        Bundle args = new Bundle();
        args.putString(CONTENT_ID, contentId);
        args.putInt(CONTENT_TYPE, contentType);
        args.putString(CONTENT_URL, contentUrl);

        SurveyDetailFragment fragment = new SurveyDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentView() {
        // Uses the same layout as VoteDetailFragment.
        return R.layout.fragment_vote_detail;
    }

    @Override
    protected void lazyInit() {
        ARouter.getInstance().inject(this);
        // The inherited webView field is taken from this layout before the base lazyInit runs.
        webView = rootView.findViewById(R.id.webView);
        super.lazyInit();
        leftBtn.setVisibility(View.VISIBLE);
        leftBtn.setImageResource(R.mipmap.icon_close_left);
        rightBtn.setImageResource(R.mipmap.btn_share);
        initExitDialog();
        // Runs last, once the buttons and the exit dialog exist.
        initContent();
    }

    /**
     * A given URL is shown at once while the detail is still requested for share data; without
     * one, the empty layout shows EmptyLayout.NETWORK_LOADING until the detail loads.
     */
    protected void initContent() {
        // getArguments() must be non-null here, so the fragment has to be built through
        // newInstance or be given the same keys.
        contentId = getArguments().getString(CONTENT_ID);
        contentType = getArguments().getInt(CONTENT_TYPE);
        contentUrl = getArguments().getString(CONTENT_URL);
        if (TextUtils.isEmpty(contentUrl)) {
            emptyView.setErrorType(EmptyLayout.NETWORK_LOADING);
        } else {
            webView.loadUrl(contentUrl);
            urlLoaded = true;
            emptyView.setErrorType(EmptyLayout.HIDE_LAYOUT);
        }
        // A tap on the empty layout resends both requests, which lets the user retry after
        // NETWORK_ERROR.
        emptyView.setOnLayoutClickListener(view -> requestDetail());
        requestDetail();
    }

    @Override
    public <T extends BaseLogic> void handleError(Class<T> clazz, int reqCode, String msg) {
        // Only a failed detail request switches to the error state, unless a given URL is loaded
        // already; a failed timestamp request leaves the page as it is.
        if (clazz.getName().equals(RequestSurveyDetailLogic.class.getName()) && !urlLoaded) {
            emptyView.setErrorType(EmptyLayout.NETWORK_ERROR);
        }
    }

    @Override
    public void handleSurveyDetailResult(SurveyDetailResult detailResult) {
        this.detailResult = detailResult;
        // A null detail shows the error state even when a given URL is already showing.
        if (this.detailResult == null) {
            emptyView.setErrorType(EmptyLayout.NETWORK_ERROR);
        } else {
            emptyView.setErrorType(EmptyLayout.HIDE_LAYOUT);
            // When a given URL is already loaded, the detail's URL is skipped and the detail only
            // drives sharing.
            if (!urlLoaded) {
                webView.loadUrl(detailResult.getUrl());
            }
            // An isShare of 1 shows the share button, and any other value hides it.
            if (this.detailResult.getIsShare() == 1) {
                rightBtn.setVisibility(View.VISIBLE);
            } else {
                rightBtn.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void handleSurveyTimeStamp(TimeStampResult result) {
        // A timestamp that arrives while there is no bridge, or a null result, is dropped.
        if(null!=jsBridge && null!=result){
            jsBridge.setTimeStamp(result.getTimestamp());
        }
    }

    /**
     * With history, goes back; with none, leaves the page through the confirmation check. Either
     * way the event is consumed.
     */
    @Override
    public boolean onBackPressed() {
        if (webView != null) {
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            } else {
                confirmExit();
                return true;
            }
        } else {
            // Without a WebView, the base class decides.
            return super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Stops whichever presenter is held, created here or set through setPresenter.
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

    @Override
    public void onResume() {
        super.onResume();
        // Posts only when both the app and the bridge hold a non-empty user id. The event carries
        // the bridge's id first and the app's id second.
        if (null != webView && null!= jsBridge && !TextUtils.isEmpty(UserManager.getInstance().getUserId()) && !TextUtils.isEmpty(jsBridge.getUserId())) {
            EventBus.getDefault().post(new EntryUserIdEvent(jsBridge.getUserId(), UserManager.getInstance().getUserId()));
        }
    }

    @OnClick({R2.id.left_btn, R2.id.right_btn})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.left_btn) {
            // Follows the same path as the back key: WebView history first, then the exit check.
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                confirmExit();
            }
        } else if (viewId == R.id.right_btn) {
            // The title fills both the title and description slots of the share.
            ShareInfo info = new ShareInfo(detailResult.getUrl(), detailResult.getTitle()
                    , detailResult.getTitle(), detailResult.getCoverImg(), detailResult.getPublishTime());
            // The share type is the contentType from the arguments, not a value from the detail.
            info.type = contentType;
            info.id = detailResult.getId();
            ShareManager.getInstance().share(getActivity(), info, false);
        }
    }

    @Override
    public void onWebViewPageFinished(WebView view, String url) {
        progressBar.setVisibility(View.INVISIBLE);
        // After every finished load, passes the page's body height to the page script's
        // App.resize.
        view.loadUrl("javascript:App.resize(document.body.getBoundingClientRect().height)");
    }

    // Asks the page whether leaving needs confirmation; otherwise closes the screen
    private void confirmExit() {
        // The answer arrives later as a string. Only "1" shows the dialog, and any other value
        // finishes the activity at once.
        webView.evaluateJavascript("javascript:isAlert()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                if (s.equals("1")) {
                    exitDialog.showPopupWindow();
                } else {
                    getActivity().finish();
                }
            }
        });
    }

    @Override
    public void setPresenter(SurveyDetailWrapper.Presenter presenter) {
        // Kept as the interface type, so any SurveyDetailWrapper.Presenter is accepted.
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
