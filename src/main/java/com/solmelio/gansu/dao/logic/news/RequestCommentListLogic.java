/*
 * Passes NewsApiLogic a lambda calling getCommentList with the caller's params; the answer is
 * parsed as a CommentListResult.
 */
package com.solmelio.gansu.dao.logic.news;

import android.content.Context;

import com.solmelio.gansu.dao.model.params.news.CommentListParams;
import com.solmelio.gansu.dao.model.response.news.CommentListResult;

/**
 * Fetches a page of a content's comments.
 */
public class RequestCommentListLogic extends NewsApiLogic<CommentListResult> {

    public RequestCommentListLogic(Context context, CommentListParams params) {
        super(context, api -> api.getCommentList(params));
    }
}
