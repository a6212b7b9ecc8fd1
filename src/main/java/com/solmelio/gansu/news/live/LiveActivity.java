/*
 * Drives the detail screen for one live broadcast and picks its layout from the broadcast's state
 * and type. initData injects the route arguments, shows a loading layout and requests the detail,
 * either from a JSON path or from the API. handleNewsDetailResult stores liveBean, which most
 * later methods read. A not-started broadcast (state 1) gets a preview with an appointment button.
 * Otherwise type 1 plays video with a chat tab, type 2 first fetches a scene list and then builds
 * scene, room and chat tabs, and type 3 embeds a web fragment. Presenter callbacks update praise,
 * appointment, comment and activity-list views, a Timer refreshes chat and room every 35 seconds,
 * and onDestroy stops the timer, releases players and reports the reading time.
 */
package com.solmelio.gansu.news.live;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.luck.picture.lib.tools.ScreenUtils;
import com.solmelio.gansu.common.base.CommonResponse;
import com.solmelio.gansu.common.utils.ColorUtils;
import com.solmelio.gansu.common.utils.TimeUtils;
import com.solmelio.gansu.common.utils.DensityUtils;
import com.solmelio.gansu.common.utils.AppContextProvider;
import com.solmelio.gansu.common.utils.ToastUtils;
import com.solmelio.gansu.common.utils.ImageLoader;
import com.solmelio.gansu.common.widget.EmptyLayout;
import com.solmelio.gansu.common.widget.ExpandableTextView;
import com.solmelio.gansu.common.http.logic.BaseLogic;
import com.solmelio.gansu.core.adapter.FragmentAdapter;
import com.solmelio.gansu.core.base.BaseActivity;
import com.solmelio.gansu.core.utils.ListNavigationUtils;
import com.solmelio.gansu.core.utils.ShareManager;
import com.solmelio.gansu.core.utils.StatisticsHelper;
import com.solmelio.gansu.core.widget.CustomLinePageIndicator;
import com.solmelio.gansu.core.widget.media.PdmiVideoPlayer;
import com.solmelio.gansu.core.widget.media.MediaPlayerManager;
import com.solmelio.gansu.dao.manager.AppConfigManager;
import com.solmelio.gansu.dao.manager.UserManager;
import com.solmelio.gansu.dao.store.CommentActionStore;
import com.solmelio.gansu.dao.logic.news.AddLiveCommentLogic;
import com.solmelio.gansu.dao.logic.news.LiveAddPraiseLogic;
import com.solmelio.gansu.dao.logic.news.LiveCancelPraiseLogic;
import com.solmelio.gansu.dao.logic.news.RequestLiveReportListLogic;
import com.solmelio.gansu.dao.logic.news.RequestNewsDetailLogic;
import com.solmelio.gansu.dao.model.events.AddIntegralEvent;
import com.solmelio.gansu.dao.model.events.LiveSceneEvent;
import com.solmelio.gansu.dao.model.others.ShareInfo;
import com.solmelio.gansu.dao.model.params.live.AddLiveCommentParams;
import com.solmelio.gansu.dao.model.params.live.DoAdvanceParams;
import com.solmelio.gansu.dao.model.params.live.LiveActivityParams;
import com.solmelio.gansu.dao.model.params.live.LivePraiseCountParams;
import com.solmelio.gansu.dao.model.params.live.LiveReportParams;
import com.solmelio.gansu.dao.model.params.news.LiveAddPraiseParams;
import com.solmelio.gansu.dao.model.params.news.NewsDetailParams;
import com.solmelio.gansu.dao.model.response.live.DoAdvanceResult;
import com.solmelio.gansu.dao.model.response.live.LiveActivityBaseResult;
import com.solmelio.gansu.dao.model.response.live.LiveActivityListResult;
import com.solmelio.gansu.dao.model.response.live.LivePraiseCountResult;
import com.solmelio.gansu.dao.model.response.live.LiveReportBean;
import com.solmelio.gansu.dao.model.response.live.LiveReportListResult;
import com.solmelio.gansu.dao.model.response.live.NewsLiveBean;
import com.solmelio.gansu.dao.model.response.news.NewsDetailResult;
import com.solmelio.gansu.dao.model.response.news.NewsPraiseBean;
import com.solmelio.gansu.dao.presenter.news.LiveActivityPresenter;
import com.solmelio.gansu.dao.wrapper.news.LiveActivityWrapper;
import com.solmelio.gansu.news.R;
import com.solmelio.gansu.news.adapter.LiveActivityAdapter;
import com.solmelio.gansu.news.fragment.WebLiveDetailFragment;
import com.solmelio.module_statistic.bean.param.PageInfoBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the presenter's View callbacks, so each handleX method answers a request started in
 * this class. Several handlers and click paths read liveBean without a null check, so they assume
 * handleNewsDetailResult has already run.
 */
@Route(path = "/news/liveDetail")
public class LiveActivity extends BaseActivity<LiveActivityPresenter> implements LiveActivityWrapper.View {
    @BindView(R.id.toolbar)
    AppBarLayout toolbar;

    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;

    @BindView(R.id.line)
    View line;

    @BindView(R.id.liveCommentBar)
    RelativeLayout liveCommentBar;

    @BindView(R.id.iv_praise)
    ImageView iv_praise;
    @BindView(R.id.video_player)
    PdmiVideoPlayer videoPlayer;

    @BindView(R.id.tv_praise_num)
    TextView tv_praise_num;

    @BindView(R.id.lottieAnimationView)
    LottieAnimationView lottieAnimationView;

    @BindView(R.id.contentFrame)
    FrameLayout contentFrame;
    @BindView(R.id.right_btn)
    ImageButton rightBtn;

    @BindView(R.id.left_btn)
    ImageButton leftBtn;

    @BindView(R.id.back)
    ImageView back;

