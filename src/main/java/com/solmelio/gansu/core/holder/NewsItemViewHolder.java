/*
 * The three views are looked up once, when the holder is made, so binds reuse them. A layout used
 * with this holder needs the ids item_cover, item_title and item_state, or the matching field is
 * null.
 */
package com.solmelio.gansu.core.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solmelio.gansu.core.R;

/**
 * A content card's views: cover, title and state label.
 */
public class NewsItemViewHolder extends RecyclerView.ViewHolder {

    public final ImageView cover;
    public final TextView title;
    public final TextView state;

    public NewsItemViewHolder(View itemView) {
        super(itemView);
        cover = itemView.findViewById(R.id.item_cover);
        title = itemView.findViewById(R.id.item_title);
        state = itemView.findViewById(R.id.item_state);
    }
}
