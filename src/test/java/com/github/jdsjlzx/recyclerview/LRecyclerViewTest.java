package com.github.jdsjlzx.recyclerview;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LRecyclerViewTest {

    private final int[] count = new int[1];
    private final int[] loads = new int[1];
    private LRecyclerView list;

    private void settle() {
        list.getAdapter().notifyDataSetChanged();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }

    @Test
    public void loadsMoreAtTheEndOnlyAfterAFullPageAndUntilNoMore() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new LRecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new LRecyclerViewAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
                return new RecyclerView.ViewHolder(new TextView(parent.getContext())) { };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return count[0];
            }
        }));
        int[] refreshes = new int[1];
        list.setOnLoadMoreListener(() -> loads[0]++);
        list.setOnRefreshListener(() -> refreshes[0]++);
        activity.setContentView(list);

        count[0] = 4;
        list.refreshComplete(10);
        settle();
        assertEquals("a short first page has nothing after it", 0, loads[0]);

        count[0] = 10;
        settle();
        settle();
        assertEquals("one load at a time", 1, loads[0]);

        list.refreshComplete(10);
        list.setNoMore(true);
        settle();
        assertEquals(1, loads[0]);

        list.refresh();
        assertEquals(1, refreshes[0]);
        list.refreshComplete(10);
        settle();
        assertEquals("a refresh clears no-more", 2, loads[0]);
    }
}
