/*
 * Drives the news module's web-backed screens under Robolectric against the test server and
 * helpers inherited from ServerTestSupport. Most tests build a NewsItemBean from JSON and open it
 * the way a list would. They then start whatever screen the app asked for, wait for the fragment
 * in its container, and reach the Android WebView inside the X5WebView so ShadowWebView can show
 * what was loaded or evaluated. `loadedArticle` is shared by several tests: it opens article a1,
 * checks its URL, and ends its load by hand. Two tests work on other screens: one on the notice
 * for another site's item, and one on the shield dialog of the main list.
 */
package com.solmelio.gansu.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.solmelio.gansu.common.utils.SharedPrefUtils;
import com.solmelio.gansu.core.base.WebBridge;
import com.solmelio.gansu.core.utils.ListNavigationUtils;
import com.solmelio.gansu.core.widget.X5WebView;
import com.solmelio.gansu.dao.model.events.ChangeTextSizeEvent;
import com.solmelio.gansu.dao.model.others.WebBean;
import com.solmelio.gansu.dao.model.response.news.NewsItemBean;
import com.solmelio.gansu.main.guide.UrlActivity;
import com.solmelio.gansu.news.fragment.EntryDetailFragment;
import com.solmelio.gansu.news.fragment.SurveyDetailFragment;
import com.solmelio.gansu.news.fragment.VoteDetailFragment;
import com.solmelio.gansu.testing.ServerTestSupport;

import cn.bluemobi.dylan.photoview.library.PhotoView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

public class WebPagesTest extends ServerTestSupport {

    @Before
    public void setUp() {
        loadAppConfig();
    }

