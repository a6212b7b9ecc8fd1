/*
 * The grid draws over the caller's media list, which it keeps by reference and removes from on
 * delete. A position equal to the list size is the add cell. setMediaList must be called before
 * the grid is counted, because getItemCount reads the list without a null check. setMaxCount must
 * also be called, or its default of 0 means the add cell never appears.
 */
package com.solmelio.gansu.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.entity.LocalMedia;
import com.solmelio.gansu.common.utils.ImageLoader;
import com.solmelio.gansu.core.R;

import java.util.List;

/**
 * Thumbnails of the picked pictures or video, each with a delete mark, and a trailing "add" cell
 * while fewer than the maximum are picked. Deleting removes the item from the shared list.
 */
public class PicGridAdapter extends RecyclerView.Adapter<PicGridAdapter.Holder> {

    private final Context context;
    private final OnAddPicClickListener addListener;
    private OnMediaItemClickListener itemListener;
    /**
     * This is owned by the caller, so every delete here changes the caller's list too.
     */
    private List<LocalMedia> mediaList;
    private int addIcon;
    private int maxCount;

    public PicGridAdapter(Context context, OnAddPicClickListener addListener) {
        this.context = context;
        this.addListener = addListener;
    }

    public void setAddIcon(int addIcon) {
        this.addIcon = addIcon;
    }

    public void setMediaList(List<LocalMedia> mediaList) {
        this.mediaList = mediaList;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setOnMediaItemClickListener(OnMediaItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public int getItemCount() {
        // One extra cell is added while below the maximum: with maxCount 9, three picks give 4
        // cells and nine picks give 9.
        return mediaList.size() < maxCount ? mediaList.size() + 1 : mediaList.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_pic_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // This branch is reachable only while the list is below maxCount, because only then does
        // getItemCount count the extra cell.
        if (position == mediaList.size()) {
            holder.pic.setImageResource(addIcon);
            // The delete mark is hidden because a recycled holder may have shown it for a picture.
            holder.delete.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(v -> addListener.onAddPicClick());
            return;
        }
        ImageLoader.loadImage(0, context, holder.pic, mediaList.get(position).getPath());
        holder.delete.setVisibility(View.VISIBLE);
        holder.delete.setOnClickListener(v -> {
            // The position is read at click time, since earlier deletes shift items. A full rebind
            // lets the add cell return once the list drops below the maximum.
            mediaList.remove(holder.getAdapterPosition());
            notifyDataSetChanged();
        });
        holder.itemView.setOnClickListener(v -> {
            if (itemListener != null) {
                // The current position is passed, not the one bound, for the same reason as
                // delete.
                itemListener.onMediaItemClick(holder.getAdapterPosition(), v);
            }
        });
    }

    static class Holder extends RecyclerView.ViewHolder {

        final ImageView pic;
        final ImageView delete;

        Holder(View itemView) {
            super(itemView);
            pic = itemView.findViewById(R.id.iv_pic);
            delete = itemView.findViewById(R.id.iv_del);
        }
    }

    public interface OnAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnMediaItemClickListener {
        void onMediaItemClick(int position, View v);
    }
}
