package com.solmelio.gansu.news.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.solmelio.gansu.core.widget.media.PdmiVideoPlayer;
import com.solmelio.gansu.news.R;
import com.solmelio.gansu.testing.Waiter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import server.NewsServer;

/**
 * The comment screen (article and self-media) and the single-video screen.
 */
public class CommentAndVideoSingleTest extends DetailScreenTestSupport {

    private static int comments(CommentDetailActivity activity) {
        return ((LRecyclerViewAdapter) ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter())
                .getInnerAdapter().getItemCount();
    }

    @Test
    public void articleCommentsShowAndAPostedOneAppearsAfterReload() throws InterruptedException {
        CommentDetailActivity activity = open(CommentDetailActivity.class, "a1", 1);
        Waiter.until(() -> comments(activity) == 1);
        tap(activity.findViewById(R.id.tv_comment));
        send("说得好");
        assertEquals("android.app.Activityfalse", nextRoute());
        logIn("");
        tap(activity.findViewById(R.id.tv_comment));
        send("说得好");
        assertEquals("android.app.ListActivityfalse", nextRoute());
        logIn("13800000000");
        tap(activity.findViewById(R.id.tv_comment));
        send("说得好");
        Waiter.until(() -> comments(activity) == 2);
        NewsServer.stored("comment").removeIf(r -> r.toString().contains("说得好"));
        tap(activity.findViewById(R.id.left_btn));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void mediaCommentsShowOneListAndTakeNewComments() throws InterruptedException {
        logIn("13800000000");
        CommentDetailActivity activity = open(CommentDetailActivity.class, "m1", 11);
        assertEquals("暂无评论", ((TextView) ((android.view.ViewGroup) activity.findViewById(R.id.empty_view)).getChildAt(1)).getText().toString());
        tap(activity.findViewById(R.id.tv_comment));
        send("不错");
        Waiter.until(() -> comments(activity) == 1);
        assertEquals("读者", NewsServer.stored("comment").get(NewsServer.stored("comment").size() - 1).get("username").getAsString());
    }

    @Test
    public void singleVideoPlaysAtOnceAndGoesBack() throws InterruptedException {
        String url = serverUrl + "media/v1.mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(12000, 10));
        VideoSingleActivity activity = Robolectric.buildActivity(VideoSingleActivity.class,
                new Intent().putExtra("videoUrl", url)).setup().get();
        PdmiVideoPlayer player = activity.findViewById(R.id.video_view);
        Waiter.until(() -> player.getCurrentState() == PdmiVideoPlayer.CURRENT_STATE_PLAYING);
        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(PdmiVideoPlayer.CURRENT_STATE_NORMAL, player.getCurrentState());
    }
}
