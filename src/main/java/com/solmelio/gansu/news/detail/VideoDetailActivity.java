/*
 * Shows one video news item: the player, title and time, description, reporters, related items, a
 * paged comment list and a bottom bar for praise, collect and comment. initData wires the views
 * and listeners. loadFromIntent then starts the player early from a passed list item when it has a
 * video path and no pay amount, and always asks the presenter for the full detail. Presenter
 * callbacks (the handle methods) fill the shared fields articleDetail, commentCount and pageNum.
 * Praise, collect, send and share do nothing until handleNewsDetailResult has set articleDetail.
 * Lifecycle methods forward to MediaPlayerManager and report page view and stay time through
 * StatisticsHelper.
 */
package com.solmelio.gansu.news.detail;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.solmelio.gansu.common.base.CommonResponse;
import com.solmelio.gansu.common.http.logic.BaseLogic;
import com.solmelio.gansu.common.utils.ImageLoader;
import com.solmelio.gansu.common.utils.TimeUtils;
import com.solmelio.gansu.common.utils.TitleUtils;
import com.solmelio.gansu.common.utils.ToastUtils;
import com.solmelio.gansu.common.widget.CustomerScrollView;
import com.solmelio.gansu.common.widget.EmptyLayout;
import com.solmelio.gansu.common.widget.SmartRefreshHeaderView;
import com.solmelio.gansu.core.adapter.BaseRecyclerAdapter;
import com.solmelio.gansu.core.adapter.CommentAdapter;
import com.solmelio.gansu.core.adapter.NewsItemAdapter;
import com.solmelio.gansu.core.adapter.ReporterAdapter;
import com.solmelio.gansu.core.base.BaseActivity;
import com.solmelio.gansu.core.utils.ListNavigationUtils;
import com.solmelio.gansu.core.utils.ShareManager;
import com.solmelio.gansu.core.utils.StatisticsHelper;
import com.solmelio.gansu.core.widget.BottomBar;
import com.solmelio.gansu.core.widget.FolderTextView;
import com.solmelio.gansu.core.widget.ReplyPopupWindow;
import com.solmelio.gansu.core.widget.media.MediaPlayerManager;
import com.solmelio.gansu.core.widget.media.PdmiVideoPlayer;
import com.solmelio.gansu.dao.manager.AppConfigManager;
import com.solmelio.gansu.dao.manager.UserManager;
import com.solmelio.gansu.dao.utils.DeviceUtils;
import com.solmelio.gansu.dao.logic.news.AddCollectLogic;
import com.solmelio.gansu.dao.logic.news.AddCommentLogic;
import com.solmelio.gansu.dao.logic.news.CancelCollectLogic;
import com.solmelio.gansu.dao.logic.news.NewsAddPraiseLogic;
import com.solmelio.gansu.dao.logic.news.NewsCancelPraiseLogic;
import com.solmelio.gansu.dao.logic.news.RequestCommentListLogic;
import com.solmelio.gansu.dao.logic.news.RequestNewsDetailLogic;
import com.solmelio.gansu.dao.model.events.AddCollectionEvent;
import com.solmelio.gansu.dao.model.events.AddCountEvent;
import com.solmelio.gansu.dao.model.events.AddIntegralEvent;
import com.solmelio.gansu.dao.model.events.CancelCollectionEvent;
import com.solmelio.gansu.dao.model.events.StateEvent;
import com.solmelio.gansu.dao.model.others.ShareInfo;
import com.solmelio.gansu.dao.model.params.news.AddCollectParams;
import com.solmelio.gansu.dao.model.params.news.AddCommentParams;
import com.solmelio.gansu.dao.model.params.news.CancelCollectParams;
import com.solmelio.gansu.dao.model.params.news.CommentListParams;
import com.solmelio.gansu.dao.model.params.news.GetNewsRecommmentDataParams;
import com.solmelio.gansu.dao.model.params.news.NewsAddPraiseParams;
import com.solmelio.gansu.dao.model.params.news.NewsDetailParams;
import com.solmelio.gansu.dao.model.response.news.ArticleDetailResult;
import com.solmelio.gansu.dao.model.response.news.CommentBean;
import com.solmelio.gansu.dao.model.response.news.CommentListResult;
import com.solmelio.gansu.dao.model.response.news.NewsArticleBean;
import com.solmelio.gansu.dao.model.response.news.NewsContentResult;
import com.solmelio.gansu.dao.model.response.news.NewsDetailResult;
import com.solmelio.gansu.dao.model.response.news.NewsItemBean;
import com.solmelio.gansu.dao.model.response.news.NewsPraiseBean;
import com.solmelio.gansu.dao.presenter.news.NewsDetailPresenter;
import com.solmelio.gansu.dao.wrapper.news.DetailWrapper;
import com.solmelio.gansu.news.R;
import com.solmelio.gansu.news.R2;
import com.solmelio.module_statistic.bean.param.PageInfoBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Description: 视频页面
 */

