/*
 * News items are bound into rows that the base adapter's createHolder inflates from item_news.
 * Each bind looks up the title, time and cover views by id and fills them. The cover is hidden
 * when type is 2 or the item has no small cover URL.
 */
package com.solmelio.gansu.core.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solmelio.gansu.common.utils.ImageLoader;
import com.solmelio.gansu.common.utils.TimeUtils;
import com.solmelio.gansu.common.utils.TitleUtils;
import com.solmelio.gansu.dao.model.response.news.NewsItemBean;
import com.solmelio.gansu.main.R;

/**
 * News list rows: title, friendly publish time and, when the item has one, its cover picture.
 */
public class NewsItemAdapter extends BaseRecyclerAdapter<NewsItemBean> {

    /** The list style; 2 is the related-content list under a detail, which shows no pictures. */
    public int type;

    public NewsItemAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, R.layout.item_news);
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, int position, NewsItemBean item) {
        ((TextView) holder.itemView.findViewById(R.id.item_title)).setText(TitleUtils.format(item.getTitle()));
        ((TextView) holder.itemView.findViewById(R.id.item_time))
                .setText(TimeUtils.formatFriendlyTime(item.getPublishTime(), false));
        ImageView cover = holder.itemView.findViewById(R.id.item_cover);
        // For example, type 2 with a cover URL gives false, and type 0 with an empty URL gives
        // false; only a non-2 type with a URL shows the cover.
        boolean showCover = type != 2 && !TextUtils.isEmpty(item.getCoverImg_s());
        // Visibility is set both ways because a recycled row may have shown a cover for an earlier
        // item.
        cover.setVisibility(showCover ? View.VISIBLE : View.GONE);
        // Hidden covers start no image load.
        if (showCover) {
            ImageLoader.loadImage(0, context, cover, item.getCoverImg_s());
        }
    }
}
