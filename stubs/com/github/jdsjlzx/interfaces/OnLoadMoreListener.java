/*
 * Stand-in for LRecyclerView (com.github.jdsjlzx), not served here: told when the list was scrolled
 * to its end and wants the next page.
 */
package com.github.jdsjlzx.interfaces;

public interface OnLoadMoreListener {

    void onLoadMore();
}
