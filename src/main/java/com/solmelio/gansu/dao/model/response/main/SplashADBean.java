package com.solmelio.gansu.dao.model.response.main;

/**
 * One splash ad: path is the media URL, url the link it opens.
 */
public class SplashADBean {

    /**
     * path is the picture or video itself, depending on the list it sits in.
     */
    private String path;
    private String url;

    public String getPath() {
        return path;
    }

    public String getUrl() {
        return url;
    }
}
