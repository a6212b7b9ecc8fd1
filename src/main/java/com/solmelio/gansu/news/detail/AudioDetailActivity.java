/*
 * Runs an audio player screen that builds a play list of news and subscription-media items, hands
 * it to a list audio player shared through MediaPlayerManager, and keeps praise and comment counts
 * matched between its own list and the player's. initData opens the comment-action store, builds
 * the list adapter and popup, then calls initPlayList. initPlayList reads the intent and does one
 * of three things: requests one item's detail, asks the presenter for the surrounding audio list,
 * or takes a list passed in the intent. Presenter replies arrive through the AudioListWrapper.View
 * callbacks, which merge results into newsItems and call attachPlayer to place the player in the
 * root container; onResume calls attachPlayer too. The player reports back through
 * PdmiListAudioPlayer.OperateListener, and taps in the popup list come through
 * NewsItemAdapter.OnItemClickListener. newsItems and currentPosition are shared by all these paths
 * and must stay in range of each other.
 */
package com.solmelio.gansu.news.detail;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.solmelio.gansu.common.utils.DensityUtils;
import com.solmelio.gansu.common.utils.FormatUtils;
import com.solmelio.gansu.common.utils.ToastUtils;
import com.solmelio.gansu.common.http.logic.BaseLogic;
import com.solmelio.gansu.common.widget.EmptyLayout;
import com.solmelio.gansu.core.base.BaseActivity;
import com.solmelio.gansu.core.utils.ListNavigationUtils;
import com.solmelio.gansu.core.utils.ShareManager;
import com.solmelio.gansu.core.utils.StatisticsHelper;
import com.solmelio.gansu.core.widget.media.MediaPlayerManager;
import com.solmelio.gansu.core.widget.media.MediaType;
import com.solmelio.gansu.core.widget.media.PdmiListAudioPlayer;
import com.solmelio.gansu.dao.store.CommentActionStore;
import com.solmelio.gansu.dao.manager.UserManager;
import com.solmelio.gansu.dao.logic.news.GetAudioListLogic;
import com.solmelio.gansu.dao.logic.news.NewsAddPraiseLogic;
import com.solmelio.gansu.dao.logic.news.NewsCancelPraiseLogic;
import com.solmelio.gansu.dao.logic.news.RequestNewsDetailLogic;
import com.solmelio.gansu.dao.logic.subscribe.GetSubscribeAudioAroundLogic;
import com.solmelio.gansu.dao.logic.subscribe.RequestMediaContentDetailLogic;
import com.solmelio.gansu.dao.model.events.AddIntegralEvent;
import com.solmelio.gansu.dao.model.others.ShareInfo;
import com.solmelio.gansu.dao.model.params.news.GetAudioListParams;
import com.solmelio.gansu.dao.model.params.news.NewsAddPraiseParams;
import com.solmelio.gansu.dao.model.params.news.NewsDetailParams;
import com.solmelio.gansu.dao.model.params.subscribe.AddPraiseParams;
import com.solmelio.gansu.dao.model.params.subscribe.GetAudiosByAttentionParams;
import com.solmelio.gansu.dao.model.params.subscribe.GetSubscribeAudioAroundParams;
import com.solmelio.gansu.dao.model.params.subscribe.GetTopicAudioAroundParams;
import com.solmelio.gansu.dao.model.params.subscribe.MediaContentDetailParams;
import com.solmelio.gansu.dao.model.response.news.ArticleDetailResult;
import com.solmelio.gansu.dao.model.response.news.CommentActionBean;
import com.solmelio.gansu.dao.model.response.news.NewsArticleBean;
import com.solmelio.gansu.dao.model.response.news.NewsContentResult;
import com.solmelio.gansu.dao.model.response.news.NewsDetailResult;
import com.solmelio.gansu.dao.model.response.news.NewsItemBean;
import com.solmelio.gansu.dao.model.response.news.NewsPraiseBean;
import com.solmelio.gansu.dao.model.response.subscribe.AudioBean;
import com.solmelio.gansu.dao.model.response.subscribe.MediaBean;
import com.solmelio.gansu.dao.presenter.news.AudioListPresenter;
import com.solmelio.gansu.dao.wrapper.news.AudioListWrapper;
import com.solmelio.gansu.news.R;
import com.solmelio.gansu.news.R2;
import com.solmelio.gansu.news.adapter.NewsItemAdapter;
import com.solmelio.gansu.news.widget.AudioPopupWindow;
import com.solmelio.module_statistic.bean.param.PageInfoBean;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @description: 音频播放
 */
@Route(path = "/news/AudioDetail")
public class AudioDetailActivity extends BaseActivity<AudioListPresenter> implements AudioListWrapper.View, PdmiListAudioPlayer.OperateListener, NewsItemAdapter.OnItemClickListener {


