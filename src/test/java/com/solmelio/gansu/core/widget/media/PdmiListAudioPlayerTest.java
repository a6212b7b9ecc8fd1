/*
 * Robolectric tests of the list audio player against the test server at serverUrl. Text items are
 * fetched and read through SpeechManager segment by segment. Items with a media url play through
 * MediaPlayerManager, and their notification's actions drive the player. The tests reach into the
 * server's seed data and ALogicService's pending requests by reflection. The text tests release
 * the SpeechManager instance at the end.
 */
package com.solmelio.gansu.core.widget.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.solmelio.gansu.common.http.logic.ALogicService;
import com.solmelio.gansu.common.utils.SpeechManager;
import com.solmelio.gansu.dao.model.response.news.NewsArticleBean;
import com.solmelio.gansu.dao.model.response.news.NewsItemBean;
import com.solmelio.gansu.dao.model.response.subscribe.MediaBean;
import com.solmelio.gansu.testing.ServerTestSupport;
import com.solmelio.gansu.testing.Waiter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import server.NewsServer;

public class PdmiListAudioPlayerTest extends ServerTestSupport {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void textArticlesAreReadSegmentBySegmentInListOrder() throws Exception {
        JsonObject seeded = seedContent("a1");
        JsonElement txt = seeded.get("txt");
        // The text is more than 4000 characters, so getParams(4000) yields two segments. The
        // original text is kept in txt so it can be restored.
        seeded.addProperty("txt", new String(new char[4100]).replace('\0', '字'));
        try {
            PdmiListAudioPlayer player = new PdmiListAudioPlayer(activity);
            List<NewsItemBean> items = new ArrayList<>(Arrays.asList(item("a1", 1, null), item("m1", 11, null)));
            player.setPlayList(items, 0);
            player.startPlayList(items, 0);
            Waiter.until(() -> SpeechManager.getInstance().getState() == 1);
            assertEquals(2, items.get(0).getParams(4000).size());
            // A parameter index of 1 means reading has reached a1's second segment while a1 is
            // still the current item.
            Waiter.until(() -> items.get(0).getParamIdx() == 1);
            assertEquals("a1", player.getCurrentPositionId());
            // m1 was built with no text, so the text checked next is the one the server answers.
            Waiter.until(() -> "m1".equals(player.getCurrentPositionId()) && SpeechManager.getInstance().getState() == 1);
            assertEquals("一位果农的账本今年的苹果收成不错。", items.get(1).getTxt());
            Waiter.until(() -> SpeechManager.getInstance().getState() == 3);
        } finally {
            // Restores the seed even when the test fails, so later tests see the original text.
            seeded.add("txt", txt);
            SpeechManager.getInstance().release();
        }
    }

    @Test
    public void aSkipDropsTheTextAskedForTheItemLeftAndAPaidChoiceIsNotRead() throws Exception {
        PdmiListAudioPlayer player = new PdmiListAudioPlayer(activity);
        List<NewsItemBean> items = new ArrayList<>(Arrays.asList(item("a1", 1, null), item("m1", 11, null)));
        player.setPlayList(items, 0);
        player.startPlayList(items, 0);
        // Skipping before a1's text answer arrives leaves that request in flight. ALogicService's
        // pending set is read by reflection to wait until every request is done.
        player.jumpToPosition(1);
        Field pending = ALogicService.class.getDeclaredField("pending");
        pending.setAccessible(true);
        Waiter.until(((Set<?>) pending.get(null))::isEmpty);
        // Runs the main looper so answers posted back to it are handled before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        // a1's text stays null: the answer for the item that was left is not stored.
        assertNull(items.get(0).getTxt());
        assertEquals("一位果农的账本今年的苹果收成不错。", items.get(1).getTxt());

        NewsItemBean paid = item("a2", 1, null);
        paid.setArticleBean(new Gson().fromJson("{payAmount: 1}", NewsArticleBean.class));
        player.startPlayList(Collections.singletonList(paid), 0);
        // An article with a payAmount is not read, and the player reports an empty current id.
        assertEquals("", player.getCurrentPositionId());
        SpeechManager.getInstance().release();
    }

