package com.solmelio.gansu.dao.logic.news;

import android.content.Context;

import com.solmelio.gansu.common.http.logic.BaseLogic;
import com.solmelio.gansu.common.http.request.HttpConfig;
import com.solmelio.gansu.dao.api.NewsApi;
import com.solmelio.gansu.dao.model.params.news.CommentListParams;
import com.solmelio.gansu.dao.model.response.news.CommentListResult;

/**
 * Fetches a page of a content's comments.
 */
public class RequestCommentListLogic extends BaseLogic<CommentListResult> {

    private final CommentListParams params;

    public RequestCommentListLogic(Context context, CommentListParams params) {
        super(context);
        this.params = params;
    }

    @Override
    protected CommentListResult request() {
        return new NewsApi(context, new HttpConfig()).getCommentList(params);
    }
}
