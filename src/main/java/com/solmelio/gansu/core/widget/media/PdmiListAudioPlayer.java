/*
 * Plays a list of news items in one view, either as streamed audio through the GSY player engine
 * (content types 5 and 15) or as text read aloud by the shared SpeechManager synthesizer (content
 * types 1 and 11), chosen per item by setMediaType. setUp, setPlayList or startPlayList fix the
 * list and currentPosition. playNext, playPrevious, jumpToPosition and the notification controls
 * then move the position and call either setUp plus startPlayLogic for audio or startPlayList for
 * voice. A voice item with no text has it fetched through ArticleTxtPresenter and stored by
 * handleArticlesTxtInfoResult, and speechListener moves from segment to segment and then to the
 * next item. The SpeechManager state number, playList, currentPosition and mediaType are shared by
 * all these paths, and most list methods use views bound during init.
 */
package com.solmelio.gansu.core.widget.media;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;

import com.airbnb.lottie.LottieAnimationView;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SynthesizerListener;
import com.solmelio.gansu.common.utils.AppContextProvider;
import com.solmelio.gansu.common.utils.FormatUtils;
import com.solmelio.gansu.common.utils.ImageLoader;
import com.solmelio.gansu.common.utils.SpeechManager;
import com.solmelio.gansu.common.utils.TitleUtils;
import com.solmelio.gansu.common.utils.ToastUtils;
import com.solmelio.gansu.common.http.logic.BaseLogic;
import com.solmelio.gansu.common.widget.CustomSeekBar;
import com.solmelio.gansu.core.R;
import com.solmelio.gansu.core.utils.ListNavigationUtils;
import com.solmelio.gansu.core.widget.notification.MediaNotification;
import com.solmelio.gansu.core.widget.notification.NotificationActionListener;
import com.solmelio.gansu.dao.manager.AppConfigManager;
import com.solmelio.gansu.dao.store.CommentActionStore;
import com.solmelio.gansu.dao.store.PraiseTypes;
import com.solmelio.gansu.dao.logic.news.GetArticlesTxtInfoLogic;
import com.solmelio.gansu.dao.model.events.AddCountEvent;
import com.solmelio.gansu.dao.model.events.AddIntegralEvent;
import com.solmelio.gansu.dao.model.params.news.GetArticlesTxtInfoParams;
import com.solmelio.gansu.dao.model.response.news.ArticlesTxtInfoBean;
import com.solmelio.gansu.dao.model.response.news.CommentActionBean;
import com.solmelio.gansu.dao.model.response.news.GetArticlesTxtInfoResponse;
import com.solmelio.gansu.dao.model.response.news.NewsItemBean;
import com.solmelio.gansu.dao.presenter.news.ArticleTxtPresenter;
import com.solmelio.gansu.dao.wrapper.news.ArticleTxtWrapper;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PdmiListAudioPlayer extends StandardGSYVideoPlayer implements AudioPlayerDelegate.PlaybackCallback, ArticleTxtWrapper.View, VideoAllCallBack {

    private static final int STATE_IDLE = 0;
    private static final int STATE_ACTIVE = 1;

    /**
     * Index into playList of the item now playing or shown. Navigation, the notification and the
     * detail views all read it, and startPlayList remaps it when it filters the list.
     */
    protected int currentPosition;
    /**
     * setUp and startPlayList refill this list in place when given a different list object, while
     * setPlayList and cloneParams replace it with the caller's list object itself.
     */
    protected List<NewsItemBean> playList = new ArrayList<>();
    /**
     * Chosen per item from its content type. It decides whether the controls act on the GSY player
     * (audio) or on the speech synthesizer (voice), and it stays null until a setMediaType call.
     */
    private MediaType mediaType;
    private PlaybackListener playerListener;
    private AudioPlayerDelegate audioDelegate;
    /**
     * Created on first use by startPlayList or setUp and dropped by releaseVideos and closePlayer.
     * Its buttons call back into controlListener.
     */
    private MediaNotification mediaNotification;
    private OperateListener operateListener;
    /**
     * Created on first use by updateNavigation, setPraiseState or setUp, and read by
     * setPraiseState to mark items whose ids are stored as praised.
     */
    private CommentActionStore praiseStore;

    private ImageView bottomIcon;
    private TextView commentText;
    private ImageView prevButton;
    private ImageView playButton;
    private ImageView nextButton;

    private TextView titleText;
    private TextView praiseText;
    private CustomSeekBar progressBar;
    private ImageView commentIcon;
    private View dashedLine;
    private ImageView coverImage;
    private ImageView praiseButton;
    private PlayerClickListener playerClickListener;
    /**
     * Set while a voice item's text is being requested. It is stopped before another voice item
     * starts, and stopped and cleared on release or close.
     */
    private ArticleTxtPresenter articleTxtPresenter;
    private String statisticsTag;
    private View topMask;
    private NestedScrollView summaryScrollView;
    private TextView summaryText;
    private TextView summaryTitle;
    private RelativeLayout summaryLayout;
    private CardView summaryCard;
    private TextView detailTitle;
    private Group coverControlGroup;
    /**
     * Limit passed to NewsItemBean.getParams. Each string in the returned list is spoken by one
     * synthesizer call, and the bean's paramIdx records which one is current.
     */
    private static final int SPEECH_PARAM_MAX_LENGTH = 4000;

    /**
     * 获取当前语音播放列表
     */
    public List<NewsItemBean> getPlayList() {
        // Returns the field itself rather than a copy, so a caller that changes it changes what
        // playNext and playPrevious walk through.
        return playList;
    }

    private int contentMode = 0;//0 跳转原文 1 跳转评论

    /**
     * Receives the media notification's buttons and routes them to the same navigation and close
     * paths as the on-screen controls.
     */
    private NotificationActionListener controlListener = new NotificationActionListener() {
        @Override
        public void next() {
            playNext();
        }

        @Override
        public void onPrevious() {
            playPrevious();
        }

        @Override
        public void onPlayPause() {
            // Audio toggles through the base player's start icon logic. Voice pauses when the
            // state is 1 (speaking) and resumes when it is 2 (paused). A state of 0 or 3 is left
            // unchanged here, unlike togglePlayback, which restarts the item on 3.
            if (mediaType == MediaType.audio) {
                clickStartIcon();
            } else if (mediaType == MediaType.voice) {
                if (SpeechManager.getInstance().getState() == 1) {
                    SpeechManager.getInstance().getSynthesizer().pauseSpeaking();
                } else if (SpeechManager.getInstance().getState() == 2) {
                    SpeechManager.getInstance().getSynthesizer().resumeSpeaking();
                }
                refreshCommentUi();
            }
        }

        @Override
        public void onShowList() {
            ListNavigationUtils.locate(playList, currentPosition, true);
        }

        @Override
        public void close() {
            closePlayer();
        }
    };

    /**
     * Drives the shared SpeechManager state number from synthesizer events: 1 on begin and resume,
     * 2 on pause, and 3 after a segment ends without error. togglePlayback, onClick and the
     * notification read these numbers back to decide between pause, resume and restart.
     */
    private SynthesizerListener speechListener = new SynthesizerListener() {
        @Override
        public void onSpeakBegin() {
            SpeechManager.getInstance().setState(1);
            updatePlayState(true);
            if (playerListener != null) {
                playerListener.onSpeakBegin();
            }
        }

        @Override
        public void onSpeakPaused() {
            SpeechManager.getInstance().setState(2);
            updatePlayState(false);
            if (playerListener != null) {
                playerListener.onPause();
            }
        }

        @Override
        public void onSpeakResumed() {
            SpeechManager.getInstance().setState(1);
            updatePlayState(true);
            if (playerListener != null) {
                playerListener.onStart();
            }
        }

        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {
            // The synthesizer's percent for the current segment is passed to the start button,
            // which is cast to PdmiPlayButton without a type check.
            if (mStartButton != null) {
                ((PdmiPlayButton) mStartButton).setProgress(percent);
            }
        }

        @Override
        public void onBufferProgress(int percent, int beginPos, int endPos, String info) {

        }

        @Override
        public void onCompleted(SpeechError error) {
            // On success, either the next segment of the same item is spoken or the list advances.
            // Example: the item has 3 segments. With paramIdx 1, segment 2 is spoken. With
            // paramIdx 2, playNext moves on, and at the last item nothing more starts.
            if (error == null) {
                SpeechManager.getInstance().setState(3);
                updatePlayState(false);
                if (playList != null && !playList.isEmpty() && playList.size() > currentPosition) {
                    NewsItemBean bean = playList.get(currentPosition);
                    List<String> params = bean.getParams(SPEECH_PARAM_MAX_LENGTH);
                    if (params.size() > bean.getParamIdx() + 1) {
                        speakSegment(bean, bean.getParamIdx() + 1);
                    } else {
                        //继续播放下一篇
                        playNext();
                    }
                }
            } else if (error != null) {
                // An error only shows its description. The state number is not changed and
                // playback does not advance.
                ToastUtils.show(error.getPlainDescription(true));
            }
            // The host hears onCompleted after every segment, whether it succeeded or failed, and
            // only after the next segment or item has already been started.
            if (playerListener != null) {
                playerListener.onCompleted();
            }
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {

        }
    };

    public void setListener(PlaybackListener listener) {
        playerListener = listener;
    }

    public PdmiListAudioPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    /**
     * Creates the audio delegate and registers this view as its playback callback.
     */
    public PdmiListAudioPlayer(Context context) {
        super(context);
        audioDelegate = new AudioPlayerDelegate(context);
        audioDelegate.setPlaybackCallback(this);
    }

    public PdmiListAudioPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PdmiListAudioPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
    }

    /**
     * The index is written into the bean before speaking, so onCompleted can tell which segment
     * just finished. An index past the last segment does nothing and leaves paramIdx as it was.
     */
    private void speakSegment(NewsItemBean bean, int seg) {
        List<String> params = bean.getParams(SPEECH_PARAM_MAX_LENGTH);
        if (params != null && !params.isEmpty() && params.size() > seg) {
            bean.setParamIdx(seg);
            SpeechManager.getInstance().getSynthesizer().startSpeaking(
                    params.get(seg), speechListener);
        }
    }

    /**
     * Only the end of a drag seeks. Moves during tracking are ignored, so audio does not jump
     * while the thumb is dragged.
     */
    private void initSeekBar() {
        if (progressBar == null) {
            return;
        }
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Progress is a percentage of the duration, multiplied before dividing so integer
                // division keeps precision. Example: duration 200000 ms at progress 25 seeks to
                // 200000 * 25 / 100 = 50000 ms.
                seekTo(getDuration() * seekBar.getProgress() / 100);
            }
        });
    }

    /**
     * Binds the bottom controls and the summary overlay and routes their clicks to onClick.
     * Registering this view as its own VideoAllCallBack lets onAutoComplete fill the progress at
     * the end of a track.
     */
    private void initViews() {

        setVideoAllCallBack(this);

        praiseText = findViewById(R.id.tv_audio_comment_pieces);
        coverImage = findViewById(R.id.audio_pdmi_pic);

        prevButton = findViewById(R.id.iv_audio_forwoard);
        updatePrevIcon();

        playButton = findViewById(R.id.iv_audio_play);
        // The blue-theme selector is used when that theme is on. updateStartImage and
        // updatePlayState set this button selected while playing.
        if (AppConfigManager.getInstance().isBlueTheme()) {
            playButton.setImageResource(R.drawable.selector_audio_play_blue);
        } else {
            playButton.setImageResource(R.drawable.selector_audio_play);
        }

        nextButton = findViewById(R.id.iv_audio_load_next);
        updateNextIcon();

        titleText = findViewById(R.id.tv_audio_detail_title_name);
        titleText.setOnClickListener(this);

        progressBar = findViewById(R.id.sb_audio_detail_play);

        commentIcon = findViewById(R.id.iv_audio_detail_comment);
        dashedLine = findViewById(R.id.dashed_line_2);
        commentIcon.setOnClickListener(this);

        commentText = findViewById(R.id.tv_audio_detail_comment);
        commentText.setOnClickListener(this);

        findViewById(R.id.iv_audio_detail_list).setOnClickListener(this);
        findViewById(R.id.iv_audio_detail_share).setOnClickListener(this);
        findViewById(R.id.audio_back).setOnClickListener(this);

        praiseButton = findViewById(R.id.iv_audio_praise);
        praiseButton.setOnClickListener(this);

        prevButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        initSeekBar();

        bindSummaryViews();
    }

    /**
     * Every part of the summary overlay shares this view's click handler. The title card opens the
     * overlay, and the summary text, its title and its background close it through hideSummary.
     */
    private void bindSummaryViews() {
        coverControlGroup = findViewById(R.id.g_cover_control);
        summaryLayout = findViewById(R.id.rl_summary);
        summaryLayout.setOnClickListener(this);

        findViewById(R.id.ll_sumary).setOnClickListener(this);

        summaryScrollView = findViewById(R.id.sv_audio_summary_container);
        topMask = findViewById(R.id.v_mask_top);
        topMask.setVisibility(GONE);

        detailTitle = findViewById(R.id.tv_audio_detail_title);
        summaryText = findViewById(R.id.tv_audio_summary);
        summaryTitle = findViewById(R.id.tv_summary_title);
        summaryCard = findViewById(R.id.card);

        summaryText.setOnClickListener(this);
        detailTitle.setOnClickListener(this);
        summaryTitle.setOnClickListener(this);
        summaryCard.setOnClickListener(this);
    }

    /**
     * Switches the shared comment button between its two roles and sets contentMode, which onClick
     * reads. Audio items get comment mode (1), with the formatted count, or the default label when
     * the count is 0, and the seek bar shown. Voice items get original-text mode (0), with the
     * seek bar hidden and the button forced visible.
     */
    private void refreshCommentUi() {
        if (mediaType != MediaType.voice) {
            contentMode = 1;
            commentIcon.setImageResource(R.drawable.audio_comment);
            commentText.setText(mContext.getResources().getString(R.string.audio_detail_comment));
            NewsItemBean itemBean = playList.get(currentPosition);
            if (currentPosition < playList.size() && itemBean.getCommentCount() > 0) {
                commentText.setText(FormatUtils.formatCount(itemBean.getCommentCount()));
            } else {
                commentText.setText(mContext.getResources().getString(R.string.audio_detail_comment));
            }

            progressBar.setVisibility(VISIBLE);
            updateCommentVisibility(itemBean);
        } else {
            //互动切换为原文
            contentMode = 0;

            progressBar.setVisibility(GONE);
            commentIcon.setVisibility(VISIBLE);
            dashedLine.setVisibility(VISIBLE);
            commentText.setVisibility(VISIBLE);

            commentIcon.setImageResource(R.drawable.ic_original_text);
            commentText.setText(mContext.getResources().getString(R.string.audio_detail_original));
        }
    }

    /**
     * Voice follows the state number: 1 pauses, 2 resumes, and 3 (the last segment finished)
     * restarts the current item from its first segment through startPlayList. State 0 does
     * nothing.
     */
    private void togglePlayback() {
        if (MediaType.audio == mediaType) {
            clickStartIcon();
        } else if (MediaType.voice == mediaType) {
            //是否正在播放，播放切换成暂停，暂停切换成播放
            if (SpeechManager.getInstance().getState() == 1) {
                SpeechManager.getInstance().getSynthesizer().pauseSpeaking();
            } else if (SpeechManager.getInstance().getState() == 2) {
                SpeechManager.getInstance().getSynthesizer().resumeSpeaking();
            } else if (SpeechManager.getInstance().getState() == 3) {
                startPlayList(playList, currentPosition);
            }
        }
    }

    /**
     * Sets the enabled-look icon. updateNavigation replaces it with the disabled icon when the
     * position is at the first item.
     */
    private void updatePrevIcon() {
        if (AppConfigManager.getInstance().isBlueTheme()) {
            prevButton.setImageResource(R.drawable.audio_load_left_blue);
        } else {
            prevButton.setImageResource(R.drawable.audio_load_left);
        }
    }

    private void updateNextIcon() {
        if (AppConfigManager.getInstance().isBlueTheme()) {
            nextButton.setImageResource(R.drawable.audio_load_right_blue);
        } else {
            nextButton.setImageResource(R.drawable.audio_load_right);
        }
    }

    /**
     * The base player inflates this layout, and every view id used in this class is looked up in
     * it.
     */
    @Override
    public int getLayoutId() {
        return R.layout.layout_list_audio;
    }

    /**
     * Pauses only from the playing state, so a paused, preparing or idle player is left as is.
     */
    @Override
    public void pausePlayback() {
        if (getCurrentState() == CURRENT_STATE_PLAYING) {
            onVideoPause();
        }
    }

    @Override
    public void resumePlayback() {
        onVideoResume();
    }

    /**
     * These VideoAllCallBack events are accepted and ignored. Among them, only onAutoComplete does
     * any work for this view.
     */
    @Override
    public void onClickBlank(String url, Object... objects) {

    }

    @Override
    public void onClickBlankFullscreen(String url, Object... objects) {

    }

    @Override
    public void onClickResume(String url, Object... objects) {

    }

    @Override
    public void onClickResumeFullscreen(String s, Object... objects) {

    }

    @Override
    public void onClickSeekbar(String url, Object... objects) {

    }

    @Override
    public void onClickSeekbarFullscreen(String url, Object... objects) {

    }

    /**
     * 播放按钮方法
     */
    @Override
    public void onClickStartIcon(String url, Object... objects) {

    }

    @Override
    public void onClickStartThumb(String url, Object... objects) {

    }

    /**
     * 播放失败
     */
    @Override
    public void onClickStartError(final String url, final Object... objects) {
    }

    @Override
    public void onClickStop(String url, Object... objects) {

    }

    @Override
    public void onClickStopFullscreen(String url, Object... objects) {

    }

    @Override
    public void onEnterFullscreen(String url, Object... objects) {

    }

    @Override
    public void onEnterSmallWidget(String url, Object... objects) {

    }

    @Override
    public void onTouchScreenSeekLight(String url, Object... objects) {

    }

    @Override
    public void onTouchScreenSeekPosition(String url, Object... objects) {

    }

    @Override
    public void onTouchScreenSeekVolume(String url, Object... objects) {

    }

    /**
     * 播放错误
     */
    @Override
    public void onPlayError(final String url, final Object... objects) {
    }

    /**
     * 播放准备开始播放
     */
    @Override
    public void onStartPrepared(String url, Object... objects) {
    }

    @Override
    public void onPrepared(String url, Object... objects) {

    }

    @Override
    public void onQuitFullscreen(String url, Object... objects) {

    }

    @Override
    public void onQuitSmallWidget(String url, Object... objects) {

    }

    /**
     * Left empty so the controls stay on screen instead of being cleared during playback.
     */
    @Override
    protected void changeUiToClear() {

    }

    @Override
    protected void changeUiToCompleteClear() {
        super.changeUiToCompleteClear();
    }

    @Override
    protected void changeUiToCompleteShow() {
        super.changeUiToCompleteShow();
    }

    @Override
    protected void changeUiToError() {
        super.changeUiToError();
    }

    @Override
    protected void changeUiToNormal() {
        super.changeUiToNormal();
    }

    @Override
    protected void changeUiToPauseClear() {
        super.changeUiToPauseClear();
    }

    @Override
    protected void changeUiToPauseShow() {
        super.changeUiToPauseShow();
    }

    /**
     * Buffering without controls only refreshes the start icon, and buffering with controls reuses
     * the pause layout.
     */
    @Override
    protected void changeUiToPlayingBufferingClear() {
        updateStartImage();
    }

    @Override
    protected void changeUiToPlayingBufferingShow() {
        super.changeUiToPauseShow();
    }

    @Override
    protected void changeUiToPlayingClear() {
        super.changeUiToPlayingClear();
    }

    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
    }

    /**
     * Preparing only refreshes the start icon, so no loading layout replaces the controls.
     */
    @Override
    protected void changeUiToPreparingShow() {
        updateStartImage();
    }

    @Override
    protected void changeUiToPrepareingClear() {

    }

    /**
     * Hides the compact bottom bar. setBottomBarVisible shows it again.
     */
    public void hideBottomBar() {
        findViewById(R.id.pdmi_audio_bottom).setVisibility(GONE);
    }

    /**
     * Used when the base player copies itself, for example into fullscreen. The position is
     * copied, and the list reference is shared between both views, so changes in one are seen by
     * the other.
     */
    @Override
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        super.cloneParams(from, to);
        PdmiListAudioPlayer fromPlayer = (PdmiListAudioPlayer) from;
        PdmiListAudioPlayer toPlayer = (PdmiListAudioPlayer) to;
        toPlayer.currentPosition = fromPlayer.currentPosition;
        toPlayer.playList = fromPlayer.playList;
    }

    /**
     * Audio items play through the MediaPlayerManager singleton. It is initialised with the
     * application context on every call before being returned.
     */
    @Override
    public GSYVideoViewBridge getGSYVideoManager() {
        MediaPlayerManager.instance().init(getContext().getApplicationContext());
        return MediaPlayerManager.instance();
    }

    /**
     * Left empty so taps on the surface never hide the audio controls.
     */
    @Override
    protected void hideAllWidget() {

    }

    /**
     * The base init inflates the layout first. Only after it can the close, previous, next and
     * title views be found and their clicks sent to onClick. The title is selected so its text can
     * scroll as a marquee.
     */
    @Override
    protected void init(Context context) {
        super.init(context);

        getCloseImageBtn().setOnClickListener(this);
        getPlayNextImageBtn().setOnClickListener(this);
        getPlayPrevImageBtn().setOnClickListener(this);
        getTitleTextView().setOnClickListener(this);
        getTitleTextView().setSelected(true);
        initViews();
    }

    /**
     * Forces both progress displays to 100 at the end of a track, whatever the last progress tick
     * reported.
     */
    @Override
    public void onAutoComplete(String url, Object... objects) {
        if (mStartButton != null
                && mStartButton instanceof PdmiPlayButton) {
            ((PdmiPlayButton) mStartButton).setProgress(100);
        }
        if (progressBar != null) {
            progressBar.setProgress(100);
        }
    }

    /**
     * At the end of a track the next item starts when there is one. Only at the last item does the
     * base completion run, after the start icon is reset.
     */
    @Override
    public void onAutoCompletion() {
        //列表播放，自动下一首
        if (playNext()) {
            return;
        }
        updateStartImage();
        super.onAutoCompletion();
    }

    /**
     * Dispatches all clicks by view id and then passes them to the base class. The voice start
     * button is the only case that returns before the base handler.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_audio_close) {
            closePlayer();
        } else if (id == R.id.iv_audio_next || id == R.id.iv_audio_load_next) {
            // Next and previous both call playNext or playPrevious, which return false at the list
            // ends. That is when the toast appears. The click listener and navigation icons are
            // updated either way.
            if (!playNext()) ToastUtils.show("最后一首了");
            if (playerClickListener != null)
                playerClickListener.onNextClicked();
            updateNavigation();
        } else if (id == R.id.iv_audio_prev || id == R.id.iv_audio_forwoard) {
            if (!playPrevious()) ToastUtils.show("第一首了");
            if (playerClickListener != null)
                playerClickListener.onPreviousClicked();
            updateNavigation();
        } else if (id == R.id.tv_audio_title) {
            if (playerClickListener != null) {
                playerClickListener.onTitleClicked();
            }
        } else if (id == R.id.iv_audio_detail_list) {
            if (operateListener != null) {
                operateListener.showPopupWindow();
            }
        } else if (id == R.id.iv_audio_detail_comment || id == R.id.tv_audio_detail_comment) {
            if (operateListener != null) {
                // contentMode comes from refreshCommentUi: 0 opens the original article and 1
                // opens its comments.
                if (contentMode == 0) {
                    operateListener.skipToOriginal(playList.get(currentPosition));
                } else {
                    operateListener.skipToCommentDetailActivity(playList.get(currentPosition));
                }
            }
        } else if (id == R.id.iv_audio_detail_share) {
            if (operateListener != null) {
                operateListener.openShareWindow(playList.get(currentPosition));
            }
        } else if (id == R.id.iv_audio_praise) {
            if (operateListener != null) {
                // The animation plays only when going from not praised to praised. The host
                // receives the state before the click, so true means a cancel is being asked for.
                if (!v.isSelected()) {
                    LottieAnimationView animationView = findViewById(R.id.audio_lottie_view);
                    animationView.setVisibility(VISIBLE);
                    animationView.playAnimation();
                }
                operateListener.addCancelPraise(playList.get(currentPosition), v.isSelected());
            }
        } else if (id == R.id.audio_back) {
            if (operateListener != null) {
                operateListener.closeView(R.id.audio_back);
            }
        } else if (id == R.id.iv_audio_play) {
            togglePlayback();
        } else if (id == R.id.start) {
            // For voice the state number decides between pause (1), resume (2) and restarting the
            // item (3). The early return keeps the base player from starting its own media.
            if (MediaType.audio != mediaType && MediaType.voice == mediaType) {
                //是否正在播放，播放切换成暂停，暂停切换成播放
                if (SpeechManager.getInstance().getState() == 1) {
                    SpeechManager.getInstance().getSynthesizer().pauseSpeaking();
                } else if (SpeechManager.getInstance().getState() == 2) {
                    SpeechManager.getInstance().getSynthesizer().resumeSpeaking();
                } else if (SpeechManager.getInstance().getState() == 3) {
                    startPlayList(playList, currentPosition);
                }
                return;
            }
        } else if (id == R.id.card || id == R.id.tv_audio_detail_title_name) {
            // The summary overlay opens only for audio items. The cover controls become invisible
            // but keep their space, so the layout does not shift.
            if (this.mediaType != MediaType.voice) {
                // 点击标题弹出文本播放摘要及正文内容
                summaryLayout.setVisibility(VISIBLE);
                // 遮罩设置隐藏
                topMask.setVisibility(GONE);
                coverControlGroup.setVisibility(INVISIBLE);
            }
        } else if (id == R.id.ll_sumary || id == R.id.tv_audio_summary || id == R.id.tv_summary_title || id == R.id.rl_summary || id == R.id.tv_audio_detail_title) {
            //点击摘要关闭弹层
            hideSummary();
        }
        // Every other click, including the audio start button, still goes through the base
        // handling.
        super.onClick(v);
    }

    /**
     * Base completion handling runs only when currentPosition is not inside the list. Example:
     * with an empty list and position 0 it runs, and with 3 items at position 1 it is skipped.
     */
    @Override
    public void onCompletion() {
        releaseNetWorkState();
        if (currentPosition < playList.size()) {
            return;
        }
        super.onCompletion();
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
    }

    @Override
    protected void prepareVideo() {
        super.prepareVideo();
    }

    @Override
    public void release() {
        super.release();
    }

    /**
     * Speech, the host's click state, the notification and any pending text request are torn down
     * before the base player releases its media.
     */
    @Override
    protected void releaseVideos() {
        SpeechManager.getInstance().release();
        if (playerClickListener != null) {
            playerClickListener.reset();
        }
        if (mediaNotification != null) {
            mediaNotification.reset();
            mediaNotification = null;
        }
        if (articleTxtPresenter != null) {
            articleTxtPresenter.stop();
            articleTxtPresenter = null;
        }
        super.releaseVideos();
    }

    /**
     * When fullscreen returns to the normal view, the current item's title and details are applied
     * again.
     */
    @Override
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        if (gsyVideoPlayer != null) {
            setItemTitle(playList.get(currentPosition));
        }
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer);
    }

    /**
     * Forwards each progress tick to the round start button and to the custom seek bar, which also
     * gets the buffered progress and times.
     */
    @Override
    protected void setProgressAndTime(int progress, int secProgress, int currentTime, int totalTime) {
        super.setProgressAndTime(progress, secProgress, currentTime, totalTime);
        if (mStartButton != null && mStartButton instanceof PdmiPlayButton) {
            ((PdmiPlayButton) mStartButton).setProgress(progress);
        }
        if (progressBar != null) {
            progressBar.updateProgress(progress, secProgress, currentTime, totalTime);
        }
    }

    /**
     * Every start of an audio item reports statistics for it to the host after the base start.
     */
    @Override
    public void startPlayLogic() {
        super.startPlayLogic();
        if (operateListener != null) {
            operateListener.statistics(playList.get(currentPosition));
        }
    }

    @Override
    public void startProgressTimer() {
        super.startProgressTimer();
    }

    /**
     * The fullscreen copy is cast to this class so the current item's title can be put on it. Any
     * exception, such as a failed cast, makes this return null instead of a player.
     */
    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        try {
            GSYBaseVideoPlayer gsyBaseVideoPlayer = super.startWindowFullscreen(context, actionBar, statusBar);
            if (gsyBaseVideoPlayer != null) {
                PdmiListAudioPlayer fullscreenPlayer = (PdmiListAudioPlayer) gsyBaseVideoPlayer;
                NewsItemBean bean = playList.get(currentPosition);
                if (!TextUtils.isEmpty(bean.getTitle()) && getTitleTextView() != null) {
                    fullscreenPlayer.mTitleTextView.setText(bean.getTitle());
                }
            }
            return gsyBaseVideoPlayer;
        } catch (Exception ex) {
            return null;
        }
    }

    @Override
    protected void touchDoubleUp() {

    }

    /**
     * The base drag logic runs first. Its flags are then cleared, so a drag in fullscreen never
     * seeks or changes volume or brightness.
     */
    @Override
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY);
        mChangePosition = false;
        mChangeVolume = false;
        mBrightness = false;
    }

    /**
     * Brings the start button, the notification and the play button in line with the base player
     * state. Only CURRENT_STATE_PLAYING counts as playing.
     */
    @Override
    public void updateStartImage() {
        if (mStartButton != null && mStartButton instanceof PdmiPlayButton) {
            PdmiPlayButton imageView = (PdmiPlayButton) mStartButton;
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                imageView.showPauseIcon();
            } else {
                imageView.showPlayIcon();
            }
        }
        if (mediaNotification != null) {
            // Example: 3 items at position 2 gives hasPre true and hasNext false, so the
            // notification offers only previous.
            boolean hasPre = currentPosition > 0;
            boolean hasNext = currentPosition < playList.size() - 1;

            String cover = null;
            if (playList.get(currentPosition).isArticle()) {
                cover = playList.get(currentPosition).getArticleBean().getCoverImg_s();
            } else if (playList.get(currentPosition).isSubscribe()) {
                cover = playList.get(currentPosition).getMediaBean().getCoverImg_s();
            }
            mediaNotification.update(mCurrentState == CURRENT_STATE_PLAYING,
                    hasPre, hasNext, playList.get(currentPosition).getTitle(), cover);
        }
        if (playButton != null) {
            playButton.setSelected(mCurrentState == CURRENT_STATE_PLAYING);
        }
    }

    /**
     * 播放一系列语音
     */
    public void startPlayList(List<NewsItemBean> newsItems, int currentPosition) {
        // Any media playback, the speech in progress and the text request of an earlier item are
        // stopped before the voice list starts, so only one source is audible at a time.
        getGSYVideoManager().releaseMediaPlayer();
        // The engine's current listener is sent onCompletion so it treats its media item as ended,
        // as closePlayer also does.
        if (getGSYVideoManager().listener() != null) {
            getGSYVideoManager().listener().onCompletion();
        }
        cancelProgressTimer();
        SpeechManager.getInstance().getSynthesizer().stopSpeaking();
        if (articleTxtPresenter != null) {
            articleTxtPresenter.stop();
        }
        // Filtering happens only for a different list object. Passing playList itself keeps it and
        // the given position as they are.
        if (playList != newsItems) {
            playList.clear();
            for (NewsItemBean bean : newsItems) {
                // 只加入免费原创文章 和免费的自媒体文章
                if ((bean.getContentType() == 1 && bean.getArticleBean() != null && bean.getArticleBean().getLinkType() == 0 && bean.getArticleBean().getPayAmount() == 0) ||
                        (bean.getContentType() == 11 && bean.getMediaBean() != null && bean.getMediaBean().getLinkType() == 0 && bean.getMediaBean().getPrice() == 0)) {
                    // Kept items are free original articles (type 1) and free subscription
                    // articles (type 11), both with link type 0.
                    playList.add(bean);
                }
            }
            // The index is remapped into the filtered list. A chosen item that was filtered out
            // (paid or a link) is not read aloud.
            currentPosition = playList.indexOf(newsItems.get(currentPosition));
            // Example: [paid A, free B, free C] at position 2 becomes [B, C] at position 1.
            // Choosing A gives -1 and returns here, with the filtered list already stored and the
            // field position left unchanged.
            if (currentPosition < 0) {
                return;
            }
        }
        // The parameter shadows the field here, so this stores the remapped index.
        this.currentPosition = currentPosition;
        NewsItemBean itemBean = playList.get(this.currentPosition);
        // An item with no text is fetched first, and handleArticlesTxtInfoResult speaks it when
        // the reply arrives. An item that already has text starts at segment 0 at once.
        if (TextUtils.isEmpty(itemBean.getTxt())) {
            articleTxtPresenter = new ArticleTxtPresenter(AppContextProvider.getContext(), this);
            GetArticlesTxtInfoParams params = new GetArticlesTxtInfoParams();
            // The request id joins the item id and its content type. Example: id 123 with type 1
            // gives 123_1.
            params.setIds(String.format("%s_%d", itemBean.getId(), itemBean.getContentType()));
            articleTxtPresenter.requestArticlesTxtInfo(params);
        } else {
            speakSegment(itemBean, 0);
        }
        // Buttons, navigation icons and the title are updated before any speech begins, so the
        // screen shows the new item while its text loads.
        boolean hasPre = currentPosition > 0;
        boolean hasNext = currentPosition < playList.size() - 1;
        getPlayPrevImageBtn().setEnabled(hasPre);
        getPlayNextImageBtn().setEnabled(hasNext);
        updateNavigation();
        setItemTitle(itemBean);
        if (mediaNotification == null) {
            mediaNotification = new MediaNotification(mContext, controlListener);
        }
        String cover = null;
        if (playList.get(this.currentPosition).isArticle()) {
            cover = playList.get(this.currentPosition).getArticleBean().getCoverImg_s();
        } else if (playList.get(this.currentPosition).isSubscribe()) {
            cover = playList.get(this.currentPosition).getMediaBean().getCoverImg_s();
        }
        // The notification shows playing right away, even while the text is still being fetched.
        mediaNotification.update(true, hasPre, hasNext, itemBean.getTitle(), cover);
    }

    /**
     * Returns an empty string when the position is past the end of the list, and null when the
     * item at the position is null.
     */
    public String getCurrentPositionId() {
        if (currentPosition >= playList.size()) {
            return "";
        }
        return playList.get(currentPosition) != null ? playList.get(currentPosition).getId() : null;
    }

    /**
     * Adopts the caller's list object itself, not a copy. It sets the media type from the item at
     * the position but starts nothing.
     */
    public void setPlayList(List<NewsItemBean> newsItems, int currentPosition) {
        if (playList != newsItems) {
            playList = newsItems;
        }
        this.currentPosition = currentPosition;
        setMediaType(newsItems.get(currentPosition));
        updateNavigation();
        getPlayPrevImageBtn().setEnabled(currentPosition > 0);
        getPlayNextImageBtn().setEnabled(currentPosition < playList.size() - 1);
    }

    /**
     * Both title views get the formatted title. Cover, praise state and host detail loading follow
     * through updateItemView, and the host is then told the new position.
     */
    private void setItemTitle(NewsItemBean bean) {
        if (!TextUtils.isEmpty(bean.getTitle()) && getTitleTextView() != null) {
            getTitleTextView().setText(TitleUtils.format(bean.getTitle()));
        }
        if (!TextUtils.isEmpty(bean.getTitle()) && titleText != null) {
            titleText.setText(TitleUtils.format(bean.getTitle()));
        }
        updateItemView(bean);
        if (operateListener != null) operateListener.positionChanged(currentPosition);
    }

    /**
     * 刷新布局
     */
    public void updateNavigation() {
        // Does nothing until initViews has bound the buttons. An empty list shows both buttons
        // disabled and skips the detail update.
        if (nextButton == null || prevButton == null) return;
        if (playList.size() <= 0) {
            nextButton.setImageResource(R.drawable.audio_right_no);
            prevButton.setImageResource(R.drawable.audio_left_no);
            return;
        }
        // Example: one item at position 0 shows both the next and previous buttons as disabled,
        // and 3 items at position 1 shows both as enabled.
        if (currentPosition >= playList.size() - 1) {
            nextButton.setImageResource(R.drawable.audio_right_no);
        } else if (currentPosition < playList.size() - 1) {
            updateNextIcon();
        }
        if (currentPosition == 0) {
            prevButton.setImageResource(R.drawable.audio_left_no);
        } else {
            updatePrevIcon();
        }
        if (praiseStore == null) {
            praiseStore = new CommentActionStore(mContext);
        }
        updateDetailInfo(playList.get(currentPosition));
    }

    /**
     * Builds a map from every praise type to its stored ids, using an empty list when the store
     * has none. The button is then selected when the item's id is in the list for its kind.
     */
    private void setPraiseState(NewsItemBean item) {
        if (praiseStore == null) {
            praiseStore = new CommentActionStore(getContext());
        }

        Map<String, List<String>> praiseIdMap = new HashMap<>();
        for (String type : PraiseTypes.ALL_TYPES) {
            List<String> praiseIds = praiseStore.getPraiseIds(type);
            if (praiseIds == null) {
                praiseIds = new ArrayList<>();
            }
            praiseIdMap.put(type, praiseIds);
        }

        // Only article and subscription items change the selection. Any other item, or one missing
        // its bean, leaves the button as it was.
        if (item.isArticle()) {
            // 原创文章
            if (item.getArticleBean() != null) {
                praiseButton.setSelected(praiseIdMap.get(PraiseTypes.ARTICLE).contains(item.getId()));
            }
        } else if (item.isSubscribe()) {
            // 自媒体文章
            if (item.getMediaBean() != null) {
                praiseButton.setSelected(praiseIdMap.get(PraiseTypes.MEDIA).contains(item.getId()));
            }
        }
    }

    /**
     * 更新底部布局信息
     */
    private void updateDetailInfo(final NewsItemBean item) {
        setPraiseState(item);
        if (item.getPraiseCount() == 0) {
            praiseText.setText(R.string.praise);
        } else {
            praiseText.setText(String.valueOf(item.getPraiseCount()));
        }
        // The comment count is written only in comment mode (1). In original-text mode the label
        // keeps the text refreshCommentUi set.
        if (contentMode == 1) {
            //评论模式
            if (item.getCommentCount() > 0) {
                commentText.setText(String.valueOf(item.getCommentCount()));
            } else {
                commentText.setText(mContext.getResources().getString(R.string.audio_detail_comment));
            }
        }
        updateCommentVisibility(item);
        titleText.setText(FormatUtils.formatLongTitle(item.getLongTitle()));
        // The overlay title copies the bottom title, and the summary heading is hidden when the
        // item has no summary.
        detailTitle.setText(titleText.getText());
        summaryTitle.setVisibility(TextUtils.isEmpty(item.getSummary()) ? GONE : VISIBLE);
        summaryText.setText(item.getSummary());
    }

    /**
     * Only type 15 hides the comment controls and only type 5 shows them. Other types leave them
     * as they were, so the last audio item's setting carries over.
     */
    private void updateCommentVisibility(NewsItemBean item) {
        if (item.getContentType() == 15) {
            commentIcon.setVisibility(GONE);
            dashedLine.setVisibility(GONE);
            commentText.setVisibility(GONE);
        } else if (item.getContentType() == 5) {
            commentIcon.setVisibility(VISIBLE);
            dashedLine.setVisibility(VISIBLE);
            commentText.setVisibility(VISIBLE);
        }
    }

    /**
     * 更新评论数
     */
    public void updateCommentCount(CommentActionBean commentActionParam) {
        // For the current item, the stored count only grows, while the label always shows the
        // incoming total. Example: stored 10 and incoming 12 sets both to 12.
        NewsItemBean newsItem = playList.get(currentPosition);
        if (TextUtils.equals(commentActionParam.getId(), newsItem.getId())) {
            if (newsItem.getCommentCount() < commentActionParam.getCommentTotal()) {
                newsItem.setCommentCount(commentActionParam.getCommentTotal());
            }
            commentText.setText(FormatUtils.formatCount(commentActionParam.getCommentTotal()));
            playList.set(currentPosition, newsItem);
        } else {
            // For items other than the current one, only the stored count rises; their label is
            // not on screen.
            for (int i = 0; i < playList.size(); i++) {
                NewsItemBean itemBean = playList.get(i);
                if (TextUtils.equals(commentActionParam.getId(), itemBean.getId())) {
                    if (commentActionParam.getCommentTotal() > itemBean.getCommentCount()) {
                        itemBean.setCommentCount(commentActionParam.getCommentTotal());
                    }
                }
            }
        }
    }

    /**
     * 跳转到指定位置播放
     */
    public boolean jumpToPosition(int position) {
        // Returns false and changes nothing for a position outside the list. Otherwise the item at
        // the position starts even if it is already the current one.
        if (position < 0 || position >= playList.size()) {
            return false;
        }
        this.currentPosition = position;
        NewsItemBean item = playList.get(this.currentPosition);
        setMediaType(item);
        mSaveChangeViewTIme = 0;
        // Audio sets up the item without resetting the base state and starts it. Voice goes
        // through startPlayList. Neither path posts the count or integral events that playNext and
        // playPrevious post.
        if (MediaType.audio == mediaType) {
            setUp(playList, mCache, currentPosition, null, mMapHeadData, false);
            setItemTitle(item);
            startPlayLogic();
            refreshCommentUi();
        } else if (MediaType.voice == mediaType) {
            startPlayList(playList, this.currentPosition);
            refreshCommentUi();
        }
        return true;
    }

    /**
     * Mirrors speech playback on the start button, the notification and the play button, because
     * the GSY player state does not change while speech is active.
     */
    private void updatePlayState(boolean isPlaying) {
        if (mStartButton != null) {
            if (isPlaying) {
                ((PdmiPlayButton) mStartButton).showPauseIcon();
            } else {
                ((PdmiPlayButton) mStartButton).showPlayIcon();
            }
        }
        if (mediaNotification != null) {
            boolean hasPre = currentPosition > 0;
            boolean hasNext = currentPosition < playList.size() - 1;
            String cover = null;
            if (playList.get(currentPosition).isArticle()) {
                cover = playList.get(currentPosition).getArticleBean().getCoverImg_s();
            } else if (playList.get(currentPosition).isSubscribe()) {
                cover = playList.get(currentPosition).getMediaBean().getCoverImg_s();
            }
            mediaNotification.update(isPlaying, hasPre, hasNext, playList.get(currentPosition).getTitle(), cover);
        }
        if (playButton != null) {
            playButton.setSelected(isPlaying);
        }
    }

    /**
     * 关闭播放器
     */
    public void closePlayer() {
        // Speech resources are released unless reading aloud is idle (state 0), so a paused or
        // finished synthesizer goes too.
        if (SpeechManager.getInstance().getState() != 0) {
            SpeechManager.getInstance().release();
        }
        // The host listeners are told about the close before the media is released and the
        // notification and text request are torn down.
        if (playerListener != null) playerListener.onClose();
        if (operateListener != null) operateListener.closeView(0);
        if (getGSYVideoManager().listener() != null)
            getGSYVideoManager().listener().onCompletion();
        // All videos in the shared manager are released, not only this view's item.
        MediaPlayerManager.releaseAllVideos();
        if (playerClickListener != null) {
            playerClickListener.reset();
        }
        if (mediaNotification != null) {
            mediaNotification.reset();
            mediaNotification = null;
        }
        if (articleTxtPresenter != null) {
            articleTxtPresenter.stop();
            articleTxtPresenter = null;
        }
    }

    /**
     * The base player uses this view as its start button, and onClick handles it for voice items.
     */
    @Override
    public View getStartButton() {
        return findViewById(R.id.start);
    }

    /**
     * 获取关闭按钮
     */
    public ImageButton getCloseImageBtn() {
        return findViewById(R.id.iv_audio_close);
    }

    /**
     * 获取标题textview
     */
    @Override
    public TextView getTitleTextView() {
        return findViewById(R.id.tv_audio_title);
    }

    /**
     * 获取下一个播放按钮
     */
    public ImageButton getPlayNextImageBtn() {
        return findViewById(R.id.iv_audio_next);
    }

    /**
     * 获取上一个播放按钮
     */
    public ImageButton getPlayPrevImageBtn() {
        return findViewById(R.id.iv_audio_prev);
    }

    public void setOperateAudioListener(OperateListener operateListener) {
        this.operateListener = operateListener;
    }

    public MediaType getMediaType() {
        return mediaType;
    }

    /**
     * Types 1 and 11 are read aloud and types 5 and 15 are audio. Any other type leaves mediaType
     * as it was.
     */
    public void setMediaType(NewsItemBean bean) {
        if (bean.getContentType() == 1 || bean.getContentType() == 11) {
            setMediaType(MediaType.voice, bean.getId());
        } else if (bean.getContentType() == 5 || bean.getContentType() == 15) {
            setMediaType(MediaType.audio, bean.getId());
        }
    }

    public void setMediaType(MediaType type, String id) {
        // The play tag combines the enum name with the item id, so the same id played as audio and
        // as voice gives different tags. Example: voice and 42 gives voice42.
        mediaType = type;
        super.setPlayTag(type.name() + id);
    }

    /**
     * Reports the list index, not a time position, to the base player.
     */
    @Override
    public int getPlayPosition() {
        return currentPosition;
    }

    /**
     * Returns false at the first item without changing anything. Otherwise it steps back and plays
     * the item by its own type.
     */
    public boolean playPrevious() {
        if (currentPosition > 0) {
            currentPosition--;
            NewsItemBean item = playList.get(currentPosition);
            setMediaType(item);
            mSaveChangeViewTIme = 0;
            if (MediaType.audio == mediaType) {
                setUp(playList, mCache, currentPosition, null, mMapHeadData, false);
                // Audio items post view count and integral events before playing. Voice items go
                // through startPlayList, which posts neither.
                EventBus.getDefault().post(new AddCountEvent(item.getId(), item.getContentType(), 0));
                EventBus.getDefault().post(new AddIntegralEvent(item.getId(), item.getContentType(), 0));
                setItemTitle(item);
                startPlayLogic();
            } else if (MediaType.voice == mediaType) {
                startPlayList(playList, currentPosition);
                refreshCommentUi();
            }
            return true;
        }
        return false;
    }

    /**
     * Returns false at the last item, which onAutoCompletion and the next button use to detect the
     * end. Otherwise it steps forward and plays the item by its own type.
     */
    public boolean playNext() {
        if (currentPosition < playList.size() - 1) {
            currentPosition++;
            NewsItemBean item = playList.get(currentPosition);
            setMediaType(item);
            mSaveChangeViewTIme = 0;
            if (MediaType.audio == mediaType) {
                setUp(playList, mCache, currentPosition, null, mMapHeadData, false);
                EventBus.getDefault().post(new AddCountEvent(item.getId(), item.getContentType(), 0));
                EventBus.getDefault().post(new AddIntegralEvent(item.getId(), item.getContentType(), 0));
                setItemTitle(item);
                startPlayLogic();
            } else if (MediaType.voice == mediaType) {
                startPlayList(playList, currentPosition);
                refreshCommentUi();
            }
            return true;
        }
        return false;
    }

    /**
     * Overloads that default to no cache path, an empty header map and a base state change.
     */
    public boolean setUp(List<NewsItemBean> newsItems, boolean cacheWithPlay, int position) {
        return setUp(newsItems, cacheWithPlay, position, null, new HashMap<String, String>());
    }

    public boolean setUp(List<NewsItemBean> newsItems, boolean cacheWithPlay, int position, File cachePath) {
        return setUp(newsItems, cacheWithPlay, position, cachePath, new HashMap<String, String>());
    }

    public boolean setUp(List<NewsItemBean> newsItems, boolean cacheWithPlay, int position, File cachePath, Map<String, String> mapHeadData) {
        return setUp(newsItems, cacheWithPlay, position, cachePath, mapHeadData, true);
    }

    /**
     * Prepares an audio item. Speech is stopped and its state set to 0 first, so reading aloud
     * cannot continue over the audio.
     */
    protected boolean setUp(List<NewsItemBean> newsItems, boolean cacheWithPlay, int position, File cachePath, Map<String, String> mapHeadData, boolean changeState) {
        SpeechManager.getInstance().getSynthesizer().stopSpeaking();
        SpeechManager.getInstance().setState(0);
        // A different list object is copied into playList, while passing playList itself keeps it
        // as it is.
        if (playList != newsItems) {
            playList.clear();
            playList.addAll(newsItems);
        }
        currentPosition = position;
        mMapHeadData = mapHeadData;
        NewsItemBean item = playList.get(position);

        // The media path comes from the article or subscription bean. It stays empty when the item
        // has neither bean.
        String url = "";
        if (item.isArticle()) {
            if (item.getArticleBean() != null) {
                url = item.getArticleBean().getMoVideoPath();
            }
        } else if (item.isSubscribe()) {
            if (item.getMediaBean() != null) {
                url = item.getMediaBean().getMoVideoPath();
            }
        }
        // The returned result is the base setUp's result. Titles, buttons, notification and
        // details are updated whatever it returned.
        boolean result = setUp(url, cacheWithPlay, cachePath, item.getTitle(), changeState);

        setItemTitle(item);
        boolean hasPre = position > 0;
        boolean hasNext = position < playList.size() - 1;
        getPlayPrevImageBtn().setEnabled(hasPre);
        getPlayNextImageBtn().setEnabled(hasNext);

        if (mediaNotification == null) {
            mediaNotification = new MediaNotification(mContext, controlListener);
        }

        String cover = null;
        if (item.isArticle()) {
            cover = item.getArticleBean().getMCoverImg_s();
        } else if (item.isSubscribe()) {
            cover = item.getMediaBean().getCoverImg_s();
        }
        // The notification shows playing even though this call does not start playback.
        mediaNotification.update(true, hasPre, hasNext, item.getTitle(), cover);

        if (praiseStore == null) {
            praiseStore = new CommentActionStore(mContext);
        }
        // The praise store is created before updateDetailInfo reads praise states through it.
        updateDetailInfo(item);
        return result;
    }

    public void setPlayerClickListener(PlayerClickListener playerClickListener) {
        this.playerClickListener = playerClickListener;
    }

    @Override
    public void setPresenter(ArticleTxtWrapper.Presenter presenter) {

    }

    public String getStatisticsTag() {
        return statisticsTag;
    }

    public void setStatisticsTag(String statisticsTag) {
        this.statisticsTag = statisticsTag;
    }

    @Override
    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        super.setVideoAllCallBack(callBack);
    }

    /**
     * Only the first entry of the reply is used, and an empty reply only shows a toast. The bottom
     * title takes the fetched title.
     */
    @Override
    public void handleArticlesTxtInfoResult(GetArticlesTxtInfoResponse response) {
        List<ArticlesTxtInfoBean> articlesTxtInfoBeans = response.getList();
        if (articlesTxtInfoBeans == null || articlesTxtInfoBeans.isEmpty()) {
            ToastUtils.show("获取语音内容为空");
            return;
        }
        ArticlesTxtInfoBean txtInfo = articlesTxtInfoBeans.get(0);
        if (txtInfo != null) {
            titleText.setText(txtInfo.getTitle());
            // Every list item with the reply's id gets the text and starts speaking from segment
            // 0. Example: title A and text B give the spoken text AB.
            for (NewsItemBean newsItem : playList) {
                if (newsItem.getId().equals(txtInfo.getId())) {
                    // The spoken text is the title followed by the body.
                    newsItem.setTxt(TextUtils.isEmpty(txtInfo.getTitle()) ? txtInfo.getTxt() :
                            txtInfo.getTitle() + txtInfo.getTxt());
                    speakSegment(newsItem, 0);
                }
            }
        } else {
            ToastUtils.show("获取语音内容为空");
        }
    }

    /**
     * Only errors from the text request are shown, matched by class name. Other request errors
     * pass silently.
     */
    @Override
    public <T extends BaseLogic> void handleError(Class<T> logicClazz, int code, String errorMsg) {
        if (logicClazz != null && GetArticlesTxtInfoLogic.class.getName().equals(logicClazz.getName())) {
            ToastUtils.show("获取音频内容错误：" + errorMsg + code);
        }
    }

    public void updateItemView(NewsItemBean itemBean) {
        updateItemView(itemBean, true);
    }

    /**
     * Does nothing before the cover view is bound or for a null item. The cover prefers the small
     * image and falls back to the full one. The praise state is always refreshed, and the host
     * loads details only when modifyTxt is true.
     */
    public void updateItemView(NewsItemBean itemBean, boolean modifyTxt) {
        if (coverImage == null) {
            return;
        }
        if (itemBean == null) {
            return;
        }

        String url = null;
        if (itemBean.isArticle()) {
            url = !TextUtils.isEmpty(itemBean.getArticleBean().getCoverImg_s()) ?
                    itemBean.getArticleBean().getCoverImg_s() :
                    itemBean.getArticleBean().getCoverImg();
        } else if (itemBean.isSubscribe()) {
            url = !TextUtils.isEmpty(itemBean.getMediaBean().getCoverImg_s()) ?
                    itemBean.getMediaBean().getCoverImg_s() :
                    itemBean.getMediaBean().getCoverImg();
        }

        ImageLoader.loadImage(0, AppContextProvider.getContext(), coverImage, url);

        setPraiseState(itemBean);
        if (modifyTxt) {
            if (operateListener != null) {
                operateListener.loadDetailData(itemBean);
            }
        }
    }

    /**
     * Example: false hides the full item view and shows the compact bottom bar, and true shows the
     * item view, refreshes the comment button and hides the bar.
     */
    public void setBottomBarVisible(boolean visible) {
        if (!visible) {
            findViewById(R.id.item_audio_root).setVisibility(GONE);
            findViewById(R.id.pdmi_audio_bottom).setVisibility(VISIBLE);
        } else {
            findViewById(R.id.item_audio_root).setVisibility(VISIBLE);
            refreshCommentUi();
            findViewById(R.id.pdmi_audio_bottom).setVisibility(GONE);
        }
    }

    /**
     * Closes the summary overlay only when it is showing, and brings the cover controls back.
     */
    public void hideSummary() {
        if (summaryLayout != null && summaryLayout.getVisibility() == VISIBLE && coverControlGroup != null) {
            summaryLayout.setVisibility(GONE);
            coverControlGroup.setVisibility(VISIBLE);
        }
    }

    /**
     * Host callbacks for speech playback: onSpeakBegin, onPause, onStart and onCompleted follow
     * the synthesizer events, and onClose follows closePlayer.
     */
    public interface PlaybackListener {
        void onClose();

        void onSpeakBegin();

        void onCompleted();

        void onPause();

        void onStart();
    }

    /**
     * Actions the player hands to its host, such as navigation, sharing, praise, statistics and
     * detail loading.
     */
    public interface OperateListener {
        /**
         * praised is the praise button's selection before the click, so true asks for the praise
         * to be cancelled.
         */
        void addCancelPraise(NewsItemBean item, boolean praised);

        void closeView(int viewId);

        void loadDetailData(NewsItemBean item);

        void openShareWindow(NewsItemBean item);

        void positionChanged(int position);

        void showPopupWindow();

        void skipToCommentDetailActivity(NewsItemBean item);

        void skipToOriginal(NewsItemBean item);

        void statistics(NewsItemBean item);
    }
}
