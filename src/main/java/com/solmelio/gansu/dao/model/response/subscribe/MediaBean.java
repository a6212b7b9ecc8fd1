package com.solmelio.gansu.dao.model.response.subscribe;

import com.solmelio.gansu.dao.model.JsonParcelable;

/**
 * The self-media part of a media item (types 11, 13, 14, 15 and 17).
 */
public class MediaBean extends JsonParcelable {

    private String id;
    private String mediaId;
    private int contentType;
    private String title;
    private String longTitle;
    private String description;
    private String url;
    private String publishTime;
    private String coverImg;
    private String coverImg_s;
    private String sharePic_s;
    private String moVideoPath;
    private int linkType;
    private double price;
    private int isComment;
    private int isShield;
    private int ischeck;
    private int isSubScribe;
    private int praiseCount;
    private int commentCount;

    public static final Creator<MediaBean> CREATOR = creator(MediaBean.class);

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMediaId() {
        return mediaId;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLongTitle() {
        return longTitle;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public String getCoverImg_s() {
        return coverImg_s;
    }

    public void setCoverImg_s(String coverImg_s) {
        this.coverImg_s = coverImg_s;
    }

    public String getSharePic_s() {
        return sharePic_s;
    }

    public String getMoVideoPath() {
        return moVideoPath;
    }

    public int getLinkType() {
        return linkType;
    }

    public double getPrice() {
        return price;
    }

    public int getIsComment() {
        return isComment;
    }

    public int getIsShield() {
        return isShield;
    }

    public int getIscheck() {
        return ischeck;
    }

    public void setIsSubScribe(int isSubScribe) {
        this.isSubScribe = isSubScribe;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public int getCommentCount() {
        return commentCount;
    }
}
