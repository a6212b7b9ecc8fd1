package com.solmelio.gansu.dao.model.response.subscribe;

import com.solmelio.gansu.dao.model.response.news.ContentBean;

/**
 * The self-media part of a media item (types 11, 13, 14, 15 and 17).
 */
public class MediaBean extends ContentBean {

    private String mediaId;
    private String sharePic_s;
    private double price;
    /**
     * Written only through setIsSubScribe; no getter reads it here.
     */
    private int isSubScribe;
    /** A live cast's state; 3 and 4 are suspended (resumable by its owner). */
    private int castState;

    /**
     * A CREATOR of its own, so parcels rebuild a MediaBean and not a ContentBean.
     */
    public static final Creator<MediaBean> CREATOR = creator(MediaBean.class);

    public String getMediaId() {
        return mediaId;
    }

    public String getSharePic_s() {
        return sharePic_s;
    }

    public double getPrice() {
        return price;
    }

    public int getCastState() {
        return castState;
    }

    public void setIsSubScribe(int isSubScribe) {
        this.isSubScribe = isSubScribe;
    }
}