    /**
     * Overlay for loading, error and hidden states: initData shows the loading state, and each
     * reply handler or a successful attachPlayer hides it.
     */
    @BindView(R2.id.empty_layout)
    EmptyLayout mEmptyLayout;
    /**
     * Looked up only inside attachPlayer, and only when there is an item to play; showPopupWindow
     * and onDestroy use it afterwards.
     */
    private ViewGroup rootContainer;
    //媒资ID添加前缀media
    private static final String MEDIA_KEY_PREFIX = "media";
    /**
     * The same list instance is given to NewsItemAdapter in initData, and methods change it with
     * clear, addAll and set rather than assigning a new list.
     */
    private List<NewsItemBean> newsItems = new ArrayList<>();
    /**
     * Created on the first news praise and then reused, with only its id changed per call.
     */
    private NewsAddPraiseParams newsPraiseParams;
    /**
     * Created on the first subscription-media praise and reused; content id and user id are
     * rewritten on every call.
     */
    private AddPraiseParams mediaPraiseParams;
    private PdmiListAudioPlayer audioPlayer;
    private AudioPopupWindow audioPopupWindow;
    /**
     * Index into newsItems of the selected item. selectPosition range-checks it, but startPlayback
     * and updatePlayerItem index with it directly, so it must stay below newsItems.size().
     */
    private int currentPosition;
    /**
     * Opened in initData and closed in onDestroy and onNewIntent; it loads and saves
     * commentActionMap.
     */
    private CommentActionStore commentActionStore;
    /**
     * Cached comment data keyed by plain news id, or by MEDIA_KEY_PREFIX plus the media id;
     * requestDetail skips a non-playing request when the key is already present.
     */
    private Map<String, CommentActionBean> commentActionMap;
    private NewsItemAdapter listAdapter;
    private TextView praiseCountView;
    private ImageView praiseIcon;
    /**
     * Set when statistics() starts timing a new item; the elapsed time is measured from here when
     * that item is left.
     */
    private long statisticsStartTime;
    private long statisticsEndTime;
    /**
     * Taken from the "audio_connect_type" extra and replaced by a blank AudioBean when absent, so
     * later code can call getFromType without a null check.
     */
    private AudioBean audioBean;
    //跳转从当前对象中获取数据
    private NewsItemBean newsItem;
    /**
     * Set to true only in initPlayList for fromType 1 and not reset anywhere in this class.
     */
    private boolean skipInitialPlay = false;
    private int popupWidth;
    /**
     * Guards startPlayback. Detail replies set it right after attachPlayer, and onDestroy sets it
     * as well; it is never set back to false.
     */
    private boolean playbackStarted = false;

    /**
     * Merges a freshly loaded list into newsItems and hands the result to the player. It expects
     * newsItem to be set, as it is on the paths that load a list. currentPosition becomes the
     * index of the bean whose id equals newsItem's id; if none matches, the old value stays.
     */
    private void updateNewsItemList(List<NewsItemBean> beans) {

        Log.d("setNewsItemBeanListData", "setNewsItemBeanListData: ");
        for (int i = 0; i < beans.size(); i++) {
            if (TextUtils.equals(beans.get(i).getId(), newsItem.getId())) {
                beans.get(i).setSelect(true);
                currentPosition = i;
            } else {
                beans.get(i).setSelect(false);
            }

        }

        // Merging is only needed when items are already present, such as the single entry added by
        // initPlayList before the list request.
        if (newsItems.size() > 0) {
            for (int i = 0; i < beans.size(); i++) {
                NewsItemBean _bean = beans.get(i);
                for (int j = 0; j < newsItems.size(); j++) {
                    NewsItemBean _bean_j = newsItems.get(j);
                    if (TextUtils.equals(_bean.getId(), _bean_j.getId())) {
                        // Keeps the existing object but takes the larger praise count. For
                        // example, a local count of 12 (raised by a praise) against an incoming 10
                        // stays 12, while a local 3 against an incoming 8 becomes 8.
                        _bean_j.setPraiseCount(_bean_j.getPraiseCount() > _bean.getPraiseCount() ? _bean_j.getPraiseCount() : _bean.getPraiseCount());
                        // The incoming slot now holds the old object, so references to it held
                        // elsewhere (like newsItem) stay the ones in the list.
                        beans.set(i, _bean_j);
                    }
                }
            }
            // Cleared only after the merge, because the old objects have already been copied into
            // beans; clearing first would lose them.
            newsItems.clear();
        }
        newsItems.addAll(beans);
        audioPlayer.setPlayList(newsItems, currentPosition);
    }