    @Test
    public void notificationActionsDriveThePlayer() throws Exception {
        for (String id : new String[]{"au1", "au2"}) {
            // Registers each url with a 60000 ms duration and a 10 ms preparation delay, so the
            // shadow MediaPlayer can prepare and play it.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url(id)), new ShadowMediaPlayer.MediaInfo(60000, 10));
        }
        PdmiListAudioPlayer player = new PdmiListAudioPlayer(activity);
        List<NewsItemBean> items = new ArrayList<>(Arrays.asList(item("au1", 5, url("au1")), item("au2", 5, url("au2"))));
        player.setPlayList(items, 0);
        player.setUp(items, false, 0);
        player.startPlayLogic();
        Waiter.until(() -> player.getCurrentState() == PdmiListAudioPlayer.CURRENT_STATE_PLAYING);

        tap("下一首");
        Waiter.until(() -> "au2".equals(player.getCurrentPositionId()) && MediaPlayerManager.instance().isPlaying());
        tap("上一首");
        Waiter.until(() -> "au1".equals(player.getCurrentPositionId()) && MediaPlayerManager.instance().isPlaying());
        tap("暂停");
        Waiter.until(() -> player.getCurrentState() == PdmiListAudioPlayer.CURRENT_STATE_PAUSE);
        tap("播放");
        Waiter.until(() -> MediaPlayerManager.instance().isPlaying());
        // Closing removes the notification, stops playback and leaves the manager with a duration
        // of 0.
        tap("关闭");
        Waiter.until(() -> notificationManager().getActiveNotifications().length == 0);
        assertFalse(MediaPlayerManager.instance().isPlaying());
        assertEquals(0, MediaPlayerManager.instance().getDuration());
    }

    /**
     * Finds the action by its title in the first posted notification and fires its PendingIntent,
     * as a tap would. contentEquals is used because the title is a CharSequence.
     */
    private void tap(String title) throws Exception {
        Notification notification = shadowOf(notificationManager()).getAllNotifications().get(0);
        for (Notification.Action action : notification.actions) {
            if (title.contentEquals(action.title)) {
                action.actionIntent.send();
                return;
            }
        }
        throw new AssertionError("no action " + title);
    }

    private NotificationManager notificationManager() {
        return (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * This is the same url that was registered with ShadowMediaPlayer, so the player's data source
     * matches the registered media info.
     */
    private static String url(String id) {
        return serverUrl + "media/" + id + ".mp3";
    }

    /**
     * Every item gets an article and an empty MediaBean, and its title is its id. The url, null
     * for text items, becomes the article's video path.
     */
    private static NewsItemBean item(String id, int type, String url) {
        NewsItemBean item = new NewsItemBean();
        item.setId(id);
        item.setContentType(type);
        item.setTitle(id);
        NewsArticleBean article = new NewsArticleBean();
        article.setMoVideoPath(url);
        item.setArticleBean(article);
        item.setMediaBean(new MediaBean());
        return item;
    }

    /** The stand-in server's seed entry of a content (changed in place for a test). */
    private static JsonObject seedContent(String id) throws ReflectiveOperationException {
        // Reads NewsServer's static seed by reflection and returns the live JsonObject, so edits
        // change what the server answers. An unknown id fails with that id.
        Field seed = NewsServer.class.getDeclaredField("seed");
        seed.setAccessible(true);
        for (JsonElement content : ((JsonObject) seed.get(null)).getAsJsonArray("contents")) {
            if (id.equals(content.getAsJsonObject().get("id").getAsString())) {
                return content.getAsJsonObject();
            }
        }
        throw new AssertionError(id);
    }
}
