package com.solmelio.gansu.news.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solmelio.gansu.dao.api.ConfigDao;
import com.solmelio.gansu.dao.model.events.ChannelListChangeEvent;
import com.solmelio.gansu.dao.model.params.main.ChannelListParams;
import com.solmelio.gansu.dao.model.response.ChannelListResult;
import com.solmelio.gansu.main.activity.MainActivity;
import com.solmelio.gansu.news.R;
import com.solmelio.gansu.testing.ServerTestSupport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class NewsChannelActivityTest extends ServerTestSupport {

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
        events.add(event);
    }

    private NewsChannelActivity open(ChannelListResult channels) {
        return start(NewsChannelActivity.class, new Intent(context(), NewsChannelActivity.class).putExtra("channel", channels));
    }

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
        more.getChildAt(0).performClick();
        assertEquals(List.of("推荐", "本地", "财经"), labels(mine));
        activity.findViewById(R.id.label_edit).performClick();
        mine.getChildAt(1).performClick();
        assertEquals(List.of("本地"), labels(more));
        assertTrue(activity.onKeyDown(4, null));

        activity.findViewById(R.id.image_back).performClick();
        assertTrue(events.get(0).isChanged());
        assertEquals("财经", events.get(0).getChannels().get(1).getAlias());
        assertEquals(1, events.get(0).getChannels().get(1).getIsDefaultSub());
        assertEquals(0, events.get(0).getChannels().get(2).getIsDefaultSub());
    }

    @Test
    public void leavingUnchangedReportsNoChange() {
        open(new ConfigDao(context(), config).getChannelList(new ChannelListParams())).finish();
        assertFalse(events.get(0).isChanged());
    }

    @Test
    public void newsTabOpensTheChannelScreenAndKeepsTheChangedList() {
        loadAppConfig();
        MainActivity main = startMain();
        main.findViewById(com.solmelio.gansu.main.R.id.main_channel).performClick();
        ChannelListResult sent = (ChannelListResult) nextStarted().getSerializableExtra("channel");
        assertEquals(3, sent.getList().size());

        NewsChannelActivity channels = open(sent);
        ((ViewGroup) channels.findViewById(R.id.label_more)).getChildAt(0).performClick();
        channels.finish();
        main.findViewById(com.solmelio.gansu.main.R.id.main_channel).performClick();
        ChannelListResult again = (ChannelListResult) shadowOf(main.getApplication()).getNextStartedActivity()
                .getSerializableExtra("channel");
        assertEquals(events.get(0).getChannels(), again.getList());
    }
}
