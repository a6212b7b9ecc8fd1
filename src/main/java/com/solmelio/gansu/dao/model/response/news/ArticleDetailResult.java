package com.solmelio.gansu.dao.model.response.news;

import com.solmelio.gansu.dao.model.JsonParcelable;
import java.util.List;

/**
 * An article's detail.
 */
public class ArticleDetailResult extends JsonParcelable {

    private String id;
    private String siteId;
    private String channelId;
    private int contentType;
    private String title;
    private String shorttitle;
    private String description;
    private String author;
    private String sourceName;
    private String url;
    private String publishTime;
    private String lastpublishTime;
    private String createtime;
    private String mCoverImg;
    private String mCoverImg_s;
    private String mSharePic_s;
    private String moVideoPath;
    private int duration;
    private int linkType;
    private double payAmount;
    private int initvisitCount;
    private int isPush;
    private int isShield;
    private int ischeck;
    private int isComment;
    private int commentCount;
    private int isCollect;
    private int isPraise;
    private int praiseCount;
    private List<NewsItemBean> relateNews;

    public static final Creator<ArticleDetailResult> CREATOR = creator(ArticleDetailResult.class);

    public String getId() {
        return id;
    }

    public String getSiteId() {
        return siteId;
    }

    public String getChannelId() {
        return channelId;
    }

    public int getContentType() {
        return contentType;
    }

    public String getTitle() {
        return title;
    }

    public String getShorttitle() {
        return shorttitle;
    }

    public String getDescription() {
        return description;
    }

    public String getAuthor() {
        return author;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getUrl() {
        return url;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getLastpublishTime() {
        return lastpublishTime;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getMCoverImg() {
        return mCoverImg;
    }

    public String getMCoverImg_s() {
        return mCoverImg_s;
    }

    public void setMCoverImg_s(String mCoverImg_s) {
        this.mCoverImg_s = mCoverImg_s;
    }

    public String getMSharePic_s() {
        return mSharePic_s;
    }

    public String getMoVideoPath() {
        return moVideoPath;
    }

    public void setMoVideoPath(String moVideoPath) {
        this.moVideoPath = moVideoPath;
    }

    public int getDuration() {
        return duration;
    }

    public int getLinkType() {
        return linkType;
    }

    public double getPayAmount() {
        return payAmount;
    }

    public int getInitvisitCount() {
        return initvisitCount;
    }

    public int getIsPush() {
        return isPush;
    }

    public int getIsShield() {
        return isShield;
    }

    public int getIscheck() {
        return ischeck;
    }

    public int getIsComment() {
        return isComment;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public List<NewsItemBean> getRelateNews() {
        return relateNews;
    }
}
