/*
 * A self-contained RecyclerView adapter over a list the caller owns. It binds item_news rows with
 * the cover always hidden, a formatted title coloured by the item's select flag, and a friendly
 * publish time. Taps go to an optional OnItemClickListener, which receives the row's current
 * position.
 */
package com.solmelio.gansu.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.solmelio.gansu.common.utils.TimeUtils;
import com.solmelio.gansu.common.utils.TitleUtils;
import com.solmelio.gansu.dao.model.response.news.NewsItemBean;
import com.solmelio.gansu.news.R;

import java.util.List;

/**
 * The rows of an audio play list, over the caller's own list: title and publish time, the
 * selected item's title in the theme colour. A tap reports the row's position.
 */
public class NewsItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    /**
     * The caller's list is held, not copied, so edits to it appear in the rows only after the
     * caller notifies the adapter.
     */
    private final List<NewsItemBean> items;
    /**
     * This listener may stay null; a tap then does nothing.
     */
    private OnItemClickListener listener;

    public NewsItemAdapter(Context context, List<NewsItemBean> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(context).inflate(R.layout.item_news, parent, false);
        // The cover is hidden once, when the row is created, because no row in this list ever
        // shows it.
        row.findViewById(R.id.item_cover).setVisibility(View.GONE);
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NewsItemBean item = items.get(position);
        TextView title = holder.itemView.findViewById(R.id.item_title);
        title.setText(TitleUtils.format(item.getTitle()));
        // The colour is set on each bind so that a recycled row drops an earlier item's selected
        // colour.
        title.setTextColor(ContextCompat.getColor(context, item.isSelect() ? R.color.theme_red : R.color.black));
        ((TextView) holder.itemView.findViewById(R.id.item_time))
                .setText(TimeUtils.formatFriendlyTime(item.getPublishTime(), false));
        // The click reads holder.getAdapterPosition() at tap time, not the bound position, so it
        // stays right after inserts or removals. It can be RecyclerView.NO_POSITION (-1) while a
        // row is being removed.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClickListener(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the shared list, so it changes whenever the caller changes
        // that list.
        return items.size();
    }

    public interface OnItemClickListener {
        void onClickListener(View view, int position);
    }
}
