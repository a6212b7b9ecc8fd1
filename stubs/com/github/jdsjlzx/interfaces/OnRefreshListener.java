/*
 * Stand-in for LRecyclerView (com.github.jdsjlzx), not served here: told when pull-to-refresh was
 * released (or refresh() was called).
 */
package com.github.jdsjlzx.interfaces;

public interface OnRefreshListener {

    void onRefresh();
}
