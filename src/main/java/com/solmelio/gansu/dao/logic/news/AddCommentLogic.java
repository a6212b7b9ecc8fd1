package com.solmelio.gansu.dao.logic.news;

import android.content.Context;

import com.solmelio.gansu.common.base.CommonResponse;
import com.solmelio.gansu.dao.model.params.news.AddCommentParams;

/**
 * Posts a comment on a content, or a reply to a comment.
 */
public class AddCommentLogic extends NewsApiLogic<CommonResponse> {

    public AddCommentLogic(Context context, AddCommentParams params) {
        // Comments and replies share this call; only the params tell them apart.
        super(context, api -> api.addComment(params));
    }
}
