/*
 * Runs the app's main screen. It builds one tab page per footer entry of the configured theme,
 * links those pages to a pager and a bottom tab indicator, and turns app-wide EventBus events
 * (points, read and share counts, statistics, push messages, video shares) into presenter calls.
 * initData runs a fixed start-up order: register for events, load site configuration, set up
 * sharing and push, build the UI, then request ads and user data. Site configuration drives a
 * chain: pop-up news is requested first, and the version check follows its result or its failure.
 * A newer version opens an update dialog, then a download dialog whose progress callbacks end by
 * launching the package installer. Launcher-entry switching, back-press handling and intent
 * redelivery are handled alongside.
 */
package com.solmelio.gansu.main.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.igexin.sdk.PushManager;
import com.solmelio.gansu.common.base.BaseApplication;
import com.solmelio.gansu.common.utils.MetaDataReader;
import com.solmelio.gansu.common.utils.SharedPrefUtils;
import com.solmelio.gansu.common.utils.AppContextProvider;
import com.solmelio.gansu.common.utils.ToastUtils;
import com.solmelio.gansu.common.utils.Logger;
import com.solmelio.gansu.common.http.logic.ALogicService;
import com.solmelio.gansu.common.http.logic.BaseLogic;
import com.solmelio.gansu.common.widget.EmptyLayout;
import com.solmelio.gansu.common.widget.NoScrollViewPager;
import com.solmelio.gansu.common.widget.CustomDialog;
import com.solmelio.gansu.core.base.BaseActivity;
import com.solmelio.gansu.core.utils.ListNavigationUtils;
import com.solmelio.gansu.core.utils.ShareManager;
import com.solmelio.gansu.core.utils.StatisticsHelper;
import com.solmelio.gansu.core.widget.media.MediaPlayerManager;
import com.solmelio.gansu.core.widget.media.PdmiListAudioPlayer;
import com.solmelio.gansu.dao.manager.AppConfigManager;
import com.solmelio.gansu.dao.manager.UserManager;
import com.solmelio.gansu.dao.store.CommentActionStore;
import com.solmelio.gansu.dao.logic.news.PopNewsLogic;
import com.solmelio.gansu.dao.model.events.AddCountEvent;
import com.solmelio.gansu.dao.model.events.AddIntegralEvent;
import com.solmelio.gansu.dao.model.events.BehaviorInfoEvent;
import com.solmelio.gansu.dao.model.events.LoginSuccessEvent;
import com.solmelio.gansu.dao.model.events.MediaCheckEvent;
import com.solmelio.gansu.dao.model.events.RefreshEvent;
import com.solmelio.gansu.dao.model.events.VideoShareEvent;
import com.solmelio.gansu.dao.model.events.XGPushEvent;
import com.solmelio.gansu.dao.model.others.NotifyMessage;
import com.solmelio.gansu.dao.model.others.ShareInfo;
import com.solmelio.gansu.dao.model.params.main.PopNewsParams;
import com.solmelio.gansu.dao.model.params.main.VersionUpdateParams;
import com.solmelio.gansu.dao.model.params.news.AddIntegralParam;
import com.solmelio.gansu.dao.model.params.news.AddReadCountParams;
import com.solmelio.gansu.dao.model.params.news.AddShareCountParams;
import com.solmelio.gansu.dao.model.params.user.UserInfoParams;
import com.solmelio.gansu.dao.model.response.config.AppTheme;
import com.solmelio.gansu.dao.model.response.config.FootListBean;
import com.solmelio.gansu.dao.model.response.main.RequestSiteInfoResult;
import com.solmelio.gansu.dao.model.response.main.VersionUpdateResult;
import com.solmelio.gansu.dao.model.response.news.AddIntegralResponse;
import com.solmelio.gansu.dao.model.response.news.NewsArticleBean;
import com.solmelio.gansu.dao.model.response.news.PopNewsBean;
import com.solmelio.gansu.dao.model.response.user.UserInfoBean;
import com.solmelio.gansu.dao.presenter.main.MainActivityPresenter;
import com.solmelio.gansu.dao.wrapper.main.MainActivityWrapper;
import com.solmelio.gansu.main.R;
import com.solmelio.gansu.main.R2;
import com.solmelio.gansu.main.adapter.TabNavigatorAdapter;
import com.solmelio.gansu.main.adapter.MainPagerAdapter;
import com.solmelio.gansu.main.fragment.MainFragment;
import com.solmelio.gansu.main.fragment.PopupsNewsFragment;
import com.solmelio.gansu.main.fragment.ReadNewsFragment;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered with ARouter under this path. As the View side of MainActivityWrapper, it sends
 * requests through the presenter field and gets results back through the handle* callbacks.
 */
