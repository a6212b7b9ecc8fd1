/*
 * Runs the start-up screen and decides where the app goes next. initData first parses any push
 * payload from the launch intent and, if it yields a message, routes straight to the main page.
 * Otherwise it shows a privacy popup until acceptance is stored, then asks for permissions. On
 * grant it fetches site info, starts push, and opens either the guide page or a splash-ad request.
 * handleAppAd plays a cached video, shows cached pictures behind a 3-second skip countdown, or
 * gives up. Every route to the main page goes through goToMain, which also clears the shared
 * countDownTimer.
 */
package com.solmelio.gansu.main.guide;

import android.Manifest;
import android.annotation.SuppressLint;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.igexin.sdk.PushManager;
import com.luck.picture.lib.tools.ScreenUtils;
import com.solmelio.gansu.common.base.BaseApplication;
import com.solmelio.gansu.common.utils.JsonUtils;
import com.solmelio.gansu.common.utils.AppContextProvider;
import com.solmelio.gansu.common.utils.ConfigUtils;
import com.solmelio.gansu.common.utils.FileUtils;
import com.solmelio.gansu.common.utils.ImageLoader;
import com.solmelio.gansu.common.utils.SharedPrefUtils;
import com.solmelio.gansu.common.http.logic.BaseLogic;
import com.solmelio.gansu.core.base.BaseActivity;
import com.solmelio.gansu.core.callback.DefaultNavigationCallback;
import com.solmelio.gansu.core.utils.AppManager;
import com.solmelio.gansu.core.utils.BannerImageLoader;
import com.solmelio.gansu.core.utils.PermissionUtils;
import com.solmelio.gansu.dao.constant.Constants;
import com.solmelio.gansu.dao.logic.main.RequestSplashADLogic;
import com.solmelio.gansu.dao.model.notification.PushBean;
import com.solmelio.gansu.dao.model.others.NotifyMessage;
import com.solmelio.gansu.dao.model.others.WebBean;
import com.solmelio.gansu.dao.model.response.main.SplashADBean;
import com.solmelio.gansu.dao.model.response.main.SplashADResult;
import com.solmelio.gansu.dao.presenter.SplashPresenter;
import com.solmelio.gansu.dao.wrapper.main.SplashWrapper;
import com.solmelio.gansu.main.R;
import com.solmelio.gansu.main.activity.MainActivity;
import com.solmelio.gansu.main.service.GeTuiIntentService;
import com.solmelio.gansu.main.service.GeTuiPushService;
import com.solmelio.gansu.main.widget.PrivacyPopup;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.stat.StatService;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 启动页面
 */
