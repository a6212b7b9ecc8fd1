/*
 * Stand-in for youth banner 1.x (com.youth.banner), which no registry here serves:
 * what the banner asks of an image loader.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

public interface ImageLoaderInterface<T extends View> {
    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
