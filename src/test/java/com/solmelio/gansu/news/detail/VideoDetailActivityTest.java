package com.solmelio.gansu.news.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solmelio.gansu.core.widget.media.MediaPlayerManager;
import com.solmelio.gansu.core.widget.media.PdmiVideoPlayer;
import com.solmelio.gansu.news.R;
import com.solmelio.gansu.testing.Waiter;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import server.NewsServer;

/**
 * The video detail screen.
 */
public class VideoDetailActivityTest extends DetailScreenTestSupport {

    private VideoDetailActivity activity;

    private RecyclerView.Adapter comments() {
        return ((LRecyclerViewAdapter) ((RecyclerView) activity.findViewById(R.id.recyclerview_comment)).getAdapter()).getInnerAdapter();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheVideoWithRelatedContentReportersAndFullscreen() throws InterruptedException {
        activity = open(VideoDetailActivity.class, "v1", 2);
        assertEquals("黄河边的早晨", text(R.id.tv_title));
        PdmiVideoPlayer player = activity.findViewById(R.id.video_view);
        assertEquals("00:12", player.getTvTotalTime().getText().toString());
        Waiter.until(() -> ((RecyclerView) activity.findViewById(R.id.recyclerview_about)).getAdapter().getItemCount() > 2);
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.rv_report_reward)).getAdapter().getItemCount());

        player.getFullscreenButton().performClick();
        assertTrue(MediaPlayerManager.isFullScreen(activity));
        activity.onBackPressed();
        assertFalse(MediaPlayerManager.isFullScreen(activity));
        assertFalse(activity.isFinishing());
        tap(activity.findViewById(R.id.left_btn));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void praiseAndCollectToggleBothWaysThroughTheServer() throws InterruptedException {
        activity = open(VideoDetailActivity.class, "v1", 2);
        assertEquals("赞 1", text(R.id.bar_praise));
        activity.findViewById(R.id.bar_praise).performClick();
        Waiter.until(() -> text(R.id.bar_praise).equals("赞 2") && activity.findViewById(R.id.bar_praise).isSelected());
        activity.findViewById(R.id.bar_praise).performClick();
        Waiter.until(() -> text(R.id.bar_praise).equals("赞 1") && !activity.findViewById(R.id.bar_praise).isSelected());

        activity.findViewById(R.id.bar_collect).performClick();
        Waiter.until(() -> text(R.id.bar_collect).equals("已收藏"));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, NewsServer.stored("collect").size());
        activity.findViewById(R.id.bar_collect).performClick();
        Waiter.until(() -> text(R.id.bar_collect).equals("收藏") && NewsServer.stored("collect").isEmpty());
    }

    @Test
    public void commentsLoadMoreUntilTheLastPage() throws InterruptedException {
        for (int i = 0; i < 11; i++) {
            JsonObject comment = new JsonObject();
            comment.addProperty("contentId", "v1");
            comment.addProperty("txt", "c" + i);
            NewsServer.stored("comment").add(comment);
        }
        activity = open(VideoDetailActivity.class, "v1", 2);
        Waiter.until(() -> comments().getItemCount() == 10);
        SmartRefreshLayout refresh = activity.findViewById(R.id.refreshLayout);
        assertTrue(refresh.autoLoadMore());
        Waiter.until(() -> comments().getItemCount() == 11);
        assertFalse(refresh.autoLoadMore());
    }

    @Test
    public void postingAndReplyingPassTheLoginPhoneAndEmptyChecks() throws InterruptedException {
        activity = open(VideoDetailActivity.class, "v1", 2);
        activity.findViewById(R.id.bar_input).performClick();
        send("好看");
        assertEquals("android.app.Activityfalse", nextRoute());
        logIn("");
        activity.findViewById(R.id.bar_input).performClick();
        send("好看");
        assertEquals("android.app.ListActivityfalse", nextRoute());
        logIn("13800000000");
        activity.findViewById(R.id.bar_input).performClick();
        send("");
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(nextRoute());

        activity.findViewById(R.id.bar_input).performClick();
        send("好看");
        Waiter.until(() -> comments().getItemCount() == 1);
        assertEquals("评论 1", text(R.id.bar_comment));
        RecyclerView list = activity.findViewById(R.id.recyclerview_comment);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.getChildAt(1).findViewById(R.id.tv_reply).performClick();
        assertEquals("回复 读者", ((EditText) popup().findViewById(R.id.et_reply)).getHint().toString());
        send("同感");
        Waiter.until(() -> comments().getItemCount() == 2);
        JsonObject reply = NewsServer.stored("comment").get(NewsServer.stored("comment").size() - 1);
        assertEquals(NewsServer.stored("comment").get(NewsServer.stored("comment").size() - 2).get("id"), reply.get("replyId"));
    }
}
