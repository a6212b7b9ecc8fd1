/*
 * Stand-in for Umeng (com.umeng), which no registry here serves:
 * a share picture, by URL or resource.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    private final Object source;

    public UMImage(Context context, String url) {
        source = url;
    }

    public UMImage(Context context, int resId) {
        source = resId;
    }
}
