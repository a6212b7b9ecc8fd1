package com.solmelio.gansu.dao.model.events;

import com.solmelio.gansu.dao.model.response.news.NewsItemBean;

/**
 * Asks the main screen to share a list item (type 101: a video).
 */
public class VideoShareEvent {

    private final int type;
    private final NewsItemBean bean;

    /**
     * type 101 marks a video. bean is the list item to share.
     */
    public VideoShareEvent(int type, NewsItemBean bean) {
        this.type = type;
        this.bean = bean;
    }

    public int getType() {
        return type;
    }

    public NewsItemBean getBean() {
        return bean;
    }
}
