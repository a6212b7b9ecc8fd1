/*
 * Binds LabelBean labels into item_shield_label rows through the base adapter, showing each
 * label's checked state.
 */
package com.solmelio.gansu.news.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solmelio.gansu.core.adapter.BaseRecyclerAdapter;
import com.solmelio.gansu.dao.model.response.main.LabelBean;
import com.solmelio.gansu.news.R;

/**
 * The shield dialog's labels, a checked one selected (white on the theme colour).
 */
public class ShieldLabelAdapter extends BaseRecyclerAdapter<LabelBean> {

    public ShieldLabelAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, R.layout.item_shield_label);
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, int position, LabelBean item) {
        // The layout's root view must be a TextView for this cast to work.
        TextView label = (TextView) holder.itemView;
        label.setText(item.getLabel());
        // Selected state follows isChecked, so state-list drawables in the layout can show the
        // checked look.
        label.setSelected(item.isChecked());
        // The text colour is set in both branches so that recycled labels never keep the wrong
        // colour.
        label.setTextColor(context.getResources().getColor(item.isChecked() ? R.color.white : R.color.color_33));
    }
}
