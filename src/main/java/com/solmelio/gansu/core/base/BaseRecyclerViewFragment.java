package com.solmelio.gansu.core.base;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.solmelio.gansu.common.widget.EmptyLayout;
import com.solmelio.gansu.core.R;
import com.solmelio.gansu.core.adapter.BaseRecyclerAdapter;

/**
 * A lazily loaded list page. Its layout ({@link #getContentView()}) holds the list
 * {@code R.id.lrecyclerview} and the status view {@code R.id.status_view}; the subclass sets them
 * up in {@link #initArguments()} and loads on first show, on a refresh and on load-more. Row taps
 * reach {@link #itemClick}, long taps {@link #itemLongClick} (unused unless overridden).
 */
public abstract class BaseRecyclerViewFragment<T, VH extends RecyclerView.ViewHolder> extends LazyFragment
        implements BaseRecyclerAdapter.OnItemClickListener<T>, BaseRecyclerAdapter.OnItemLongClickListener<T> {

    protected Context context;
    protected LRecyclerView recyclerView;
    protected EmptyLayout statusView;
    protected BaseRecyclerAdapter<T> adapter;
    protected LRecyclerViewAdapter lRecyclerViewAdapter;
    protected DividerDecoration divider;

    @Override
    protected int getLayoutId() {
        return getContentView();
    }

    @Override
    protected void initView(View rootView) {
        // Context and both views are set before initArguments, so the subclass can use them there.
        context = getContext();
        recyclerView = rootView.findViewById(R.id.lrecyclerview);
        statusView = rootView.findViewById(R.id.status_view);
        initArguments();
    }

    @Override
    public void onFragmentFirstVisible() {
        // The first load waits until the page is first shown, not until its views are made.
        onFirstLoad();
    }

    @Override
    public boolean itemLongClick(int position, T item) {
        return false;
    }

    protected abstract int getContentView();

    protected abstract BaseRecyclerAdapter createAdapter();

    /**
     * Reads the arguments and sets up the list; the root view is there.
     */
    protected abstract void initArguments();

    protected abstract void onFirstLoad();

    protected abstract void loadMore();

    public abstract void onRefresh();
}
