/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no registry here serves:
 * the refresh layout as headers see it.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
