/*
 * One article's id, title and plain text, as an entry of GetArticlesTxtInfoResponse's list;
 * read-only after parsing.
 */
package com.solmelio.gansu.dao.model.response.news;

/**
 * The plain text of an article.
 */
public class ArticlesTxtInfoBean {

    private String id;
    private String title;
    private String txt;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getTxt() {
        return txt;
    }
}
