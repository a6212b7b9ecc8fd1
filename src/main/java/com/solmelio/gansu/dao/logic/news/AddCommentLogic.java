package com.solmelio.gansu.dao.logic.news;

import android.content.Context;

import com.solmelio.gansu.common.base.CommonResponse;
import com.solmelio.gansu.common.http.logic.BaseLogic;
import com.solmelio.gansu.common.http.request.HttpConfig;
import com.solmelio.gansu.dao.api.NewsApi;
import com.solmelio.gansu.dao.model.params.news.AddCommentParams;

/**
 * Posts a comment on a content, or a reply to a comment.
 */
public class AddCommentLogic extends BaseLogic<CommonResponse> {

    private final AddCommentParams params;

    public AddCommentLogic(Context context, AddCommentParams params) {
        super(context);
        this.params = params;
    }

    @Override
    protected CommonResponse request() {
        return new NewsApi(context, new HttpConfig()).addComment(params);
    }
}
