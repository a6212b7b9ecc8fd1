/*
 * Tests MediaLiveListFragment inside a ContainerActivity chosen by fragment_path, with the intent
 * extras used as the fragment's arguments. open() creates the screen, sets the private pageSize of
 * LazyFragment by reflection, and only then starts, resumes and shows the screen. Items are
 * counted from the adapter's data, and rows are read after a fixed layout where child 0 is the
 * refresh header. The tests cover paging to the end, keyword filtering with a marked title, the
 * empty view reloading on tap, and the owner's suspended live going through a dialog to the push
 * screen.
 */
package com.solmelio.gansu.subscribe.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.solmelio.gansu.core.adapter.LiveListAdapter;
import com.solmelio.gansu.core.base.LazyFragment;
import com.solmelio.gansu.dao.model.others.WebBean;
import com.solmelio.gansu.dao.model.response.news.NewsItemBean;
import com.solmelio.gansu.dao.model.response.user.CreateCastResponse;
import com.solmelio.gansu.me.activity.LivePushActivity;
import com.solmelio.gansu.news.detail.ContainerActivity;
import com.solmelio.gansu.subscribe.R;
import com.solmelio.gansu.testing.ServerTestSupport;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import server.NewsServer;

public class MediaLiveListFragmentTest extends ServerTestSupport {

    private ActivityController<ContainerActivity> controller;
    private MediaLiveListFragment fragment;

    /** The live list in its container, the extras its arguments, a page holding pageSize rows. */
    private void open(Intent extras, int pageSize) throws ReflectiveOperationException {
        extras.setClass(context(), ContainerActivity.class).putExtra("fragment_path", "/subscribe/MediaLiveNewsListFragment");
        // Only create runs here; pageSize is set between create and start, before the screen is
        // resumed and shown.
        controller = track(Robolectric.buildActivity(ContainerActivity.class, extras)).create();
        controller.get().getSupportFragmentManager().executePendingTransactions();
        fragment = (MediaLiveListFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.container);
        Field size = LazyFragment.class.getDeclaredField("pageSize");
        size.setAccessible(true);
        size.setInt(fragment, pageSize);
        controller.start().resume().visible();
    }

    private LRecyclerView list() {
        return fragment.getView().findViewById(R.id.lrecyclerview);
    }

    private List<NewsItemBean> items() {
        // Unwraps LRecyclerViewAdapter to reach the LiveListAdapter's list, so counts do not
        // depend on layout.
        return ((LiveListAdapter) ((LRecyclerViewAdapter) list().getAdapter()).getInnerAdapter()).getDataList();
    }

    /** The laid-out row of the list (0 is the refresh header). */
    private View row(int position) {
        LRecyclerView list = list();
        // The fixed 1080 by 1920 layout gives the list child views. Index 0 is the refresh header,
        // so item n is at index n.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(position);
    }

    @Test
    public void livesPageAndStopAtTheLastPage() throws ReflectiveOperationException {
        // With pageSize 2, the first page holds 2 items and the second holds 1. After the next
        // idle scroll the footer sits at index 4: header, three items, footer.
        open(new Intent(), 2);
        waitFor(() -> items().size() == 2);
        row(0);
        list().onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        waitFor(() -> items().size() == 3);
        list().onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        TextView footer = (TextView) ((ViewGroup) row(4)).getChildAt(1);
        assertEquals("已经全部为你加载完毕", footer.getText().toString());
        // The third scroll adds no items.
        assertEquals(3, items().size());
    }

    @Test
    public void keywordNarrowsTheListAndIsMarked() throws ReflectiveOperationException {
        // Only titles containing "果园" come back. The first item's title starts with it, so the
        // color span covers characters 0 to 2, the keyword's length.
        open(new Intent().putExtra("keyword", "果园"), 10);
        waitFor(() -> items().size() == 2);
        assertTrue(items().stream().allMatch(i -> i.getTitle().contains("果园")));
        Spanned title = (Spanned) ((TextView) row(1).findViewById(R.id.item_title)).getText();
        ForegroundColorSpan mark = title.getSpans(0, title.length(), ForegroundColorSpan.class)[0];
        assertEquals(0, title.getSpanStart(mark));
        assertEquals(2, title.getSpanEnd(mark));
    }

    @Test
    public void emptyResultShowsTheEmptyViewAndATapReloads() throws ReflectiveOperationException {
        open(new Intent().putExtra("keyword", "没有的直播"), 10);
        View empty = fragment.getView().findViewById(R.id.nestedscrollview);
        ViewGroup status = fragment.getView().findViewById(R.id.status_view);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list().getVisibility());
        // Tapping the empty view shows the status view's loading child. The reload is also empty,
        // so the empty view stays after loading hides.
        empty.performClick();
        assertEquals(View.VISIBLE, status.getChildAt(0).getVisibility());
        waitFor(() -> status.getChildAt(0).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, empty.getVisibility());
    }

    @Test
    public void ownersSuspendedLiveAsksThenOpensThePushScreen() throws ReflectiveOperationException {
        // Owner flag 1 and contentType "14" for media1 list two lives. Row 2 (ml2) opens a web
        // page, and row 1 (ml1) is suspended and asks first.
        open(new Intent().putExtra("MediaNewsListFragment_id", "media1").putExtra("MediaNewsListFragment_isOwner", 1)
                .putExtra("MediaNewsListFragment_contentType", "14"), 10);
        waitFor(() -> items().size() == 2);
        Application app = (Application) context();
        row(2).performClick();
        WebBean page = shadowOf(app).getNextStartedActivity().getParcelableExtra("web_bean");
        assertEquals(serverUrl + "media/ml2.html", page.getUrl());

        row(1).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(context().getString(R.string.live_dialog_suspend_title),
                ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        dialog.findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> !dialog.isShowing());
        // Confirming starts LivePushActivity, carrying ml1's cast info with its push URL.
        Intent push = shadowOf(app).getNextStartedActivity();
        assertEquals(LivePushActivity.class.getName(), push.getComponent().getClassName());
        CreateCastResponse cast = push.getParcelableExtra("cast_info");
        assertEquals("ml1", cast.getId());
        assertEquals("rtmp://push.media-platform.example/live/ml1", cast.getPushUrl());

        LivePushActivity pusher = start(LivePushActivity.class, push);
        // Finishing in the push screen records a finishCast for ml1. The same row then ends with
        // the "该直播无法继续" toast instead of starting a screen.
        tap(pusher.findViewById(com.solmelio.gansu.me.R.id.tv_finish));
        ShadowDialog.getLatestDialog().findViewById(com.solmelio.gansu.me.R.id.tv_confirm).performClick();
        waitFor(() -> NewsServer.stored("finishCast").stream().anyMatch(end -> end.toString().contains("\"ml1\"")));
        row(1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> "该直播无法继续".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(app).getNextStartedActivity());
        // Removes the finish record so that ml1 can be resumed again the next time this test runs.
        NewsServer.stored("finishCast").removeIf(end -> end.toString().contains("\"ml1\""));
    }
}
