/*
 * Tests the comment list screen for an article and a media item, and the single-video screen,
 * using helpers from DetailScreenTestSupport to open screens, log in, post comments and count
 * rows. Comments are seeded straight into the test server's store and removed at the end, since
 * the store is shared. The article test follows posting from logged out, to a login with an empty
 * phone number, to a full login.
 */
package com.solmelio.gansu.news.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.google.gson.JsonParser;
import com.solmelio.gansu.core.widget.media.PdmiVideoPlayer;
import com.solmelio.gansu.dao.model.response.news.CommentActionBean;
import com.solmelio.gansu.news.R;
import com.solmelio.gansu.testing.Waiter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import server.NewsServer;

public class CommentAndVideoSingleTest extends DetailScreenTestSupport {

    @Test
    public void articleCommentsShowAndAPostedOneAppearsAfterReloadFromPageOne() {
        // Ten seeded comments fill the first page, so the list shows 10 rows before more are
        // loaded.
        for (int i = 0; i < 10; i++) {
            NewsServer.stored("comment").add(JsonParser.parseString("{contentId: a1, content: 早前评论}").getAsJsonObject());
        }
        CommentDetailActivity activity = open(CommentDetailActivity.class, "a1", 1);
        View input = activity.findViewById(R.id.tv_comment);
        LRecyclerView list = activity.findViewById(R.id.recycler_view);
        Waiter.until(() -> rows(list) == 10);
        list.measure(0, 0);
        // A 20000 px tall layout puts the list's end in view; the idle scroll state then asks for
        // the next page, giving 11 rows.
        list.layout(0, 0, 480, 20000);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        Waiter.until(() -> rows(list) == 11);
        comment(input, "说得好");
        // Without a login, the comment is not posted and the app routes elsewhere. After logIn("")
        // the route differs, and only logIn with a phone number lets the post through.
        assertEquals("android.app.Activityfalse", nextRoute());
        logIn("");
        comment(input, "说得好");
        assertEquals("android.app.ListActivityfalse", nextRoute());
        logIn("13800000000");
        comment(input, "说得好");
        // The posted comment raises the total from 11 to 12 in the result returned to the caller,
        // and the list reloads from page one back to 10 rows.
        Waiter.until(() -> ((CommentActionBean) shadowOf(activity).getResultIntent().getParcelableExtra("comment_article")).getCommentTotal() == 12);
        Waiter.until(() -> rows(list) == 10);
        // Removes both the seeded and the posted comments from the shared store.
        NewsServer.stored("comment").removeIf(r -> r.toString().contains("说得好") || r.toString().contains("早前评论"));
        tap(activity.findViewById(R.id.left_btn));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void mediaCommentsShowOneListAndTakeNewComments() {
        logIn("13800000000");
        CommentDetailActivity activity = open(CommentDetailActivity.class, "m1", 11);
        // Item m1 with type 11 has no comments, so the empty view's second child reads "暂无评论"
        // until one is posted.
        assertEquals("暂无评论", ((TextView) ((ViewGroup) activity.findViewById(R.id.empty_view)).getChildAt(1)).getText().toString());
        comment(activity.findViewById(R.id.tv_comment), "不错");
        Waiter.until(() -> rows(activity.findViewById(R.id.recycler_view)) == 1);
    }

    @Test
    public void singleVideoPlaysAtOnceAndGoesBack() {
        String url = serverUrl + "media/v1.mp4";
        // The 12000 ms media info is needed for ShadowMediaPlayer to prepare the video, and the
        // screen must start playing without any tap.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(12000, 10));
        VideoSingleActivity activity = Robolectric.buildActivity(VideoSingleActivity.class,
                new Intent().putExtra("videoUrl", url)).setup().get();
        PdmiVideoPlayer player = activity.findViewById(R.id.video_view);
        Waiter.until(() -> player.getCurrentState() == PdmiVideoPlayer.CURRENT_STATE_PLAYING);
        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
        // Going back also resets the player to its normal state.
        assertEquals(PdmiVideoPlayer.CURRENT_STATE_NORMAL, player.getCurrentState());
    }
}
