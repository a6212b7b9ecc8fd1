/*
 * Extends NewsArticleBean, so it carries every article and ContentBean field plus detail-only ones
 * such as related items and reporters.
 */
package com.solmelio.gansu.dao.model.response.news;

import java.util.List;

/**
 * An article's detail: the article with its site, big cover, duration and related items.
 */
public class ArticleDetailResult extends NewsArticleBean {

    private String siteId;
    private String lastpublishTime;
    private String mCoverImg;
    private int duration;
    /**
     * Stays null unless the answer fills it.
     */
    private List<NewsItemBean> relateNews;
    private List<ReporterBean> reporterArr;

    /**
     * Redeclared so that unparcelling builds an ArticleDetailResult; the inherited creator would
     * build a NewsArticleBean instead.
     */
    public static final Creator<ArticleDetailResult> CREATOR = creator(ArticleDetailResult.class);

    public String getSiteId() {
        return siteId;
    }

    public String getLastpublishTime() {
        return lastpublishTime;
    }

    public String getMCoverImg() {
        return mCoverImg;
    }

    public int getDuration() {
        return duration;
    }

    public List<NewsItemBean> getRelateNews() {
        return relateNews;
    }

    public List<ReporterBean> getReporterArr() {
        return reporterArr;
    }
}
