package com.solmelio.gansu.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over its own copy of the items; taps and long taps on a row go to the listeners
 * with the row's item and its place among the items (also when a wrapping adapter shifts the
 * rows). Subclasses make the rows' holders and bind an item in {@link #bindItem}.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected final Context context;
    /**
     * The adapter's own list; setData copies the given items into it.
     */
    private final List<T> dataList = new ArrayList<>();
    private OnItemClickListener<? super T> onItemClickListener;
    private OnItemLongClickListener<? super T> onItemLongClickListener;

    public BaseRecyclerAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the items when {@code clear}, else adds them after the others.
     */
    public void setData(boolean clear, List<T> list) {
        if (clear) {
            // Cleared before adding, so a null list with clear empties the adapter.
            dataList.clear();
        }
        if (list != null) {
            dataList.addAll(list);
        }
        // A full refresh; every row is bound again.
        notifyDataSetChanged();
    }

    public List<T> getDataList() {
        // The live list; changing it needs a notify call to show.
        return dataList;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public void setOnItemClickListener(OnItemClickListener<? super T> listener) {
        onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener<? super T> listener) {
        onItemLongClickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        T item = dataList.get(position);
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // The index is looked up at tap time, so it stays right after inserts without a
                // rebind and under wrapping adapters. Equal items give the first index; an item no
                // longer in the list gives -1.
                onItemClickListener.itemClick(dataList.indexOf(item), item);
            }
        });
        // With no listener this returns false, so the long tap is left unused.
        holder.itemView.setOnLongClickListener(v -> onItemLongClickListener != null
                && onItemLongClickListener.itemLongClick(dataList.indexOf(item), item));
        bindItem(holder, position, item);
    }

    /**
     * A holder for a row made from the layout.
     */
    protected RecyclerView.ViewHolder createHolder(ViewGroup parent, @LayoutRes int layout) {
        // Anonymous subclass because ViewHolder is abstract. Inflating against the parent without
        // attaching gives the row its layout params.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false)) {
        };
    }

    protected abstract void bindItem(RecyclerView.ViewHolder holder, int position, T item);

    public interface OnItemClickListener<T> {
        void itemClick(int position, T item);
    }

    public interface OnItemLongClickListener<T> {
        /**
         * True when the long tap was used.
         */
        boolean itemLongClick(int position, T item);
    }
}
