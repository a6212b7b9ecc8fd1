package com.solmelio.gansu.common.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * Loads pictures into image views through Glide; the first argument is the picture's style.
 */
public class ImageLoader2 {

    private ImageLoader2() {
    }

    public static void loadImage(int type, Context context, ImageView view, File file,
                                 int placeholderRes, int errorRes) {
        Glide.with(context).load(file).placeholder(placeholderRes).error(errorRes).into(view);
    }
}
