package com.solmelio.gansu.common.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;

/**
 * Sizes views to an aspect ratio ("16:9") before pictures or video fill them, and loads pictures
 * (URL or file) into image views through Glide; the first argument of {@code loadImage} is the
 * picture's style: {@link #CIRCLE} crops it to a circle (avatars), any other shows it as it is.
 */
public class ImageLoader {

    /** The width is the screen's width. */
    public static final int SCREEN_WIDTH = 1;

    /** The picture style that crops it to a circle. */
    public static final int CIRCLE = 3;

    /**
     * Made when the class loads; every caller shares this one loader.
     */
    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    /**
     * Sets the view's height from its width and the ratio "w:h"; the width is the screen's
     * ({@link #SCREEN_WIDTH}) or the view's own, less {@code marginDp} on either side.
     */
    public void applyViewRatio(Context context, View view, int widthType, String ratio, float marginDp) {
        // Converts marginDp to pixels: at density 3, a 16dp margin is 48 px on each side.
        float density = context.getResources().getDisplayMetrics().density;
        // The view's own width is known only after layout; before that getWidth() gives 0.
        int width = widthType == SCREEN_WIDTH ? context.getResources().getDisplayMetrics().widthPixels
                : view.getWidth();
        // Example: a 1080 px screen with a 16dp margin at density 3 leaves 1080 - 96 = 984 px.
        width -= (int) (2 * marginDp * density);
        String[] parts = ratio.split(":");
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            // A view not yet in a parent has no layout params, so they are made here.
            params = new ViewGroup.LayoutParams(width, 0);
        }
        params.width = width;
        // Height is width × h / w, so "16:9" at 984 px gives 553 px. The ratio must be two numbers
        // around a colon, or the parse or the index throws.
        params.height = (int) (width * Float.parseFloat(parts[1]) / Float.parseFloat(parts[0]));
        view.setLayoutParams(params);
    }

    /**
     * As {@link #applyViewRatio}, the picture cropped to fill the view.
     */
    public void applyImageRatio(Context context, ImageView view, int widthType, String ratio, float marginDp) {
        applyViewRatio(context, view, widthType, ratio, marginDp);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }
    public static void loadImage(int type, Context context, ImageView view, String url) {
        // Resource id 0 means no placeholder and no error picture.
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
            // The error picture is set only together with a placeholder, so an errorRes alone is
            // ignored.
            request = request.placeholder(placeholderRes).error(errorRes);
        }
        // CIRCLE takes precedence, so the radius is ignored for circle pictures.
        if (type == CIRCLE) {
            request = request.circleCrop();
        } else if (radius > 0) {
            // The crop runs first, so the corners are rounded on the edges the view shows.
            request = request.transform(new CenterCrop(), new RoundedCorners((int) radius));
        }
        request.into(view);
    }
}
