/*
 * Adds a vote's introduction text to the shared activity detail fields.
 */
package com.solmelio.gansu.dao.model.response.news;

/**
 * One vote.
 */
public class VoteDetailResult extends ActivityDetailResult {

    private String introduceTxt;

    public String getIntroduceTxt() {
        return introduceTxt;
    }
}