@Route(path = "/news/videoDetail")
public class VideoDetailActivity extends BaseActivity<NewsDetailPresenter> implements DetailWrapper.View {
    /**
     * The view fields below are used without null checks from initData onward, so they must
     * already be bound when initData runs.
     */
    TextView tvTitle;
    TextView tvAuthor;
    TextView tvTime;
    FolderTextView tvDesc;
    PdmiVideoPlayer videoPlayer;
    ImageButton left_btn;
    ImageView iv_audio_detail_share;
    RelativeLayout tvRelatedContent;
    LRecyclerView recyclerviewAbout;
    LRecyclerView recyclerViewComment;
    TextView noComment;
    SmartRefreshLayout mRefreshLayout;
    EmptyLayout emptyView;
    BottomBar mBottomBar;
    CustomerScrollView scrollView;
    LottieAnimationView lottieAnimationView;
    RecyclerView mRewardRecycler;

    /**
     * Filled by ARouter injection from the route extras, then replaced by the passed list item's
     * id if there is one; every request, param object and event in this class uses it.
     */
    @Autowired
    String contentId;
    /**
     * Filled and possibly replaced the same way as contentId, and sent only with the detail
     * request.
     */
    @Autowired
    int contentType;
    String webUrl;

    private DividerDecoration dividerDecoration;
    /**
     * Null until handleNewsDetailResult; bottom-bar actions and sharing return early while it is
     * null, and loadComments treats null as no comments.
     */
    private ArticleDetailResult articleDetail;
    private NewsItemAdapter relatedAdapter;
    private LRecyclerViewAdapter aboutAdapter;
    private CommentAdapter commentAdapter;
    private ReporterAdapter reporterAdapter;

    /**
     * Starts from the detail's comment count and goes up by one for each comment accepted without
     * review.
     */
    private int commentCount;
    /**
     * These three param objects are rebuilt by initParams on every loadFromIntent, so after
     * onNewIntent they carry the new contentId.
     */
    private AddCollectParams addCollectParams;
    private CancelCollectParams cancelCollectParams;
    private NewsAddPraiseParams addPraiseParams;
    private NewsItemBean newsItem;

    /**
     * Stays null until reportPageInfo runs, so if the detail never arrives, onDestroy reports the
     * stay time with a null page.
     */
    private PageInfoBean pageInfo;
    /**
     * Set in getLayoutId; onDestroy subtracts it to get the stay time.
     */
    private long startTime;
    /**
     * True when loadFromIntent already set up the player from the list item, so
     * handleNewsDetailResult does not set it up a second time; onNewIntent clears it.
     */
    private boolean videoSetUp;

    @Override
    protected int getLayoutId() {
        // The stay-time clock starts here, for example 12,500 ms before onDestroy gives 12.5
        // seconds.
        startTime = System.currentTimeMillis();
        return R.layout.activity_video_detail;
    }

    @Override
    protected String getStatusBarColor() {
        return null;
    }

