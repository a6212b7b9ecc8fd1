/*
 * Asks for one vote; getMap sends voteId beside the base parameters unless null.
 */
package com.solmelio.gansu.dao.model.params.news;

import com.solmelio.gansu.dao.model.params.BaseParam;

/**
 * One vote.
 */
public class VoteDetailParams extends BaseParam {

    private String voteId;

    public void setVoteId(String voteId) {
        this.voteId = voteId;
    }
}
