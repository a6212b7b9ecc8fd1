/*
 * Binds NewsItemBean rows into item_news_flash. Each row shows the publish time as hours and
 * minutes, the title and the description. The row also holds a PdmiVideoPlayer that is shown and
 * set up only when the item has a video path.
 */
package com.solmelio.gansu.news.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solmelio.gansu.common.utils.TimeUtils;
import com.solmelio.gansu.core.adapter.BaseRecyclerAdapter;
import com.solmelio.gansu.core.widget.media.PdmiVideoPlayer;
import com.solmelio.gansu.dao.model.response.news.NewsItemBean;
import com.solmelio.gansu.news.R;

/**
 * Rows of the news flash time line: publish time, title and description, and an inline player
 * (R.id.video_play) for an item with a video.
 */
public class NewsFlashAdapter extends BaseRecyclerAdapter<NewsItemBean> {

    public NewsFlashAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, R.layout.item_news_flash);
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, int position, NewsItemBean item) {
        // Each view is looked up from the row on every bind; no view holder caches them.
        View row = holder.itemView;
        ((TextView) row.findViewById(R.id.flash_time)).setText(TimeUtils.formatTime(item.getPublishTime(), "HH:mm"));
        ((TextView) row.findViewById(R.id.flash_title)).setText(item.getTitle());
        ((TextView) row.findViewById(R.id.flash_desc)).setText(item.getDescription());
        PdmiVideoPlayer video = row.findViewById(R.id.video_play);
        // Example: an item whose video path is null or "" gives hasVideo false, so its player is
        // hidden.
        boolean hasVideo = !TextUtils.isEmpty(item.getMoVideoPath());
        // Visibility is set both ways because a recycled row may have shown a video for its
        // previous item.
        video.setVisibility(hasVideo ? View.VISIBLE : View.GONE);
        if (hasVideo) {
            // The player is set up lazily, with the title passed in, only for a row that has a
            // video; a hidden player gets no new setup.
            video.setUpLazy(item.getMoVideoPath(), true, null, null, item.getTitle());
        }
    }
}