    @Override
    protected void initData() {
        // The loading layout shows at once and stays until a detail result or a list-item shortcut
        // hides it.
        emptyView.setErrorType(EmptyLayout.NETWORK_LOADING);
        // Injection has to come before loadFromIntent, so the routed contentId and contentType
        // exist before the intent's newsItemBean can override them.
        ARouter.getInstance().inject(this);
        presenter.setContentType(1);
        // The adapters are created before loadFromIntent starts requests, so they exist when
        // showRelated and handleCommentListResult write into them.
        setupRecyclers();
        loadFromIntent();
        setupRefresh();
        // Retrying after a detail error starts comments again at page 1, because requestDetail
        // also calls loadComments.
        emptyView.setOnLayoutClickListener(view -> {
            pageNum = 1;
            requestDetail();
        });

        mBottomBar.setBottomClickListener(new BottomBar.OnBottomClickListener() {

            @Override
            public void onPraiseClick(int isPraise) {
                // Praise needs the detail loaded, since togglePraise reports with the detail's
                // page info.
                if (articleDetail == null) return;
                togglePraise(isPraise);
            }

            @Override
            public void onCollectClick(int isCollect) {
                if (articleDetail == null) return;
                // 0 means not yet collected, so it adds; anything else cancels.
                if (isCollect == 0) {
                    presenter.addCollect(addCollectParams);
                    // 内容收藏上报
                    StatisticsHelper.reportCollect(toPageInfo(articleDetail));
                } else {
                    presenter.cancelCollect(cancelCollectParams);
                }
            }

            @Override
            public void onCommentClick() {
                // No detail check here; the check happens when the text is sent.
                mBottomBar.showCommentInput();
            }

            @Override
            public void onSendComment(String comments) {
                if (articleDetail == null) return;
                // Sends an empty reply id for a top-level comment, while replies from
                // showReplyPopup pass the replied comment's id.
                sendComment("", comments);

            }

            @Override
            public void onShareClick() {

            }
        });

    }

    /**
     * The optional newsItemBean extra wins over the routed values, so a list item opens its own id
     * and type.
     */
    private void loadFromIntent() {
        newsItem = getIntent().getParcelableExtra("newsItemBean");

        NewsArticleBean articleBean = null;
        if (newsItem != null) {
            articleBean = newsItem.getArticleBean();

            contentId = newsItem.getId();
            contentType = newsItem.getContentType();
        }
        // Params are built only after the override, so they carry the final contentId.
        initParams();

        // Any missing piece (no item, no article bean, empty video path) or a pay amount above
        // zero waits for the full detail behind the loading layout. For example, payAmount 5 takes
        // this branch even with a video path.
        if (newsItem == null || articleBean == null || TextUtils.isEmpty(articleBean.getMoVideoPath())
                || articleBean.getPayAmount() > 0) {
            emptyView.setErrorType(EmptyLayout.NETWORK_LOADING);
            requestDetail();
        } else {
            emptyView.setErrorType(EmptyLayout.HIDE_LAYOUT);
            tvTitle.setText(TitleUtils.format(articleBean.getTitle()));
            String origin = articleBean.getSourceName();
            if (TextUtils.isEmpty(origin)) {
                origin = "";
            }
            // Uses the friendly time format for now; handleNewsDetailResult later overwrites this
            // text with the "yyyy-MM-dd HH:mm:ss" format.
            tvTime.setText(origin + "  " + TimeUtils.formatFriendlyTime(articleBean.getPublishTime(), false));

            // A stub detail with only cover and video path is enough, because setupVideo reads
            // only those two values.
            ArticleDetailResult detailResult = new ArticleDetailResult();
            detailResult.setMCoverImg_s(articleBean.getCoverImg_s());
            detailResult.setMoVideoPath(articleBean.getMoVideoPath());
            setupVideo(detailResult);
            videoSetUp = true;
            // The detail is still requested for counts, flags, description and reporters;
            // videoSetUp keeps the player from being set up again.
            requestDetail();

        }
    }

    private void initParams() {
        addCollectParams = new AddCollectParams();
        addCollectParams.setContentId(contentId);
        cancelCollectParams = new CancelCollectParams();
        cancelCollectParams.setContentIds(contentId);

        addPraiseParams = new NewsAddPraiseParams();
        addPraiseParams.setId(contentId);
    }

    // 加载相关内容
    private void loadRelated() {
        // Needs articleDetail set; it is called only from handleNewsDetailResult. Related news
        // from the detail wins, and only an empty or null list falls back to a recommendation
        // request for 5 items, whose result goes through handleRelatedContent to showRelated.
        if (articleDetail.getRelateNews() != null && !articleDetail.getRelateNews().isEmpty()) {
            showRelated(articleDetail.getRelateNews());
        } else {
            GetNewsRecommmentDataParams getRelatedRecomListParams = new GetNewsRecommmentDataParams();
            getRelatedRecomListParams.setAppId(AppConfigManager.getInstance().getAppId());
            getRelatedRecomListParams.setPlatformId("YOUR_PLATFORM_ID");
            getRelatedRecomListParams.setDevId(DeviceUtils.getDeviceId());
            getRelatedRecomListParams.setItemNumber(5);
            getRelatedRecomListParams.setUserId(UserManager.getInstance().getUserId());
            getRelatedRecomListParams.setContentId(contentId);
            presenter.requestRelatedContent(getRelatedRecomListParams);
        }
    }

