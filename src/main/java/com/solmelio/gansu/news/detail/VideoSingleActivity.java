/*
 * Plays a single video whose URL and cover image arrive through ARouter injection, with a back
 * button that leaves the screen. initData injects both strings and then calls initVideo, which
 * configures the player and starts it. The lifecycle overrides pass pause, resume, back and
 * teardown to the shared MediaPlayerManager, so playback follows the activity.
 */
package com.solmelio.gansu.news.detail;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.solmelio.gansu.core.base.BaseActivity;
import com.solmelio.gansu.core.widget.media.MediaPlayerManager;
import com.solmelio.gansu.core.widget.media.PdmiVideoPlayer;
import com.solmelio.gansu.dao.R;
import com.solmelio.gansu.news.R2;

@Route(path = "/news/videoSingleDetail")
public class VideoSingleActivity extends BaseActivity {

    @BindView(R2.id.video_view)
    PdmiVideoPlayer videoPlayer;
    @BindView(R2.id.iv_back)
    ImageView ivBack;

    @Autowired
    String videoUrl;
    @Autowired
    String coverUrl;

    @Override
    protected int getLayoutId() {
        return com.solmelio.gansu.news.R.layout.activity_video_single;
    }

    @Override
    protected void initData() {
        // Injection has to come before initVideo, which reads videoUrl and coverUrl.
        ARouter.getInstance().inject(this);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        initVideo();
    }

    private void initVideo() {

        videoPlayer.loadCoverImage(coverUrl, R.mipmap.ic_image_loading);
        videoPlayer.setUpLazy(videoUrl, true, null, null, null);
        videoPlayer.getBackButton().setVisibility(View.GONE);

        //设置全屏按键功能
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoPlayer.startWindowFullscreen(context, false, true);
            }
        });
        // All player settings are applied before startPlayLogic, so playback begins with them in
        // place.
        videoPlayer.setAutoFullWithSize(true);
        //音频焦点冲突时是否释放
        videoPlayer.setReleaseWhenLossAudio(false);
        //全屏动画
        videoPlayer.setShowFullAnimation(true);
        //小屏时不触摸滑动
        videoPlayer.setIsTouchWiget(false);
        //开始播放
        videoPlayer.startPlayLogic();

    }

    @Override
    protected String getStatusBarColor() {
        return null;
    }


    @Override
    public void onBackPressed() {
        // When the player is in window full screen, back only leaves full screen and the activity
        // stays open.
        if (MediaPlayerManager.backFromWindowFull(this)) {
            return;
        }
        // Videos are released before finishing, so playback stops together with the screen.
        MediaPlayerManager.releaseAllVideos();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MediaPlayerManager.releaseAllVideos();

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // The new intent is stored first so that injection reads its extras; then the same
        // instance sets up and plays the newly passed video.
        initData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MediaPlayerManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MediaPlayerManager.onResume();

    }

}
