/*
 * Tests VideoDetailActivity for the video v1 through the shared helpers. The tests check what the
 * screen shows on opening, and praise and collect switching on and off with the server's records
 * following. They also check that comment pages load until the last, with a failed page being
 * asked for again. Finally they check that posting and replying pass the login, bind-phone and
 * empty-text checks in that order.
 */
package com.solmelio.gansu.news.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.solmelio.gansu.core.widget.media.MediaPlayerManager;
import com.solmelio.gansu.core.widget.media.PdmiVideoPlayer;
import com.solmelio.gansu.news.R;
import com.solmelio.gansu.testing.Waiter;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.NewsServer;

/**
 * The video detail screen.
 */
public class VideoDetailActivityTest extends DetailScreenTestSupport {

    private VideoDetailActivity activity;

    private int comments() {
        // Counts only the comment rows, leaving out the list's header and footer.
        return rows(activity.findViewById(R.id.recyclerview_comment));
    }

    @Test
    public void showsTheVideoWithRelatedContentReportersShareAndFullscreen() {
        activity = open(VideoDetailActivity.class, "v1", 2);
        assertEquals("黄河边的早晨", text(activity, R.id.tv_title));
        PdmiVideoPlayer player = activity.findViewById(R.id.video_view);
        assertEquals("00:12", player.getTvTotalTime().getText().toString());
        // Related content arrives after the first load, so the test waits for more than two rows.
        Waiter.until(() -> ((RecyclerView) activity.findViewById(R.id.recyclerview_about)).getAdapter().getItemCount() > 2);
        RecyclerView reporters = activity.findViewById(R.id.rv_report_reward);
        assertEquals(1, reporters.getAdapter().getItemCount());
        reporters.measure(0, 0);
        reporters.layout(0, 0, 480, 200);
        // Tapping the only reporter starts a ContainerActivity. It is started through start() so
        // it is destroyed after the test, and its account list loads 4 rows.
        tap(reporters.getChildAt(0));
        ContainerActivity account = start(ContainerActivity.class, nextStarted());
        RecyclerView accountList = account.findViewById(com.solmelio.gansu.subscribe.R.id.lrecyclerview);
        waitFor(() -> accountList.getAdapter() != null && rows(accountList) == 4);
        assertEquals(View.VISIBLE, accountList.getVisibility());

        tap(activity.findViewById(R.id.iv_audio_detail_share));
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
        // In fullscreen, the first back press only leaves fullscreen and the screen stays open.
        // The back button in the title bar then finishes it.
        player.getFullscreenButton().performClick();
        assertTrue(MediaPlayerManager.isFullScreen(activity));
        activity.onBackPressed();
        assertFalse(MediaPlayerManager.isFullScreen(activity));
        assertFalse(activity.isFinishing());
        tap(activity.findViewById(R.id.left_btn));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void praiseAndCollectToggleBothWaysThroughTheServer() {
        activity = open(VideoDetailActivity.class, "v1", 2);
        View praise = activity.findViewById(R.id.bar_praise);
        // The server starts v1 with one praise, so the count goes from 1 to 2 and back to 1 while
        // the selected state follows.
        assertEquals("赞 1", text(activity, R.id.bar_praise));
        praise.performClick();
        Waiter.until(() -> text(activity, R.id.bar_praise).equals("赞 2") && praise.isSelected());
        praise.performClick();
        Waiter.until(() -> text(activity, R.id.bar_praise).equals("赞 1") && !praise.isSelected());

        activity.findViewById(R.id.bar_collect).performClick();
        Waiter.until(() -> text(activity, R.id.bar_collect).equals("已收藏"));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // Collecting stores a record naming v1, and taking the collect back removes it.
        assertTrue(NewsServer.stored("collect").toString().contains("v1"));
        activity.findViewById(R.id.bar_collect).performClick();
        Waiter.until(() -> text(activity, R.id.bar_collect).equals("收藏") && !NewsServer.stored("collect").toString().contains("v1"));
    }

    @Test
    public void commentsLoadMoreUntilTheLastPageAndAFailedPageIsAskedForAgain() {
        // Eleven comments with pages of 10 leave exactly one comment for page two. The records
        // contain "\"v1\"", so the next setUp removes them.
        for (int i = 0; i < 11; i++) {
            NewsServer.stored("comment").add(JsonParser.parseString("{contentId: v1}").getAsJsonObject());
        }
        activity = open(VideoDetailActivity.class, "v1", 2);
        Waiter.until(() -> comments() == 10);
        SmartRefreshLayout refresh = activity.findViewById(R.id.refreshLayout);
        // A record the server cannot read makes the next page fail.
        JsonObject unreadable = JsonParser.parseString("{contentId: {}}").getAsJsonObject();
        // The record's text does not contain "\"v1\"", so setUp would not clear it. The finally
        // block removes it even if the assertions fail.
        NewsServer.stored("comment").add(unreadable);
        try {
            // autoLoadMore returns true when it starts a load. The state going back to None means
            // the failed request has ended.
            assertTrue(refresh.autoLoadMore());
            Waiter.until(() -> refresh.getState() == RefreshState.None);
        } finally {
            NewsServer.stored("comment").remove(unreadable);
        }
        // With the unreadable record removed, the same page is requested again and brings the
        // eleventh comment.
        assertTrue(refresh.autoLoadMore());
        Waiter.until(() -> comments() == 11);
        // With every comment loaded, no further load starts.
        assertFalse(refresh.autoLoadMore());
    }

    @Test
    public void postingAndReplyingPassTheLoginPhoneAndEmptyChecks() {
        activity = open(VideoDetailActivity.class, "v1", 2);
        View input = activity.findViewById(R.id.bar_input);
        // The checks run in order. Logged out, the input sends to login. With an empty phone it
        // sends to bind-phone (ListActivity). With a phone, empty text gives a toast and starts no
        // screen.
        comment(input, "好看");
        assertEquals("android.app.Activityfalse", nextRoute());
        logIn("");
        comment(input, "好看");
        assertEquals("android.app.ListActivityfalse", nextRoute());
        logIn("13800000000");
        comment(input, "");
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(nextRoute());

        comment(input, "好看");
        Waiter.until(() -> comments() == 1);
        assertEquals("评论 1", text(activity, R.id.bar_comment));
        RecyclerView list = activity.findViewById(R.id.recyclerview_comment);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        // Child 1 is the first comment, since child 0 is the header. Its reply button opens the
        // same input window.
        comment(list.getChildAt(1).findViewById(R.id.tv_reply), "同感");
        Waiter.until(() -> comments() == 2);
        List<JsonObject> sent = NewsServer.stored("comment");
        // The reply is stored after the comment, and its replyId equals that comment's id.
        assertEquals(sent.get(sent.size() - 2).get("id"), sent.get(sent.size() - 1).get("replyId"));
    }
}
