/*
 * Stand-in for LRecyclerView (com.github.jdsjlzx), not served here: told when the network-error
 * footer was tapped.
 */
package com.github.jdsjlzx.interfaces;

public interface OnNetWorkErrorListener {

    void reload();
}
