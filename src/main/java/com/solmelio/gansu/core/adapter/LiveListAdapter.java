/*
 * Live items are bound into NewsItemViewHolder cards inflated from the live item layout. Two
 * caller-set fields shape each bind: the keyword drives the highlight loop over the title, and
 * owner gates the state label. The setters do not notify the list, so a change shows only on rows
 * bound after it.
 */
package com.solmelio.gansu.core.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solmelio.gansu.common.utils.ImageLoader;
import com.solmelio.gansu.core.R;
import com.solmelio.gansu.core.holder.NewsItemViewHolder;
import com.solmelio.gansu.dao.model.response.news.NewsItemBean;
import com.solmelio.gansu.dao.model.response.subscribe.MediaBean;

/**
 * Live cards (cover and title), the searched keyword marked in the titles; on the owner's own
 * lists a suspended cast is labelled.
 */
public class LiveListAdapter extends BaseRecyclerAdapter<NewsItemBean> {

    /**
     * Defaults to false, so the state label stays hidden unless setOwner(true) is called.
     */
    private boolean owner;
    /**
     * Null or empty means no highlighting, since the loop then starts at -1.
     */
    private String keyword;

    public LiveListAdapter(Context context) {
        super(context);
    }

    public void setOwner(boolean owner) {
        this.owner = owner;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new NewsItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_live, parent, false));
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, int position, NewsItemBean item) {
        NewsItemViewHolder card = (NewsItemViewHolder) holder;
        ImageLoader.loadImage(0, context, card.cover, item.getCoverImg_s());
        String title = item.getTitle();
        SpannableString text = new SpannableString(title);
        // The colour is read once per bind, but each match gets its own span object, because
        // setting the same span object again would move it rather than add a second one.
        int color = context.getResources().getColor(R.color.theme_red);
        // Each search starts right after the end of the previous match, so matches never overlap:
        // keyword "aa" in "aaaa" marks positions 0 and 2, not 1.
        for (int i = TextUtils.isEmpty(keyword) ? -1 : title.indexOf(keyword); i >= 0;
             i = title.indexOf(keyword, i + keyword.length())) {
            text.setSpan(new ForegroundColorSpan(color), i, i + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        card.title.setText(text);
        MediaBean media = item.getMediaBean();
        // A null media bean counts as not suspended, so the label is hidden.
        boolean suspended = media != null && (media.getCastState() == 3 || media.getCastState() == 4);
        // GONE is set explicitly because a recycled card may still show the label from an earlier
        // item.
        card.state.setVisibility(owner && suspended ? View.VISIBLE : View.GONE);
    }
}
