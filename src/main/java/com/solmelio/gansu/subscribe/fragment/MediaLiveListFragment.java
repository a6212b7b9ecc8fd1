/*
 * Shows a two-column, pull-to-refresh, paged list of live broadcasts, loaded by one of three
 * queries: a keyword search, every live of a type, or one media account's content. requestData
 * picks the query from the keyword and mediaId fields and hands it to the presenter. The presenter
 * replies through handleLiveList, handleMediaNewsList or handleError, which share pageNum and
 * switch between the list and the empty view. The owner clicking a live in state 3 or 4 gets a
 * confirm dialog that requests a push URL; handlePushUrl then opens the push screen with it.
 */
package com.solmelio.gansu.subscribe.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.solmelio.gansu.common.base.CommonResponse;
import com.solmelio.gansu.common.utils.ToastUtils;
import com.solmelio.gansu.common.http.logic.BaseLogic;
import com.solmelio.gansu.common.widget.CustomDialog;
import com.solmelio.gansu.common.widget.EmptyLayout;
import com.solmelio.gansu.core.adapter.BaseRecyclerAdapter;
import com.solmelio.gansu.core.adapter.LiveListAdapter;
import com.solmelio.gansu.core.base.BaseRecyclerViewFragment;
import com.solmelio.gansu.core.holder.NewsItemViewHolder;
import com.solmelio.gansu.core.utils.ListNavigationUtils;
import com.solmelio.gansu.dao.manager.UserManager;
import com.solmelio.gansu.dao.logic.subscribe.GetMediaNewsListByTypeLogic;
import com.solmelio.gansu.dao.logic.subscribe.RequestPushUrlLogic;
import com.solmelio.gansu.dao.logic.subscribe.SearchLiveTypeLogic;
import com.solmelio.gansu.dao.model.params.subscribe.FollowMediaParams;
import com.solmelio.gansu.dao.model.params.subscribe.GetContentListByTypeParams;
import com.solmelio.gansu.dao.model.params.subscribe.RequestPushUrlParams;
import com.solmelio.gansu.dao.model.params.subscribe.SearchLiveTypeParams;
import com.solmelio.gansu.dao.model.response.news.NewsContentResult;
import com.solmelio.gansu.dao.model.response.news.NewsItemBean;
import com.solmelio.gansu.dao.model.response.subscribe.GetPushUrlResult;
import com.solmelio.gansu.dao.model.response.user.CreateCastResponse;
import com.solmelio.gansu.dao.model.response.user.MediaServiceBean;
import com.solmelio.gansu.dao.presenter.subscribe.MediaNewsListPresenter;
import com.solmelio.gansu.dao.wrapper.subscribe.MediaNewsListWrapper;
import com.solmelio.gansu.subscribe.R;

/**
 * 直播列表：按关键词搜索、全部直播或指定媒体号的内容
 */
