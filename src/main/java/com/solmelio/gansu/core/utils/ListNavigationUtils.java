package com.solmelio.gansu.core.utils;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solmelio.gansu.dao.model.others.NotifyMessage;
import com.solmelio.gansu.dao.model.others.WebBean;
import com.solmelio.gansu.dao.model.response.news.NewsItemBean;
import com.solmelio.gansu.dao.model.response.subscribe.AudioBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens screens through ARouter: a content's screen by its content type (video, audio, topic,
 * live, the article page for articles and self-media articles, the activity page for votes,
 * surveys and entries, else its page on the web screen; another site's content gets the notice to
 * use that site's app), login, a self-media account, or any route with extras.
 */
public class ListNavigationUtils {

    public static final String ARTICLE_DETAIL = "/news/NewsDetailActivity";
    public static final String LOGIN = "/me/loginByPhone";
    public static final String ACTIVITY_DETAIL = "/news/voteDetail";
    public static final String PHOTO_PAGER = "/news/photoPager";
    /** Hosts the fragment route in the extra "fragment_path". */
    public static final String CONTAINER = "/news/container";

    private ListNavigationUtils() {
    }

    public static void navigate(String path) {
        navigate(path, new Bundle());
    }

    public static void navigate(String path, Bundle extras) {
        ARouter.getInstance().build(path).with(extras).navigation();
    }

    public static void toLogin() {
        navigate(LOGIN);
    }

    /**
     * Opens a push message's content.
     */
    public static void navigate(NotifyMessage message) {
        open(message.getContentType(), message.getId(), message.getTitle(), message.getPubUrl(), null,
                new AudioBean(1));
    }

    public static void openItem(NewsItemBean item) {
        navigateToItem(item, new AudioBean(0));
    }

    /**
     * Opens a list item; an audio item plays with the list the audio bean names.
     */
    public static void navigateToItem(NewsItemBean item, AudioBean audioBean) {
        open(item.getContentType(), item.getId(), item.getTitle(), item.getUrl(), item, audioBean);
    }

    /**
     * Opens a content known by id alone: its screen loads it.
     */
    public static void openDetail(String id, int contentType, int listPattern, String title) {
        open(contentType, id, title, null, null, new AudioBean(1));
    }

    /**
     * Opens the audio screen with the play list, at the position.
     */
    public static void locate(List<NewsItemBean> playList, int position, boolean showList) {
        Bundle extras = new Bundle();
        // Copied into an ArrayList because the extras take only that list type.
        extras.putParcelableArrayList("NewsItemBeans", new ArrayList<>(playList));
        extras.putInt("position", position);
        navigate("/news/AudioDetail", extras);
    }

    /**
     * Opens a self-media account's content: the media live list of the account in the container.
     */
    public static void openReporter(String mediaId) {
        Bundle extras = new Bundle();
        extras.putString("fragment_path", "/subscribe/MediaLiveNewsListFragment");
        extras.putString("MediaNewsListFragment_id", mediaId);
        navigate(CONTAINER, extras);
    }

    private static void open(int contentType, String id, String title, String url, NewsItemBean item,
                             AudioBean audioBean) {
        Bundle extras = new Bundle();
        extras.putString("contentId", id);
        extras.putInt("contentType", contentType);
        // The item may be null; every screen, the notice included, also gets contentId and
        // contentType.
        extras.putParcelable("newsItemBean", item);
        String path;
        // Checked before the content type, so another site's content always gets the notice
        // screen. Push messages and id-only opens pass no item, so they never take this path.
        if (item != null && !TextUtils.isEmpty(item.getOtherSite())) {
            extras.putString("fragment_path", "/news/NonPublicFragment");
            extras.putString("otherSite", item.getOtherSite());
            // Type 2 for subscribed content, 1 otherwise.
            extras.putInt("type", item.isSubscribe() ? 2 : 1);
            navigate(CONTAINER, extras);
            return;
        }
        switch (contentType) {
            case 1:
            case 11:
                path = ARTICLE_DETAIL;
                break;
            case 8:
            case 9:
            case 10:
                path = ACTIVITY_DETAIL;
                break;
            case 2:
                path = "/news/videoDetail";
                break;
            case 5:
            case 15:
                path = "/news/AudioDetail";
                // Only the audio screen receives the audio bean; push messages and id-only opens
                // pass 1, items opened by openItem pass 0.
                extras.putParcelable("audio_connect_type", audioBean);
                break;
            case 6:
                path = "/news/TopicStyleCardActivity";
                extras.putString("styleCardId", id);
                extras.putString("title", title);
                break;
            case 7:
                path = "/news/liveDetail";
                extras.putString("liveId", id);
                break;
            default:
                // Other types without a URL open nothing and tell the caller nothing.
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                path = "/main/url";
                extras.putParcelable("web_bean", new WebBean(1, title, url));
        }
        navigate(path, extras);
    }
}
