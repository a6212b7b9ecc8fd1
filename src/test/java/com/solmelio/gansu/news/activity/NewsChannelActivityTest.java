/*
 * Tests the channel editing screen, which gets a ChannelListResult under the "channel" extra and
 * shows subscribed channels in label_mine and the others in label_more. The test class subscribes
 * itself to the default EventBus and collects each ChannelListChangeEvent the screen posts when it
 * is left. It registers before and unregisters after each test, because the bus is shared and
 * events would otherwise reach a stale instance. The last test goes through the main screen and
 * checks that the news tab's title strip and list follow the changes.
 */
package com.solmelio.gansu.news.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solmelio.gansu.core.adapter.NewsItemAdapter;
import com.solmelio.gansu.dao.api.ConfigDao;
import com.solmelio.gansu.dao.model.events.ChannelListChangeEvent;
import com.solmelio.gansu.dao.model.params.main.ChannelListParams;
import com.solmelio.gansu.dao.model.response.ChannelListResult;
import com.solmelio.gansu.main.activity.MainActivity;
import com.solmelio.gansu.news.R;
import com.solmelio.gansu.testing.ServerTestSupport;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class NewsChannelActivityTest extends ServerTestSupport {

    /**
     * Events in order of arrival; each test reads only the first.
     */
    private final List<ChannelListChangeEvent> events = new ArrayList<>();

    @Before
    public void register() {
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onChange(ChannelListChangeEvent event) {
        // Called through EventBus for every ChannelListChangeEvent posted while this test is
        // registered.
        events.add(event);
    }

    private NewsChannelActivity open(ChannelListResult channels) {
        return start(NewsChannelActivity.class, new Intent(context(), NewsChannelActivity.class).putExtra("channel", channels));
    }

    /**
     * Every child of the grid must be a TextView, otherwise the cast throws.
     */
    private static List<String> labels(ViewGroup grid) {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            labels.add(((TextView) grid.getChildAt(i)).getText().toString());
        }
        return labels;
    }

    @Test
    public void movingAChannelAndLeavingPostsTheChangedList() {
        NewsChannelActivity activity = open(new ConfigDao(context(), config).getChannelList(new ChannelListParams()));
        ViewGroup mine = activity.findViewById(R.id.label_mine);
        ViewGroup more = activity.findViewById(R.id.label_more);
        // Clicking the first unsubscribed channel appends it to the subscribed grid: ["推荐", "本地"]
        // becomes ["推荐", "本地", "财经"].
        more.getChildAt(0).performClick();
        assertEquals(List.of("推荐", "本地", "财经"), labels(mine));
        activity.findViewById(R.id.label_edit).performClick();
        // With edit mode on, clicking 本地 in the subscribed grid moves it to label_more, leaving
        // mine as ["推荐", "财经"].
        mine.getChildAt(1).performClick();
        assertEquals(List.of("本地"), labels(more));
        // The back key is reported as handled; the posted event is checked only after image_back.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, null));

        activity.findViewById(R.id.image_back).performClick();
        // The posted list keeps subscribed channels first: index 1 is 财经 with isDefaultSub 1, and
        // index 2 is the moved 本地 with 0.
        assertTrue(events.get(0).isChanged());
        assertEquals("财经", events.get(0).getChannels().get(1).getAlias());
        assertEquals(1, events.get(0).getChannels().get(1).getIsDefaultSub());
        assertEquals(0, events.get(0).getChannels().get(2).getIsDefaultSub());
    }

    @Test
    public void leavingUnchangedReportsNoChange() {
        open(new ConfigDao(context(), config).getChannelList(new ChannelListParams())).finish();
        // Finishing with no moves still posts an event, with isChanged false.
        assertFalse(events.get(0).isChanged());
    }

    @Test
    public void theNewsTabShowsTheChannelsChangedAndPickedOnTheChannelScreen() {
        loadAppConfig();
        MainActivity main = startMain();
        View news = main.getSupportFragmentManager().getFragments().get(0).getView();
        // The MagicIndicator's first child is its CommonNavigator, whose title container holds one
        // view per tab.
        CommonNavigator strip = (CommonNavigator) ((MagicIndicator) news.findViewById(com.solmelio.gansu.main.R.id.main_channels))
                .getChildAt(0);
        waitFor(() -> strip.getTitleContainer().getChildCount() == 2);
        assertEquals(List.of("推荐", "本地"), labels(strip.getTitleContainer()));

        tap(news.findViewById(com.solmelio.gansu.main.R.id.main_channel));
        // The screen is started with the same ChannelListResult the main screen put in its intent,
        // so the edit works on the main screen's list.
        NewsChannelActivity channels = open((ChannelListResult) nextStarted().getSerializableExtra("channel"));
        ((ViewGroup) channels.findViewById(R.id.label_more)).getChildAt(0).performClick();
        channels.findViewById(R.id.label_edit).performClick();
        ((ViewGroup) channels.findViewById(R.id.label_mine)).getChildAt(1).performClick();
        channels.finish();
        // The tab strip is updated from the posted event as soon as the channel screen finishes.
        assertEquals(List.of("推荐", "财经"), labels(strip.getTitleContainer()));

        tap(news.findViewById(com.solmelio.gansu.main.R.id.main_channel));
        NewsChannelActivity again = open((ChannelListResult) nextStarted().getSerializableExtra("channel"));
        ((ViewGroup) again.findViewById(R.id.label_mine)).getChildAt(1).performClick();
        NewsItemAdapter list = (NewsItemAdapter) ((RecyclerView) news.findViewById(com.solmelio.gansu.main.R.id.main_list)).getAdapter();
        // After the second visit, the test waits for the news list to reload to exactly three
        // items, all with ids among entry1, m1 and m2.
        waitFor(() -> list.getItemCount() == 3
                && list.getDataList().stream().allMatch(item -> List.of("entry1", "m1", "m2").contains(item.getId())));
    }
}
