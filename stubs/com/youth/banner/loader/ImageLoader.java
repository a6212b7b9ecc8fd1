/*
 * Stand-in for youth banner 1.x (com.youth.banner), which no registry here serves:
 * the image-loader base an app extends with its own displayImage.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {
    @Override
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
