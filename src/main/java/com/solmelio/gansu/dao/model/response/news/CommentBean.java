/*
 * One comment's id, author name and text, shared by news comment pages and live comment lists.
 */
package com.solmelio.gansu.dao.model.response.news;

/**
 * One comment.
 */
public class CommentBean {

    private String id;
    private String username;
    private String txt;

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getTxt() {
        return txt;
    }
}
