/*
 * Shows comment rows, each with the writer's name, the text and a reply button. The reply button
 * is hidden while canComment is false, and a tap on it goes to the child-click listener. Row taps
 * still reach BaseRecyclerAdapter's item listeners.
 */
package com.solmelio.gansu.core.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solmelio.gansu.core.R;
import com.solmelio.gansu.dao.model.response.news.CommentBean;

/**
 * Comment rows: who wrote it, the text and a reply button (hidden while the content takes no
 * comments); a reply tap goes to the child-click listener with the row's position in the list.
 */
public class CommentAdapter<T extends CommentBean> extends BaseRecyclerAdapter<T> {

    private OnItemChildClickListener childClickListener;
    /**
     * True until setCanComment says otherwise, so reply buttons show by default.
     */
    private boolean canComment = true;

    public CommentAdapter(Context context) {
        super(context);
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        childClickListener = listener;
    }

    public void setCanComment(boolean canComment) {
        this.canComment = canComment;
        // Rebinds every row, so reply buttons already on screen change visibility at once.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, R.layout.item_comment);
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, int position, T item) {
        ((TextView) holder.itemView.findViewById(R.id.tv_comment_user)).setText(item.getUsername());
        ((TextView) holder.itemView.findViewById(R.id.tv_comment_txt)).setText(item.getTxt());
        View reply = holder.itemView.findViewById(R.id.tv_reply);
        // Set on every bind, because a recycled row would otherwise keep the visibility of its
        // last item.
        reply.setVisibility(canComment ? View.VISIBLE : View.GONE);
        reply.setOnClickListener(v -> {
            if (childClickListener != null) {
                // Passes the position from bind time together with this adapter, so the listener
                // can read the item from getDataList().
                childClickListener.onItemChildClick(this, v, position);
            }
        });
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(CommentAdapter adapter, View view, int position);
    }
}
