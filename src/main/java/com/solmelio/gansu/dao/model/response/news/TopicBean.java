package com.solmelio.gansu.dao.model.response.news;

/**
 * The topic part of a topic item.
 */
public class TopicBean {

    /**
     * Kept as the server's string; nothing here parses it or applies a time zone.
     */
    private String publishTime;

    public String getPublishTime() {
        return publishTime;
    }
}