@Route(path = "/main/main")
public class MainActivity extends BaseActivity<MainActivityPresenter> implements MainActivityWrapper.View,
        View.OnClickListener {
    private static final String TAG = "MainActivity";
    /**
     * Injected by ButterKnife once the layout from getLayoutId is in place; it holds one page per
     * footer entry.
     */
    @BindView(R2.id.view_pager_main)
    NoScrollViewPager viewPagerMain;//主页主视图内容
    @BindView(R2.id.magic_ind_main)
    MagicIndicator magicIndicatorMain;
    /**
     * Shown or hidden by initBottomNavigator according to the theme's getFootAcr value.
     */
    @BindView(R2.id.view_acr)
    View viewAcr;
    /**
     * Tag under which the pop-up news dialog fragment is shown in the support fragment manager.
     */
    private static final String POPUPS_NEWS_FRAGMENT_TAG = "PopupsNewsFragment";
    /**
     * Time in milliseconds of the back press that last showed the exit toast; onBackPressed exits
     * only if the next press comes within 2000 ms of it.
     */
    private long lastBackPressTime; // 上一次点击返回键时间戳
    /**
     * Filled by initFootFragments in footer order, so entry i of the footer list, fragment i and
     * pager page i match; onBackPressed relies on that match.
     */
    private List<Fragment> fragments = new ArrayList<>(); // 主页fragments
    /**
     * Read in initData and then used by initView, initBottomNavigator, handleVersionUpdateResult
     * and onBackPressed.
     */
    private AppTheme appTheme;//应用主题
    private MainPagerAdapter mainPagerAdapter;//主页adapter
    /**
     * Each dialog is built on first use and reused afterwards; onDestroy dismisses and cancels
     * whichever exists.
     */
    private CustomDialog updateDialog, downloadDialog;//升级弹窗,下载弹窗
    /**
     * Set by showUpdateDialog; onClick uses it to start the download and installApk uses it to
     * derive the local file name.
     */
    private String downloadUrl;
    /**
     * Looked up from the download dialog each time it is shown; while still null,
     * handleDownloadProcess skips all UI updates.
     */
    private ProgressBar progressBar;
    private TextView processTextView;
    /**
     * Whole-number percentage from 0 to 100, computed in handleDownloadProcess.
     */
    private int downloadProgress;//下载进度
    /**
     * Comes from the launch intent, a push event or a redelivered intent, and is replaced each
     * time.
     */
    private NotifyMessage notifyMessage;
    /**
     * Both packageManager and launcherComponents are set only by initLauncherComponents, which
     * must run before changeLogo.
     */
    private PackageManager packageManager;
    /**
     * Created in initData before loadSiteConfig and requestAppAd; it stores the ad JSON path and
     * point-award results.
     */
    private CommentActionStore localConfigCache;
    private ArrayList<ComponentName> launcherComponents;//启动入口组件
    /**
     * Kept by refreshUserInfo so handleUserInfo can attach fresh user data and post the event
     * again.
     */
    private MediaCheckEvent pendingMediaCheckEvent; //媒体号审核
    /**
     * Read from the "cancellation" extra in onNewIntent; when true, the screen returns to the
     * first tab.
     */
    private boolean cancellationRequested;//注销标志

    /**
     * 底部Nav的tab选择，重复点击当前tab时发送刷新事件
     */
    private TabNavigatorAdapter.OnTabSelectListener tabSelectListener = new TabNavigatorAdapter.OnTabSelectListener() {
        @Override
        public void onTabSelected(int index) {
            // Tapping the tab already on screen posts a RefreshEvent instead of switching pages.
            // For example, with page 2 shown, tapping 2 posts a refresh, while tapping 0 moves to
            // page 0.
            if (viewPagerMain.getCurrentItem() == index) {
                EventBus.getDefault().post(new RefreshEvent());
            } else {
                viewPagerMain.setCurrentItem(index);
            }
        }
    };
    /**
     * ViewPager的page选择监听
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        // All three callbacks are empty; initView registers the listener, but it changes no state.
        @Override
        public void onPageScrolled(int i, float v, int i1) {
        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int i) {
        }
    };

    @Override
    public boolean isEventBus() {
        return true;
    }

    @Override
    public void setPresenter(MainActivityWrapper.Presenter presenter) {
        // The cast is needed because the calls below use MainActivityPresenter methods; any other
        // Presenter implementation would throw ClassCastException here.
        this.presenter = (MainActivityPresenter) presenter;
    }

    /**
     * 创建主页底部fragments
     */
    private void initFootFragments(List<FootListBean> footList) {
        Fragment fragment;
        // Creates one fragment per footer entry, in order, through the ARouter path; only the
        // position is passed, as the FOOT_INDEX argument.
        for (int i = 0; i < footList.size(); i++) {
            fragment = (Fragment) ARouter.getInstance().build("/main/MainFragment")
                    .withInt("FOOT_INDEX", i).navigation();
            // Fragments are appended to the existing list, so the list must be empty before this
            // runs for indexes to match footer positions.
            fragments.add(fragment);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
        // The check avoids registering twice, because EventBus rejects a second registration of
        // the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        presenter.setOpenApp();
        // Must exist before loadSiteConfig and requestAppAd below, because both read or write the
        // ad path through it.
        localConfigCache = new CommentActionStore(context);
        //是否加载广告
        loadSiteConfig();
        //初始化友盟及分享平台
        initUmengShare();
        //推送开关处理
        togglePush();
        StatisticsHelper.init();
        // Has to be loaded before initView, which builds the fragments and tabs from its footer
        // list.
        appTheme = AppConfigManager.getInstance().getAppTheme();
        // Static field, so the colour applies to every EmptyLayout, not only those on this screen.
        EmptyLayout.themeColor = AppConfigManager.getInstance().getThemeColor();
        initView();
        // Runs after loadSiteConfig, so an ad path taken from stored site info is already cached.
        // When site info still has to be fetched, handleSiteInfoResult stores the path later and
        // no ad request is made from it here.
        requestAppAd();
        clearPending();
        // Passes false here, while onLoginChangedEvent passes true after a login.
        presenter.userLocalData(false);
        // A launch from a notification carries a NotifyMessage extra, which is routed straight to
        // its target screen.
        notifyMessage = getIntent().getParcelableExtra("NotifyMessage");
        if (notifyMessage != null) {
            ListNavigationUtils.navigate(notifyMessage);
        }
        // For a logged-in user, refreshes the profile and then posts two point events, which this
        // activity's addIntegral subscriber turns into "login" (8) and "login_continuous" (12)
        // reports.
        if (UserManager.getInstance().isLogin()) {
            //获取最新用户数据
            requestUserInfo();
            EventBus.getDefault().post(new AddIntegralEvent("", 0, 8));
            EventBus.getDefault().post(new AddIntegralEvent("", 0, 12));
        }
        // The first-install upload runs only while the stored "installation" flag reads false;
        // setting the flag right after keeps it to one run until the preferences are cleared.
        if (!SharedPrefUtils.getBoolean(context, "installation")) {
            presenter.setFristUpLoadInfo();
            SharedPrefUtils.putBoolean(context, "installation", true);
        }

    }

    private void clearPending() {
    }

    /**
     * 获取用户信息
     */
    private void requestUserInfo() {
        UserInfoParams params = new UserInfoParams();
        params.userId = UserManager.getInstance().getUserId();
        // The answer arrives in handleUserInfo.
        presenter.userInfo(params);
    }

    /**
     * 根据推送开关设置关闭或开启推送
     */
    private void togglePush() {
        // A true PUSH_SWITCH preference turns push off, and any other value turns it on, so the
        // stored flag means push is disabled.
        if (SharedPrefUtils.getBoolean(AppContextProvider.getContext(), "PUSH_SWITCH")) {
            PushManager.getInstance().turnOffPush(this);
        } else {
            PushManager.getInstance().turnOnPush(this);
        }
    }

    @Override
    public void handleUserInfo(UserInfoBean userInfoBean) {
        //请求用户信息成功，回调
        UserManager.getInstance().saveUserInfo(userInfoBean);
        //回传媒体审核事件
        if (pendingMediaCheckEvent != null) {
            // Attaching the fresh profile before reposting means refreshUserInfo sees a non-null
            // user info on the repost and makes no further request, so the event does not loop.
            pendingMediaCheckEvent.setUserInfoBean(userInfoBean);
            EventBus.getDefault().post(pendingMediaCheckEvent);
        }
    }

    /**
     * 初始化友盟及第三方分享平台
     */
    private void initUmengShare() {
        // Every key comes from manifest meta-data through MetaDataReader; the share platforms are
        // configured here, before any share call can run.
        UMConfigure.init(this, MetaDataReader.getMetaData("UMENG_APPKEY"), "umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
        PlatformConfig.setQQZone(MetaDataReader.getMetaData("QQ_APPID"), MetaDataReader.getMetaData("QQ_APPKEY"));
        PlatformConfig.setWeixin(MetaDataReader.getMetaData("WECHAT_APPID"), MetaDataReader.getMetaData("WECHAT_APPKEY"));
        PlatformConfig.setSinaWeibo(MetaDataReader.getMetaData("WEIBO_APPKEY"),
                MetaDataReader.getMetaData("WEIBO_APPSECRET"), MetaDataReader.getMetaData("WEIBO_REDIRECTURL"));
    }

    /**
     * 初始化主体UI
     */
    private void initView() {
        // Order matters: fragments first, then the adapter that wraps them, then the navigator
        // that binds to the pager.
        initFootFragments(appTheme.getFootList());
        mainPagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), fragments, appTheme);
        viewPagerMain.setAdapter(mainPagerAdapter);
        viewPagerMain.addOnPageChangeListener(pageChangeListener);
        initBottomNavigator();
    }

    /**
     * 设置主页底部导航的参数
     */
    private void initBottomNavigator() {
        // A value of 1 shows viewAcr; any other value hides it.
        if (appTheme.getFootAcr() == 1) {
            viewAcr.setVisibility(View.VISIBLE);
        } else {
            viewAcr.setVisibility(View.GONE);
        }

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);//自适应模式
        commonNavigator.setAdapter(new TabNavigatorAdapter(appTheme, tabSelectListener));
        magicIndicatorMain.setNavigator(commonNavigator);
        // Keeps the indicator's selection in step with the pager; tab taps still go through
        // tabSelectListener.
        ViewPagerHelper.bind(magicIndicatorMain, viewPagerMain);
    }

    /**
     * 接收积分事件并上报
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addIntegral(AddIntegralEvent addIntegralEvent) {
        // Nothing is reported when points are disabled for the user, the event is null or the
        // presenter is not set yet. Results come back in handleAddIntegral.
        if (UserManager.getInstance().isIntegralEnabled() && addIntegralEvent != null && this.presenter != null) {
            AddIntegralParam param = new AddIntegralParam();
            param.setUserId(UserManager.getInstance().getUserId());
            // Types 0–6 send the event id as the content id. Types 7–10 and 12–14 send only the
            // code and the current user id. Type 11 replaces the user id with the event id. Any
            // other value sends nothing. For example, type 3 with id "a1" sends code "comment" and
            // content id "a1".
            switch (addIntegralEvent.getOptionType()) {
                case 0:
                    param.setCode("read");
                    param.setContentId(addIntegralEvent.getId());
                    this.presenter.addIntegral(param);
                    break;
                case 1:
                    param.setCode("share");
                    param.setContentId(addIntegralEvent.getId());
                    this.presenter.addIntegral(param);
                    break;
                case 2:
                    param.setCode("praise");
                    param.setContentId(addIntegralEvent.getId());
                    this.presenter.addIntegral(param);
                    break;
                case 3:
                    param.setCode("comment");
                    param.setContentId(addIntegralEvent.getId());
                    this.presenter.addIntegral(param);
                    break;
                case 4:
                    param.setCode("vote");
                    param.setContentId(addIntegralEvent.getId());
                    this.presenter.addIntegral(param);
                    break;
                case 5:
                    param.setCode("entry");
                    param.setContentId(addIntegralEvent.getId());
                    this.presenter.addIntegral(param);
                    break;
                case 6:
                    param.setCode("survey");
                    param.setContentId(addIntegralEvent.getId());
                    this.presenter.addIntegral(param);
                    break;
                case 7:
                    param.setCode("politics");
                    this.presenter.addIntegral(param);
                    break;
                case 8:
                    param.setCode("login");
                    this.presenter.addIntegral(param);
                    break;
                case 9:
                    param.setCode("fqa");
                    this.presenter.addIntegral(param);
                    break;
                case 10:
                    param.setCode("cqa");
                    this.presenter.addIntegral(param);
                    break;
                case 11:
                    param.setCode("register");
                    param.setUserId(addIntegralEvent.getId());
                    this.presenter.addIntegral(param);
                    break;
                case 12:
                    param.setCode("login_continuous");
                    this.presenter.addIntegral(param);
                    break;
                case 13:
                    param.setCode("fingerprint");
                    this.presenter.addIntegral(param);
                    break;
                case 14:
                    param.setCode("ppup");
                    this.presenter.addIntegral(param);
                    break;
                default:
                    break;
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void statisticBehaviorInfo(BehaviorInfoEvent behaviorInfoEvent) {
        // Types 1, 2 and 3 pick which statistics payload goes to the presenter; any other type is
        // ignored.
        if (behaviorInfoEvent != null && this.presenter != null) {
            if (behaviorInfoEvent.getType() == 1) {
                this.presenter.statisticUserInfo(behaviorInfoEvent.getUpdateUserInfo());
            } else if (behaviorInfoEvent.getType() == 2) {
                this.presenter.statisticBehavior(behaviorInfoEvent.getUserBehaviorInfo());
            } else if (behaviorInfoEvent.getType() == 3) {
                this.presenter.statisticCustomEvent(behaviorInfoEvent.getCustomEventItemInfo());
            }
        }
    }

    //启用指定下标的启动入口，禁用其余入口
    public void changeLogo(int flag) {
        // Leaves exactly the entry at index flag enabled. For example, flag 1 enables
        // SplashActivity1 and disables the other two, while a flag outside 0–2 disables all three.
        for (int i = 0; i < launcherComponents.size(); i++) {
            if (i == flag) {
                enableLauncher(launcherComponents.get(i));
            } else {
                disableLauncher(launcherComponents.get(i));
            }
        }
    }

    /**
     * 禁用指定的启动组件
     *
     * @param component 要禁用的组件
     */
    private void disableLauncher(ComponentName component) {
        // DONT_KILL_APP applies the component change without stopping the running app process.
        packageManager.setComponentEnabledSetting(component, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
    }

    /**
     * 启用指定的启动组件
     *
     * @param component 要启用的组件
     */
    private void enableLauncher(ComponentName component) {
        packageManager.setComponentEnabledSetting(component, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }

    @Override
    protected String getStatusBarColor() {
        return AppConfigManager.getInstance().getThemeColor();
    }

    /**
     * 获取闪屏页面在包下 com.solmelio.gansu.main.guide
     */
    public void initLauncherComponents(Context context) {
        // The order of this list defines the flag values used by changeLogo: 0, 1 and 2.
        packageManager = context.getPackageManager();
        launcherComponents = new ArrayList<>();
        launcherComponents.add(new ComponentName(context, "com.solmelio.gansu.main.guide.SplashActivity"));
        launcherComponents.add(new ComponentName(context, "com.solmelio.gansu.main.guide.SplashActivity1"));
        launcherComponents.add(new ComponentName(context, "com.solmelio.gansu.main.guide.SplashActivity2"));
    }

    @Override
    public <T extends BaseLogic> void handleError(Class<T> clazz, int errCode, String errMsg) {
        // Only a PopNewsLogic failure is handled, and it still runs the version check that would
        // otherwise follow handlePopNews; errors from other requests are ignored here.
        if (PopNewsLogic.class.getName().equals(clazz.getName()) &&
                !TextUtils.isEmpty(AppConfigManager.getInstance().getVersionJsonPath())) {
            checkVersionUpdate(AppConfigManager.getInstance().getVersionJsonPath());
        }
    }

    @Override
    public void handleSiteInfoResult(RequestSiteInfoResult siteResult) {
        // Any ad path is cached first. An eject path then takes precedence: the version check is
        // left to handlePopNews or handleError, and it runs here directly only when there is no
        // eject path.
        if (!TextUtils.isEmpty(siteResult.getAdJsonPath())) {
            localConfigCache.setAdJsonPath(siteResult.getAdJsonPath());
        }
        if (!TextUtils.isEmpty(siteResult.getEjectJsonPath())) {
            loadPopupsNews(siteResult.getEjectJsonPath());
        } else if (!TextUtils.isEmpty(siteResult.getVersionJsonPath())) {
            checkVersionUpdate(siteResult.getVersionJsonPath());
        }
    }

    /**
     * 积分增加结果处理，更新本地用户积分
     */
    @Override
    public void handleAddIntegral(AddIntegralResponse addIntegralResponse) {
        // Guards against a null store so the award result is always saved.
        if (localConfigCache == null) {
            localConfigCache = new CommentActionStore(context);
        }
        localConfigCache.saveIntegralResult(addIntegralResponse);
        UserInfoBean userInfoBean = UserManager.getInstance().getUserInfo();
        // Adds the award to the cached total and saves it back; for example, 120 points plus an
        // award of 5 stores 125.
        userInfoBean.setIntegral(userInfoBean.getIntegral() + addIntegralResponse.getIntegral());
        UserManager.getInstance().saveUserInfo(userInfoBean);
        // Zero or negative awards update storage silently; only positive ones show a centred toast
        // shifted 200 px down.
        if (addIntegralResponse.getIntegral() > 0) {
            //display a toast
            Toast toast = Toast.makeText(context, "增加" + addIntegralResponse.getIntegral() + "分", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 200);
            toast.show();
        }
    }

    private void requestAppAd() {
        // An ad request is made only when an ad path has been cached.
        if (!TextUtils.isEmpty(localConfigCache.getAdJsonPath())) {
            presenter.requestAppAd(localConfigCache.getAdJsonPath());
        }
    }

    /**
     * 选择加载广告配置
     */
    private void loadSiteConfig() {
        //是否已有站点信息
        if (!AppConfigManager.getInstance().hasSiteInfo()) {
            // Without stored site info, the fetched result goes to handleSiteInfoResult, which
            // applies the same branching; with stored info, the branching happens here right away.
            presenter.requestSiteInfo();
        } else {
            if (!TextUtils.isEmpty(AppConfigManager.getInstance().getAdJsonPath())) {
                //加载广告信息
                localConfigCache.setAdJsonPath(AppConfigManager.getInstance().getAdJsonPath());
            }
            // Same precedence as in handleSiteInfoResult: pop-up news first, with the version
            // check only when there is no eject path.
            if (!TextUtils.isEmpty(AppConfigManager.getInstance().getEjectJsonPath())) {
                //加载弹出层新闻
                loadPopupsNews(AppConfigManager.getInstance().getEjectJsonPath());
            } else {
                if (!TextUtils.isEmpty(AppConfigManager.getInstance().getVersionJsonPath())) {
                    checkVersionUpdate(AppConfigManager.getInstance().getVersionJsonPath());
                }
            }
        }
    }

    /**
     * 弹出层新闻，最多记录10条已弹出的新闻
     */
    @Override
    public void handlePopNews(PopNewsBean.DataBean popNewsBean) {
        // The version check runs before the null check, so it follows the pop-up request even when
        // no pop-up news comes back.
        if (!TextUtils.isEmpty(AppConfigManager.getInstance().getVersionJsonPath())) {
            checkVersionUpdate(AppConfigManager.getInstance().getVersionJsonPath());
        }
        if (popNewsBean == null) {
            return;
        }
        // The stored map uses content id as key and this class's simple name as value; only the
        // key's presence matters, and it records up to 10 pop-ups already shown.
        Map map = SharedPrefUtils.getMap(this, "Pop-ups_news");
        if (map == null) {
            map = new LinkedHashMap<>();
        }
        boolean isCache = false;
        // A new id with fewer than 10 stored is added and shown. A new id with 10 or more stored
        // first removes the entry the map's iterator yields first (the oldest, when the map keeps
        // insertion order). A known id changes nothing and shows no dialog. For example, with ids
        // A to J stored, K removes A and is shown.
        if (map.size() < 10 && !map.containsKey(popNewsBean.getContentId())) {
            map.put(popNewsBean.getContentId(), MainActivity.class.getSimpleName());
            isCache = true;
        } else if (map.size() >= 10 && !map.containsKey(popNewsBean.getContentId())) {
            Map.Entry<String, String> result = (Map.Entry<String, String>) map.entrySet().iterator().next();
            map.remove(result.getKey());
            map.put(popNewsBean.getContentId(), MainActivity.class.getSimpleName());
            isCache = true;
        }
        // Written back on every call, even when nothing changed.
        SharedPrefUtils.putMap(this, "Pop-ups_news", map);
        if (isCache) {
            PopupsNewsFragment.newInstance(popNewsBean).show(getSupportFragmentManager(), POPUPS_NEWS_FRAGMENT_TAG);
        }
    }

    @Override
    public void handleVersionUpdateResult(VersionUpdateResult result) {
        // Values 2 and 3 open the update dialog. Values 0, 1 and any other value refresh app
        // config once when the theme's hasUpdate flag is set, then clear the flag so later checks
        // do not repeat the refresh.
        switch (result.getIsUpdate()) {
            case 2:
            case 3:
                showUpdateDialog(result);
                break;
            case 0:
            case 1:
                default:
                if (appTheme.hasUpdate) {
                    presenter.requestAppConfig();
                    appTheme.hasUpdate = false;
                }
                break;
        }
    }

    @Override
    public void handleStartDownload() {
        // Showing the dialog fills progressBar and processTextView, which handleDownloadProcess
        // needs before it shows any progress.
        showDownloadDialog();
    }

    @Override
    public void handleDownloadProcess(long currentSize, long totalSize, boolean isEnd) {
        // Float maths keeps the fraction before the int cast truncates it; for example, 3,500,000
        // of 7,000,000 bytes gives 0.5 × 100 = 50.
        downloadProgress = (int) (currentSize * 1f / totalSize * 100);
        if (progressBar != null && processTextView != null) {
            progressBar.setProgress(downloadProgress);
            processTextView.setText(downloadProgress + "%");
            // On completion, the dialog is dismissed and the installer is launched, which also
            // finishes this activity.
            if (isEnd) {
                downloadDialog.dismiss();
                installApk();
            }
        }
    }

    private void loadPopupsNews(String jsonPath) {
        PopNewsParams params = new PopNewsParams();
        params.setJsonUrl(jsonPath);
        // The result goes to handlePopNews, and a failure goes to handleError.
        presenter.requestPopupsNews(params);
    }

    private void checkVersionUpdate(String jsonPath) {
        VersionUpdateParams params = new VersionUpdateParams();
        params.setJsonUrl(jsonPath);
        // The result goes to handleVersionUpdateResult.
        presenter.requestVersionUpdate(params);
    }

    /**
     * 显示版本更新弹窗
     */
    private void showUpdateDialog(VersionUpdateResult result) {
        // Stored on every call, even when the dialog is reused, so onClick always downloads the
        // latest URL.
        downloadUrl = result.getDownUrl();
        if (updateDialog == null) {
            // setCancelable(false) stops the back key from closing the dialog. A tap outside
            // closes it except for value 3. Value 2 shows update_view and hides force_update_tv,
            // and value 3 does the reverse.
            updateDialog = new CustomDialog.Builder(this).setCancelable(false)
                    .setCanceledOnTouchOutside(result.getIsUpdate() != 3)
                    .setContentView(R.layout.dialog_update)
                    .setText(R.id.update_content, result.getContent())
                    .setViewVisibility(R.id.update_view, result.getIsUpdate() == 2 ? View.VISIBLE : View.GONE)
                    .setViewVisibility(R.id.force_update_tv, result.getIsUpdate() == 2 ? View.GONE : View.VISIBLE)
                    .setOnClickListener(R.id.update_tv, this)
                    .setOnClickListener(R.id.cancel_tv, this)
                    .setOnClickListener(R.id.force_update_tv, this)
                    .create();
        }
        updateDialog.show();
    }

    /**
     * 显示下载弹窗
     */
    private void showDownloadDialog() {

        if (downloadDialog == null) {
            downloadDialog = new CustomDialog.Builder(this).setCancelable(false)
                    .setContentView(R.layout.dialog_download).create();
        }
        // The views are looked up again on each show, so the fields always point at this dialog's
        // widgets.
        progressBar = (ProgressBar) downloadDialog.findContentView(R.id.progress_bar);
        processTextView = (TextView) downloadDialog.findContentView(R.id.process_tv);
        downloadDialog.show();
    }

    /**
     * 版本更新点击事件的分发
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both update buttons start the same download. The dialog closes only when a URL exists;
        // otherwise an error toast is shown and the dialog stays open.
        if (id == R.id.update_tv || id == R.id.force_update_tv) {//普通更新、强制更新
            if (!TextUtils.isEmpty(downloadUrl)) {
                presenter.downloadApp(downloadUrl);
                updateDialog.dismiss();
            } else {
                ToastUtils.show(R.string.update_url_error);
            }
        } else if (id == R.id.cancel_tv) {
            updateDialog.dismiss();
        }
    }

    private void installApk() {
        // The file is looked up at the external cache directory plus the URL's last segment, slash
        // included; for example, a URL ending in /app.apk gives <cacheDir>/app.apk.
        String apkPath = getExternalCacheDir().getPath() + downloadUrl.substring(downloadUrl.lastIndexOf("/"));
        File file = new File(apkPath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri apkUri =
                    FileProvider.getUriForFile(context, getPackageName() + ".fileProvider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file),
                    "application/vnd.android.package-archive");

        }
        startActivity(intent);
        // This activity closes once the installer has been started.
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginChangedEvent(LoginSuccessEvent event) {
        if (event != null && presenter != null) {
            // Reloads local user data with true after a login; initData uses false.
            presenter.userLocalData(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUserInfo(MediaCheckEvent event) {
        // Stored even when no request follows, so a later handleUserInfo can still repost it.
        pendingMediaCheckEvent = event;
        // The profile is fetched only when the user is logged in, the event carries no user info,
        // and neither a media id nor a media list is known locally; otherwise nothing is reposted
        // here.
        if (UserManager.getInstance().isLogin() && pendingMediaCheckEvent.getUserInfoBean() == null &&
                TextUtils.isEmpty(UserManager.getInstance().getMediaId()) && UserManager.getInstance().getUserInfo().getMediaList().isEmpty()) {
            requestUserInfo();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(XGPushEvent event) {
        if (event != null) {
            // Replaces any earlier message, including one taken from the launch intent.
            notifyMessage = event.getMessage();
            handleNotifyMessage();
        }
    }

    private void handleNotifyMessage() {
        // Content type 100 requires login: a logged-out user is sent to phone login, and the
        // message is not opened afterwards by this code.
        if (notifyMessage.getContentType() == 100) {
            if (!UserManager.getInstance().isLogin()) {
                ARouter.getInstance().build("/me/loginByPhone").navigation();
            } else {
                ListNavigationUtils.navigate(notifyMessage);
            }
        } else {
            ListNavigationUtils.navigate(notifyMessage);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddCountEvent event) {
        if (event != null) {
            // Option 0 reports a read and option 1 a share, each sending the event's type as a
            // string; any other option is ignored.
            switch (event.getOptionType()) {
                case 0://文章的阅读统计
                    AddReadCountParams params = new AddReadCountParams();
                    params.setId(event.getId());
                    params.setType(String.valueOf(event.getType()));
                    if (presenter != null) {
                        presenter.addReadCount(params);
                    }
                    break;
                case 1://文章的分享统计
                    AddShareCountParams addShareCountParams = new AddShareCountParams();
                    addShareCountParams.setId(event.getId());
                    addShareCountParams.setType(String.valueOf(event.getType()));
                    if (presenter != null) {
                        presenter.addShareCount(addShareCountParams);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VideoShareEvent event) {
        if (event != null) {
            // Only type 101 is shared; the share data is built from the wrapped article's URL,
            // title, description, picture and publish time.
            if (event.getType() == 101) {
                NewsArticleBean articleBean = event.getBean().getArticleBean();
                ShareInfo shareInfo = new ShareInfo(articleBean.getUrl(),
                        articleBean.getLongTitle(),
                        articleBean.getDescription(),
                        articleBean.getMSharePic_s(),
                        articleBean.getPublishTime());
                shareInfo.type = articleBean.getContentType();
                shareInfo.id = articleBean.getId();
                ShareManager.getInstance().share(activity, shareInfo, false);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the share SDK so that pending share or authorisation callbacks
        // can finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Checks run in this order: leave a full-screen player, let the e-paper reader handle
        // back, ignore back while either dialog is open, then require a second press to exit.
        if (MediaPlayerManager.backFromWindowFull(this)) {
            return;
        }
        try {
            // When the current tab's footer tool type is epaper, the first child of its
            // MainFragment is cast to ReadNewsFragment, and if that fragment handles back, nothing
            // more happens. Any exception, such as a wrong cast or an empty list, is logged and
            // the press carries on.
            if (appTheme.getFootList().get(viewPagerMain.getCurrentItem()).getToolType().equalsIgnoreCase(AppTheme.ToolType.epaper.toString())
                    && ((ReadNewsFragment) ((MainFragment) fragments.get(viewPagerMain.getCurrentItem())).getFragmentList().get(0)).onBackPressed()) {
                return;
            }
        } catch (Exception e) {
            Logger.log(e.getMessage());
        }
        if (updateDialog != null && updateDialog.isShowing()) {
            return;
        }
        if (downloadDialog != null && downloadDialog.isShowing()) {
            return;
        }
        // A first press, or one more than 2000 ms after the last toast, shows the toast and
        // records the time, while a second press inside 2000 ms stops audio, releases videos and
        // closes all activities. For example, presses at 10,000 and 11,500 ms exit, while 10,000
        // and 12,500 ms show the toast again.
        if (System.currentTimeMillis() - lastBackPressTime > 2000L) {
            ToastUtils.show(R.string.main_string_exit);
            lastBackPressTime = System.currentTimeMillis();
        } else {
            PdmiListAudioPlayer listAudioPlayer =
                    MediaPlayerManager.instance().getCurrentPlayer();
            if (listAudioPlayer != null) {
                listAudioPlayer.closePlayer();
            }
            MediaPlayerManager.releaseAllVideos();
            BaseApplication.instance().exitAllActivity();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Media playback follows the activity's pause and resume.
        MediaPlayerManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MediaPlayerManager.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Reports the behaviour statistics gathered during the session before teardown.
            presenter.statisticBehavior(StatisticsHelper.getBehaviorInfo());
        }
        if (updateDialog != null) {
            updateDialog.dismiss();
            updateDialog.cancel();
        }
        if (downloadDialog != null) {
            downloadDialog.dismiss();
            downloadDialog.cancel();
        }
        MediaPlayerManager.releaseAllVideos();
        // Stops ALogicService and unregisters from EventBus so that no events reach the destroyed
        // activity.
        stopService(new Intent(this, ALogicService.class));
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the intent makes getIntent below return the new one instead of the original
        // launch intent.
        setIntent(intent);
        notifyMessage = getIntent().getParcelableExtra("NotifyMessage");
        cancellationRequested = getIntent().getBooleanExtra("cancellation", false);
        if (notifyMessage != null) {
            ListNavigationUtils.navigate(notifyMessage);
        }
        // A cancellation request moves both the indicator and the pager to the first tab; the
        // indicator is told directly as well as through the pager.
        if (cancellationRequested) {
            magicIndicatorMain.onPageSelected(0);
            viewPagerMain.setCurrentItem(0);
        }
    }

}
