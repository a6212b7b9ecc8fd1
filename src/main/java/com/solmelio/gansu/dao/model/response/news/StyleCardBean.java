package com.solmelio.gansu.dao.model.response.news;

import java.io.Serializable;

/**
 * A style card of a channel page: the channel whose contents it shows and its header picture.
 * Passed to the news flash screen as a Serializable extra.
 */
public class StyleCardBean implements Serializable {

    /**
     * Passed as a Serializable extra with no serialVersionUID, so changing the fields changes the
     * default UID and breaks any stored copy.
     */
    private String channelId;
    private String headImg;

    public String getChannelId() {
        return channelId;
    }

    public String getHeadImg() {
        return headImg;
    }
}