public class SplashActivity extends BaseActivity<SplashPresenter> implements SplashWrapper.View, OnBannerListener {
    boolean soundOn;//控制声音，默认关闭
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.iv_banner)
    Banner ivBanner;
    @BindView(R.id.tv_skip)
    TextView tvSkip;
    @BindView(R.id.player)
    VideoView player;
    @BindView(R.id.voice_control)
    ImageView ivVoiceControl;
    /**
     * Saved in onPause and passed to seekTo in onRestart, in milliseconds from the video start.
     */
    private int videoPosition;//视频up/invisible/后台 时的位置
    /**
     * Shared by startCountDown, cancelCountDown, goToMain and OnBannerClick; null means no
     * countdown is running.
     */
    private SkipCountDownTimer countDownTimer;
    /**
     * Set in handleAppAd before any ad view is shown; the click handlers read its picture list by
     * index.
     */
    private SplashADResult splashAd;
    /**
     * Null until the splash video is prepared, so a voice-control tap before then does nothing.
     */
    private MediaPlayer mediaPlayer;
    /**
     * 用户隐私声明
     */
    private PrivacyPopup privacyPopup;
    /**
     * Read once in initData from a key that ends with the running version name.
     */
    private boolean privacyAccepted;

    // 消息通知传参
    private NotifyMessage notifyMessage;
    /**
     * Holds the video player; it fades in only when a cached video is played.
     */
    @BindView(R.id.rl_video_bg)
    RelativeLayout rl_video_bg;

    /**
     * True only after the permission helper reports that the user was sent to settings; onResume
     * then asks again, and each new request clears it.
     */
    private boolean awaitingPermissionSettings = false;

    /**
     * Builds a 300 ms fade from transparent to opaque. setFillAfter
     * keeps the view fully visible after the fade ends. Each caller gets a new instance, so the
     * views never share animation state.
     */
    private AlphaAnimation fadeInAnimation() {
        AlphaAnimation animation = new AlphaAnimation(0, 1.0f);
        animation.setDuration(300);
        animation.setFillAfter(true);
        return animation;
    }

    /**
     * The single exit from the splash screen. It stops any running skip
     * countdown, then routes to the main page and passes notifyMessage along, which may be null.
     * The timer is cancelled first so that a later onFinish cannot navigate a second time.
     */
    private void goToMain() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        ARouter.getInstance().build("/main/main")
                .withParcelable("NotifyMessage", notifyMessage)
                .withTransition(R.anim.fade_in, R.anim.fade_out)
                .navigation(SplashActivity.this, new DefaultNavigationCallback(SplashActivity.this));
    }

    /**
     * The presenter answers through handleAppAd, or through handleError when the ad request fails.
     */
    private void requestAppAd() {
        presenter.requestAppAd();
    }

    /**
     * Initializes the push SDK and registers its intent service. It runs
     * only after permissions are granted.
     */
    private void initPush() {
        PushManager.getInstance().initialize(getApplicationContext(), GeTuiPushService.class);
        PushManager.getInstance().registerPushIntentService(getApplicationContext(), GeTuiIntentService.class);
    }

    /**
     * Registers stat lifecycle callbacks on the application.
     */
    private void registerStatCallbacks() {
        StatService.registerActivityLifecycleCallbacks(getApplication());
    }

    /**
     * Asks for storage, phone-state and location permissions under one label. It returns at once
     * when a push message was parsed, because handlePushIntent has already gone to the main page.
     */
    @SuppressLint("CheckResult")
    private void requestAppPermissions() {
        // 消息推送逻辑，如存在消息推送，直接进入首页
        if (notifyMessage != null) {
            return;
        }
        awaitingPermissionSettings = false;
        PermissionUtils.requestPermissions(context, "存储", new PermissionUtils.PermissionCallback() {
            @Override
            public void permissionDenied(boolean neverAsk) {
                // Denial closes the splash screen and goes no further.
                finish();
            }

            @Override
            public void permissionGranted() {
                // Site info is requested before the branch, so both the guide path and the ad path
                // get it.
                presenter.requestSiteInfo();//获取站点信息
                initPush();
                // The first-install flag is keyed with the app's version name. When it is false the
                // guide page is shown instead of the splash ad.
                boolean guideShown = SharedPrefUtils.getBoolean(context, "FIRST_INSTALL" + AppContextProvider.getVersionName(context));
                if (!guideShown) {
                    ARouter.getInstance().build("/main/GuideActivity")
                            .withTransition(R.anim.fade_in, R.anim.fade_out)
                            .navigation(SplashActivity.this, new DefaultNavigationCallback(SplashActivity.this));
                    AppManager.getInstance().start();
                } else {
                    requestAppAd();
                }
            }

            @Override
            public void permissionSettting() {
                // Leaves the request pending; onResume re-runs it when the user returns from
                // settings.
                awaitingPermissionSettings = true;
            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Reads the "data" extra as JSON into a PushBean. Only when the bean and its custom section
     * are non-null does it fill notifyMessage and leave for the main page. Numeric fields arrive
     * as strings: empty ones stay unset, and others go through Integer.valueOf, so a contentType
     * of "3" becomes 3, while a non-numeric value throws NumberFormatException.
     */
    private void handlePushIntent() {
        String data = getIntent().getStringExtra("data");// data通过字符串传输
        if (!TextUtils.isEmpty(data)) {
            PushBean pushBean = JsonUtils.fromJson(data, PushBean.class);
            if (pushBean != null && pushBean.getCustom() != null) {
                String id = pushBean.getCustom().getId();
                String contentType = pushBean.getCustom().getContentType();
                String listpattern = pushBean.getCustom().getmListpattern();
                String pubUrl = pushBean.getCustom().getPubUrl();
                String isChild = pushBean.getCustom().getIsChild();
                String msgCode = pushBean.getCustom().getMsgCode();
                String msgContent = pushBean.getCustom().getContent();
                String msgType = pushBean.getCustom().getMsgType();
                String messageId = pushBean.getCustom().getMessageId();
                // notifyMessage is only ever created here, so it stays null for a normal launch.
                notifyMessage = new NotifyMessage();
                notifyMessage.setId(id);
                if (!TextUtils.isEmpty(contentType)) {
                    notifyMessage.setContentType(Integer.valueOf(contentType));
                }
                if (!TextUtils.isEmpty(listpattern)) {
                    notifyMessage.setListpattern(Integer.valueOf(listpattern));
                }
                if (!TextUtils.isEmpty(isChild)) {
                    notifyMessage.setIsChild(Integer.valueOf(isChild));
                }
                notifyMessage.setTitle(pushBean.getTitle());
                notifyMessage.setPubUrl(pubUrl);
                notifyMessage.setMsgType(msgType);
                notifyMessage.setMsgCode(msgCode);
                notifyMessage.setMessageId(messageId);
                notifyMessage.setContent(msgContent);
                // initData keeps running after this call; the non-null notifyMessage stops the
                // permission step from starting a second flow.
                goToMain();
            }
        }
    }


    /**
     * 用户隐私声明
     */
    private void showPrivacyPopup() {
        // When config turns the popup off, start-up goes straight to the permission request.
        if (ConfigUtils.isPrivacyPopupEnabled(context)) {
            // A new popup is built when none exists or the current one is showing; a hidden one is
            // reused. Its size is three quarters of the screen, so a 1080 x 1920 screen gives 810
            // x 1440.
            if (privacyPopup == null || privacyPopup.isShowing()) {
                privacyPopup = new PrivacyPopup(SplashActivity.this,
                        ScreenUtils.getScreenWidth(SplashActivity.this) * 3 / 4,
                        ScreenUtils.getScreenHeight(SplashActivity.this) * 3 / 4,
                        "https://app.example/" + "html/serviceSummary.html");
                privacyPopup.setPopupGravity(Gravity.CENTER);
                // Outside taps cannot close it, so the confirm button is the only way on.
                privacyPopup.setOutSideDismiss(false);
            }
            privacyPopup.showPopupWindow();

            privacyPopup.setOnConfirmClickListener(v -> {
                // The button tag carries the agree choice. Only agreement is stored; declining
                // still moves on to permissions, but the popup shows again on the next launch.
                if ((Boolean) v.getTag()) {//同意隐私声明
                    SharedPrefUtils.putBoolean(context, "FIRST_INSTALL_PRIVACY" + AppContextProvider.getVersionName(context), true);
                }
                privacyPopup.dismiss();//取消隐私声明
                requestAppPermissions();
            });
        } else
            requestAppPermissions();
    }

    /**
     * Replaces any running countdown, so a second call restarts the three seconds instead of
     * running two timers.
     */
    private void startCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Three seconds in total, with a label update about once a second.
        countDownTimer = new SkipCountDownTimer(3000, 1000);
        countDownTimer.start();
    }

    /**
     * Used when an ad link opens, so the timer cannot pull the user away from the web page, and on
     * destroy.
     */
    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * The push payload is handled first so a notification launch navigates at once. When
     * MainActivity is already reported as present, the splash closes rather than starting a second
     * main page.
     */
    @Override
    protected void initData() {
        handlePushIntent();
        if (BaseApplication.instance().isContains(MainActivity.class)) {
            finish();
            return;
        }
        registerStatCallbacks();
        // 预先加载x5内核
        QbSdk.initX5Environment(getApplicationContext(), null);
        // Because the key includes the version name, a new version name starts with no stored
        // acceptance and shows the popup again.
        privacyAccepted = SharedPrefUtils.getBoolean(context, "FIRST_INSTALL_PRIVACY" + AppContextProvider.getVersionName(context));
        if (privacyAccepted)
            requestAppPermissions();
        else showPrivacyPopup();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The position is only saved while the video is actually playing.
        if (player != null && player.isPlaying()) {
            videoPosition = player.getCurrentPosition();
            player.pause();
        }
    }

    @Override
    protected void onDestroy() {
        // A splash left by back must not open the main page when its countdown ends.
        cancelCountDown();
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The player is restarted and then moved back to the saved position.
        if (player != null) {
            player.start();
            player.seekTo(videoPosition);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only re-asks when the last request sent the user to the settings screen.
        if (awaitingPermissionSettings) {
            requestAppPermissions();
        }
    }

    /**
     * A tap on the single picture opens its link and stops the countdown. A skip tap leaves at
     * once. A voice tap toggles sound.
     */
    @OnClick({R.id.iv_img, R.id.tv_skip, R.id.voice_control})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_img:
                // The single-picture view always uses index 0, matching the one-picture case in
                // showSplashImages.
                if (!TextUtils.isEmpty(splashAd.getPicList().get(0).getUrl())) {
                    cancelCountDown();
                    UrlActivity.startAction(SplashActivity.this, new WebBean(2, null, splashAd.getPicList().get(0).getUrl()));
                }
                break;

            case R.id.tv_skip:
                goToMain();
                break;

            case R.id.voice_control:
                if (mediaPlayer != null) {
                    // The player starts silent, so the first tap turns sound on; the flag is flipped
                    // after each change.
                    if (!soundOn) {
                        mediaPlayer.setVolume(1f, 1f);
                        ivVoiceControl.setBackgroundResource(R.drawable.ic_splash_voice_normal);
                    } else {
                        mediaPlayer.setVolume(0f, 0f);
                        ivVoiceControl.setBackgroundResource(R.drawable.ic_splash_voice_mute);
                    }
                    soundOn = !soundOn;
                }
                break;
        }
    }

    /**
     * Video wins over pictures, and only the first video is used. A null result or empty lists go
     * straight to the main page.
     */
    @Override
    public void handleAppAd(SplashADResult result) {
        if (result == null) {
            goToMain();
            return;
        }
        splashAd = result;
        List<SplashADBean> videoList = splashAd.getVideoList();
        List<SplashADBean> picList = splashAd.getPicList();
        if (videoList != null && !videoList.isEmpty()) {
            playSplashVideo(splashAd.getVideoList().get(0));
        } else if (picList != null && !picList.isEmpty()) {
            // setBanner starts the countdown again, so with several pictures the three seconds
            // restart when the banner is set up.
            startCountDown();
            showSplashImages(picList);
        } else
            goToMain();
    }

    @Override
    public <T extends BaseLogic> void handleError(Class<T> clazz, int code, String errMgs) {
        // Only a failed splash-ad request leaves the page; errors from other requests, such as
        // site info, are ignored here. Class names are compared ignoring case.
        if (RequestSplashADLogic.class.getName().equalsIgnoreCase(clazz.getName()))
            goToMain();
    }

    @Override
    public void setPresenter(SplashWrapper.Presenter presenter) {
        // The cast assumes the presenter handed over is always a SplashPresenter.
        this.presenter = (SplashPresenter) presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected String getStatusBarColor() {
        return null;
    }

    @Override
    protected boolean isFloatEnabled() {
        return false;
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    /**
     * 两张以上素材时，轮播展示图片
     */
    public void setBanner(List<SplashADBean> list) {
        //显示跳过按钮
        tvSkip.setVisibility(View.VISIBLE);
        // The paths keep the picture order, so a banner position is also the index OnBannerClick
        // uses in the picture list.
        List<String> images = new ArrayList<>();
        for (SplashADBean splashADBean : list)
            images.add(splashADBean.getPath());

        //设置点击事件
        startCountDown();
        ivBanner.setOnBannerListener(this);
        // The pager is stretched to fill its parent so the pictures cover the screen.
        if (ivBanner.getViewPager() != null) {
            ivBanner.getViewPager().setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        }
        //设置banner样式
        ivBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        //设置指示器位置（当banner模式中有指示器时）
        ivBanner.setIndicatorGravity(BannerConfig.CENTER);
        //设置图片加载器
        ivBanner.setImageLoader(new BannerImageLoader(true));
        //设置图片集合
        ivBanner.setImages(images);
        //banner设置方法全部调用完毕时最后调用
        ivBanner.start();
        ivBanner.startAutoPlay();
        // The fade is attached after the banner has started, so it runs as the view becomes
        // visible.
        ivBanner.setAnimation(fadeInAnimation());
        ivBanner.setVisibility(View.VISIBLE);
    }

    @Override
    public void OnBannerClick(int position) {
        // The position indexes the picture list directly. The timer is cancelled but kept, so a
        // later goToMain or startCountDown still sees it.
        if (!TextUtils.isEmpty(splashAd.getPicList().get(position).getUrl())) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            UrlActivity.startAction(SplashActivity.this, new WebBean(2, null, splashAd.getPicList().get(position).getUrl()));
        }
    }

    /**
     * 图片展示
     */
    private void showSplashImages(List<SplashADBean> list) {
        // One picture uses the image view; more use the banner. Every picture must already be
        // cached in SPLASH_DIR. For three pictures with the second missing, the loop leaves at
        // index 1 and no banner is built.
        if (list.size() == 1) {
            String imgUrl = list.get(0).getPath();
            if (FileUtils.isFileExist(imgUrl, Constants.SPLASH_DIR)) {
                // The cached file is found by the file name taken from the remote path.
                File file = new File(Constants.SPLASH_DIR, FileUtils.getFileName(imgUrl));
                ImageLoader.loadImage(5, this.context, ivImg, file, R.drawable.startup, R.drawable.startup);
                tvSkip.setVisibility(View.VISIBLE);
                ivImg.setAnimation(fadeInAnimation());
                ivImg.setVisibility(View.VISIBLE);
            } else {
                goToMain();
            }
        } else {
            //判断所有图片是否存在本地
            for (int i = 0; i < list.size(); i++) {
                if (!FileUtils.isFileExist(list.get(i).getPath(), Constants.SPLASH_DIR)) {
                    goToMain();
                    return;
                }
            }
            setBanner(list);
        }
    }

    /**
     * Plays only a video already cached in SPLASH_DIR; otherwise it goes to the main page. Any
     * countdown is cancelled, because the end of the video, not a timer, leads onward.
     */
    private void playSplashVideo(SplashADBean adBean) {
        if (FileUtils.isFileExist(adBean.getPath(), Constants.SPLASH_DIR))//如果存在
        {
            cancelCountDown();
            player.setOnCompletionListener(new VideoCompletionListener());
            // The MediaPlayer is only available once the video is prepared; it is kept for the
            // voice toggle and starts muted.
            player.setOnPreparedListener(mp -> {
                mediaPlayer = mp;
                mp.setVolume(0f, 0f);//默认静音
            });
            File videoFile = new File(Constants.SPLASH_DIR, FileUtils.getFileName(adBean.getPath()));
            // The skip label shows no seconds, since no countdown runs during a video.
            tvSkip.setText("跳过");
            ivVoiceControl.setVisibility(View.VISIBLE);
            rl_video_bg.setAnimation(fadeInAnimation());
            rl_video_bg.setVisibility(View.VISIBLE);
            tvSkip.setVisibility(View.VISIBLE);
            player.setVideoPath(videoFile.getAbsolutePath());
            player.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_UP && !TextUtils.isEmpty(adBean.getUrl())) {
                    UrlActivity.startAction(SplashActivity.this, new WebBean(2, null, adBean.getUrl()));
                }
                // Returning false lets the view keep handling the touch. The link opens once per
                // tap, when the finger is lifted.
                return false;
            });
            player.start();
        } else {
            goToMain();
        }
    }

    /**
     * Drives the skip label and leaves for the main page when the time runs out.
     */
    class SkipCountDownTimer extends CountDownTimer {
        /**
         * @param millisInFuture    总时间
         * @param countDownInterval 间隔时间
         */
        public SkipCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // The label is checked for null before it is written.
            if (tvSkip != null) {
                tvSkip.setText("跳过 " + 0);
            }
            goToMain();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (tvSkip != null) {
                // Integer division truncates, so 2980 ms left shows "跳过 2"; Math.round then gets a
                // whole number and leaves it unchanged.
                tvSkip.setText("跳过 " + Math.round(millisUntilFinished / 1000));
            }
        }
    }

    /**
     * Reaching the end of the splash video goes to the main page, the same exit as skip.
     */
    class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
        @Override
        public void onCompletion(MediaPlayer mp) {
            goToMain();
        }
    }
}
