/*
 * Passes NewsApiLogic a lambda calling getVoteDetail with the caller's params; the answer is a
 * VoteDetailResult.
 */
package com.solmelio.gansu.dao.logic.news;

import android.content.Context;

import com.solmelio.gansu.dao.model.params.news.VoteDetailParams;
import com.solmelio.gansu.dao.model.response.news.VoteDetailResult;

/**
 * Fetches a vote's detail.
 */
public class RequestVoteDetailLogic extends NewsApiLogic<VoteDetailResult> {

    public RequestVoteDetailLogic(Context context, VoteDetailParams params) {
        super(context, api -> api.getVoteDetail(params));
    }
}