    @BindView(R.id.iv_video_share)
    ImageView iv_video_share;

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rl_head)
    RelativeLayout rl_head;

    @BindView(R.id.tv_live_content)
    ExpandableTextView tvLiveContent;
    @BindView(R.id.layout_top)
    RelativeLayout layout_top;

    @BindView(R.id.rlVideoImg)
    RelativeLayout rlVideoImg;
    @BindView(R.id.rlTextLive)
    RelativeLayout rlTextLive;
    @BindView(R.id.tv_video_title)
    TextView tvVideoTitle;
    @BindView(R.id.rlStartTime)
    RelativeLayout rlStartTime;
    @BindView(R.id.tv_live_time_bottom)
    TextView tvLiveTimeBottom;
    @BindView(R.id.detailvieww)
    RelativeLayout detailvieww;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.emotion_send)
    TextView emotionSend;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_activity)
    TextView mTvActivity;
    @BindView(R.id.tv_description)
    TextView mTvDescription;
    @BindView(R.id.ll_menu)
    LinearLayout mLlMenu;
    @BindView(R.id.view_line)
    View mLine;
    @BindView(R.id.iv_gray_down)
    ImageView mIvGrayDown;
    @BindView(R.id.tv_appointment)
    TextView mTvAppointment;

    /**
     * Scenes of a picture-and-text broadcast, replaced on each handleLiveReportList. Its size
     * picks the tab layout in setupTabs, and entry 0 is the scene played first.
     */
    private ArrayList<LiveReportBean> sceneList = new ArrayList<>();
    /**
     * Created by the first showWebFragment and reused on later calls, so the web URL is read only
     * once.
     */
    private WebLiveDetailFragment webFragment;
    private FragmentAdapter pagerAdapter;
    /**
     * Parallel to fragments: the title at index i labels the fragment at index i. setupTabs and
     * setupChatOnlyTabs clear and refill both lists together, and the indicator adapter reads this
     * list's size as the tab count.
     */
    private List<String> tabTitles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Filled by ARouter injection in initData. It keys the detail request, the praise parameters,
     * the praise count and the local appointment record.
     */
    @Autowired
    String liveId;
    /**
     * Local record of appointed broadcasts, keyed by liveId. setupNotStartedView reads it to label
     * the button, and the appointment callbacks add or remove the id.
     */
    private CommentActionStore appointmentStore;
    /**
     * Text shown in the description popup. setupTabs, setupVideoPlayer, setupNotStartedView and
     * switchToScene overwrite it, and showDescriptionPopup falls back to liveBean's description
     * only when it is empty.
     */
    private String description;
    /**
     * Id of the scene last passed to switchToScene. A repeated selection of the same scene returns
     * early and does not restart the player.
     */
    private String currentSceneId;

    /**
     * A new PopupWindow is built on every showDescriptionPopup call; the field only lets the close
     * span dismiss the instance it belongs to.
     */
    private PopupWindow descriptionPopup;

    /**
     * 发表评论 自动刷新 间隔时间 35秒
     */
    public static final Long DELAY_TIME = 35 * 1000L;

    // 视频直播 bean
    NewsLiveBean liveBean;

    /**
     * Set to true by requestActivityList when the broadcast has an activity JSON URL. After that,
     * initActivityPopup disables load-more and the empty-layout retry, and handleActivityResult
     * picks one of three lists by activityType.
     */
    private boolean isJsonMode = false;

    /**
     * When non-empty, the detail is loaded from this JSON path. handleError clears it after a
     * failed JSON request so the retry goes to the API.
     */
    @Autowired
    String jsonPath;

    /**
     * Value 3 means jsonPath is used exactly as given; any other value gets the TimeUtils JSON
     * suffix appended in requestNewsDetail.
     */
    @Autowired
    int jsonSourceType;

    /**
     * Built in handleNewsDetailResult from the broadcast id and comment JSON, before any tab
     * setup, because both tab builders add this same instance to fragments.
     */
    private LiveChatFragment chatFragment;
    /**
     * Replaced by every setupTabs call. The refresh timer reloads it only while the broadcast
     * state is 2.
     */
    private LiveOnlineFragment onlineFragment;

    /**
     * Recorded in getLayoutId. onDestroy subtracts it from the current time to get the stay
     * duration it reports.
     */
    private long pageStartTime;

    /**
     * Stays null until startRefreshTimer runs; that null check keeps refreshTask from being
     * scheduled twice.
     */
    private Timer refreshTimer;
    /**
     * 点赞参数
     */
    private LiveAddPraiseParams praiseParams;

    /**
     * One TimerTask instance for the whole activity. java.util.Timer throws IllegalStateException
     * if a task is scheduled again, which is why startRefreshTimer returns when a timer already
     * exists.
     */
    private TimerTask refreshTask = new TimerTask() {
        @Override
        public void run() {
            // Timer tasks run on the timer's background thread, so the fragment refreshes are
            // posted to the UI thread.
            activity.runOnUiThread(() -> {
                if (chatFragment != null) {
                    // 刷新聊天
                    chatFragment.refreshComment();
                }

                // The room list is refreshed only while the broadcast state is 2. Chat is
                // refreshed in every state once chatFragment exists.
                if (onlineFragment != null && liveBean.getState() == 2) {
                    // 刷新在线直播
                    onlineFragment.refreshData();
                }
            });
        }
    };

    /**
     * Besides returning the layout, it tints the bottom-bar drawables and stamps pageStartTime.
     * The reading duration in onDestroy is measured from this moment.
     */
    @Override
    protected int getLayoutId() {
        applyDetailButtonTint(this);
        pageStartTime = System.currentTimeMillis();
        return R.layout.activity_live;
    }

    /**
     * The cast requires a LiveActivityPresenter; any other Presenter implementation throws
     * ClassCastException here.
     */
    @Override
    public void setPresenter(LiveActivityWrapper.Presenter presenter) {
        this.presenter = (LiveActivityPresenter) presenter;
    }

    @Override
    protected String getStatusBarColor() {

        return null;
    }

    /**
     * 回看是否可用：状态=已结束 且 有回看地址
     */
    private boolean isPlaybackAvailable() {
        // False while liveBean is null. Otherwise it mirrors the playback branch of
        // setupVideoPlayer: state 3, an addressType other than "0", and a non-empty playback
        // address.
        return liveBean != null
                && liveBean.getState() == 3
                && !TextUtils.equals(liveBean.getAddressType(), "0")
                && !TextUtils.isEmpty(liveBean.getPlaybackAddress());
    }

    @Override
    public boolean isDetail() {
        return true;
    }

    /**
     * One handler for every bound id. The three share buttons all call shareLive, and each
     * unmatched id falls through with no action.
     */
    @OnClick({R.id.iv_share, R.id.emotion_send, R.id.iv_video_share, R.id.right_btn, R.id.left_btn, R.id.back, R.id.iv_praise, R.id.iv_gray_down,R.id.tv_appointment, R.id.tv_activity,
            R.id.tv_questionnaire, R.id.tv_apply, R.id.tv_vote})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_share:
            case R.id.iv_video_share:
            case R.id.right_btn:
                shareLive();
                break;
            case R.id.emotion_send:
                sendComment();
                break;
            case R.id.left_btn:
                onBackPressed();
                break;
            case R.id.iv_praise:
                // The button is disabled before the request, so a second tap cannot send another
                // request while the first is pending. handleAddPraise, handleCancelPraise or
                // handleError for either praise logic enables it again.
                iv_praise.setEnabled(false);
                togglePraise();
                break;
            case R.id.iv_gray_down:
                showDescriptionPopup();
                break;
            case R.id.tv_appointment:
                // Booking needs a signed-in user, because doAppointment sends the current user id.
                if (UserManager.getInstance().isLogin()) {
                    doAppointment();
                } else {
                    ListNavigationUtils.toLogin();
                }
                break;
            case R.id.tv_activity:
                Drawable activityIcon;
                // Toggles the activity menu: opening it shows the down icon with the close label,
                // and closing it shows the up icon with the activity label.
                if (mLlMenu.getVisibility() == View.VISIBLE) {
                    mLlMenu.setVisibility(View.GONE);
                    activityIcon = getResources().getDrawable(R.mipmap.ic_activity_up);
                    mTvActivity.setText(getResources().getString(R.string.activity));
                } else {
                    mLlMenu.setVisibility(View.VISIBLE);
                    activityIcon = getResources().getDrawable(R.mipmap.ic_activity_down);
                    mTvActivity.setText(getResources().getString(R.string.close));
                }
                mTvActivity.setCompoundDrawablesWithIntrinsicBounds(null, activityIcon, null, null);
                break;
            // The chart types are 3 for questionnaire, 2 for application and 1 for vote. They
            // match the surveyList, entryList and voteList branches in handleActivityResult.
            case R.id.tv_questionnaire:
                openActivityChart(3, R.mipmap.ic_survey_bg);
                break;
            case R.id.tv_apply:
                openActivityChart(2, R.mipmap.ic_entry_bg);
                break;
            case R.id.tv_vote:
                openActivityChart(1, R.mipmap.ic_vote_bg);
                break;
        }
    }

    /**
     * Also called from onNewIntent, so each step here must tolerate running again on the same
     * activity instance.
     */
    @Override
    protected void initData() {
        // Injection must come first: liveId is read a few lines below, and jsonPath and
        // jsonSourceType are read by requestNewsDetail.
        ARouter.getInstance().inject(this);
        appointmentStore = new CommentActionStore(context);
        leftBtn.setImageResource(R.mipmap.icon_close_left);
        leftBtn.setVisibility(View.VISIBLE);
        // 展示加载框
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        // One parameter object carrying liveId serves both the add and the cancel praise requests
        // in togglePraise.
        praiseParams = new LiveAddPraiseParams();
        praiseParams.setLiveId(liveId);

        // Tapping the loading or error layout re-sends the detail request, after handleError has
        // set NETWORK_ERROR.
        emptyLayout.setOnLayoutClickListener(view -> requestNewsDetail());
        requestNewsDetail();

        // The toolbar stays hidden until the detail result picks a layout; resetToolbarState shows
        // it again for web mode and errors.
        toolbar.setVisibility(View.GONE);
        // Builds the chart popup views now so activityPopup and chartEmptyLayout exist;
        // openActivityChart rebuilds them each time it runs.
        initActivityPopup();
    }

    /**
     * 如果有网页，就加载网页页面
     */
    private void showWebFragment() {
        // A web broadcast uses the plain toolbar, so the custom header, top area and comment bar
        // are hidden.
        resetToolbarState();
        if (webFragment == null) {
            webFragment = (WebLiveDetailFragment) ARouter.getInstance().build("/news/WebLiveDetailFragment")
                    .withString("web_url", liveBean.getUrl())
                    .navigation();
        }
        contentFrame.setVisibility(View.VISIBLE);
        // replace leaves only one fragment in contentFrame even if this method runs more than
        // once.
        getSupportFragmentManager().beginTransaction().replace(R.id.contentFrame, webFragment).commit();
    }

    /**
     * 分享
     */
    private void shareLive() {
        // 分享
        if (liveBean != null) {
            // 分享链接
            String shareUrl = liveBean.getUrl();

            // Type 7 matches the content type used in requestNewsDetail and buildPageInfo. The
            // share link is the broadcast URL, and share does nothing while liveBean is null.
            ShareInfo shareInfo = new ShareInfo(shareUrl, liveBean.getAllTitle(), liveBean.getDescription(),
                    liveBean.getMSharePic_s(), liveBean.getPublishTime());
            shareInfo.type = 7;
            shareInfo.id = liveBean.getId();
            ShareManager.getInstance().share(this, shareInfo, false);
        }
    }

    /**
     * 显示点赞评论相关按钮 隐藏发送按钮
     */
    private void showPraiseViews() {
        iv_praise.setVisibility(View.VISIBLE);
        tv_praise_num.setVisibility(View.VISIBLE);
        ivShare.setVisibility(View.VISIBLE);
        emotionSend.setVisibility(View.GONE);
    }

    /**
     * The description field takes priority; liveBean's description is used only when the field is
     * still empty.
     */
    private void showDescriptionPopup() {
        if (TextUtils.isEmpty(description) && liveBean != null) {
            description = liveBean.getDescription();
        }
        View popView = LayoutInflater.from(context).inflate(R.layout.item_pop_live, null, false);
        popView.measure(0, 0);
        TextView tv_content = popView.findViewById(R.id.tv_content);
        // Two placeholder characters are appended to the description, and the ImageSpan below
        // replaces exactly the last two characters. For example, "简介：abc例子" has length 8, so the
        // icon covers indices 6 to 8 and no description text is hidden, in the empty-text branch too.
        tv_content.setText(TextUtils.isEmpty(description) ? "暂无简介例子" : "简介：" + description + "例子");
        SpannableString ss = new SpannableString(tv_content.getText());//需要设置的Text
        Drawable drawable = getResources().getDrawable(R.mipmap.rft_text_more_close);
        // The bounds start 3 px in from the left, so the icon is drawn with a small gap and is 3
        // px narrower than its intrinsic width.
        drawable.setBounds(3, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
        ImageSpan span = new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE);
        // 用关闭图标替换末尾两个字
        ss.setSpan(span, tv_content.getText().length() - 2, tv_content.getText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The popup is focusable (fourth argument) and match-parent in both directions; on API 24
        // and up its height is replaced below.
        descriptionPopup = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // With clipping disabled, the window may extend past the screen edges, which the computed
        // height below relies on.
        descriptionPopup.setClippingEnabled(false);
        // Tapping the close icon at the end of the text dismisses the popup.
        ClickableSpan clickable = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (descriptionPopup.isShowing()) {
                    descriptionPopup.dismiss();
                }
            }
        };
        // Any ClickableSpan already covering the icon range is removed, so the dismiss span is the
        // only one that answers taps there.
        int start = ss.getSpanStart(span);
        int end = ss.getSpanEnd(span);
        ClickableSpan[] list = ss.getSpans(start, end, ClickableSpan.class);
        if (list.length != 0) {
            for (ClickableSpan subSpan : list) {
                ss.removeSpan(subSpan);
            }
        }
        ss.setSpan(clickable, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A ClickableSpan receives taps only when the TextView has LinkMovementMethod, and a
        // transparent highlight color hides the pressed-state highlight.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        tv_content.setHighlightColor(Color.TRANSPARENT);
        tv_content.setText(ss);
        descriptionPopup.setOutsideTouchable(true);
        descriptionPopup.setTouchable(true);
        descriptionPopup.setAnimationStyle(R.style.pop_animation);
        // On API 24 and up, the height is set to span from the header's bottom edge to the bottom
        // of the display, plus the status bar height. For example, heightPixels 2000, header
        // bottom 400 and status bar 60 give 1660.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//7.0适配
            Rect visibleFrame = new Rect();
            rl_head.getGlobalVisibleRect(visibleFrame);

            int height = rl_head.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom + DensityUtils.getStatusBarHeight(AppContextProvider.getContext());
            descriptionPopup.setHeight(height);
            descriptionPopup.showAsDropDown(rl_head, 0, 0);
        } else {
            descriptionPopup.showAsDropDown(rl_head, 0, 0);
        }
    }

    /**
     * Switches from the custom video header to the plain toolbar, with close on the left and share
     * on the right. Web mode and failed detail or report requests use it.
     */
    private void resetToolbarState() {
        leftBtn.setImageResource(R.mipmap.icon_close_left);
        leftBtn.setVisibility(View.VISIBLE);
        rightBtn.setImageResource(R.mipmap.btn_share);
        rightBtn.setVisibility(View.VISIBLE);
        toolbar.setVisibility(View.VISIBLE);
        rl_head.setVisibility(View.GONE);
        layout_top.setVisibility(View.GONE);
        liveCommentBar.setVisibility(View.GONE);
    }

    /**
     * 上报页面访问
     */
    private void reportPageView() {
        // Sends an empty PageInfoBean when liveBean is null, because buildPageInfo would return
        // null in that case.
        StatisticsHelper.onPageView(liveBean != null ? buildPageInfo(liveBean) : new PageInfoBean(), null);
    }

    /**
     * 初始化UI的一些控件
     */
    private void initView() {
        // isComment 1 shows the input and 0 hides it; any other value leaves its visibility as it
        // is.
        if (liveBean.getIsComment() == 1) {
            //可以发评论
            etComment.setVisibility(View.VISIBLE);
        } else if (liveBean.getIsComment() == 0) {
            //不可以发评论
            etComment.setVisibility(View.GONE);
        }
        // Detects the soft keyboard: if the root view is more than 200 px taller than the visible
        // frame's bottom, the keyboard is taken as open. For example, root 2000 and bottom 1200
        // give a gap of 800, so the send button replaces praise and share.
        detailvieww.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            int heightDiff;
            Rect r = new Rect();
            detailvieww.getWindowVisibleDisplayFrame(r);
            heightDiff = detailvieww.getRootView().getHeight() - r.bottom;
            if (heightDiff > 200) {
                showCommentSend();
            } else {
                showPraiseViews();
            }
        });
        // The Send action posts the comment and returns false; every other action returns true and
        // is treated as handled.
        etComment.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                sendComment();
                return false;
            }
            return true;
        });
    }

    /**
     * 切换点赞/取消点赞状态
     */
    private void togglePraise() {
        // The selected state comes from isPraise in the detail result and from the praise
        // handlers, and it decides whether to cancel or add. Only adding plays the Lottie
        // animation.
        if (iv_praise.isSelected()) {
            presenter.cancelPraise(praiseParams);
        } else {
            presenter.addPraise(praiseParams);
            // 重新显示
            lottieAnimationView.setVisibility(View.VISIBLE);
            lottieAnimationView.playAnimation();
        }

        if (liveBean != null) {
            // 根据当前点赞状态确定操作类型
            boolean isPraise = !iv_praise.isSelected();
            StatisticsHelper.onPraise(isPraise, buildPageInfo(liveBean));
        }
    }

    /**
     * 发送评论
     */
    private void sendComment() {
        // 是否登录
        if (UserManager.getInstance().isLogin()) {
            // Commenting needs a signed-in user with a bound phone. Otherwise the user is sent to
            // the bind or login page and the send button is enabled again.
            if (UserManager.getInstance().isBindPhone()) {
                // The trim applies only to the emptiness check, so whitespace-only input is
                // rejected but the text is sent untrimmed.
                if (TextUtils.isEmpty(etComment.getText().toString().trim())) {
                    ToastUtils.show("评论内容不能为空");
                } else {
                    AddLiveCommentParams commentParams = new AddLiveCommentParams();
                    commentParams.setComment(etComment.getText().toString());
                    // isCheck 0 sends isVerif "1", and any other value sends "0".
                    // handleLiveComment shows the awaiting-review toast only when isCheck is 1.
                    if (liveBean.getIsCheck() == 0) {
                        commentParams.setIsVerif(String.valueOf(1));
                    } else {
                        commentParams.setIsVerif(String.valueOf(0));
                    }
                    commentParams.setLiveId(liveBean.getId());
                    presenter.addLiveComment(commentParams);
                    // Send stays disabled until handleLiveComment or the AddLiveCommentLogic
                    // branch of handleError enables it again.
                    emotionSend.setEnabled(false);
                    StatisticsHelper.onComment(buildPageInfo(liveBean));
                }
            } else {
                ARouter.getInstance().build("/me/bindPhone").navigation();
                emotionSend.setEnabled(true);
            }
        } else {
            ARouter.getInstance().build("/me/loginByPhone").navigation();
            emotionSend.setEnabled(true);
        }
    }

    private void doAppointment() {
        // isAppointment 0 books and any other value cancels. Both requests carry the live id and
        // user id, and the matching handlers flip the flag and the local store.
        if (presenter != null) {
            if (liveBean.getIsAppointment() == 0) {
                DoAdvanceParams doAdvanceParams = new DoAdvanceParams();
                doAdvanceParams.setLiveId(liveBean.getId());
                doAdvanceParams.setUserId(UserManager.getInstance().getUserId());
                presenter.requestDoAdvance(doAdvanceParams);
            } else {
                DoAdvanceParams doAdvanceParams = new DoAdvanceParams();
                doAdvanceParams.setLiveId(liveBean.getId());
                doAdvanceParams.setUserId(UserManager.getInstance().getUserId());
                presenter.requestCancelAdvance(doAdvanceParams);
            }
        }
    }

    /**
     * 请求直播详情
     */
    private void requestNewsDetail() {
        // Content type 7 marks a video live broadcast, the same value used for sharing and
        // statistics.
        NewsDetailParams newsDetailParams = new NewsDetailParams();
        newsDetailParams.setId(liveId);
        // 7是视频直播
        newsDetailParams.setContentType(7);
        // With no jsonPath the API is used. A failed JSON request clears jsonPath in handleError
        // and calls this method again, so the second attempt takes this branch.
        if (TextUtils.isEmpty(jsonPath)) {
            presenter.requestNewsDetailResult(newsDetailParams);
        } else {
            if (jsonSourceType == 3) {
                newsDetailParams.setJsonPath(jsonPath);
            } else {
                // 加上后缀
                newsDetailParams.setJsonPath(jsonPath + TimeUtils.getJsonSuffix());
            }
            // Marks the request as a JSON fetch; the JSON path alone does not set this flag.
            newsDetailParams.setRequestJson(true);
            presenter.requestNewsDetailResult(newsDetailParams);
        }
    }

    /**
     * 请求点赞数
     */
    private void requestPraiseCount() {
        // The result goes to handlePraiseCountResult, which shows the count or the "点赞" label when
        // it is 0.
        LivePraiseCountParams countParams = new LivePraiseCountParams();
        countParams.setLiveId(liveId);
        presenter.requestPraiseCountResult(countParams);
    }

    /**
     * 显示评论按钮
     */
    private void showCommentSend() {
        // Counterpart of showPraiseViews: while the keyboard is open, only the send button is
        // shown in the comment bar.
        iv_praise.setVisibility(View.GONE);
        tv_praise_num.setVisibility(View.GONE);
        ivShare.setVisibility(View.GONE);
        emotionSend.setVisibility(View.VISIBLE);
    }

    /**
     * Created on first use and reused, so fields set for one mode stay on the object across
     * requests.
     */
    private LiveActivityParams liveActivityParams;

    /**
     * 1 vote, 2 application, 3 questionnaire; set by openActivityChart and read by both the
     * request and the JSON result.
     */
    private int activityType;

    /**
     * Resets to page 1 and requests the list, then rebuilds the popup views. The icon is set last
     * because chartIcon belongs to the newly inflated view.
     */
    private void openActivityChart(int type, int iconResId) {
        activityType = type;
        pageNum = 1;
        requestActivityList();
        initActivityPopup();
        requestStartTime = System.currentTimeMillis();
        chartIcon.setImageResource(iconResId);
    }

    /**
     * Nothing is sent while liveBean is null. JSON mode sends only the activity JSON URL; the
     * paged mode sends live id, type, page number and twice pageSize (for example, pageSize 10
     * asks for 20 rows).
     */
    private void requestActivityList() {
        if (liveActivityParams == null) {
            liveActivityParams = new LiveActivityParams();
        }

        if (liveBean != null) {
            if (!TextUtils.isEmpty(liveBean.getLiveActivityJson())) {
                isJsonMode = true;
                liveActivityParams.setJsonUrl(liveBean.getLiveActivityJson());
            } else {
                liveActivityParams.setLiveId(liveId);
                liveActivityParams.setType(activityType);
                liveActivityParams.setPageNum(pageNum);
                liveActivityParams.setPageSize(pageSize * 2);
            }
            presenter.requestActivityResult(liveActivityParams);
        }
    }

    private PopupWindow activityPopup;
    private LRecyclerView activityListView;
    private LiveActivityAdapter activityAdapter;
    private TextView cancelText;
    private ImageView chartIcon;
    private EmptyLayout chartEmptyLayout;

    /**
     * Inflates a fresh popup on each call. The adapter is created only once, so list data and its
     * click listener carry over to the new view.
     */
    private void initActivityPopup() {
        View chartView = LayoutInflater.from(context).inflate(R.layout.pop_activity_chart, null, false);
        activityListView = chartView.findViewById(R.id.irc_activity);
        cancelText = chartView.findViewById(R.id.tv_chart_cancel);
        chartIcon = chartView.findViewById(R.id.iv_chart_icon);
        chartEmptyLayout = chartView.findViewById(R.id.empty_view);
        cancelText.setOnClickListener(view -> activityPopup.dismiss());
        activityListView.setLayoutManager(new LinearLayoutManager(context));
        if (activityAdapter == null) {
            activityAdapter = new LiveActivityAdapter(context);
        }
        activityListView.setAdapter(new LRecyclerViewAdapter(activityAdapter));
        activityListView.setRefreshProgressStyle(23);
        activityListView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        activityListView.setLoadingMoreProgressStyle(23);
        activityListView.setFooterViewHint(getString(R.string.list_footer_loading), getString(R.string.list_footer_end), getString(R.string.list_footer_network_error));

        // Paged mode only: each load-more moves to the next page and appends it; JSON mode
        // delivers everything in one response.
        if (!isJsonMode) {
            activityListView.setOnLoadMoreListener(() -> {
                pageNum = pageNum + 1;
                requestActivityList();
            });
            activityListView.setLoadMoreEnabled(true);
        } else {
            activityListView.setLoadMoreEnabled(false);
        }

        // Pull-to-refresh restarts from page 1, which makes handleActivityResult replace the list
        // instead of appending.
        activityListView.setOnRefreshListener(() -> {
            pageNum = 1;
            requestActivityList();
        });
        // Height is wrap-content here; showChartPopup replaces it with a fraction of the screen
        // height before showing.
        activityPopup = new PopupWindow(chartView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        activityPopup.setOutsideTouchable(false);
        activityPopup.setTouchable(true);
        activityPopup.setAnimationStyle(R.style.dialog_style);

        // The retry tap on the empty layout exists only in paged mode, where it reloads page 1 and
        // shows the loading state.
        if (!isJsonMode) {
            chartEmptyLayout.setOnClickListener(view -> {
                requestStartTime = System.currentTimeMillis();
                pageNum = 1;
                chartEmptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                requestActivityList();
            });
        }

        // Restores full window opacity after showChartPopup dimmed it to 0.5.
        activityPopup.setOnDismissListener(() -> {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.alpha = 1f;
            activity.getWindow().setAttributes(lp);
        });
        // Only LiveActivityListResult items react: they open the vote detail with the activity id
        // and type, then close the popup.
        activityAdapter.setOnItemClickListener((position, data) -> {
            if (data instanceof LiveActivityListResult) {
                LiveActivityListResult listResult = (LiveActivityListResult) data;
                ARouter.getInstance()
                        .build("/news/voteDetail")
                        .withString("contentId", listResult.getActivityId())
                        .withInt("contentType", listResult.getType())
                        .navigation();
                activityPopup.dismiss();
            }
        });
    }

    @Override
    public void handleActivityResult(LiveActivityBaseResult result) {
        // A null result shows EmptyLayout.NODATA, the same type used for an empty list below.
        if (result == null) {
            chartEmptyLayout.setErrorType(EmptyLayout.NODATA);
        } else {
            // The page number comes back from the response, so the replace-or-append choice and
            // the no-more check follow the server's page.
            pageNum = result.getPageNum();
            // A JSON response carries all three lists at once, activityType picks one, and the
            // list is always replaced. Any activityType outside 1 to 3 shows nothing.
            if (isJsonMode) {
                if (activityType == 3) {
                    showChartPopup(result.getSurveyList().size());
                    activityAdapter.setData(true, result.getSurveyList());
                } else if (activityType == 2) {
                    showChartPopup(result.getEntryList().size());
                    activityAdapter.setData(true, result.getEntryList());
                } else if (activityType == 1) {
                    // 投票
                    showChartPopup(result.getVoteList().size());
                    activityAdapter.setData(true, result.getVoteList());
                }
            } else {
                // In paged mode page 1 replaces the list and later pages append to it.
                showChartPopup(result.getList().size());
                activityAdapter.setData(pageNum == 1, result.getList());
            }

            activityListView.refreshComplete(pageSize);
            // Loading stops once the current page reaches the total, for example pageNum 2 with 2
            // pages.
            activityListView.setNoMore(pageNum >= result.getPages());
            // The check uses the whole adapter, so an empty later page keeps earlier rows and
            // hides the empty layout.
            if (activityAdapter.getItemCount() == 0) {
                chartEmptyLayout.setErrorType(EmptyLayout.NODATA);
            } else {
                chartEmptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            }
        }
    }

    /**
     * 同时展示多个直播场次
     */
    private void setupTabs() {
        // Three layouts by scene count. Zero scenes gives a text-only header with room and chat
        // tabs. One scene plays playback or that scene, with room and chat tabs. More scenes add a
        // leading scene-list tab and select the first scene.
        fragments.clear();
        tabTitles.clear();
        // With no scenes, the players are released and the header switches to a white text layout
        // with dark back and share icons.
        if (sceneList.size() == 0) {
            videoPlayer.setVisibility(View.GONE);
            MediaPlayerManager.releaseAllVideos();
            ivImg.setVisibility(View.GONE);
            toolbar.setVisibility(View.INVISIBLE);
            rlTextLive.setVisibility(View.VISIBLE);
            tvVideoTitle.setVisibility(View.VISIBLE);
            tvVideoTitle.setText(liveBean.getAllTitle());
            description = liveBean.getDescription();
            mTvDescription.setVisibility(TextUtils.isEmpty(description) ? View.GONE : View.VISIBLE);
            mLine.setVisibility(TextUtils.isEmpty(description) ? View.GONE : View.VISIBLE);
            mTvDescription.setText("简介：" + description);
            layout_top.setBackgroundColor(getResources().getColor(R.color.white));
            iv_video_share.setImageResource(R.mipmap.icon_share);
            back.setImageResource(R.drawable.ic_left_back_black);
            tabTitles.add(getResources().getString(R.string.news_live_room));
            tabTitles.add(getResources().getString(R.string.news_live_chat));
            onlineFragment = LiveOnlineFragment.newInstance(liveBean);
            fragments.add(onlineFragment);
            fragments.add(chatFragment);
        } else if (sceneList.size() == 1) {
            // Ended-broadcast playback, when isPlaybackAvailable allows it, takes priority over
            // playing the first scene.
            if (isPlaybackAvailable()) {
                setupVideoPlayer();
            } else {
                switchToScene(sceneList.get(0));
            }
            tabTitles.add(getResources().getString(R.string.news_live_room));
            tabTitles.add(getResources().getString(R.string.news_live_chat));
            onlineFragment = LiveOnlineFragment.newInstance(liveBean);
            fragments.add(onlineFragment);
            fragments.add(chatFragment);
        } else {
            if (isPlaybackAvailable()) {
                setupVideoPlayer();
            } else {
                switchToScene(sceneList.get(0));
                // The first scene is marked selected only when it is the one playing, so the scene
                // list highlights what is on screen.
                sceneList.get(0).setSelect(true);
            }
            tabTitles.add(getResources().getString(R.string.news_live_many_scene));
            tabTitles.add(getResources().getString(R.string.news_live_room));
            tabTitles.add(getResources().getString(R.string.news_live_chat));
            onlineFragment = LiveOnlineFragment.newInstance(liveBean);
            fragments.add(ManySceneFragment.newInstance(sceneList));
            fragments.add(onlineFragment);
            fragments.add(chatFragment);
        }
        // The adapter is created once, and later calls set the same adapter again after the
        // fragments list has been refilled.
        if (pagerAdapter == null) {
            pagerAdapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
        }
        viewPager.setAdapter(pagerAdapter);
        setupMagicIndicator();
    }

    /**
     * State 2 plays the live address and state 3 plays the playback address. Any other state only
     * fills in the title and description.
     */
    private void setupVideoPlayer() {
        description = liveBean.getDescription();
        tvLiveContent.setVisibility(View.GONE);
        toolbar.setVisibility(View.GONE);
        layout_top.setVisibility(View.VISIBLE);
        rlVideoImg.setVisibility(View.VISIBLE);
        videoPlayer.setVisibility(View.VISIBLE);
        tvVideoTitle.setText(liveBean.getAllTitle());
        mTvDescription.setVisibility(TextUtils.isEmpty(description) ? View.GONE : View.VISIBLE);
        mLine.setVisibility(TextUtils.isEmpty(description) ? View.GONE : View.VISIBLE);
        mTvDescription.setText("简介：" + description);
        if (liveBean.getState() == 2) {
            // A live broadcast with no address falls back to the white text header, like setupTabs
            // does with zero scenes.
            if (TextUtils.isEmpty(liveBean.getLiveAddress())) {
                videoPlayer.setVisibility(View.GONE);
                MediaPlayerManager.releaseAllVideos();
                ivImg.setVisibility(View.GONE);
                toolbar.setVisibility(View.INVISIBLE);
                rlTextLive.setVisibility(View.VISIBLE);
                tvVideoTitle.setVisibility(View.VISIBLE);
                layout_top.setBackgroundColor(getResources().getColor(R.color.white));
                iv_video_share.setImageResource(R.mipmap.icon_share);
                back.setImageResource(R.drawable.ic_left_back_black);
            } else {
                playVideo(liveBean.getLiveAddress(), liveBean.getVideoCover(), true);
                // Clicking the start button starts playback right away, and live mode is switched
                // on after setup.
                videoPlayer.getStartButton().performClick();
                videoPlayer.setLiveMode();
            }
        } else if (liveBean.getState() == 3) {
            // Exactly the negation of isPlaybackAvailable's address checks: with no playback, a
            // black "no playback" image replaces the player.
            if (TextUtils.equals(liveBean.getAddressType(), "0") || TextUtils.isEmpty(liveBean.getPlaybackAddress())) {
                videoPlayer.setVisibility(View.GONE);
                MediaPlayerManager.releaseAllVideos();
                ivImg.setVisibility(View.VISIBLE);
                ivImg.setBackgroundColor(getResources().getColor(R.color.black));
                ivImg.setImageResource(R.drawable.live_no_playback);
            } else {
                rlVideoImg.setVisibility(View.VISIBLE);
                videoPlayer.setVisibility(View.VISIBLE);
                playVideo(liveBean.getPlaybackAddress(), liveBean.getVideoCover(), true);
                videoPlayer.getStartButton().performClick();
            }
        }
    }

    /**
     * Builds a new navigator on each call. Tab count and titles come from tabTitles, tapping a
     * title moves the pager, and ViewPagerHelper keeps the indicator in step with swipes.
     */
    private void setupMagicIndicator() {
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.BLACK);
                colorTransitionPagerTitleView.setSelectedColor(Color.BLACK);
                colorTransitionPagerTitleView.setTextSize(16);
                colorTransitionPagerTitleView.setText(tabTitles.get(index));
                colorTransitionPagerTitleView.setOnClickListener(v -> viewPager.setCurrentItem(index));
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new CustomLinePageIndicator(context);
                // The bar background is set to white above, so a single tab gets a white underline
                // that does not show; two or more use the configured color.
                if (tabTitles.size() == 1) {
                    indicator.setColors(Color.WHITE);
                } else {
                    indicator.setColors(ColorUtils.parseColor(AppConfigManager.getInstance().getConfig().getStyle().getScene().getDetailTabUnderLine()));
                }

                return indicator;
            }
        });

        magicIndicator.setNavigator(commonNavigator);

        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * Preview for state 1: tabs, comment bar and description arrow are hidden, and the start time
     * and appointment button are shown.
     */
    private void setupNotStartedView() {
        description = liveBean.getDescription();
        mTvDescription.setVisibility(View.GONE);
        mIvGrayDown.setVisibility(View.INVISIBLE);
        mLine.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        title.setVisibility(View.GONE);
        magicIndicator.setVisibility(View.GONE);
        liveCommentBar.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);
        ivImg.setVisibility(View.GONE);
        rlStartTime.setVisibility(View.VISIBLE);
        rlTextLive.setVisibility(View.VISIBLE);
        leftBtn.setVisibility(View.VISIBLE);
        leftBtn.setImageResource(R.mipmap.icon_close_left);
        rightBtn.setImageResource(R.mipmap.icon_share);
        rightBtn.setVisibility(View.VISIBLE);
        tvVideoTitle.setVisibility(View.VISIBLE);
        tvVideoTitle.setText(liveBean.getAllTitle());
        // The spanned description is set only when the broadcast has one; otherwise tvLiveContent
        // keeps whatever text it had.
        if (!TextUtils.isEmpty(liveBean.getDescription())) {
            SpannableString spanString = new SpannableString("「简介」：" + description);
            tvLiveContent.setText(spanString);
        }
        // Shows the begin time formatted as "yyyy-MM-dd HH:mm" inside the start sentence.
        tvLiveTimeBottom.setText("本次直播将于" + String.format("%s",
                TimeUtils.formatTime(liveBean.getBegintime(), "yyyy-MM-dd HH:mm"))
                + " 开始");
        // 视频预告状态
        if (!TextUtils.equals(liveBean.getAddressType(), "0")) {
            // An addressType other than "0" plays the notice video. Otherwise a cover image is
            // shown when either cover field is set, and when both are empty the header is dropped
            // in favor of the toolbar.
            toolbar.setVisibility(View.GONE);
            back.setVisibility(View.VISIBLE);
            videoPlayer.setVisibility(View.VISIBLE);
            videoPlayer.setLiveMode();
            tvVideoTitle.setVisibility(View.GONE);
            playVideo(liveBean.getNoticeAddress(), liveBean.getVideoCover(), true);
            iv_video_share.setVisibility(View.VISIBLE);
        } else if (!(TextUtils.isEmpty(liveBean.getCover_s()) && TextUtils.isEmpty(liveBean.getCover()))) {
            toolbar.setVisibility(View.GONE);
            back.setVisibility(View.VISIBLE);
            ivImg.setVisibility(View.VISIBLE);
            videoPlayer.setVisibility(View.GONE);
            ImageLoader.getInstance().applyImageRatio(context, ivImg, ImageLoader.SCREEN_WIDTH, "16:9", 0);
            ImageLoader.loadImage(0, context, ivImg, liveBean.getVideoCover());
        } else {
            rlVideoImg.setVisibility(View.GONE);
            toolbar.setVisibility(View.VISIBLE);
            layout_top.setVisibility(View.GONE);
        }
        // The label comes from the local store, not from liveBean's isAppointment. A selected
        // button means "not booked yet", the opposite of what the label might suggest.
        mTvAppointment.setVisibility(View.VISIBLE);
        if (appointmentStore.isAppointed(liveId)) {
            mTvAppointment.setText("已预约");
            mTvAppointment.setTextColor(getResources().getColor(R.color.color_D8));
            mTvAppointment.setSelected(false);
        } else {
            mTvAppointment.setText("预约");
            mTvAppointment.setTextColor(getResources().getColor(R.color.white));
            mTvAppointment.setSelected(true);
        }
    }

    /**
     * 初始化直播页面
     * 普通视频直播
     */
    private void setupChatOnlyTabs() {
        // Only type 1 gets a single chat tab; for any other type both lists stay empty.
        fragments.clear();
        tabTitles.clear();
        if (liveBean.getType() == 1) { // 普通直播
            tabTitles.add(getResources().getString(R.string.news_live_chat));
            fragments.add(chatFragment);
        }
        if (pagerAdapter == null) {
            pagerAdapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
        }
        viewPager.setAdapter(pagerAdapter);
        setupMagicIndicator();
    }

    /**
     * Sizes the player and its cover to 16:9 at screen width, and a null address becomes an empty
     * string. With isTitle true and a title present, the activity's marquee title replaces the
     * player's own title.
     */
    private void playVideo(String address, String videoCoverUrl, boolean isTitle) {
        ImageLoader.getInstance().applyViewRatio(context, videoPlayer, ImageLoader.SCREEN_WIDTH, "16:9", 0.0f);
        ImageLoader.getInstance().applyImageRatio(context, videoPlayer.getmCoverImage(), ImageLoader.SCREEN_WIDTH, "16:9", 0);
        if (!TextUtils.isEmpty(videoCoverUrl)) {
            videoPlayer.loadCoverImage(videoCoverUrl, R.drawable.vc_image_loading_2_1);
        }

        videoPlayer.setUpLazy(address == null ? "" : address, false, null,
                null, liveBean.getAllTitle());
        if (isTitle && !TextUtils.isEmpty(liveBean.getAllTitle())) {
            videoPlayer.getTitleTextView().setVisibility(View.GONE);
            title.setVisibility(View.VISIBLE);
            title.setText(liveBean.getAllTitle());
            // A marquee scrolls only while the view is single-line, focusable and selected; a
            // repeat limit of -1 makes it scroll indefinitely.
            title.setFocusable(true);
            title.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            title.setSingleLine(true);
            title.setHorizontallyScrolling(true);
            title.setMarqueeRepeatLimit(-1);
            title.setSelected(true);
        } else {
            title.setVisibility(View.GONE);
        }

        // The player's own back button is hidden because the activity header provides back and
        // close.
        videoPlayer.getBackButton().setVisibility(View.INVISIBLE);
        videoPlayer.getFullscreenButton().setOnClickListener(v ->
                videoPlayer.startWindowFullscreen(context, false, true));
        videoPlayer.setAutoFullWithSize(true);
        //音频焦点冲突时，是否释放
        videoPlayer.setReleaseWhenLossAudio(false);
        //全屏动画
        videoPlayer.setShowFullAnimation(false);
        //小屏时不触摸滑动
        videoPlayer.setIsTouchWiget(false);
    }

    private long requestStartTime;

    /**
     * 显示图文直播场次详情
     */
    @Override
    public void handleLiveReportList(LiveReportListResult reportListResult) {
        // A report list read from JSON carries its scenes in data, so they are copied into list
        // and the code below reads one field either way.
        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        if (!TextUtils.isEmpty(liveBean.getLiveReportJson())) {
            reportListResult.setList(reportListResult.getData());
        }
        // When the list is null, no tabs are built and only the loading layout is hidden.
        sceneList = (ArrayList<LiveReportBean>) reportListResult.getList();
        if (sceneList != null) {
            setupTabs();
        }
    }

    /**
     * 显示直播详情
     */
    @Override
    public void handleNewsDetailResult(NewsDetailResult result) {
        // Entry point after the detail loads. The praise state and chatFragment are set before any
        // layout method, because both tab builders add chatFragment.
        liveBean = result.getLiveDetailResult();
        iv_praise.setSelected(liveBean.getIsPraise() == 1);
        chatFragment = LiveChatFragment.newInstance(liveBean.getId(), liveBean.getLiveCommentJson());
        // 设置toolbar
        toolbar.setVisibility(View.GONE);

        back.setOnClickListener(v -> finish());
        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        // A state 1 broadcast gets the preview only: no praise count, no refresh timer and no
        // comment bar setup.
        if (liveBean.getState() == 1) {
            setupNotStartedView();
        } else {
            mTvActivity.setVisibility(View.VISIBLE);
            // 请求点赞数
            requestPraiseCount();
            // 开始定时器
            startRefreshTimer();
            // 初始化UI
            initView();
            //简介展开
            if (TextUtils.isEmpty(liveBean.getDescription())) {
                mTvDescription.setVisibility(View.GONE);
                mLine.setVisibility(View.GONE);
                mIvGrayDown.setVisibility(View.INVISIBLE);
            } else {
                // After each layout pass, measures the full description on one line against the
                // view width. For example, 900 px of text in a 700 px view shows the expand arrow
                // and makes the text clickable.
                mTvDescription.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
                    TextPaint textPaint = mTvDescription.getPaint();
                    textPaint.setTextSize(mTvDescription.getTextSize());
                    int textWidth = (int) textPaint.measureText(mTvDescription.getText().toString());
                    if (textWidth < mTvDescription.getWidth()) {
                        mIvGrayDown.setVisibility(View.INVISIBLE);
                        mTvDescription.setClickable(false);
                    } else {
                        mIvGrayDown.setVisibility(View.VISIBLE);
                        mTvDescription.setClickable(true);
                    }
                });
            }
            // Type 2 builds its layout later, in handleLiveReportList, after the scene list
            // arrives. Type 3 uses the web fragment, and any other type sets up no content area.
            if (liveBean.getType() == 1) { // 普通直播
                // 配置视频播放
                setupVideoPlayer();
                // 初始化Tab和Fragments
                setupChatOnlyTabs();
            } else if (liveBean.getType() == 2) { // 图文直播
                LiveReportParams liveReportParams = new LiveReportParams();
                liveReportParams.setLiveId(liveBean.getId());
                liveReportParams.setJsonPath(liveBean.getLiveReportJson());
                presenter.requestLiveReportList(liveReportParams);
            } else if (liveBean.getType() == 3) { // web直播
                showWebFragment();
            }
        }
        // Runs for every detail result, state 1 included.
        reportPageView();
    }

    @Override
    public void handleLiveComment(CommonResponse result) {
        // Only isCheck 1 says the comment awaits review, matching the isVerif mapping in
        // sendComment.
        if (liveBean.getIsCheck() == 1) {
            ToastUtils.show("发表成功，等待审核");
        } else {
            ToastUtils.show("发表成功");
        }
        // After success the keyboard is hidden, send is enabled again and the input is cleared.
        toggleSoftInput(false);
        emotionSend.setEnabled(true);
        etComment.setText("");
        EventBus.getDefault().post(new AddIntegralEvent("", 0, 3));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes before initData so the route injection there reads the new intent's
        // extras.
        setIntent(intent);
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerLiveScene(LiveSceneEvent event) {
        // Posted when a scene is picked; switchToScene ignores the scene already playing.
        switchToScene(event.getLiveReportBean());
    }

    @Override
    public void onBackPressed() {
        //监听返回
        if (MediaPlayerManager.backFromWindowFull(this)) {
            return;
        }
        MediaPlayerManager.releaseAllVideos();
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses and resumes playback together with the activity's own lifecycle.
        MediaPlayerManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MediaPlayerManager.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();

        // onStart runs each time the activity becomes visible, so registration is guarded;
        // unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Milliseconds since getLayoutId are divided by 1000, for example 90500 ms gives 90.5
        // seconds, and sent with a read count of 1.
        long stayTime = System.currentTimeMillis() - pageStartTime;
        // 详情页返回时，上报阅读数和阅读时长
        StatisticsHelper.onReadDuration(
                buildPageInfo(liveBean), 1d, (double) stayTime / 1000);

        // Stops the timer, drops its cancelled tasks and cancels the shared task, so no refresh
        // runs after the views are gone.
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer.purge();
            refreshTask.cancel();
        }
        MediaPlayerManager.releaseAllVideos();

        EventBus.getDefault().unregister(this);
    }

    /**
     * Returns null for a null bean; content type 7 matches the detail request and sharing.
     */
    private PageInfoBean buildPageInfo(NewsLiveBean liveBean) {
        return liveBean == null ? null : new PageInfoBean("",
                liveBean.getId(),
                liveBean.getTitle(),
                liveBean.getUrl(),
                liveBean.getPublishTime(),
                null,
                7);
    }

    /**
     * The first refresh comes one DELAY_TIME after this call and then repeats at that interval; a
     * second call does nothing.
     */
    private void startRefreshTimer() {
        if (refreshTimer != null) {
            return;
        }
        refreshTimer = new Timer();
        refreshTimer.schedule(refreshTask, DELAY_TIME, DELAY_TIME);
    }

    /**
     * 点赞
     */
    @Override
    public void handleAddPraise(NewsPraiseBean praiseBean) {
        // Re-enables the button disabled in onViewClicked and shows the server's new count.
        iv_praise.setEnabled(true);
        iv_praise.setSelected(true);
        tv_praise_num.setText(String.valueOf(praiseBean.getPraiseCount()));
        // 上报积分
        EventBus.getDefault().post(new AddIntegralEvent(praiseBean.getId(), 0, 2));
    }

    /**
     * 取消预约
     */
    @Override
    public void handleCancelAdvance(DoAdvanceResult result) {
        // Flips the cached flag so the next tap on the button books again, and removes the id from
        // the local store read by setupNotStartedView.
        liveBean.setIsAppointment(0);
        mTvAppointment.setText("预约");
        mTvAppointment.setTextColor(getResources().getColor(R.color.white));
        mTvAppointment.setSelected(true);
        appointmentStore.removeAppointment(liveId);
        ToastUtils.show("已取消预约");
    }

    /**
     * 取消点赞
     */
    @Override
    public void handleCancelPraise(NewsPraiseBean praiseBean) {
        // A count of 0 shows the praise label resource instead of the number.
        iv_praise.setEnabled(true);
        iv_praise.setSelected(false);
        if (praiseBean.getPraiseCount() == 0) {
            tv_praise_num.setText(R.string.praise);
        } else {
            tv_praise_num.setText(String.valueOf(praiseBean.getPraiseCount()));
        }
    }

    /**
     * 预约
     */
    @Override
    public void handleDoAdvance(DoAdvanceResult result) {
        // Flips the cached flag so the next tap cancels, and saves the id so a later preview shows
        // "已预约".
        liveBean.setIsAppointment(1);
        mTvAppointment.setText("已预约");
        mTvAppointment.setTextColor(getResources().getColor(R.color.color_D8));
        mTvAppointment.setSelected(false);
        appointmentStore.saveAppointment(liveId);
        ToastUtils.show("直播开始时将提醒您收看");
    }

    /**
     * 视频点赞数
     */
    @Override
    public void handlePraiseCountResult(LivePraiseCountResult result) {
        // 0 shows the literal "点赞" instead of a number.
        tv_praise_num.setText(result.getPraiseCount() == 0 ? "点赞" : String.valueOf(result.getPraiseCount()));
    }


    @Override
    public <T extends BaseLogic> void handleError(Class<T> logicClass, int code, String message) {
        // Errors are routed by comparing logic class names without regard to case; errors from
        // other logic classes are ignored here.
        if (logicClass.getName().equalsIgnoreCase(RequestNewsDetailLogic.class.getName())) {
            // A failed JSON detail request clears jsonPath and retries through the API; only a
            // failed API request shows the error layout.
            if (!TextUtils.isEmpty(jsonPath)) { // json 请求失败时改用接口请求
                jsonPath = null;
                requestNewsDetail();
            } else {
                emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                resetToolbarState();
                ToastUtils.show(message);
            }
        }

        if (logicClass.getName().equalsIgnoreCase(RequestLiveReportListLogic.class.getName())) {
            // Same fallback for the report list: clearing the JSON path makes the retry go by live
            // id, and handleLiveReportList then reads list instead of data.
            if (!TextUtils.isEmpty(liveBean.getLiveReportJson())) {
                liveBean.setLiveReportJson("");
                LiveReportParams liveReportParams = new LiveReportParams();
                liveReportParams.setLiveId(liveBean.getId());
                presenter.requestLiveReportList(liveReportParams);
            } else {
                emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                resetToolbarState();
                ToastUtils.show(message);
            }
        }

        if (logicClass.getName().equalsIgnoreCase(AddLiveCommentLogic.class.getName())) {
            // A failed comment enables send again so the user can retry.
            ToastUtils.show(message);
            emotionSend.setEnabled(true);
        }

        if (logicClass.getName().equalsIgnoreCase(LiveAddPraiseLogic.class.getName())) {
            // Add and cancel praise failures both re-enable the button disabled before the
            // request.
            ToastUtils.show(message);
            iv_praise.setEnabled(true);
        }

        if (logicClass.getName().equalsIgnoreCase(LiveCancelPraiseLogic.class.getName())) {
            ToastUtils.show(message);
            iv_praise.setEnabled(true);
        }
    }

    /**
     * 展示活动
     */
    private void showChartPopup(int size) {
        //修改窗口的透明度
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // The window is dimmed to 0.5 while the popup shows; the dismiss listener restores it.
        lp.alpha = 0.5f;
        activity.getWindow().setAttributes(lp);
        int height;
        // More than three items, or none, take half the screen height, and one to three take a
        // third. On a 1800 px screen, 5 items give 900 and 2 items give 600.
        if (size > 3 || size == 0) {
            height = ScreenUtils.getScreenHeight(context) / 2;
        } else {
            height = ScreenUtils.getScreenHeight(context) / 3;
        }
        activityPopup.setHeight(height);
        activityPopup.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    private void applyDetailButtonTint(Context context) {
        // Nothing is tinted when the configured color is empty. Otherwise nine bottom-bar
        // drawables get that one color.
        String colorResource = AppConfigManager.getInstance().getConfig().getStyle().getNewsList().getDetailBtnColor();
        if (!TextUtils.isEmpty(colorResource)) {
            Drawable collectDrawable = ContextCompat.getDrawable(context, R.mipmap.icon_bottom_bar_collection);
            Drawable collectDrawableNormal = ContextCompat.getDrawable(context, R.mipmap.icon_bottom_bar_collection_normal);
            Drawable commentDrawable = ContextCompat.getDrawable(context, R.mipmap.icon_bottom_bar_comment);
            Drawable keyboardDrawable = ContextCompat.getDrawable(context, R.mipmap.icon_bottom_bar_detail);
            Drawable shareDrawable = ContextCompat.getDrawable(context, R.mipmap.icon_bottom_bar_share);
            Drawable unPraiseDrawable = ContextCompat.getDrawable(context, R.mipmap.icon_bottom_praise);
            Drawable unPraiseDrawableNormal = ContextCompat.getDrawable(context, R.mipmap.icon_bottom_praise_normal);
            Drawable praiseDrawable = ContextCompat.getDrawable(context, R.mipmap.politic_icon_praise);
            Drawable praiseDrawableNormal = ContextCompat.getDrawable(context, R.mipmap.politic_icon_praise_normal);
            DrawableCompat.setTint(collectDrawable, ColorUtils.parseColor(colorResource));
            DrawableCompat.setTint(collectDrawableNormal, ColorUtils.parseColor(colorResource));
            DrawableCompat.setTint(commentDrawable, ColorUtils.parseColor(colorResource));
            DrawableCompat.setTint(keyboardDrawable, ColorUtils.parseColor(colorResource));
            DrawableCompat.setTint(shareDrawable, ColorUtils.parseColor(colorResource));
            DrawableCompat.setTint(unPraiseDrawable, ColorUtils.parseColor(colorResource));
            DrawableCompat.setTint(unPraiseDrawableNormal, ColorUtils.parseColor(colorResource));
            DrawableCompat.setTint(praiseDrawable, ColorUtils.parseColor(colorResource));
            DrawableCompat.setTint(praiseDrawableNormal, ColorUtils.parseColor(colorResource));
        }
    }

    private void switchToScene(LiveReportBean liveReportBean) {
        // Selecting the scene already shown does nothing, so playback is not restarted.
        if (TextUtils.equals(liveReportBean.getId(), currentSceneId)) {
            return;
        }

        MediaPlayerManager.releaseAllVideos();

        description = liveReportBean.getContent();
        currentSceneId = liveReportBean.getId();
        tvLiveContent.setVisibility(View.GONE);
        tvVideoTitle.setText(liveReportBean.getTitle());
        // The scene's content is preferred and the broadcast description is the fallback; the
        // description row hides only when both are empty.
        if (TextUtils.isEmpty(description) && TextUtils.isEmpty(liveBean.getDescription())) {
            mTvDescription.setVisibility(View.GONE);
            mLine.setVisibility(View.GONE);
        } else {
            mTvDescription.setVisibility(View.VISIBLE);
            mLine.setVisibility(View.VISIBLE);
            mTvDescription.setText("简介：" + (TextUtils.isEmpty(description) ? liveBean.getDescription() : description));
        }
        // Scene liveType 1 shows a still image, 2 plays the live address and 3 plays the playback.
        // A missing address shows the black "no playback" image.
        if (liveReportBean.getLiveType() == 1) {
            toolbar.setVisibility(View.GONE);
            back.setVisibility(View.VISIBLE);
            ivImg.setVisibility(View.VISIBLE);
            videoPlayer.setVisibility(View.GONE);
            title.setVisibility(View.GONE);
            MediaPlayerManager.releaseAllVideos();
            ImageLoader.getInstance().applyImageRatio(context, ivImg, ImageLoader.SCREEN_WIDTH, "16:9", 0);
            // The scene cover is used when set, and the first report image otherwise.
            ImageLoader.loadImage(0, context, ivImg,
                    TextUtils.isEmpty(liveReportBean.getLiveCover()) ? liveReportBean.getReportImg1() : liveReportBean.getLiveCover());
        } else if (liveReportBean.getLiveType() == 2) {
            if (TextUtils.isEmpty(liveReportBean.getLiveAddress())) {
                videoPlayer.setVisibility(View.GONE);
                MediaPlayerManager.releaseAllVideos();
                ivImg.setVisibility(View.VISIBLE);
                ivImg.setBackgroundColor(getResources().getColor(R.color.black));
                ivImg.setImageResource(R.drawable.live_no_playback);
            } else {
                toolbar.setVisibility(View.GONE);
                layout_top.setVisibility(View.VISIBLE);
                rlVideoImg.setVisibility(View.VISIBLE);
                videoPlayer.setVisibility(View.VISIBLE);
                playVideo(liveReportBean.getLiveAddress(), liveReportBean.getLiveCover_s(), true);
                videoPlayer.getStartButton().performClick();
                videoPlayer.setLiveMode();
            }
        } else if (liveReportBean.getLiveType() == 3) {
            toolbar.setVisibility(View.GONE);
            layout_top.setVisibility(View.VISIBLE);
            rlVideoImg.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(liveReportBean.getPlaybackAddress())) {
                videoPlayer.setVisibility(View.GONE);
                MediaPlayerManager.releaseAllVideos();
                ivImg.setVisibility(View.VISIBLE);
                ivImg.setBackgroundColor(getResources().getColor(R.color.black));
                ivImg.setImageResource(R.drawable.live_no_playback);
            } else {
                videoPlayer.setVisibility(View.VISIBLE);
                playVideo(liveReportBean.getPlaybackAddress(), liveReportBean.getLiveCover_s(), true);
                videoPlayer.getStartButton().performClick();
            }
        }
    }
}
