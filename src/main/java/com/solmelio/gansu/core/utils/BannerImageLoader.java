package com.solmelio.gansu.core.utils;

import android.content.Context;
import android.widget.ImageView;

import com.solmelio.gansu.common.utils.FileUtils;
import com.solmelio.gansu.dao.constant.Constants;
import com.youth.banner.loader.ImageLoader;

import java.io.File;

/**
 * Loads the banner's pictures: with {@code cached}, the copy of each URL kept in the splash
 * directory, otherwise the URL itself.
 */
public class BannerImageLoader extends ImageLoader {

    private final boolean cached;

    public BannerImageLoader(boolean cached) {
        this.cached = cached;
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // With cached set, each path must be a String URL, and the file name taken from it must
        // match the name its copy was saved under in the splash directory.
        Object source = cached ? new File(Constants.SPLASH_DIR, FileUtils.getFileName((String) path)) : path;
        com.solmelio.gansu.common.utils.ImageLoader.loadImage(0, context, imageView, source, 0, 0);
    }
}