    // 加载评论信息
    private void loadComments() {
        // Comments load only when the detail has arrived and getIsShield() is 0.
        // requestDetail calls this right after it requests the detail, so on first open
        // articleDetail is usually still null and the no-comment state shows. The real first page
        // is requested later from updateBottomBar, once handleNewsDetailResult has set
        // articleDetail.
        if (articleDetail == null || articleDetail.getIsShield() != 0) {
            noComment.setVisibility(View.VISIBLE);
            mRefreshLayout.finishLoadMore();
            mRefreshLayout.finishRefresh();
            recyclerViewComment.setVisibility(View.GONE);

        } else {
            // pageNum and pageSize are shared with handleCommentListResult, which reads the same
            // pageNum to choose between replacing and appending.
            CommentListParams commentListParams = new CommentListParams();
            commentListParams.setContentId(contentId);
            commentListParams.setPageNum(pageNum);
            commentListParams.setPageSize(pageSize);
            presenter.requestCommentListLogic(commentListParams);
        }
    }

    /**
     * Needs articleDetail set. Now that the detail is in, loadComments takes its request branch
     * when comments are not shielded.
     */
    private void updateBottomBar() {
        mBottomBar.setIsCollect(articleDetail.getIsCollect());
        mBottomBar.setCommentNum(commentCount);
        loadComments();
        toggleSoftInput(false);
    }

