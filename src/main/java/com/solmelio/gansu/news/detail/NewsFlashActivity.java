/*
 * Shows a channel's news list under a collapsing header image, paging through it with
 * pull-to-refresh and load-more, and manages inline video playback. The channel comes from the
 * injected styleCardBean. requestNews sends the channel id with the inherited pageNum and
 * pageSize, handleNewsListResponse stores the total and the page's items in newsItems, and
 * appendNews puts them into the adapter and advances pageNum. Scrolling the app bar swaps between
 * a transparent status bar and a white toolbar, and while the list scrolls the title shows the
 * publish time of the top row. Video playback follows the activity's pause, resume and destroy and
 * stops when a playing row leaves the screen.
 */
package com.solmelio.gansu.news.detail;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.solmelio.gansu.common.utils.ImageLoader;
import com.solmelio.gansu.common.utils.TimeUtils;
import com.solmelio.gansu.common.utils.StatusBarUtils;
import com.solmelio.gansu.common.utils.ToastUtils;
import com.solmelio.gansu.common.http.logic.BaseLogic;
import com.solmelio.gansu.common.widget.EmptyLayout;
import com.solmelio.gansu.core.base.BaseActivity;
import com.solmelio.gansu.core.utils.ListNavigationUtils;
import com.solmelio.gansu.core.widget.media.MediaPlayerManager;
import com.solmelio.gansu.dao.manager.UserManager;
import com.solmelio.gansu.dao.logic.news.RequestNewsListLogic;
import com.solmelio.gansu.dao.model.params.news.NewsContentListParams;
import com.solmelio.gansu.dao.model.params.subscribe.FollowMediaParams;
import com.solmelio.gansu.dao.model.response.news.NewsContentResult;
import com.solmelio.gansu.dao.model.response.news.NewsItemBean;
import com.solmelio.gansu.dao.model.response.news.StyleCardBean;
import com.solmelio.gansu.dao.model.response.subscribe.AudioBean;
import com.solmelio.gansu.dao.model.response.subscribe.MediaBean;
import com.solmelio.gansu.dao.presenter.news.NewsListPresenter;
import com.solmelio.gansu.dao.wrapper.news.NewsListWrapper;
import com.solmelio.gansu.news.R;
import com.solmelio.gansu.news.R2;
import com.solmelio.gansu.news.adapter.NewsFlashAdapter;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/news/NewsFlashActivity")
public class NewsFlashActivity extends BaseActivity<NewsListPresenter> implements NewsListWrapper.View {

    @BindView(R2.id.left_btn)
    ImageButton leftBtn;
    @BindView(R2.id.tv_title)
    TextView titleTv;

    protected LRecyclerViewAdapter recyclerAdapter;
    protected LRecyclerViewAdapter loadMoreAdapter;

    @BindView(R2.id.toolbar)
    Toolbar toolbar;
    @BindView(R2.id.iv_left)
    ImageView ivLeft;
    @BindView(R2.id.app_bar)
    AppBarLayout app_bar;

    @BindView(R2.id.iv_bg)
    ImageView mIvBg;

    @Autowired
    String sourceId;
    /**
     * Injected from the "styleCardBean" extra by the ARouter call in initData; initData reads its
     * channel id and header image right after.
     */
    @Autowired(name = "styleCardBean")
    StyleCardBean styleCardBean;
    /**
     * Taken from styleCardBean and sent with every list request and with each item navigation.
     */
    private String channelId;
    /**
     * Set through setPresenter or created by requestNews on its first use.
     */
    private NewsListWrapper.Presenter presenter;
    /**
     * Created once and reused; requestNews rewrites its channel, page and size before each send.
     */
    private NewsContentListParams contentParams;

    @BindView(R2.id.empty_view)
    EmptyLayout emptyView;
    @BindView(R2.id.recycler_view)
    LRecyclerView recyclerView;
    //初始化全局适配器
    private NewsFlashAdapter newsAdapter;

