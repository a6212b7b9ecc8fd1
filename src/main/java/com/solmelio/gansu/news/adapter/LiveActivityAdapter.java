/*
 * Binds each LiveActivityListResult's title into a plain single-line row, using the base adapter's
 * holder creation and item lookup.
 */
package com.solmelio.gansu.news.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solmelio.gansu.core.adapter.BaseRecyclerAdapter;
import com.solmelio.gansu.dao.model.response.live.LiveActivityListResult;

/**
 * Rows of a live's votes, entries or surveys: their titles.
 */
public class LiveActivityAdapter extends BaseRecyclerAdapter<LiveActivityListResult> {

    public LiveActivityAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The platform layout simple_list_item_1 has a TextView as its root, which is what lets
        // bindItem cast itemView directly.
        return createHolder(parent, android.R.layout.simple_list_item_1);
    }

    /**
     * Only the title is shown; each bind overwrites the text, so recycled rows never keep an old
     * title.
     */
    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, int position, LiveActivityListResult item) {
        ((TextView) holder.itemView).setText(item.getTitle());
    }
}
