package com.solmelio.gansu.core.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.solmelio.gansu.core.utils.ListNavigationUtils;
import com.solmelio.gansu.core.widget.X5WebView;
import com.solmelio.gansu.dao.model.response.news.NewsItemBean;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The native side of the H5 pages (JavaScript name {@link #NAME}): pages report the entry and
 * user ids, read the server timestamp, the news item and the site id, open their pictures in the
 * photo pager and ask for login. Screens a page opens wait on the main thread; pausing or
 * destroying the page drops the ones not yet opened.
 */
public class WebBridge {

    public static final String NAME = "WebBridge";

    /**
     * JavascriptInterface methods run on the WebView's own thread, not the main thread; screens
     * are posted here, and the fields are volatile so both threads see the latest value.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile String entryId;
    private volatile String userId;
    private volatile long timeStamp;
    private volatile NewsItemBean newsItem;
    private volatile String siteId;

    public WebBridge(Context context, X5WebView webView) {
    }

    @JavascriptInterface
    public void setEntryId(String entryId) {
        this.entryId = entryId;
    }

    public String getEntryId() {
        return entryId;
    }

    @JavascriptInterface
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Without JavascriptInterface this setter, setNewsItem and setSiteId are for native code only;
     * pages can read these values but not set them.
     */
    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    /**
     * The activity back end's time, for the page's open and close checks.
     */
    @JavascriptInterface
    public long getTimeStamp() {
        return timeStamp;
    }

    public void setNewsItem(NewsItemBean newsItem) {
        this.newsItem = newsItem;
    }

    /**
     * The news item as JSON, for the page's share, praise and collect.
     */
    @JavascriptInterface
    public String getNewsItem() {
        // Gson writes a null item, as after destroy, as the text "null".
        return new Gson().toJson(newsItem);
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    @JavascriptInterface
    public String getSiteId() {
        return siteId;
    }

    /**
     * Opens the page's pictures (URLs joined by commas) in the photo pager at the index.
     */
    @JavascriptInterface
    public void openImages(String urls, int index) {
        Bundle extras = new Bundle();
        // "a.jpg,b.jpg" gives two images; split drops trailing empty parts, and an empty string
        // gives one empty entry.
        extras.putStringArrayList("images", new ArrayList<>(Arrays.asList(urls.split(","))));
        extras.putInt("index", index);
        handler.post(() -> ListNavigationUtils.navigate(ListNavigationUtils.PHOTO_PAGER, extras));
    }

    @JavascriptInterface
    public void login() {
        handler.post(ListNavigationUtils::toLogin);
    }

    public void pause() {
        // A null token removes every pending post, so a screen asked for before the pause never
        // opens.
        handler.removeCallbacksAndMessages(null);
    }

    public void destroy() {
        pause();
        newsItem = null;
    }
}
