/*
 * Holds the fields of one content page. They are set either all at once through the full
 * constructor or one by one through the setters after the empty constructor.
 */
package com.solmelio.module_statistic.bean.param;

/**
 * The content page a behaviour statistic is about.
 */
public class PageInfoBean {

    /**
     * channelId has no setter, so only the full constructor can set it.
     */
    private String channelId;
    private String id;
    private String title;
    private String url;
    private String publishTime;
    private String mediaId;
    private int contentType;

    /**
     * Leaves every string null and contentType at 0 until the setters run.
     */
    public PageInfoBean() {
    }

    public PageInfoBean(String channelId, String id, String title, String url, String publishTime,
                        String mediaId, int contentType) {
        this.channelId = channelId;
        this.id = id;
        this.title = title;
        this.url = url;
        this.publishTime = publishTime;
        this.mediaId = mediaId;
        this.contentType = contentType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }
}
