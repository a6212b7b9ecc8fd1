/*
 * Adds article fields to ContentBean, and ArticleDetailResult builds on it in turn. It has its own
 * creator so unparcelling yields a NewsArticleBean. sourceName, mSharePic_s and payAmount are
 * read-only; the rest can be set.
 */
package com.solmelio.gansu.dao.model.response.news;

/**
 * The article part of an article item (types below 6 and 8 to 10).
 */
public class NewsArticleBean extends ContentBean {

    private String shorttitle;
    private String author;
    private String sourceName;
    private String createtime;
    private String mSharePic_s;
    private String mCoverImg_s;
    /**
     * A double, so amounts like 1.5 keep their fraction; 0 when the answer leaves it out.
     */
    private double payAmount;
    /**
     * An int counter with a setter, so a caller can change it after parsing.
     */
    private int initvisitCount;
    private int isPush;
    /**
     * isCollect and isPraise have setters, so a screen can flip them after a collect or praise.
     */
    private int isCollect;
    private int isPraise;

    /**
     * Android reads this by its exact name; ArticleDetailResult redeclares it for its own class.
     */
    public static final Creator<NewsArticleBean> CREATOR = creator(NewsArticleBean.class);

    public String getShorttitle() {
        return shorttitle;
    }

    public void setShorttitle(String shorttitle) {
        this.shorttitle = shorttitle;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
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

    public double getPayAmount() {
        return payAmount;
    }

    public int getInitvisitCount() {
        return initvisitCount;
    }

    public void setInitvisitCount(int initvisitCount) {
        this.initvisitCount = initvisitCount;
    }

    public int getIsPush() {
        return isPush;
    }

    public void setIsPush(int isPush) {
        this.isPush = isPush;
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
}
