/*
 * Reporters are bound as rows inflated from item_reporter, each with the reporter's name and
 * picture. Taps travel through the base adapter's item-click listener, which
 * setOnReporterClickListener wraps so callers receive only the reporter.
 */
package com.solmelio.gansu.core.adapter;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solmelio.gansu.common.utils.ImageLoader;
import com.solmelio.gansu.core.R;
import com.solmelio.gansu.dao.model.response.news.ReporterBean;

import java.util.List;

/**
 * The reporters on the scene of a content: round picture and name each; a tap goes to the
 * reporter listener.
 */
public class ReporterAdapter extends BaseRecyclerAdapter<ReporterBean> {

    public ReporterAdapter(Activity activity, List<ReporterBean> reporters) {
        super(activity);
        setData(true, reporters);
    }

    public void setOnReporterClickListener(OnReporterClickListener listener) {
        // The wrapper drops the position and calls the listener on every tap without a null check,
        // so a non-null listener must be given.
        setOnItemClickListener((position, item) -> listener.onReporterClick(item));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, R.layout.item_reporter);
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, int position, ReporterBean item) {
        ((TextView) holder.itemView.findViewById(R.id.tv_reporter)).setText(item.getReporterName());
        // The CIRCLE mode is what gives the round picture; the image view is found by id on each
        // bind.
        ImageLoader.loadImage(ImageLoader.CIRCLE, context, holder.itemView.findViewById(R.id.iv_reporter),
                item.getReporterHeadImg());
    }

    public interface OnReporterClickListener {
        void onReporterClick(ReporterBean reporter);
    }
}
