package com.solmelio.gansu.common.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Sizes views to an aspect ratio ("16:9") before pictures or video fill them.
 */
public class ImageLoader {

    /** The width is the screen's width. */
    public static final int SCREEN_WIDTH = 1;

    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    /**
     * Sets the view's height from its width and the ratio "w:h"; the width is the screen's
     * ({@link #SCREEN_WIDTH}) or the view's own, less {@code marginDp} on either side.
     */
    public void applyViewRatio(Context context, View view, int widthType, String ratio, float marginDp) {
        float density = context.getResources().getDisplayMetrics().density;
        int width = widthType == SCREEN_WIDTH ? context.getResources().getDisplayMetrics().widthPixels
                : view.getWidth();
        width -= (int) (2 * marginDp * density);
        String[] parts = ratio.split(":");
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, 0);
        }
        params.width = width;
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
}
