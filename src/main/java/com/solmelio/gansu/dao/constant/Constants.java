package com.solmelio.gansu.dao.constant;

import com.solmelio.gansu.common.utils.AppContextProvider;

/**
 * Places and values the app shares.
 */
public class Constants {

    /**
     * Where the splash ad's pictures and video are cached, each under its URL's file name.
     */
    public static String SPLASH_DIR = AppContextProvider.getContext().getFilesDir() + "/splash";
}
