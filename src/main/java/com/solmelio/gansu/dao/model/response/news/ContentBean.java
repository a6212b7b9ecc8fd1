/*
 * Abstract base for content, so only subclasses such as NewsArticleBean and ArticleDetailResult
 * are built, and it inherits parcelling from JsonParcelable. Most fields have both a getter and a
 * setter so screens can rewrite an item after parsing; longTitle, publishTime and linkType are
 * read-only.
 */
package com.solmelio.gansu.dao.model.response.news;

import com.solmelio.gansu.dao.model.JsonParcelable;

/**
 * The fields every kind of content has: the list item, its article or self-media part and the
 * article detail.
 */
public abstract class ContentBean extends JsonParcelable {

    /**
     * NewsArticleBean and ArticleDetailResult use this id; neither declares another.
     */
    private String id;
    /**
     * Tells content kinds apart; NewsArticleBean covers types below 6 and 8 to 10.
     */
    private int contentType;
    private String title;
    private String channelId;
    private String longTitle;
    private String description;
    /**
     * url, coverImg, coverImg_s and moVideoPath are plain strings kept as answered; none is
     * checked or built here.
     */
    private String url;
    /**
     * Kept as a string; no date parsing happens here.
     */
    private String publishTime;
    private String coverImg;
    private String coverImg_s;
    private String moVideoPath;
    /**
     * No setter, so it stays as parsed.
     */
    private int linkType;
    /**
     * The same comment and review flags that CommentActionBean carries; as ints they read 0 when
     * missing.
     */
    private int isComment;
    private int isShield;
    private int ischeck;
    /**
     * Counters with setters, so a caller can change them in place, for example setting praiseCount
     * from 5 to 6 after a praise.
     */
    private int praiseCount;
    private int commentCount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getLongTitle() {
        return longTitle;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public String getCoverImg_s() {
        return coverImg_s;
    }

    public void setCoverImg_s(String coverImg_s) {
        this.coverImg_s = coverImg_s;
    }

    public String getMoVideoPath() {
        return moVideoPath;
    }

    public void setMoVideoPath(String moVideoPath) {
        this.moVideoPath = moVideoPath;
    }

    public int getLinkType() {
        return linkType;
    }

    public int getIsComment() {
        return isComment;
    }

    public void setIsComment(int isComment) {
        this.isComment = isComment;
    }

    public int getIsShield() {
        return isShield;
    }

    public void setIsShield(int isShield) {
        this.isShield = isShield;
    }

    public int getIscheck() {
        return ischeck;
    }

    public void setIscheck(int ischeck) {
        this.ischeck = ischeck;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }
}
