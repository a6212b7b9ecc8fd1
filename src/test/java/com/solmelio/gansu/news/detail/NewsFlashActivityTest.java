/*
 * Tests NewsFlashActivity, which lists a channel given by a StyleCardBean passed in the intent.
 * open() builds the card from JSON, waits for the first page of 10 rows, then lays the list out
 * 20000 pixels tall so every row and the footer become child views. Reporting an idle scroll makes
 * the list load its next page. The tests check paging up to the end footer, a new intent
 * restarting from page one on another channel, and an item opening a TopicStyleCardActivity that
 * loads its own cards.
 */
package com.solmelio.gansu.news.detail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.google.gson.Gson;
import com.solmelio.gansu.dao.model.response.news.StyleCardBean;
import com.solmelio.gansu.news.R;
import com.solmelio.gansu.news.activity.TopicStyleCardActivity;
import com.solmelio.gansu.testing.ServerTestSupport;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class NewsFlashActivityTest extends ServerTestSupport {

    private ActivityController<NewsFlashActivity> controller;
    private NewsFlashActivity activity;
    private LRecyclerView list;

    private Intent card(String channelId) {
        // The head image URL points at the test server's media path.
        StyleCardBean card = new Gson().fromJson("{channelId: '" + channelId + "', headImg: '" + serverUrl + "/media/h.png'}", StyleCardBean.class);
        return new Intent(context(), NewsFlashActivity.class).putExtra("styleCardBean", card);
    }

    private void open() {
        controller = Robolectric.buildActivity(NewsFlashActivity.class, card("ch4")).setup();
        activity = controller.get();
        list = activity.findViewById(R.id.recycler_view);
        // A row count of 10 marks the first page. The tall exact layout is what lets the
        // idle-scroll check that follows see the end of the list.
        waitFor(() -> rows(list) == 10);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 20000);
    }

    @Test
    public void timelinePagesAndStopsAtTheLastPage() {
        open();
        // The title shows the date of the first item.
        assertEquals("06月20日", text(activity, R.id.tv_title));

        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        waitFor(() -> rows(list) == 11);
        // The list is laid out again after the 11th row arrives so the footer becomes the last
        // child. The footer's second child holds the end-of-list text.
        list.layout(0, 0, 480, 20000);
        ViewGroup footer = (ViewGroup) list.getChildAt(list.getChildCount() - 1);
        assertEquals(activity.getString(R.string.list_footer_end), ((TextView) footer.getChildAt(1)).getText().toString());
    }

    @Test
    public void aNewCardListsItsChannelFromPageOneAndAnEmptyFirstPageLaysOut() {
        open();
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        waitFor(() -> rows(list) == 11);
        // A new card resets the list: ch1 shows 5 rows instead of adding to the 11 already loaded.
        controller.newIntent(card("ch1"));
        waitFor(() -> rows(list) == 5);
        // The loading view is taken before the "none" card so the wait can see it hide. Laying out
        // with 0 rows then shows that an empty first page goes through layout.
        View loading = ((ViewGroup) activity.findViewById(R.id.empty_view)).getChildAt(0);
        controller.newIntent(card("none"));
        waitFor(() -> loading.getVisibility() == View.GONE);
        list.layout(0, 0, 480, 20000);
        assertEquals(0, rows(list));
    }

    @Test
    public void itemOpensItsScreenAndTheTopicCardShowsItsContent() {
        open();
        // Adapter position 1 is the first item, because position 0 is the LRecyclerView header.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(TopicStyleCardActivity.class.getName(), next.getComponent().getClassName());

        TopicStyleCardActivity topic = Robolectric.buildActivity(TopicStyleCardActivity.class, next).setup().get();
        assertEquals("快讯专题", text(topic, R.id.title_tv));
        RecyclerView cards = topic.findViewById(R.id.topic_list);
        // The topic screen loads its cards after it is set up, so the test waits for 2.
        waitFor(() -> cards.getAdapter().getItemCount() == 2);
    }
}