@Route(path = "/subscribe/MediaLiveNewsListFragment")
public class MediaLiveListFragment extends BaseRecyclerViewFragment<NewsItemBean, NewsItemViewHolder>
        implements MediaNewsListWrapper.View {
    /**
     * Argument keys written by newInstance and read back in initArguments; both sides must use the
     * same strings or the fields stay null or 0.
     */
    private static final String ARG_ID = "MediaNewsListFragment_id";
    private static final String ARG_CONTENT_TYPE = "MediaNewsListFragment_contentType";
    private static final String ARG_IS_OWNER = "MediaNewsListFragment_isOwner";
    private static final String ARG_ADAPTER_TYPE = "MediaNewsListFragment_adapterType";
    /**
     * Filled from the route extras by ARouter.inject in initArguments; a non-empty keyword
     * switches requestData into search mode.
     */
    @Autowired
    String liveType;
    @Autowired
    String keyword;

    /**
     * Created on demand in requestData or onFirstLoad unless setPresenter supplied one first, and
     * stopped in onDestroyView.
     */
    private MediaNewsListWrapper.Presenter presenter;
    private String contentTypes;
    private String mediaId;
    /**
     * Compared with 1 in itemClick to allow the push dialog, and sent as-is with the media content
     * query.
     */
    private int isOwner;// 0：非本人； 1：本人
    private NestedScrollView emptyView;
    /**
     * Holds the latest confirm dialog so the push URL reply or its error can dismiss it.
     */
    private CustomDialog closeDialog;
    private MediaServiceBean mediaService;
    private String pendingId;

    /**
     * @param mediaId 输入媒体号id
     * @return 本fragment的实例
     */
    public static MediaLiveListFragment newInstance(int isOwner, String mediaId, String contentTypes, int adapterType) {

        // The path matches this class's @Route, so navigation() yields a new instance of this
        // fragment with the four values as arguments.
        return (MediaLiveListFragment) ARouter.getInstance()
                .build("/subscribe/MediaLiveNewsListFragment")
                .withString(ARG_ID, mediaId)
                .withString(ARG_CONTENT_TYPE, contentTypes)
                .withInt(ARG_IS_OWNER, isOwner)
                .withInt(ARG_ADAPTER_TYPE, adapterType)
                .navigation();
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        // The adapter is built once, and the owner flag is fixed at that moment from mediaId, so
        // mediaId must be set before the first call, as initArguments does.
        if (adapter == null) {
            adapter = new LiveListAdapter(context);
            ((LiveListAdapter)adapter).setOwner(UserManager.getInstance().isLogin() && TextUtils.equals(mediaId, UserManager.getInstance().getMediaId()));
        }
        return adapter;
    }

    @Override
    protected void initArguments() {
        // Injection has to come first so keyword and liveType are set before any request.
        ARouter.getInstance().inject(this);
        // Looked up before initRecyclerView, which attaches a click listener to this view.
        emptyView = rootView.findViewById(R.id.nestedscrollview);
        mediaId = getArguments().getString(ARG_ID);
        contentTypes = getArguments().getString(ARG_CONTENT_TYPE);
        isOwner = getArguments().getInt(ARG_IS_OWNER, 0);

        // RecyclerView
        initRecyclerView();
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_not_matche_list;
    }

    private void initRecyclerView() {
        GridLayoutManager manager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(manager);
        // The adapter is wrapped by LRecyclerViewAdapter, and the wrapper, not the adapter, is
        // what the RecyclerView gets.
        adapter = createAdapter();
        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);
        lRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        divider = new DividerDecoration.Builder(context)
                .setHeight(R.dimen.lrecyclerview_divider_height)
                .setPadding(R.dimen.lrecyclerview_divider_padding)
                .setColorResource(R.color.transparent)
                .build();
        recyclerView.addItemDecoration(divider);
        recyclerView.setAdapter(lRecyclerViewAdapter);
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        recyclerView.setLoadingMoreProgressStyle(23);
        // Load-more keeps the current pageNum, while refresh first resets it to 1; both end in
        // requestData.
        recyclerView.setOnLoadMoreListener(() -> loadMore());
        recyclerView.setOnRefreshListener(() -> onRefresh());
        // Tapping the empty view shows the loading state and reloads from page 1.
        emptyView.setOnClickListener(view -> {
            statusView.setErrorType(EmptyLayout.NETWORK_LOADING);
            onRefresh();
        });
    }

    private void requestData() {
        if (presenter == null) {
            presenter = new MediaNewsListPresenter(context, this);
        }

         // Keyword has priority over mediaId: keyword "a" with mediaId "m" still runs a live
         // search. With no keyword, an empty mediaId lists every live of liveType, and any other
         // mediaId lists that account's content.
         if (!TextUtils.isEmpty(keyword)) {//请求直播数据
            SearchLiveTypeParams params = new SearchLiveTypeParams();
            params.setKeyword(keyword);
            params.setLiveType(liveType);
            params.setPageNum(pageNum);
            params.setPageSize(pageSize);
            presenter.requestLiveList(params);
            ((LiveListAdapter)adapter).setKeyword(keyword);
        }  else if (TextUtils.isEmpty(mediaId)) {//请求直播数据
            SearchLiveTypeParams params = new SearchLiveTypeParams();
            params.setLiveType(liveType);
            params.setPageNum(pageNum);
            params.setPageSize(pageSize);
            presenter.requestLiveList(params);
        } else {
            // The media query carries the logged-in user's id so the server can tell the viewer
            // apart from the account owner.
            GetContentListByTypeParams params = new GetContentListByTypeParams();
            params.mediaId = mediaId;
            params.isOwner = isOwner;
            params.contentTypes = contentTypes;
            params.pageNum = pageNum;
            params.userId = UserManager.getInstance().getUserId();
            presenter.requestMediaNewsList(params);
        }
    }

    @Override
    public <T extends BaseLogic> void handleError(Class<T> logicClass,
                                                  int errorNo, String strMsg) {
        // A failed list load ends the refresh spinner and shows the no-data state only when
        // nothing is loaded yet; a failure on page 3 keeps pages 1 and 2 on screen.
        if (TextUtils.equals(logicClass.getName(), GetMediaNewsListByTypeLogic.class.getName())
                || TextUtils.equals(logicClass.getName(), SearchLiveTypeLogic.class.getName())) {
            recyclerView.refreshComplete(pageSize);
            if (adapter.getDataList().size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
                statusView.setErrorType(EmptyLayout.NODATA);
                recyclerView.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            }
        } else if (TextUtils.equals(logicClass.getName(), RequestPushUrlLogic.class.getName())) {
            // A failed push URL request closes the confirm dialog and shows the server message
            // instead.
            if (closeDialog != null && closeDialog.isShowing()) {
                closeDialog.dismiss();
            }
            ToastUtils.show(strMsg);
        }
    }

    @Override
    protected void loadMore() {
        requestData();
    }

    @Override
    public void handleLiveList(NewsContentResult result) {
        statusView.setErrorType(EmptyLayout.HIDE_LAYOUT);
        recyclerView.refreshComplete(pageSize);
        // Checked before pageNum advances: with 3 pages, receiving page 3 turns off load-more.
        recyclerView.setNoMore(pageNum >= result.getPages());
        // The first argument is true only for page 1, which is the page a refresh asks for.
        adapter.setData(pageNum == 1, result.getList());
        // Advanced after each reply so the next loadMore asks for the following page.
        pageNum++;
        // Tested after setting the data, so an empty first page shows the empty view.
        if (adapter.getItemCount() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            statusView.setErrorType(EmptyLayout.NODATA);
        } else {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void handleMediaNewsList(NewsContentResult result) {
        // Same flow as handleLiveList, except the empty view is hidden up front before the result
        // is checked.
        statusView.setErrorType(EmptyLayout.HIDE_LAYOUT);
        emptyView.setVisibility(View.GONE);
        recyclerView.refreshComplete(pageSize);
        recyclerView.setNoMore(pageNum >= result.getPages());
        adapter.setData(pageNum == 1, result.getList());
        pageNum++;

        if (adapter.getItemCount() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            statusView.setErrorType(EmptyLayout.NODATA);
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * 推流接口返回
     */
    @Override
    public void handlePushUrl(RequestPushUrlParams params, GetPushUrlResult result) {
        // Any exception here, such as a null result, is caught and shown as a resume failure
        // instead of crashing.
        try {
            String pushUrl = result.getPushUrl();
            String castId = params.getId();
            if (closeDialog != null && closeDialog.isShowing()) {
                closeDialog.dismiss();
            }
            // 推流地址和id均不为空时进入推流页
            if (!TextUtils.isEmpty(pushUrl) && !TextUtils.isEmpty(castId)) {
                // The push screen receives the URL and the cast id in one parcelable under the key
                // "cast_info".
                CreateCastResponse info = new CreateCastResponse();
                info.setPushUrl(pushUrl);// 拿到推流地址
                info.setId(castId);// 拿到推流id
                Bundle bundle = new Bundle();
                bundle.putParcelable("cast_info", info);
                ListNavigationUtils.navigate("/reporter/LivePushActivity", bundle);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show(R.string.live_error_resume);
        }
    }

    @Override
    public void handleAddFollowSubscribe(CommonResponse result, FollowMediaParams params) {
    }

    @Override
    public void handleCancelFollowSubscribe(CommonResponse result, FollowMediaParams params) {
    }

    /**
     * The presenter may already exist from setPresenter; one is created only if none is set.
     */
    @Override
    protected void onFirstLoad() {
        if (presenter == null) {
            presenter = new MediaNewsListPresenter(context, this);
        }
        requestData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is stopped along with the view, because its callbacks use recyclerView and
        // emptyView.
        if (presenter != null) {
            presenter.stop();
        }
    }

    @Override
    public void onRefresh() {
        // Refresh always restarts at page 1, so handleLiveList or handleMediaNewsList replaces the
        // list rather than appending.
        pageNum = 1;
        requestData();
    }

    @Override
    public void itemClick(int position, NewsItemBean newsItem) {
        int castState;
        String castId;
        // An item without a media bean throws here, and the click is ignored.
        try {
            castState = newsItem.getMediaBean().getCastState();
            castId = newsItem.getMediaBean().getId();
        } catch (Exception e) {
            return;
        }
        if ((castState == 3 || castState == 4) && isOwner == 1) {// 本人点击状态为3或4的直播：确认后请求推流地址
            // The confirm button starts the request without closing the dialog; handlePushUrl or
            // handleError closes it once the reply arrives.
            closeDialog = new CustomDialog.Builder(getContext())
                    .setContentView(R.layout.dialog_live_close)
                    .setText(R.id.tv_title, getResources().getString(R.string.live_dialog_suspend_title))
                    .setText(R.id.tv_content, getResources().getString(R.string.live_dialog_suspend_content))
                    .setOnClickListener(R.id.tv_cancel, view -> closeDialog.dismiss())
                    .setOnClickListener(R.id.tv_confirm, view -> {
                        RequestPushUrlParams params = new RequestPushUrlParams();
                        params.setId(castId);
                        presenter.requestPushUrl(params);
                    }).create();
            closeDialog.show();
        } else {
            // Anyone else, or any other state, opens the item the regular way.
            ListNavigationUtils.openItem(newsItem);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returns false, so this fragment does not take the back press for itself.
        return false;
    }

    /**
     * Replaces whatever presenter exists, so later requests go through the one given here.
     */
    @Override
    public void setPresenter(MediaNewsListWrapper.Presenter presenter) {
        this.presenter = presenter;
    }
}