    /*新闻总数*/
    private int total;
    private long timestamp;
    /**
     * Holds only the latest non-empty page, because handleNewsListResponse clears it before adding
     * each response's list.
     */
    private List<NewsItemBean> newsItems = new ArrayList<>();

    /**
     * Turned on by the first page-1 response and never turned off in this class; until then
     * scrolling leaves the title alone.
     */
    private boolean showPublishTime;

    @Override
    protected String getStatusBarColor() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        // The status bar styling is applied as a side effect whenever the layout id is asked for.
        StatusBarUtils.setTranslucent(this, 0);
        StatusBarUtils.setLightMode(this);
        return R.layout.activity_news_flash_more;
    }

    @Override
    protected void initData() {

        ARouter.getInstance().inject(this);

        channelId = styleCardBean.getChannelId();

        setupViews();
        emptyView.setErrorType(EmptyLayout.NETWORK_LOADING);
        ImageLoader.loadImage(0, mIvBg.getContext(), mIvBg, styleCardBean.getHeadImg(), 0.0F, null, R.drawable.ic_news_flash_bg, R.drawable.ic_news_flash_bg);

        requestNews();

        app_bar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The header counts as collapsed once more than half of its scroll range is used:
                // with a range of 400, an offset of -250 gives 0.625 and switches to the white
                // status bar, black back icon and visible toolbar, while -150 gives 0.375 and
                // restores the transparent bar and hides the toolbar.
                int scrollRange = appBarLayout.getTotalScrollRange();
                if (Math.abs(verticalOffset) / (float) scrollRange > 0.5) {
                    leftBtn.setImageResource(R.drawable.ic_left_back_black);
                    Window window = getWindow();
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(getResources().getColor(R.color.white));
                    StatusBarUtils.setLightMode(activity);
                    toolbar.setBackgroundColor(getResources().getColor(R.color.white));
                    toolbar.setVisibility(View.VISIBLE);
                } else {
                    toolbar.setVisibility(View.INVISIBLE);
                    Window window = getWindow();
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(Color.parseColor("#00000000"));
                    StatusBarUtils.setLightMode(activity);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        //处理全屏返回
        if (MediaPlayerManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every player so no video keeps playing once the screen is gone.
        MediaPlayerManager.releaseAllVideos();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent reruns the whole setup, including re-injection of its extras and a fresh
        // request from page 1, with the views and listeners rebuilt.
        setIntent(intent);
        pageNum = 1;
        recyclerView.setNoMore(false);
        initData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback pauses with the activity, and onResume below resumes it.
        MediaPlayerManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MediaPlayerManager.onResume();
    }

    @Override
    public void setPresenter(NewsListWrapper.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public <T extends BaseLogic> void handleError(Class<T> LogicClass, int errorCode, String errorMsg) {
        // Only failures of the news list request are handled; errors from any other logic class
        // are dropped without a toast.
        if (RequestNewsListLogic.class.getName().equalsIgnoreCase(LogicClass.getName())) {
            recyclerView.refreshComplete(pageSize);
            // With an empty list, the no-data view replaces it; with rows on screen, the footer's
            // network-error retry calls loadMore, which asks for the same page again because
            // pageNum only advances on success.
            if (newsAdapter.getItemCount() <= 0) {
                emptyView.setErrorType(EmptyLayout.NODATA);
            } else {
                recyclerView.setOnNetWorkErrorListener(this::loadMore);
            }
            ToastUtils.show(errorMsg);
        }
    }

    @Override
    public void handleNewsListResponse(NewsContentResult newsContentResult) {

        total = newsContentResult.getTotal();

        if (pageNum == 1) {
            // Set before the emptiness check, so even an empty first page lets scrolling update
            // the title later.
            showPublishTime = true;
        }
        if (newsContentResult.getList() != null && newsContentResult.getList().size() > 0) {

            // newsItems is replaced, not extended, so after this it holds only this page.
            newsItems.clear();
            newsItems.addAll(newsContentResult.getList());
            recyclerView.refreshComplete(pageSize);
            appendNews(newsContentResult);
        } else {
            /*如果没有数据传过来*/
            recyclerView.refreshComplete(pageSize);
            // An empty response ends load-more when rows are already shown, and shows the no-data
            // view when there are none.
            emptyView.setErrorType(EmptyLayout.HIDE_LAYOUT);

            if (newsAdapter.getItemCount() == 0) {
                emptyView.setErrorType(EmptyLayout.NODATA);
            } else {
                recyclerView.setNoMore(true);
            }
        }
    }

    private void requestNews() {
        // A presenter set through setPresenter is kept; one is only built here when none exists.
        if (presenter == null) {
            presenter = new NewsListPresenter(context, this);
        }

        if (contentParams == null) {
            contentParams = new NewsContentListParams();
        }

        contentParams.setChannelId(channelId);
        contentParams.setPageNum(pageNum);
        contentParams.setPageSize(pageSize);


        // pageNum is not advanced here but in appendNews after a successful page, so loadMore and
        // retries both resend the current value.
        presenter.requestNewsList(contentParams);
    }

    private void setupViews() {

        // Both back buttons close the screen, so either one works whichever header state is
        // showing.
        ivLeft.setOnClickListener(view -> finish());

        leftBtn.setOnClickListener(view -> finish());

        newsAdapter = new NewsFlashAdapter(context);
        recyclerAdapter = new LRecyclerViewAdapter(newsAdapter);
        recyclerView.setAdapter(recyclerAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        recyclerView.setLoadingMoreProgressStyle(23);
        recyclerView.setFooterViewHint(getString(R.string.list_footer_loading), getString(R.string.list_footer_end),
                getString(R.string.list_footer_network_error));
        recyclerView.setOnLoadMoreListener(this::loadMore);
        recyclerView.setOnRefreshListener(this::refresh);

        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewDetachedFromWindow(View view) {

                // Only rows holding a video view count, and only when that video is not itself
                // fullscreen and the activity is not in fullscreen, so a row that detaches because
                // its video went fullscreen keeps playing.
                GSYVideoView video_play = view.findViewById(R.id.video_play);
                if (video_play != null && !video_play.isIfCurrentIsFullscreen()) {
                    if (MediaPlayerManager.isFullScreen(activity)) {
                        return;
                    }

                    if (video_play.isInPlayingState()) {
                        // A playing video that scrolls off releases all players, not only the one
                        // in this row.
                        MediaPlayerManager.releaseAllVideos();
                    }
                }
            }

            @Override
            public void onChildViewAttachedToWindow(View view) {

            }
        });


        newsAdapter.setOnItemClickListener((position, bean) -> {
            // Each tap opens the item together with an AudioBean that carries this channel's id.
            AudioBean audioBean = new AudioBean(2);

            audioBean.setChannelId(channelId);

            ListNavigationUtils.navigateToItem(bean, audioBean);

        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Runs only after the first page-1 response and only while the adapter has rows.
                if (showPublishTime && !newsAdapter.getDataList().isEmpty()) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
                        int firstVisibleItemPosition = 0;
                        // The first visible position is used to pick the row whose publish time
                        // the title shows; values 0 and 1 both map to index 0, and a larger value
                        // n maps to n - 1.
                        if (manager.findFirstVisibleItemPosition() != 0 && manager.findFirstVisibleItemPosition() > 1) {
                            firstVisibleItemPosition = manager.findFirstVisibleItemPosition() - 1;
                        } else {
                            firstVisibleItemPosition = 0;
                        }

                        int contentType = newsAdapter.getDataList().get(firstVisibleItemPosition).getContentType();

                        // Picks where the publish time comes from: type 6 uses the topic, 7 the
                        // live item, and 11, 13, 14, 15 and 17 the media item; types below 6 and
                        // 8, 9 and 10 use the article; other types such as 12 or 16 leave the
                        // title unchanged. Example: type 9 reads getArticleBean().
                        if (contentType >= 6 && contentType != 8 && contentType != 9 && contentType != 10) {
                            if (contentType == 6) {

                                titleTv.setText(TimeUtils.formatPublishTime(newsAdapter.getDataList().get(firstVisibleItemPosition).getTopicBean().getPublishTime()));
                            } else if (contentType == 7) {

                                titleTv.setText(TimeUtils.formatPublishTime(newsAdapter.getDataList().get(firstVisibleItemPosition).getLiveBean().getPublishTime()));
                            } else if (contentType == 11
                                    || contentType == 13
                                    || contentType == 14
                                    || contentType == 15
                                    || contentType == 17) {

                                titleTv.setText(TimeUtils.formatPublishTime(newsAdapter.getDataList().get(firstVisibleItemPosition).getMediaBean().getPublishTime()));
                            }
                        } else {
                            titleTv.setText(TimeUtils.formatPublishTime(newsAdapter.getDataList().get(firstVisibleItemPosition).getArticleBean().getPublishTime()));
                        }
                    }
                }
            }
        });
    }

    private void loadMore() {
        requestNews();
    }

    private void refresh() {
        pageNum = 1;
        recyclerView.setNoMore(false);
        requestNews();
    }

    private void updateSubscribeState(String mediaId, boolean isSubscribe) {

        // Nothing to update before the first non-empty page.
        if (newsItems == null || newsItems.isEmpty()) return;

        for (int i = 0; i < newsItems.size(); i++) {
            NewsItemBean bean = newsItems.get(i);
            // Walks only the latest page, skipping items that are not subscription items and those
            // with another media id; each match gets its subscribe flag set to 1 or 0, and adapter
            // position i is redrawn.
            if (!bean.isSubscribe()) continue;
            MediaBean reporter = bean.getMediaBean();
            if (!mediaId.equals(reporter.getMediaId())) {
                continue;
            }
            reporter.setIsSubScribe(isSubscribe ? 1 : 0);
            newsAdapter.notifyItemChanged(i);
        }
    }

    private void followMedia(String mediaId, boolean isSubscribe) {


        FollowMediaParams followMediaParams = new FollowMediaParams();
        followMediaParams.setMediaId(mediaId);
        followMediaParams.setUserId(UserManager.getInstance().getUserId());
    }

    /**
     * 追加数据
     **/
    private void appendNews(NewsContentResult newsContentResult) {
        // Joins the ids of the items that have one: ids a, empty and b give "a,b," and then "a,b"
        // once the trailing comma is cut. If no item has an id, the adapter, empty view and
        // pageNum are left untouched.
        String ids = "";
        for (NewsItemBean bean : newsContentResult.getList()) {
            if (!TextUtils.isEmpty(bean.getId())) {
                ids += bean.getId() + ",";
            }
        }
        if (ids.length() > 0) {
            ids = ids.substring(0, ids.length() - 1);
        }
        if (!TextUtils.isEmpty(ids)) {
            emptyView.setErrorType(EmptyLayout.HIDE_LAYOUT);

            if (newsItems.size() == 0 && newsAdapter.getItemCount() == 0) {
                emptyView.setErrorType(EmptyLayout.NODATA);
            } else {
                // Page 1 passes true to setData and later pages pass false.
                newsAdapter.setData(pageNum == 1, newsItems);
            }
            // Load-more stops once the adapter holds at least the server total; a total of 25 with
            // pages of 10 ends after the third page.
            if (newsAdapter.getItemCount() >= total) {
                recyclerView.setNoMore(true);
            }
            // Advancing here, after a page is shown, is what makes the next loadMore fetch the
            // following page: once page 1 is shown, pageNum becomes 2.
            pageNum++;
        }
    }

}
