package com.solmelio.gansu.common.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;

/**
 * Loads pictures (URL or file) into image views through Glide; the first argument is the
 * picture's style: {@link #CIRCLE} crops it to a circle (avatars), any other shows it as it is.
 */
public class ImageLoader2 {

    public static final int CIRCLE = 3;

    private ImageLoader2() {
    }

    public static void loadImage(int type, Context context, ImageView view, String url) {
        loadImage(type, context, view, url, 0, 0);
    }

    public static void loadImage(int type, Context context, ImageView view, Object source,
                                 int placeholderRes, int errorRes) {
        loadImage(type, context, view, source, 0f, null, placeholderRes, errorRes);
    }

    /**
     * With corners rounded by {@code radius} pixels when above 0, the listener told of the load;
     * a resource id 0 is no placeholder or error picture.
     */
    public static void loadImage(int type, Context context, ImageView view, Object source, float radius,
                                 RequestListener<Drawable> listener, int placeholderRes, int errorRes) {
        RequestBuilder<Drawable> request = Glide.with(context).load(source).listener(listener);
        if (placeholderRes != 0) {
            request = request.placeholder(placeholderRes).error(errorRes);
        }
        if (type == CIRCLE) {
            request = request.circleCrop();
        } else if (radius > 0) {
            request = request.transform(new CenterCrop(), new RoundedCorners((int) radius));
        }
        request.into(view);
    }
}
