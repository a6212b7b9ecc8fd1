/*
 * Drives LiveActivity for two lives: l1, which is on air, and l2, which has not started. Each test
 * opens the screen with a liveId and an optional jsonPath, then waits until the title is filled.
 * The tests cover booking with the login route, the tab pager and the chat, sending comments,
 * switching scenes, praise, the JSON path falling back to the API, and the description and
 * activity popups. Tests that write to the server remove their own records, so later tests see the
 * starting counts.
 */
package com.solmelio.gansu.news.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.solmelio.gansu.news.R;
import com.solmelio.gansu.news.live.LiveActivity;
import com.solmelio.gansu.news.live.LiveChatFragment;
import com.solmelio.gansu.testing.Waiter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.NewsServer;

/**
 * The live page against the stand-in: l1 is a picture-text live on air with two scenes, l2 a
 * video live not started yet.
 */
public class LiveActivityTest extends DetailScreenTestSupport {

    /**
     * The title only fills once the detail has arrived, whether it came from the JSON path or from
     * the API.
     */
    private static LiveActivity open(String liveId, String jsonPath) {
        Intent intent = new Intent().putExtra("liveId", liveId).putExtra("jsonPath", jsonPath).putExtra("jsonSourceType", 3);
        LiveActivity live = Robolectric.buildActivity(LiveActivity.class, intent).setup().get();
        Waiter.until(() -> !text(live, R.id.tv_video_title).isEmpty());
        return live;
    }

    /** The rows of the pager's page, which is shown. */
    private static RecyclerView page(LiveActivity live, int index) {
        // Running the main looper after setCurrentItem lets the page's fragment create its view.
        // The cast relies on that view being the list itself.
        ViewPager pager = live.findViewById(R.id.viewPager);
        pager.setCurrentItem(index);
        ShadowLooper.idleMainLooper();
        return (RecyclerView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    @Test
    public void notStartedLiveBooksAndUnbooksAndTheBookingIsKept() {
        LiveActivity live = open("l2", null);
        // The user is still logged out here, so the tap routes to login (an Activity without
        // BIND_PHONE) instead of booking.
        tap(live.findViewById(R.id.tv_appointment));
        assertEquals("android.app.Activityfalse", nextRoute());
        logIn("13800000000");
        tap(live.findViewById(R.id.tv_appointment));
        Waiter.until(() -> "已预约".equals(text(live, R.id.tv_appointment)));
        // A second screen reads the booking back from the server. Unbooking it leaves the
        // "advance" store empty, so no booking carries into the next test.
        LiveActivity again = open("l2", null);
        assertEquals("已预约", text(again, R.id.tv_appointment));
        tap(again.findViewById(R.id.tv_appointment));
        Waiter.until(() -> "预约".equals(text(again, R.id.tv_appointment)));
        assertTrue(NewsServer.stored("advance").isEmpty());
    }

    @Test
    public void liveOnAirShowsItsTabsAndChatAndTakesComments() {
        LiveActivity live = open("l1", null);
        // There are three tabs, and index 2 is the chat, which starts with one comment.
        assertEquals(3, ((ViewPager) live.findViewById(R.id.viewPager)).getAdapter().getCount());
        RecyclerView chat = page(live, 2);
        Waiter.until(() -> chat.getAdapter().getItemCount() == 1);
        EditText input = live.findViewById(R.id.et_comment);
        logIn("13800000000");
        // A lone space is rejected with the same empty-content toast as an empty field.
        input.setText(" ");
        tap(live.findViewById(R.id.emotion_send));
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        input.setText("冲啊");
        tap(live.findViewById(R.id.emotion_send));
        Waiter.until(() -> "发表成功".equals(ShadowToast.getTextOfLatestToast()));
        ((LiveChatFragment) ((FragmentPagerAdapter) ((ViewPager) live.findViewById(R.id.viewPager)).getAdapter()).getItem(2)).refreshComment();
        Waiter.until(() -> chat.getAdapter().getItemCount() == 2);
        // Removes the sent comment so that the next test opening l1 again sees a single chat row.
        NewsServer.stored("liveComment").removeIf(r -> r.toString().contains("冲啊"));
    }

    @Test
    public void pictureTextLiveSwitchesScene() {
        LiveActivity live = open("l1", null);
        assertEquals("起点", text(live, R.id.tv_video_title));
        assertEquals(View.VISIBLE, live.findViewById(R.id.iv_img).getVisibility());
        RecyclerView scenes = page(live, 0);
        // Measuring and laying out gives the list child views to click. Child 1 is the second
        // scene, which swaps the picture for the video player and the title from "起点" to "终点".
        scenes.measure(0, 0);
        scenes.layout(0, 0, 480, 2000);
        scenes.getChildAt(1).performClick();
        assertEquals("终点", text(live, R.id.tv_video_title));
        assertEquals(View.VISIBLE, live.findViewById(R.id.video_player).getVisibility());
    }

    @Test
    public void praiseChangesTheCount() {
        LiveActivity live = open("l1", null);
        View praise = live.findViewById(R.id.iv_praise);
        // The label reads "点赞" before the first praise, "1" after it, and "赞" once the praise is
        // taken back.
        Waiter.until(() -> "点赞".equals(text(live, R.id.tv_praise_num)));
        tap(praise);
        Waiter.until(() -> "1".equals(text(live, R.id.tv_praise_num)) && praise.isSelected());
        tap(praise);
        Waiter.until(() -> "赞".equals(text(live, R.id.tv_praise_num)) && !praise.isSelected());
    }

    @Test
    public void aFailingJsonPathFallsBackToTheApi() {
        // A path with no file still ends with the title shown, loaded through the API, and an
        // existing path gives the same title.
        assertEquals("起点", text(open("l1", "json/live/none/detail.json"), R.id.tv_video_title));
        assertEquals("起点", text(open("l1", "json/live/l1/detail.json"), R.id.tv_video_title));
    }

    @Test
    public void descriptionAndActivitiesOpenInPopups() {
        LiveActivity live = open("l1", null);
        // iv_gray_down opens the description popup, tv_activity switches its own label to "关闭",
        // and tv_vote opens a popup whose list appears only after it loads.
        tap(live.findViewById(R.id.iv_gray_down));
        assertTrue(((TextView) popup().findViewById(R.id.tv_content)).getText().toString().startsWith("简介：选手出发。"));
        tap(live.findViewById(R.id.tv_activity));
        assertEquals("关闭", text(live, R.id.tv_activity));
        tap(live.findViewById(R.id.tv_vote));
        Waiter.until(() -> popup().findViewById(R.id.irc_activity) != null);
        RecyclerView votes = popup().findViewById(R.id.irc_activity);
        votes.measure(0, 0);
        votes.layout(0, 0, 480, 800);
        // Clicking child 1 of the laid-out vote list starts a screen for vote1 with contentType 1.
        votes.getChildAt(1).performClick();
        Intent next = shadowOf(live.getApplication()).getNextStartedActivity();
        assertEquals("vote1", next.getStringExtra("contentId"));
        assertEquals(1, next.getIntExtra("contentType", 0));
    }
}
