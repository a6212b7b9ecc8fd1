package com.solmelio.gansu.common.utils;

import java.io.File;

/**
 * Files downloaded from URLs, kept under the URL's last path segment.
 */
public class FileUtils {

    private FileUtils() {
    }

    /**
     * The file name a download of this URL is saved under.
     */
    public static String getFileName(String url) {
        // Everything after the last "/", including any query. For example, ".../a/b.pdf" gives
        // "b.pdf", and text without "/" is returned whole.
        return url.substring(url.lastIndexOf('/') + 1);
    }

    public static boolean isFileExist(String url, String dir) {
        // A null URL gives false.
        return url != null && new File(dir, getFileName(url)).exists();
    }
}