    private void setupRecyclers() {
        // One decoration instance is kept so onNewIntent can remove it before initData adds it
        // again; otherwise dividers would stack on each new intent.
        dividerDecoration = new DividerDecoration
                .Builder(context)
                .setHeight(R.dimen.lrecyclerview_divider_height)
                .setPadding(R.dimen.lrecyclerview_divider_padding)
                .setColorResource(R.color.lrecyclerview_color_line)
                .build();

        relatedAdapter = new NewsItemAdapter(context);
        relatedAdapter.type = 2;

        aboutAdapter = new LRecyclerViewAdapter(relatedAdapter);
        recyclerviewAbout.setAdapter(aboutAdapter);
        recyclerviewAbout.addItemDecoration(dividerDecoration);
        // The related list is fixed: no pull refresh, no more pages and no footer.
        recyclerviewAbout.setNoMore(true);
        recyclerviewAbout.setPullRefreshEnabled(false);
        recyclerviewAbout.setLayoutManager(new LinearLayoutManager(context));
        aboutAdapter.removeFooterView();

        relatedAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void itemClick(int position, Object item) {
                // The cast holds because this adapter is only filled by showRelated with
                // NewsItemBean lists.
                NewsItemBean data = (NewsItemBean) item;
                // Falls back to an empty page bean when the detail has not arrived, so the click
                // report still has a source page.
                PageInfoBean currentPageInfo = new PageInfoBean();
                // 内容点击上报
                // 获取当前页面信息
                if (articleDetail != null) {
                    currentPageInfo = toPageInfo(articleDetail);
                }
                // 点击事件上报
                StatisticsHelper.onPageView(
                        new PageInfoBean(
                                data.getChannelId(),
                                data.getId(),
                                data.getTitle(),
                                data.getUrl(),
                                data.getPublishTime(),
                                null,
                                data.getContentType()
                        ),
                        currentPageInfo
                );

                // Navigation runs after the click report, so the report sees this page as the
                // source.
                ListNavigationUtils.openItem(data);
            }
        });


        commentAdapter = new CommentAdapter(context);
        recyclerViewComment.setAdapter(new LRecyclerViewAdapter(commentAdapter));
        recyclerViewComment.setLayoutManager(new LinearLayoutManager(context));
        recyclerViewComment.setRefreshProgressStyle(23);
        recyclerViewComment.setNestedScrollingEnabled(false);
        commentAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_reply) {
                // The position indexes the adapter's own list, which is the list
                // handleCommentListResult fills.
                CommentBean comment = (CommentBean) (commentAdapter.getDataList().get(position));
                // The popup is titled with the commenter's name, and sending from it passes this
                // comment's id as the reply id.
                showReplyPopup(comment.getUsername(), comment.getId());
            }
        });
    }

    private void setupRefresh() {
        // Pull refresh is off, so here comments page forward through onLoadMore; the header and
        // onRefresh stay wired.
        mRefreshLayout.setEnableRefresh(false);
        RefreshHeader header = new SmartRefreshHeaderView(this);
        mRefreshLayout.setRefreshHeader(header);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The next page is asked for 500 ms after the gesture.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The page number goes up before the request, so handleCommentListResult
                        // sees the page that was just asked for.
                        pageNum++;
                        loadComments();
                    }
                }, 500);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A refresh goes back to page 1, and resetting no-more data lets load-more
                        // run again after a last page.
                        pageNum = 1;
                        loadComments();
                        refreshLayout.finishRefresh();
                        refreshLayout.resetNoMoreData();
                    }
                }, 1000);
            }
        });

    }

    // 加载现场达人
    private void setupReporters() {
        // Needs articleDetail set. Reporters show in a horizontal row, and the row is hidden when
        // the list is null or empty.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        mRewardRecycler.setLayoutManager(layoutManager);
        if (articleDetail.getReporterArr() != null && articleDetail.getReporterArr().size() > 0) {
            mRewardRecycler.setVisibility(View.VISIBLE);
            // A new adapter is made for each detail result, so a new intent shows only the new
            // reporters.
            reporterAdapter = new ReporterAdapter(activity, articleDetail.getReporterArr());
            mRewardRecycler.setAdapter(reporterAdapter);
            reporterAdapter.setOnReporterClickListener(bean -> {
                // Only reporters with a media id open a page; others ignore the click.
                if (!TextUtils.isEmpty(bean.getReporterMediaId())) {
                    // 跳转达人页面
                    ListNavigationUtils.openReporter(bean.getReporterMediaId());
                }
            });
        } else {
            mRewardRecycler.setVisibility(View.GONE);
        }
    }

    /**
     * Falls back to an empty bean without a detail. The bean is kept in pageInfo for the stay-time
     * report in onDestroy.
     */
    private void reportPageInfo() {
        pageInfo = new PageInfoBean();
        if (articleDetail != null) {
            pageInfo = toPageInfo(articleDetail);
        }
        StatisticsHelper.onPageView(pageInfo, null);
    }


    /**
     * Only contentId and web_url are put, with no newsItemBean, so loadFromIntent takes the
     * detail-request path and contentId comes from ARouter injection of the extra.
     */
    public static void startAction(Context context, String webUrl, String contentId) {
        Intent intent = new Intent(context, VideoDetailActivity.class);
        intent.putExtra("web_url", webUrl);
        intent.putExtra("contentId", contentId);
        context.startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes loadFromIntent read the new extras. The player flag and decoration are
        // reset because initData sets up the player and recyclers again.
        setIntent(intent);
        videoSetUp = false;
        recyclerviewAbout.removeItemDecoration(dividerDecoration);
        initData();
    }

    @Override
    public void onBackPressed() {
        // When back only leaves fullscreen the page stays; otherwise all players are released
        // before the activity finishes.
        if (MediaPlayerManager.backFromWindowFull(this)) return;
        MediaPlayerManager.releaseAllVideos();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // 内容停留时长上报
        double duration = (System.currentTimeMillis() - startTime);
        StatisticsHelper.onReadDuration(pageInfo, 1.0, duration / 1000);

        super.onDestroy();
        MediaPlayerManager.releaseAllVideos();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing and resuming are forwarded so the video stops while the page is hidden.
        MediaPlayerManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MediaPlayerManager.onResume();
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.left_btn) {
            onBackPressed();
        } else if (R.id.iv_audio_detail_share == id) {
            // Sharing needs the detail, since every ShareInfo field comes from it.
            if (articleDetail == null) return;
            ShareInfo info = new ShareInfo(articleDetail.getUrl(),
                    articleDetail.getTitle(),
                    articleDetail.getDescription(),
                    articleDetail.getMSharePic_s(),
                    articleDetail.getLastpublishTime());
            info.type = articleDetail.getContentType();
            info.id = articleDetail.getId();
            ShareManager.getInstance().share(this, info, false);
        }
    }

    /**
     * Uses contentId and contentType as they stand after injection and the list-item override.
     */
    private void requestDetail() {
        NewsDetailParams params = new NewsDetailParams();
        params.setId(contentId);
        params.setContentType(contentType);
        presenter.requestNewsDetailResult(params);
        loadComments();

    }

    @Override
    public void setPresenter(DetailWrapper.Presenter presenter) {
        // The cast assumes the presenter given is a NewsDetailPresenter, which is the type the
        // base class is built with.
        this.presenter = (NewsDetailPresenter) presenter;
    }

    /**
     * A new popup is made for each reply; its send button goes through the same login and phone
     * checks as top-level comments.
     */
    private void showReplyPopup(String title, String commentId) {
        ReplyPopupWindow replyPopupWindow = new ReplyPopupWindow(context, title);
        replyPopupWindow.setOnPopBtnClickListener((view, content) -> sendComment(commentId, content));
        replyPopupWindow.showPopupWindow();
    }

    /**
     * Player and cover are both sized to screen width at 16:9. The video URL is only prepared
     * lazily here, not played.
     */
    private void setupVideo(ArticleDetailResult articleDetail) {
        //增加封面
        ImageLoader.getInstance().applyViewRatio(context, videoPlayer, ImageLoader.SCREEN_WIDTH, "16:9", 0.0F);
        ImageLoader.getInstance().applyImageRatio(context, videoPlayer.getmCoverImage(),
                ImageLoader.SCREEN_WIDTH, "16:9", 0);
        videoPlayer.loadCoverImage(articleDetail.getMCoverImg_s(), R.drawable.vc_image_loading_16_9);
        videoPlayer.setUpLazy(articleDetail.getMoVideoPath(), true, null, null, null);
        videoPlayer.getBackButton().setVisibility(View.GONE);
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接横屏
                videoPlayer.startWindowFullscreen(context, false, true);
            }
        });
        videoPlayer.setAutoFullWithSize(true);
        videoPlayer.setReleaseWhenLossAudio(false);
        videoPlayer.setShowFullAnimation(true);
        videoPlayer.setIsTouchWiget(false);
    }

    /**
     * The detail object is kept in step with the server count. The StateEvent lets other EventBus
     * subscribers showing this item update their praise state.
     */
    private void updatePraiseState(int praiseState, int praiseCount) {
        articleDetail.setPraiseCount(praiseCount);
        articleDetail.setIsPraise(praiseState);
        mBottomBar.setPraise(praiseCount, praiseState);
        //发布点赞状态事件
        StateEvent event = new StateEvent();
        event.setPraiseCount(praiseCount);
        event.setId(articleDetail.getId());
        event.setPraiseState(praiseState);

        EventBus.getDefault().post(event);
    }

    /**
     * praiseState is the bottom bar's current state: 1 cancels the praise, and any other value
     * adds one, with the animation and the count and points events. For example, 0 calls addPraise
     * and reports onPraise with true.
     */
    private void togglePraise(int praiseState) {
        if (praiseState == 1) {//取消点赞
            presenter.cancelPraise(addPraiseParams);
        } else {//点赞
            presenter.addPraise(addPraiseParams);
            lottieAnimationView.setVisibility(View.VISIBLE);
            lottieAnimationView.playAnimation();

            // 积分增加
            EventBus.getDefault().post(new AddCountEvent(
                    contentId,
                    0,
                    2
            ));
            EventBus.getDefault().post(new AddIntegralEvent(
                    contentId,
                    0,
                    2
            ));
        }
        if (articleDetail != null) {
            // 内容点赞上报
            PageInfoBean currentPageBean = toPageInfo(articleDetail);
            StatisticsHelper.onPraise(praiseState != 1, currentPageBean);
        }
    }

    /**
     * Returns null for a null detail, so callers that pass a possibly missing detail get null
     * instead of a crash.
     */
    private PageInfoBean toPageInfo(ArticleDetailResult articleDetail) {
        return articleDetail != null ? new PageInfoBean(
                articleDetail.getChannelId(),
                articleDetail.getId(),
                articleDetail.getTitle(),
                articleDetail.getUrl(),
                articleDetail.getPublishTime(),
                null,
                articleDetail.getContentType()
        ) : null;
    }

    /**
     * Checks run in order: login, then bound phone, then non-empty text; each failure stops with a
     * redirect or toast. articleDetail must be set, which onSendComment checks and replies satisfy
     * because comments load only after the detail.
     */
    private void sendComment(String commentId, String content) {
        if (UserManager.getInstance().isLogin()) {//登录
            if (UserManager.getInstance().isBindPhone()) {
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showToast(this.getString(R.string.comment_empty_prompt));
                } else {
                    AddCommentParams commentParams = new AddCommentParams();
                    commentParams.setTxt(content);
                    commentParams.setContentId(this.articleDetail.getId());
                    commentParams.setReplyId(commentId);

                    this.presenter.addComment(commentParams);
                    // 内容评论上报
                    StatisticsHelper.onComment(toPageInfo(articleDetail));
                }
            } else {//去绑定手机号
                ARouter.getInstance()
                        .build("/me/bindPhone")
                        .navigation();
            }
        } else {//需要登录
            ListNavigationUtils.toLogin();
        }
    }

    /**
     * A null or empty list hides both the related header and the list.
     */
    private void showRelated(List<NewsItemBean> relations) {
        if (relations != null && relations.size() > 0) {
            tvRelatedContent.setVisibility(View.VISIBLE);
            recyclerviewAbout.setVisibility(View.VISIBLE);
            relatedAdapter.setData(true, relations);
        } else {
            tvRelatedContent.setVisibility(View.GONE);
            recyclerviewAbout.setVisibility(View.GONE);
        }
    }

    /**
     * State is set locally without reloading. articleDetail is set here, because collect requests
     * only go out after the bottom bar's detail check.
     */
    @Override
    public void handleAddCollect(CommonResponse commonResponse) {
        mBottomBar.setIsCollect(1);
        articleDetail.setIsCollect(1);

        ToastUtils.showToast(getString(R.string.coll_success));
        // 发送收藏事件
        EventBus.getDefault().post(new AddCollectionEvent());
    }

    @Override
    public void handleAddComment(CommonResponse commentResponse) {
        // Ischeck 1 means the comment waits for review, so the count and list stay as they are.
        // Ischeck 0 bumps the count, for example 7 to 8, and reloads page 1 to show the new
        // comment. Other values only close the keyboard and post the points event.
        if (articleDetail.getIscheck() == 1) {//待审核
            ToastUtils.showToast("评论成功，等待审核");
        } else if (articleDetail.getIscheck() == 0) {//无需审核
            ToastUtils.showToast("评论成功");
            pageNum = 1;
            commentCount++;
            mBottomBar.setCommentNum(commentCount);
            loadComments();

        }
        toggleSoftInput(false);

        // 发送积分事件
        EventBus.getDefault().post(new AddIntegralEvent(
                contentId,
                0,
                3
        ));
    }

    @Override
    public void handleAddPraise(NewsPraiseBean praiseBean) {
        // The server's praise count is used, not a local plus one.
        updatePraiseState(1, praiseBean.getPraiseCount());
    }

    @Override
    public void handleCancelCollect(CommonResponse commonResponse) {
        mBottomBar.setIsCollect(0);
        articleDetail.setIsCollect(0);

        ToastUtils.showToast(getString(R.string.coll_cancel));
        // 发送取消收藏事件
        EventBus.getDefault().post(new CancelCollectionEvent(contentId));
    }

    @Override
    public void handleCancelPraise(NewsPraiseBean praiseBean) {
        updatePraiseState(0, praiseBean.getPraiseCount());
    }

    @Override
    public void handleCommentListResult(CommentListResult commentListResult) {
        // Both loading indicators end first, whatever the result.
        mRefreshLayout.finishLoadMore();
        recyclerViewComment.refreshComplete(pageSize);

        // Reaching the last page turns load-more off. For example, pages 3 with pageNum 3 stops
        // here. With pages 0 and pageNum 1, the second branch runs and load-more stays on.
        if (pageNum == commentListResult.getPages()) { //最后一页,禁止加载更多
            mRefreshLayout.finishLoadMoreWithNoMoreData();
            mRefreshLayout.setEnableLoadMore(false);
        } else if (pageNum == 1) {
            // Page 1 again with more pages, as after a new comment, allows load-more again.
            mRefreshLayout.resetNoMoreData();
            mRefreshLayout.setEnableLoadMore(true);
        }

        if (commentListResult.getList() != null && commentListResult.getList().size() > 0) {
            recyclerViewComment.setVisibility(View.VISIBLE);
            noComment.setVisibility(View.GONE);
            // The first argument is true only for page 1, so later pages are passed together with
            // false.
            commentAdapter.setData(pageNum == 1, commentListResult.getList());
        } else {
            // An empty later page keeps the rows already shown and marks the list as done. Only an
            // empty first load shows the no-comment view.
            if (commentAdapter.getItemCount() > 0) {
                recyclerViewComment.setNoMore(true);
                noComment.setVisibility(View.GONE);
                recyclerViewComment.setVisibility(View.VISIBLE);
            } else {
                recyclerViewComment.setVisibility(View.GONE);
                noComment.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public <T extends BaseLogic> void handleError(Class<T> executed, int errorCode, String errorMsg) {
        // Failures are told apart by comparing class names without case. A detail failure shows
        // the network error layout, whose click retries through initData's listener.
        if (executed.getName().equalsIgnoreCase(RequestNewsDetailLogic.class.getName())) {
            emptyView.setErrorType(EmptyLayout.NETWORK_ERROR);
        } else if (AddCollectLogic.class.getName().equalsIgnoreCase(executed.getName()) ||
                CancelCollectLogic.class.getName().equalsIgnoreCase(executed.getName()) ||
                AddCommentLogic.class.getName().equalsIgnoreCase(executed.getName()) ||
                executed.getName().equalsIgnoreCase(NewsAddPraiseLogic.class.getName()) ||
                executed.getName().equalsIgnoreCase(NewsCancelPraiseLogic.class.getName())
        ) {
            // Collect, comment and praise failures only show the server message; local state is
            // left unchanged.
            ToastUtils.showToast(errorMsg);
        } else if (executed.getName().equalsIgnoreCase(RequestCommentListLogic.class.getName())) {
            noComment.setVisibility(View.VISIBLE);
            // The load ends, and the next load-more asks for the failed page again.
            mRefreshLayout.finishLoadMore();
            if (pageNum > 1) {
                pageNum--;
            }
        }
    }

    @Override
    public void handleNewsDetailResult(NewsDetailResult detailResult) {
        // articleDetail is assigned first because everything below, including the helpers it
        // calls, reads it.
        articleDetail = detailResult.getArticleDetailResult();
        commentCount = articleDetail.getCommentCount();
        // 设置底部栏评论状态
        mBottomBar.initCommentState(
                commentCount,
                false,
                articleDetail.getIsShield(),
                articleDetail.getIsComment()
        );
        // 加载现场达人
        setupReporters();
        // 加载相关信息
        loadRelated();
        tvTitle.setText(articleDetail.getTitle());
        String origin = articleDetail.getSourceName();
        if (TextUtils.isEmpty(origin)) {
            origin = "";
        }
        tvTime.setText(origin + "  " + TimeUtils.formatTime(articleDetail.getPublishTime(), "yyyy-MM-dd HH:mm:ss"));
        if (!TextUtils.isEmpty(articleDetail.getDescription())) {
            tvDesc.setText(articleDetail.getDescription());
        }
        // Skipped when loadFromIntent already set up the player from the list item.
        if (!videoSetUp) {
            setupVideo(articleDetail);
        }
        // Paid content hides the share button; free content shows it again after a new intent.
        if (articleDetail.getPayAmount() > 0) {//收费内容不允许分享
            iv_audio_detail_share.setVisibility(View.GONE);
        } else {
            iv_audio_detail_share.setVisibility(View.VISIBLE);
        }
        // 时长不为0且linkType为0时显示总时长
        if (articleDetail.getDuration() != 0 && articleDetail.getLinkType() == 0) {
            // 音频视频时长格式化
            videoPlayer.getTvTotalTime().setText(
                    TimeUtils.formatDuration(articleDetail.getDuration())
            );
            videoPlayer.getTvTotalTime().setVisibility(View.VISIBLE);
        } else {
            videoPlayer.getTvTotalTime().setVisibility(View.GONE);
        }
        // The loading or error layout is hidden only after all views are filled.
        emptyView.setErrorType(EmptyLayout.HIDE_LAYOUT);

        mBottomBar.setPraise(
                articleDetail.getPraiseCount(),
                articleDetail.getIsPraise()
        );
        // Runs after articleDetail is set, so the first comments page is really requested here.
        updateBottomBar();

        // The page view is reported last, with the loaded detail, and this also sets pageInfo for
        // onDestroy.
        reportPageInfo();
    }

    @Override
    public void handleRelatedContent(NewsContentResult contentResult) {
        // A null list from the server hides the related section through showRelated.
        showRelated(contentResult.getList());
    }
}
