/*
 * Binds LiveReportBean rows into item_live_report through the base adapter. The title colour shows
 * the selected row, and the picture view is hidden when there is no first image. Every view is set
 * on each bind, so a recycled row carries nothing over from its last item.
 */
package com.solmelio.gansu.news.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.solmelio.gansu.common.utils.ImageLoader;
import com.solmelio.gansu.core.adapter.BaseRecyclerAdapter;
import com.solmelio.gansu.dao.model.response.live.LiveReportBean;
import com.solmelio.gansu.news.R;

/**
 * Rows of a live's reports or scenes: the title (in the theme colour when chosen), the text and
 * the first picture.
 */
public class LiveReportAdapter extends BaseRecyclerAdapter<LiveReportBean> {

    public LiveReportAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, R.layout.item_live_report);
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, int position, LiveReportBean item) {
        TextView title = holder.itemView.findViewById(R.id.tv_title);
        title.setText(item.getTitle());
        // The colour is set in both branches because rows are recycled: a row that was red for a
        // selected item turns black again for an unselected one.
        title.setTextColor(ContextCompat.getColor(context, item.isSelect() ? R.color.theme_red : R.color.black));
        ((TextView) holder.itemView.findViewById(R.id.tv_content)).setText(item.getContent());
        ImageView image = holder.itemView.findViewById(R.id.iv_img);
        // An empty or null first image hides the view entirely (GONE), so it takes no space in the
        // row.
        image.setVisibility(TextUtils.isEmpty(item.getReportImg1()) ? View.GONE : View.VISIBLE);
        // This load call runs even when the picture is hidden.
        ImageLoader.loadImage(0, context, image, item.getReportImg1());
    }
}
