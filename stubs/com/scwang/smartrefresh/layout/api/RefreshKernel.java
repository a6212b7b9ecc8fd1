/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no registry here serves:
 * the layout's side of the header contract.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshKernel {
}
