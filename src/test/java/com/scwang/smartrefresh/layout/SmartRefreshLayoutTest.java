package com.scwang.smartrefresh.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.solmelio.gansu.common.R;
import com.solmelio.gansu.common.widget.SmartRefreshHeaderView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SmartRefreshLayoutTest {

    @Test
    public void refreshAndLoadMoreRunUntilFinished() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SmartRefreshLayout layout = new SmartRefreshLayout(activity);
        SmartRefreshHeaderView header = new SmartRefreshHeaderView(activity);
        TextView status = header.findViewById(R.id.refresh_status_textview);
        List<String> events = new ArrayList<>();
        layout.setRefreshHeader(header);
        layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                events.add("refresh");
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                events.add("more");
            }
        });

        assertTrue(layout.autoRefresh());
        assertEquals(RefreshState.Refreshing, layout.getState());
        assertEquals(activity.getString(R.string.refreshing), status.getText().toString());
        assertFalse(layout.autoLoadMore());
        layout.finishRefresh();
        assertEquals(activity.getString(R.string.refresh_done), status.getText().toString());
        ShadowLooper.idleMainLooper();
        assertEquals(RefreshState.None, layout.getState());

        assertTrue(layout.autoLoadMore());
        layout.finishLoadMoreWithNoMoreData();
        assertFalse(layout.autoLoadMore());
        layout.resetNoMoreData();
        assertTrue(layout.autoLoadMore());
        assertEquals(List.of("refresh", "more", "more"), events);
    }
}
