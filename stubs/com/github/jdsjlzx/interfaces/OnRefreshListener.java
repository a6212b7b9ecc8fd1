/*
 * Stand-in for LRecyclerView (com.github.jdsjlzx), not served here: told when pull-to-refresh was
 * released.
 */
package com.github.jdsjlzx.interfaces;

public interface OnRefreshListener {

    void onRefresh();
}
