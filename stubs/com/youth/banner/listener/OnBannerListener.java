/*
 * Stand-in for youth banner 1.x (com.youth.banner), which no registry here serves:
 * the page-click listener.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    /** position: index of the tapped image in the list given to setImages. */
    void OnBannerClick(int position);
}