    /**
     * The class comes from the intent's explicit component, so the cast to Class<T> is unchecked.
     * A mismatch shows up only as a ClassCastException where the caller assigns the result. An
     * intent with no component would throw a NullPointerException here.
     */
    @SuppressWarnings("unchecked")
    private <T extends FragmentActivity> T start(Intent intent) throws ClassNotFoundException {
        return start((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    /** Starts the next screen the app asks for. */
    private <T extends FragmentActivity> T startNext() throws ClassNotFoundException {
        // The screen is built from the very intent the app asked to start, so its extras reach the
        // new activity.
        return start(nextStarted());
    }

    /** Opens the list item as a list does. */
    private <T extends FragmentActivity> T open(String itemJson) throws ClassNotFoundException {
        // The item JSON uses single quotes and unquoted names, which Gson's fromJson accepts.
        ListNavigationUtils.openItem(new Gson().fromJson(itemJson, NewsItemBean.class));
        return startNext();
    }

    private static Fragment page(FragmentActivity activity, int containerId) {
        // The detail screen may add its fragment after the activity is up, so the lookup waits
        // until the container holds one and then repeats the lookup.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(containerId) != null);
        return activity.getSupportFragmentManager().findFragmentById(containerId);
    }

    private static WebView web(Fragment page) {
        // X5WebView is a wrapper; its inner view must be an android.webkit.WebView for shadowOf to
        // work, otherwise the cast throws.
        return (WebView) ((X5WebView) page.getView().findViewById(R.id.webView)).getView();
    }

    /** An article after its page has loaded. */
    private WebView loadedArticle() throws ClassNotFoundException {
        FragmentActivity activity = open("{id: 'a1', contentType: 1}");
        WebView web = web(page(activity, R.id.detail_content));
        assertEquals(serverUrl + "media/a1.html", shadowOf(web).getLastLoadedUrl());
        // Robolectric's WebView does not run pages, so the page-finished callback is fired by
        // hand; the empty placeholder must be hidden only after it.
        shadowOf(web).getWebViewClient().onPageFinished(web, serverUrl + "media/a1.html");
        assertEquals(View.GONE, activity.findViewById(R.id.detail_empty).getVisibility());
        return web;
    }

    @Test
    public void articleLoadsItsPageAndGetsTheFontSize() throws ClassNotFoundException {
        ShadowWebView web = shadowOf(loadedArticle());
        assertEquals("javascript:initJs(2,0)", web.getLastEvaluatedJavascript());
        // Only the WIFI_SWITCH preference changes between the two checks, and the re-posted
        // text-size event re-runs initJs with its second argument going from 0 to 1.
        SharedPrefUtils.putBoolean(context(), "WIFI_SWITCH", true);
        EventBus.getDefault().post(new ChangeTextSizeEvent());
        assertEquals("javascript:initJs(2,1)", web.getLastEvaluatedJavascript());
    }

    @Test
    public void linkLoadsInPlaceUntilThePageIsTouchedThenOpensTheWebScreen() throws ClassNotFoundException {
        WebView web = loadedArticle();
        // Before any touch, a link is taken over and loaded in the same WebView, so the last
        // loaded URL becomes the link.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://x.example/1"));
        assertEquals("http://x.example/1", shadowOf(web).getLastLoadedUrl());

        // A single ACTION_UP is enough to count as touched; after it the same call starts
        // UrlActivity and passes the URL in a WebBean under "web_bean" instead of loading it in
        // place.
        web.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://x.example/2"));
        Intent next = shadowOf((Application) context()).getNextStartedActivity();
        assertEquals(UrlActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://x.example/2", next.<WebBean>getParcelableExtra("web_bean").getUrl());
    }

    @Test
    public void activityHostShowsThePageOfEachTypeAndPassesTheTimestamp() throws ClassNotFoundException {
        // Each row holds the item id, its contentType and the fragment class expected in
        // R.id.container. For example, {"vote1", 8} must give VoteDetailFragment loading
        // media/vote1.html.
        Object[][] cases = {{"vote1", 8, VoteDetailFragment.class}, {"survey1", 9, SurveyDetailFragment.class},
                {"entry1", 10, EntryDetailFragment.class}};
        for (Object[] c : cases) {
            Fragment page = page(open("{id: '" + c[0] + "', contentType: " + c[1] + "}"), R.id.container);
            assertEquals(c[2], page.getClass());
            ShadowWebView web = shadowOf(web(page));
            // The page URL and the bridge's timestamp may be set after the fragment appears, so
            // both are awaited together; a timestamp of 0 counts as not passed.
            waitFor(() -> (serverUrl + "media/" + c[0] + ".html").equals(web.getLastLoadedUrl())
                    && ((WebBridge) web.getJavascriptInterface(WebBridge.NAME)).getTimeStamp() > 0);
        }
    }

    @Test
    public void backGoesBackInThePagesHistoryBeforeLeavingIt() throws ClassNotFoundException {
        Object[][] cases = {{"{id: 'a1', contentType: 1}", R.id.detail_content},
                {"{id: 'vote1', contentType: 8}", R.id.container}, {"{id: 'survey1', contentType: 9}", R.id.container}};
        for (Object[] c : cases) {
            FragmentActivity activity = open((String) c[0]);
            WebView web = web(page(activity, (int) c[1]));
            // Waits until the page has started loading, so `first` is the real start URL.
            waitFor(() -> web.getUrl() != null);
            String first = web.getUrl();
            // The start URL is pushed before next.html so the history has two entries and back has
            // an earlier one to return to; the activity must stay open.
            shadowOf(web).pushEntryToHistory(first);
            shadowOf(web).pushEntryToHistory(serverUrl + "media/next.html");
            activity.onBackPressed();
            assertEquals(first, web.getUrl());
            assertFalse(activity.isFinishing());
        }
    }

    @Test
    public void surveyAsksBeforeLeavingWhenThePageSaysSo() throws ClassNotFoundException {
        FragmentActivity activity = open("{id: 'survey1', contentType: 9}");
        ShadowWebView web = shadowOf(web(page(activity, R.id.container)));
        activity.onBackPressed();
        assertEquals("javascript:isAlert()", web.getLastEvaluatedJavascript());
        // Answering "1" to isAlert() is what makes the survey show its exit popup instead of
        // leaving. The activity finishes only after exit_right is clicked.
        web.getLastEvaluatedJavascriptCallback().onReceiveValue("1");
        waitFor(() -> shadowOf((Application) context()).getLatestPopupWindow() != null);
        PopupWindow exit = shadowOf((Application) context()).getLatestPopupWindow();
        assertTrue(exit.isShowing());
        assertFalse(activity.isFinishing());
        exit.getContentView().findViewById(R.id.exit_right).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void thePagesFileChooserStartsThePickerWithNoPickerUsedBefore() throws ClassNotFoundException {
        // imageEngine is a static field and so outlives a single test; clearing it puts the
        // chooser in the state where no picker has been used yet.
        PictureSelectionConfig.imageEngine = null;
        WebView web = loadedArticle();
        // The callback ignores the chosen files and the params are null; the call must report true
        // and start PictureSelectorActivity.
        assertTrue(shadowOf(web).getWebChromeClient().onShowFileChooser(web, files -> { }, null));
        assertEquals(PictureSelectorActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void pagePicturesOpenInAPagerWhoseBarTogglesOnATap() throws ClassNotFoundException {
        WebBridge bridge = (WebBridge) shadowOf(loadedArticle()).getJavascriptInterface(WebBridge.NAME);
        // The pictures are one comma-separated string and the index is 1, so the pager opens on
        // the second of two and its counter reads "2/2".
        bridge.openImages(serverUrl + "media/p1.png," + serverUrl + "media/p2.png", 1);
        FragmentActivity pager = startNext();
        assertEquals("2/2", text(pager, R.id.photo_number));
        View bar = pager.findViewById(R.id.photo_bar);
        PhotoView photo = pager.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.pv_photo_detail);
        // A tap on the picture hides the bar, and a tap on the view around it shows the bar again.
        photo.getOnPhotoTapListener().onPhotoTap(photo, 0.5f, 0.5f);
        assertEquals(View.GONE, bar.getVisibility());
        photo.getOnViewTapListener().onViewTap(photo, 1, 1);
        assertEquals(View.VISIBLE, bar.getVisibility());
    }

    @Test
    public void anotherSitesItemShowsTheNoticeWithTheOtherAppsQrCode() throws ClassNotFoundException {
        // The otherSite field sends the item to a notice screen instead of its article page.
        Activity notice = open("{id: 'x1', contentType: 1, otherSite: 'county1'}");
        ImageView qr = notice.findViewById(R.id.other_app_logo);
        waitFor(() -> qr.getDrawable() != null);
        // The QR bitmap must be half the screen width; with a 480 px wide display it is 240 px.
        assertEquals(context().getResources().getDisplayMetrics().widthPixels / 2,
                ((BitmapDrawable) qr.getDrawable()).getBitmap().getWidth());
        assertEquals("县融媒", text(notice, R.id.other_app_name));
        assertEquals(notice.getString(R.string.string_non_public_article), text(notice, R.id.tv_content));
    }

    @Test
    public void shieldEnablesConfirmOnlyWithAChoiceAndRemovesTheItem() throws ClassNotFoundException {
        Fragment news = startMain().getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = news.getView().findViewById(R.id.main_list);
        waitFor(() -> list.getAdapter().getItemCount() == 5);
        // RecyclerView creates child views only after measure and layout, so these calls are
        // needed before getChildAt can return rows.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        // Long-pressing the first of the five items opens the dialog fragment tagged "shield" in
        // the news fragment's child manager.
        list.getChildAt(0).performLongClick();

        waitFor(() -> news.getChildFragmentManager().findFragmentByTag("shield") != null);
        View dialog = news.getChildFragmentManager().findFragmentByTag("shield").getView();
        TextView confirm = dialog.findViewById(R.id.tv_confirm);
        RecyclerView labels = dialog.findViewById(R.id.rec_lable);
        waitFor(() -> rows(labels) == 4);
        // With four labels listed and none chosen, confirm starts disabled.
        assertFalse(confirm.isEnabled());
        labels.measure(0, 0);
        labels.layout(0, 0, 480, 800);
        labels.getChildAt(1).performClick();
        assertTrue(confirm.isEnabled());
        // A second click on the same label clears the choice, so confirm is disabled again.
        labels.getChildAt(1).performClick();
        assertFalse(confirm.isEnabled());
        // tv_shield alone also counts as a choice and enables confirm.
        tap(dialog.findViewById(R.id.tv_shield));
        assertTrue(confirm.isEnabled());
        confirm.performClick();
        // Confirming removes the long-pressed item, so the list drops from 5 to 4.
        assertEquals(4, list.getAdapter().getItemCount());
    }
}