    /**
     * Returns quietly when there is no intent, leaving the loading overlay in place.
     */
    private void initPlayList() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        readIntentExtras();
        if (newsItem != null) {  //跳转进入，查询音频，更新列表到播放器

            // fromType 1 issues only the detail request; the list and player are set up later in
            // handleNewsDetailResult or handleMediaDetail.
            if (audioBean.getFromType() == 1) {
                // Set before the detail request, so attachPlayer goes straight to
                // startPlayback when the detail arrives, instead of reusing the shared player's
                // list.
                skipInitialPlay = true;
                requestPlayDetail();
            } else {
                // Seeds the list with the one item at position 0, so attachPlayer has something to
                // play and updateNewsItemList has something to merge against.
                newsItem.setSelect(true);
                currentPosition = 0;
                newsItems.add(newsItem);
                // fromType 0 plays the single item right away; any other value loads the
                // surrounding list first, and its reply plays it.
                if (audioBean.getFromType() != 0) {
                    loadAudioList();
                } else {
                    attachPlayer();
                }
            }
        } else { //从其它地方进入，以前playList 数列，可以直接给到播放器
            // With no "newsItemBean" extra, the full list and its start position come from the
            // intent; the player is not attached here, which is left to onResume.
            List<NewsItemBean> beans = intent.getParcelableArrayListExtra("NewsItemBeans");
            currentPosition = intent.getIntExtra("position", 0);
            // A missing list returns without a message, while an empty list shows a data-error
            // toast; in both cases newsItems stays unchanged.
            if (beans == null) {
                return;
            }
            if (beans.size() <= 0) {
                ToastUtils.showToast(getString(R.string.string_data_error));
                return;
            }
            newsItems.clear();
            newsItems.addAll(beans);
            // The "position" extra must index into the passed list, since get is called on it
            // directly.
            newsItems.get(currentPosition).setSelect(true);
        }
    }

    /**
     * Does nothing until newsItems holds a valid current item, so onResume can call it early and
     * harmlessly. It reuses the shared player when MediaPlayerManager has one; otherwise it
     * creates and registers a new one.
     */
    private void attachPlayer() {
        if (newsItems.size() > 0 && currentPosition < newsItems.size()) {
            rootContainer = findViewById(R.id.root_container);
            if (MediaPlayerManager.instance().getCurrentPlayer() != null) {
                audioPlayer = MediaPlayerManager.instance().getCurrentPlayer();
                // A reused player still points at whichever screen attached it last, so the
                // listener and praise views are rebound to this activity.
                audioPlayer.setOperateAudioListener(this);
                praiseIcon = audioPlayer.findViewById(R.id.iv_audio_praise);
                praiseCountView = audioPlayer.findViewById(R.id.tv_audio_comment_pieces);
                if (!skipInitialPlay) {
                    // Compared before setPlayList, so jumpToPosition is called only when the
                    // shared player's current id differs from the item chosen here.
                    boolean otherItem = !TextUtils.equals(audioPlayer.getCurrentPositionId(), newsItems.get(currentPosition).getId());
                    audioPlayer.setPlayList(newsItems, currentPosition);
                    if (otherItem) {
                        audioPlayer.jumpToPosition(currentPosition);
                    }
                } else {
                    startPlayback();
                }
            } else {
                // On repeat calls (e.g. from onResume) the activity keeps its own player instead
                // of building another.
                if (audioPlayer == null) {
                    audioPlayer = new PdmiListAudioPlayer(this, false);
                    audioPlayer.setOperateAudioListener(this);
                }
                startPlayback();
                // Registered after startPlayback, so the next attachPlayer takes the shared-player
                // branch above.
                MediaPlayerManager.instance().setCurrentPlayer(audioPlayer);
            }
            // A View can have only one parent, and addView on a view that already has one throws
            // IllegalStateException, so the player is detached from its previous container first.
            ViewGroup parent = (ViewGroup) audioPlayer.getParent();
            if (parent != null && parent instanceof ViewGroup) {
                parent.removeView(audioPlayer);
            }
            audioPlayer.setBottomBarVisible(true);
            audioPlayer.startProgressTimer();
            mEmptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            rootContainer.addView(audioPlayer);
        }

    }

    /**
     * Uses skipType 0, which tells the reply handlers to replace the list and start playback.
     */
    private void requestPlayDetail() {//通过合业务类型查找新闻详情
        requestDetail(newsItem, 0);
    }

    private void notifyListChanged() {
        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }

    }

    private void readIntentExtras() {

        // Both extras are read again from whatever intent is current, which onNewIntent swaps in
        // before calling initData.
        audioBean = getIntent().getParcelableExtra("audio_connect_type");
        newsItem = getIntent().getParcelableExtra("newsItemBean");
        if (audioBean == null) {
            audioBean = new AudioBean();
        }

    }


    /**
     * Skipped once a detail reply or onDestroy has set playbackStarted. MediaType.voice items go
     * through startPlayList; every other type is configured with setUp and started with
     * startPlayLogic.
     */
    private void startPlayback() {
        if (!playbackStarted) {
            audioPlayer.setMediaType(newsItems.get(currentPosition));
            if (audioPlayer.getMediaType() == MediaType.voice) {
                audioPlayer.startPlayList(newsItems, currentPosition);
                return;
            }
            audioPlayer.setUp(newsItems, true, currentPosition);//配置PlayList 列表
            audioPlayer.setMediaType(MediaType.audio, newsItems.get(currentPosition).getId());//播放类型，ID
            audioPlayer.startPlayLogic();//开始播放
        }
    }

    /**
     * Refreshes the player's item view for the current item; it needs a non-empty list because
     * currentPosition is used unchecked.
     */
    private void updatePlayerItem() {
        if (audioPlayer != null && newsItems.size() > 0) {
            audioPlayer.updateItemView(newsItems.get(currentPosition), false);
        }
    }

    /**
     * Chooses the list request by fromType. 3 asks for topic audio around the content id, 4 asks
     * by attention using the item id, and 5 asks for the latest, adding mediaId only when
     * non-empty. Any other value asks for a channel list. Replies come back to
     * handleAudioListResult, and failures to handleError.
     */
    private void loadAudioList() {
        if (audioBean.getFromType() == 3) {
            GetTopicAudioAroundParams param = new GetTopicAudioAroundParams();
            param.setAudioId(newsItem.getContentId());
            param.setChannelId(audioBean.getTopicId());
            param.setGroupId(newsItem.getTopicChildID());
            presenter.requestTopicAudioList(param);
        } else if (audioBean.getFromType() == 4) {
            GetAudiosByAttentionParams _params = new GetAudiosByAttentionParams();
            _params.setId(newsItem.getId());
            presenter.getAudiosByAttention(_params);

        } else if (audioBean.getFromType() == 5) {
            GetSubscribeAudioAroundParams _params = new GetSubscribeAudioAroundParams();
            _params.setId(newsItem.getId());
            if (!TextUtils.isEmpty(audioBean.getMediaId())) {
                _params.setMediaId(audioBean.getMediaId());
            }
            presenter.getAudiosByLatest(_params);

        } else {
            GetAudioListParams param = new GetAudioListParams();
            // A non-empty channel code is sent instead of the channel id; only one of them is set.
            if (TextUtils.isEmpty(audioBean.getChannelCode())) {
                param.setChannelId(audioBean.getChannelId());
            } else {
                param.setChannelCode(audioBean.getChannelCode());
            }
            param.setAudioId(newsItem.getContentId());
            presenter.requestAudioList(param);
        }

    }

    @Override
    public void setPresenter(AudioListWrapper.Presenter presenter) {
        // The cast requires the presenter to be an AudioListPresenter; any other type throws
        // ClassCastException.
        this.presenter = (AudioListPresenter) presenter;
    }


    @Override
    public void handleAudioListResult(NewsContentResult result) {
        mEmptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        // A null or empty reply keeps the current list and does not call the player.
        if (result.getList() != null && result.getList().size() > 0) {
            updateNewsItemList(result.getList());
        }
    }

    /**
     * Turns one media reply into a single selected NewsItemBean and caches its comment data under
     * the prefixed key. The list and playback change only when the request asked for playing.
     */
    @Override
    public void handleMediaDetail(MediaBean result, MediaContentDetailParams params) {
        mEmptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        NewsItemBean newsItemBean = new NewsItemBean();
        newsItemBean.setSelect(true);
        newsItemBean.setId(result.getId());
        newsItemBean.setContentType(result.getContentType());
        newsItemBean.setMediaBean(result);
        newsItemBean.setPraiseCount(result.getPraiseCount());
        newsItemBean.setUrl(result.getUrl());
        List<NewsItemBean> _beans = new ArrayList<>();
        _beans.add(newsItemBean);

        CommentActionBean commentActionBean = new CommentActionBean();
        commentActionBean.setMediaBean(result);
        commentActionBean.setCommentTotal(result.getCommentCount());
        // The cache and the matching list entries are updated only when the key is new; for an id
        // already cached, this reply leaves newsItems' counts unchanged.
        if (!commentActionMap.containsKey(MEDIA_KEY_PREFIX + newsItemBean.getId())) {
            commentActionMap.put(MEDIA_KEY_PREFIX + newsItemBean.getId(), commentActionBean);
            commentActionStore.saveCommentActions(commentActionMap);
            if (!newsItems.isEmpty()) {
                for (int i = 0; i < newsItems.size(); i++) {
                    NewsItemBean _bean = newsItems.get(i);
                    if (TextUtils.equals(newsItems.get(i).getId(), newsItemBean.getId())) {
                        _bean.setMediaBean(result);
                        _bean.setPraiseCount(result.getPraiseCount());
                        _bean.setCommentCount(result.getCommentCount());
                        newsItems.set(i, _bean);
                    }
                }
            }
        }
        syncPlayListCounts();
        // Only a reply asked for playing (skipType 0) replaces the list; background loads stop here.
        if (params.getSkipType() != 0) {
            return;
        }
        // Drops any earlier entries and makes the single built item the whole play list at
        // position 0.
        currentPosition = 0;
        newsItems.clear();
        newsItems.addAll(_beans);

        attachPlayer();
        // Set after attachPlayer, so playback starts during this reply, and later calls to
        // startPlayback do nothing.
        playbackStarted = true;
        updatePlayerItem();
    }

    /**
     * Copies the article reply into a NewsArticleBean and a single selected NewsItemBean. Unlike
     * the media path, it overwrites the cached comment data on every reply. What follows depends
     * on the request's skipType.
     */
    @Override
    public void handleNewsDetailResult(NewsDetailResult result, NewsDetailParams params) {
        ArticleDetailResult _articleDetailResult = result.getArticleDetailResult();
        mEmptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);

        NewsArticleBean articleBean = new NewsArticleBean();
        articleBean.setAuthor(_articleDetailResult.getAuthor());
        articleBean.setChannelId(_articleDetailResult.getChannelId());
        articleBean.setContentType(_articleDetailResult.getContentType());
        articleBean.setCreatetime(_articleDetailResult.getCreatetime());
        articleBean.setId(_articleDetailResult.getId());
        articleBean.setUrl(_articleDetailResult.getUrl());
        articleBean.setDescription(_articleDetailResult.getDescription());
        articleBean.setInitvisitCount(_articleDetailResult.getInitvisitCount());
        articleBean.setIsComment(_articleDetailResult.getIsComment());
        articleBean.setIsPush(_articleDetailResult.getIsPush());
        articleBean.setIsShield(_articleDetailResult.getIsShield());
        articleBean.setIscheck(_articleDetailResult.getIscheck());
        articleBean.setCoverImg_s(_articleDetailResult.getMCoverImg_s());
        articleBean.setCoverImg(_articleDetailResult.getMCoverImg());
        articleBean.setMoVideoPath(_articleDetailResult.getMoVideoPath());
        articleBean.setShorttitle(_articleDetailResult.getShorttitle());
        articleBean.setTitle(_articleDetailResult.getTitle());
        articleBean.setIsCollect(_articleDetailResult.getIsCollect());
        articleBean.setCommentCount(_articleDetailResult.getCommentCount());

        articleBean.setIsPraise(_articleDetailResult.getIsPraise());
        articleBean.setPraiseCount(_articleDetailResult.getPraiseCount());

        NewsItemBean newsItemBean = new NewsItemBean();
        newsItemBean.setSelect(true);
        newsItemBean.setNewsIsPraise(_articleDetailResult.getIsPraise());
        newsItemBean.setId(_articleDetailResult.getId());
        newsItemBean.setPraiseCount(_articleDetailResult.getPraiseCount());
        newsItemBean.setContentType(_articleDetailResult.getContentType());
        newsItemBean.setArticleBean(articleBean);


        CommentActionBean commentActionBean = new CommentActionBean();
        commentActionBean.setId(_articleDetailResult.getId());
        commentActionBean.setIscheck(_articleDetailResult.getIscheck());
        commentActionBean.setIsComment(_articleDetailResult.getIsComment());
        commentActionBean.setIsShield(_articleDetailResult.getIsShield());
        commentActionBean.setCommentTotal(_articleDetailResult.getCommentCount());
        // Plain news ids are the key here, with no prefix.
        commentActionMap.put(newsItemBean.getId(), commentActionBean);
        commentActionStore.saveCommentActions(commentActionMap);

        Log.d("changeUserActionState", "m=== handleMediaDetail: if (!audiosMap.containsKey(newsItemBean.getId()))");
        if (!newsItems.isEmpty()) {
            for (int i = 0; i < newsItems.size(); i++) {
                NewsItemBean newsItemBeanItem = newsItems.get(i);
                if (TextUtils.equals(newsItems.get(i).getId(), newsItemBean.getId())) {
                    Log.d("changeUserActionState", "m=== title==" + newsItemBean.getTitle() + "praiseCount==" + newsItemBean.getPraiseCount());
                    newsItemBeanItem.setArticleBean(articleBean);
                    newsItemBeanItem.setPraiseCount(articleBean.getPraiseCount());
                    newsItemBeanItem.setCommentCount(articleBean.getCommentCount());
                    newsItems.set(i, newsItemBeanItem);
                    // Pushes the refreshed counts to the player as soon as a matching entry has
                    // been updated.
                    syncPlayListCounts();
                }
            }
        }
        // skipType 0 replaces the list and plays, and 1 opens the comment screen. Any other value
        // (2 from loadDetailData) only refreshes the cache and counts.
        if (params.getSkipType() == 0) {
            List<NewsItemBean> _beans = new ArrayList<>();
            _beans.add(newsItemBean);
            currentPosition = 0;
            newsItems.clear();
            newsItems.addAll(_beans);
            attachPlayer();
            playbackStarted = true;
            updatePlayerItem();
        } else if (params.getSkipType() == 1) {
            // Uses request code 10001, which onActivityResult checks to pick up the changed
            // comment count.
            ARouter.getInstance().build("/news/CommentDetail").withString("contentId", newsItemBean.getId()).withInt("type", newsItemBean.getContentType()).navigation(AudioDetailActivity.this, 10001);
        }
    }

    @Override
    public <T extends BaseLogic> void handleError(Class<T> baseLogicClass, int errorCode, String errorMsg) {
        if (TextUtils.equals(baseLogicClass.getName(), RequestNewsDetailLogic.class.getName())) {
            if (errorCode != 0) {
                ToastUtils.showToast(errorMsg);
            } else {
                mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                // Retry always re-requests newsItem's detail with skipType 0, whichever item's
                // request failed.
                mEmptyLayout.setOnLayoutClickListener(v -> {
                    if (newsItem != null) {
                        requestPlayDetail();
                    }
                });
            }

        } else if (TextUtils.equals(GetAudioListLogic.class.getName(), baseLogicClass.getName())) {
            mEmptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            ToastUtils.showToast(errorMsg);
            if (newsItems != null) {
                // Passes a copy because updateNewsItemList clears newsItems before addAll; handing
                // it newsItems itself would empty the list it reads from. This still gives the
                // player the seeded entry and its selection.
                updateNewsItemList(new ArrayList<>(newsItems));
            }
        } else if (TextUtils.equals(NewsAddPraiseLogic.class.getName(), baseLogicClass.getName())) {
            ToastUtils.showToast(errorMsg);
        } else if (TextUtils.equals(NewsCancelPraiseLogic.class.getName(), baseLogicClass.getName())) {
            ToastUtils.showToast(errorMsg);
        } else if (GetSubscribeAudioAroundLogic.class.getName().equals(baseLogicClass.getName())) {
            mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            ToastUtils.showToast(errorMsg + errorCode);
            if (newsItems != null && newsItems.size() > 0) {
                updateNewsItemList(new ArrayList<>(newsItems));
            }

        } else if (TextUtils.equals(RequestMediaContentDetailLogic.class.getName(), baseLogicClass.getName())) {
            if (errorCode != 0) {
                ToastUtils.showToast(errorMsg);
            } else {
                mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                mEmptyLayout.setOnLayoutClickListener(v -> {
                    if (newsItem != null) {
                        requestPlayDetail();
                    }
                });
            }
        }
    }

    @Override
    public void closeView(int viewId) {
        // Only the back control finishes the screen; other view ids are ignored.
        if (viewId == R.id.audio_back) {
            finish();
        }
    }


    @Override
    public void positionChanged(int position) {
        // Keeps the list selection in step with the player, then copies the latest counts into the
        // player's own list.
        selectPosition(position);
        syncPlayListCounts();
    }

    /**
     * Ignores an empty list or an out-of-range position, so currentPosition stays valid. Otherwise
     * it moves the select flag from the old index to the new one.
     */
    private void selectPosition(int position) {
        if (newsItems == null || newsItems.isEmpty()) {
            return;
        }
        if (position < 0 || position >= newsItems.size()) {
            return;
        }
        newsItems.get(currentPosition).setSelect(false);
        currentPosition = position;
        newsItems.get(currentPosition).setSelect(true);

    }


    @Override
    public void addCancelPraise(NewsItemBean newsItemBean, boolean isCancel) {
        // Subscription media and news use different parameter objects and presenter calls. Only an
        // add, not a cancel, also posts an AddIntegralEvent.
        if (newsItemBean.isSubscribe()) {
            if (mediaPraiseParams == null) {
                mediaPraiseParams = new AddPraiseParams();
            }
            mediaPraiseParams.setContentId(newsItemBean.getId());
            mediaPraiseParams.setUserId(UserManager.getInstance().getUserId());
            if (isCancel) {
                presenter.requestCancelMediaPraise(mediaPraiseParams);
            } else {
                presenter.requestAddMediaPraise(mediaPraiseParams);
                EventBus.getDefault().post(new AddIntegralEvent(newsItemBean.getId(), 0, 2));
            }
        } else {
            if (newsPraiseParams == null) {
                newsPraiseParams = new NewsAddPraiseParams();
            }
            newsPraiseParams.setId(newsItemBean.getId());
            if (isCancel) {
                presenter.cancelPraise(newsPraiseParams);
            } else {
                presenter.addPraise(newsPraiseParams);
                EventBus.getDefault().post(new AddIntegralEvent(newsItemBean.getId(), 0, 2));
            }
        }
        // Reports a praise when isCancel is false and an unpraise when it is true, sent before any
        // server reply.
        StatisticsHelper.onPraise(!isCancel, buildPageInfo(newsItemBean));


    }


    @Override
    public void handleAddPraise(NewsPraiseBean praiseInfoBean, String sign) {
        // The views are looked up lazily, because the reply can arrive before attachPlayer
        // has set them.
        if (praiseIcon == null) {
            praiseIcon = audioPlayer.findViewById(R.id.iv_audio_praise);
        }
        if (praiseCountView == null) {
            praiseCountView = audioPlayer.findViewById(R.id.tv_audio_comment_pieces);
        }
        praiseIcon.setSelected(true);
        // The add path shows the raw number, while the cancel path uses FormatUtils.formatCount.
        praiseCountView.setText(String.valueOf(praiseInfoBean.getPraiseCount()));
        updatePraiseCount(praiseInfoBean, sign);
    }

    @Override
    public void handleCancelPraise(NewsPraiseBean praiseInfoBean, String sign) {

        if (praiseIcon == null) {
            praiseIcon = audioPlayer.findViewById(R.id.iv_audio_praise);
        }
        if (praiseCountView == null) {
            praiseCountView = audioPlayer.findViewById(R.id.tv_audio_comment_pieces);
        }
        praiseIcon.setSelected(false);
        // A count of zero shows the praise label string instead of "0".
        if (praiseInfoBean.getPraiseCount() == 0) {
            praiseCountView.setText(R.string.praise);

        } else {
            praiseCountView.setText(FormatUtils.formatCount(praiseInfoBean.getPraiseCount()));
        }
        updatePraiseCount(praiseInfoBean, sign);
    }

    /**
     * Updates every list entry whose id equals sign; an unknown sign changes nothing.
     */
    private void updatePraiseCount(NewsPraiseBean praiseInfoBean, String sign) {
        for (int i = 0; i < newsItems.size(); i++) {
            if (TextUtils.equals(newsItems.get(i).getId(), sign)) {
                newsItems.get(i).setPraiseCount(praiseInfoBean.getPraiseCount());
            }
        }
    }

    private void requestDetail(NewsItemBean newsItemBean, int skipType) {
        // A detail asked for playing (skipType 0) is requested even when its comment data is
        // cached, since only its reply starts playback.
        if (newsItemBean.isSubscribe()) {
            // Media keys carry MEDIA_KEY_PREFIX, matching how handleMediaDetail stores them.
            if (skipType == 0 || !commentActionMap.containsKey(MEDIA_KEY_PREFIX + newsItemBean.getId())) {
                MediaContentDetailParams params = new MediaContentDetailParams();
                params.setContentId(newsItemBean.getId());
                params.setSkipType(skipType);
                presenter.requestMediaDetail(params);
            }
        } else if (skipType == 0 || !commentActionMap.containsKey(newsItemBean.getId())) {
            NewsDetailParams params = new NewsDetailParams();
            params.setId(newsItemBean.getId());
            params.setContentType(newsItemBean.getContentType());
            params.setSkipType(skipType);
            presenter.requestNewsDetailResult(params);
        }
    }

    /**
     * Fills id, title, url and publish time from the media bean or the article bean, whichever the
     * item is. Items that are neither get only a content type, and mediaId is set only for media.
     */
    private PageInfoBean buildPageInfo(NewsItemBean newsItemBean) {
        PageInfoBean pageInfo = new PageInfoBean();
        if (newsItemBean.isSubscribe()) {
            pageInfo.setId(newsItemBean.getMediaBean().getId());
            pageInfo.setTitle(newsItemBean.getMediaBean().getTitle());
            pageInfo.setUrl(newsItemBean.getMediaBean().getUrl());
            pageInfo.setPublishTime(newsItemBean.getMediaBean().getPublishTime());
            pageInfo.setMediaId(newsItemBean.getMediaBean().getMediaId());
        } else if (newsItemBean.isArticle()) {
            pageInfo.setId(newsItemBean.getArticleBean().getId());
            pageInfo.setTitle(newsItemBean.getArticleBean().getTitle());
            pageInfo.setUrl(newsItemBean.getArticleBean().getUrl());
            pageInfo.setPublishTime(newsItemBean.getArticleBean().getPublishTime());
        }
        pageInfo.setContentType(newsItemBean.getContentType());
        return pageInfo;
    }


    @Override
    public void skipToOriginal(NewsItemBean newsItemBean) {
        if (newsItemBean != null) {
            // Opens the item's full detail through ListNavigationUtils; a null item is ignored.
            ListNavigationUtils.openDetail(newsItemBean.getId(), newsItemBean.getContentType(), newsItemBean.getMListpattern(), newsItemBean.getTitle());
        }
    }

    @Override
    public void skipToCommentDetailActivity(NewsItemBean newsItemBean) {
        // A null item or an empty id does nothing, so no comment screen opens without a content
        // id.
        if (newsItemBean == null || TextUtils.isEmpty(newsItemBean.getId())) {
            return;
        }
        ARouter.getInstance().build("/news/CommentDetail")
                .withString("contentId", newsItemBean.getId())
                .withInt("type", newsItemBean.getContentType())
                .navigation(this, 10001);
    }

    @Override
    public void statistics(NewsItemBean newsItemBean) {
        if (audioPlayer == null) {
            return;
        }
        if (!TextUtils.equals(newsItemBean.getId(), audioPlayer.getStatisticsTag())) {
            // Reports the duration only if the old tag matches an item still in the player's list.
            // For example, started at 1000 ms and switched at 46000 ms, 45000 ms is reported for
            // the previous item.
            for (int i = 0; i < audioPlayer.getPlayList().size(); i++) {
                NewsItemBean nowBean = audioPlayer.getPlayList().get(i);
                if (TextUtils.equals(audioPlayer.getStatisticsTag(), nowBean.getId())) {
                    statisticsEndTime = System.currentTimeMillis();
                    //上一个音频播放统计
                    StatisticsHelper.onPlayDuration(buildPageInfo(nowBean), 1.0, statisticsEndTime - statisticsStartTime);
                }
            }
            PageInfoBean info = buildPageInfo(newsItemBean);
            // The new item becomes the tag before its start time is taken, so the next switch
            // measures from here.
            audioPlayer.setStatisticsTag(newsItemBean.getId());
            //下一个音频播放统计
            statisticsStartTime = System.currentTimeMillis();
        }

    }

    @Override
    public void onClickListener(View view, int position) {
        // Tapping the item already playing only closes the popup, without jumping or restarting.
        if (currentPosition != position) {
            selectPosition(position);
            audioPlayer.jumpToPosition(currentPosition);//点击底部列表
            syncPlayListCounts();
            notifyListChanged();
        }
        audioPopupWindow.dismissWindow();
    }

    /**
     * Copies praise and comment counts from newsItems into the player's list entries with the same
     * id, then refreshes the player's navigation. It returns early before a player exists.
     */
    private void syncPlayListCounts() {
        if (audioPlayer == null) {
            return;
        }
        for (int i = 0; i < newsItems.size(); i++) {
            NewsItemBean current = newsItems.get(i);
            for (int j = 0; j < audioPlayer.getPlayList().size(); j++) {
                NewsItemBean playBean = audioPlayer.getPlayList().get(j);
                if (current != null && TextUtils.equals(current.getId(), playBean.getId())) {
                    playBean.setPraiseCount(current.getPraiseCount());
                    playBean.setCommentCount(current.getCommentCount());
                }
            }
        }
        audioPlayer.updateNavigation();
    }

    @Override
    public boolean isDetail() {

        // Tells the player it is shown on the detail screen.
        return true;
    }

    @Override
    public void loadDetailData(NewsItemBean bean) {
        // skipType 2 neither plays nor navigates, and requestDetail skips it when comment data for
        // the item is already cached.
        requestDetail(bean, 2);
    }

    @Override
    public void showPopupWindow() {
        // Refreshes the adapter first so the popup shows current selection and counts; it is shown
        // over rootContainer.
        notifyListChanged();
        audioPopupWindow.showWindow(rootContainer);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // When the system font scale differs from 1, the configuration is reset to defaults, so
        // text on this screen does not follow the user's font-size setting.
        if (res != null && res.getConfiguration().fontScale != 1) {

            Configuration newConfig = res.getConfiguration();
            newConfig.setToDefaults();//设置默认
            res.updateConfiguration(newConfig, res.getDisplayMetrics());

        }
        return res;
    }

    @Override
    protected int getLayoutId() {
        // Styles the status bar as a side effect before returning the layout. API 21 and up gets a
        // stable layout flag and a fixed bar colour; API 19 and 20 get the translucent-status
        // flag.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = activity.getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            activity.getWindow().setStatusBarColor(Color.parseColor("#0D1A29"));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
            attributes.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }
        return R.layout.activity_audio_detail;
    }

    @Override
    protected String getStatusBarColor() {
        // Null here, because getLayoutId applies its own status bar styling.
        return null;
    }

    @Override
    protected void initData() {
        // The store and map are loaded before initPlayList, since the detail requests and replies
        // started from it read commentActionMap.
        commentActionStore = new CommentActionStore(this);
        commentActionMap = commentActionStore.getCommentActions();
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mEmptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        popupWidth = DensityUtils.getScreenWidth(context);
        // The adapter is built over newsItems while it may still be empty; the list is filled
        // afterwards and the adapter refreshed later.
        listAdapter = new NewsItemAdapter(this, newsItems);
        listAdapter.setOnItemClickListener(this);
        audioPopupWindow = new AudioPopupWindow(this, R.layout.popuwindow_audio, popupWidth, listAdapter);
        initPlayList();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only when the comment screen opened with request code 10001 returns 10002 and a
        // "comment_article" extra; the new count goes straight to the player.
        if (10001 == requestCode && 10002 == resultCode) {
            if (audioPlayer != null && data != null) {
                CommentActionBean bean = data.getParcelableExtra("comment_article");
                if (bean == null) {
                    return;
                }
                audioPlayer.updateCommentCount(bean);
            }
        }

    }


    @Override
    protected boolean isFloatEnabled() {
        // Turns off the floating window on this screen, which already shows the full player.
        return false;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the player is moved back into this screen's container if it was
        // shown elsewhere. It does nothing while the list is still empty, such as while a fromType
        // 1 detail request is pending.
        attachPlayer();
        updatePlayerItem();


    }


    @Override
    protected void onDestroy() {
        // Set first, so a reply arriving during teardown cannot start playback through
        // startPlayback.
        playbackStarted = true;
        if (audioPopupWindow != null) {
            audioPopupWindow.destroy();
        }
        // The player is detached from this layout but stays registered with MediaPlayerManager,
        // where attachPlayer can find it again.
        if (audioPlayer != null) {
            audioPlayer.hideSummary();
            rootContainer.removeView(audioPlayer);
        }
        if (commentActionStore != null) {
            commentActionStore.close();
        }
        super.onDestroy();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come before initData so readIntentExtras sees the new extras. newsItems
        // and currentPosition keep their old values; only the intent-list path clears the list.
        setIntent(intent);
        // initData makes a new store and list popup; the old ones go first.
        commentActionStore.close();
        audioPopupWindow.destroy();
        initData();
    }

    @Override
    public void openShareWindow(NewsItemBean bean) {
        if (bean == null) {
            return;
        }
        if (bean.getArticleBean() != null) {
            NewsArticleBean articleBean = bean.getArticleBean();
            ShareInfo shareInfo = new ShareInfo(articleBean.getUrl(), articleBean.getLongTitle(),
                    articleBean.getDescription(), articleBean.getMSharePic_s(),
                    articleBean.getPublishTime());
            shareInfo.type = articleBean.getContentType();
            shareInfo.id = articleBean.getId();
            ShareManager.getInstance().share(this, shareInfo, false);

        } else if (bean.getMediaBean() != null) {
            MediaBean mediaBean = bean.getMediaBean();
            ShareInfo shareInfo = new ShareInfo(mediaBean.getUrl(), mediaBean.getLongTitle(),
                    mediaBean.getDescription(), mediaBean.getSharePic_s(),
                    mediaBean.getPublishTime(), mediaBean.getMediaId());
            shareInfo.type = mediaBean.getContentType();
            shareInfo.id = mediaBean.getId();
            ShareManager.getInstance().share(this, shareInfo, false);

        }
        StatisticsHelper.onShare(buildPageInfo(bean));
    }
}
