package com.solmelio.gansu.dao.logic.subscribe;

import android.content.Context;

import com.solmelio.gansu.common.base.CommonResponse;
import com.solmelio.gansu.common.http.logic.DaoLogic;
import com.solmelio.gansu.dao.api.SubscribeApi;
import com.solmelio.gansu.dao.model.params.subscribe.AddMediaCommentParams;

/**
 * Posts a comment on a self-media content, or a reply to a comment.
 */
public class AddMediaCommentLogic extends DaoLogic<SubscribeApi, CommonResponse> {

    public AddMediaCommentLogic(Context context, AddMediaCommentParams params) {
        // A comment and a reply go through this one call; only the params tell them apart.
        super(context, SubscribeApi::new, dao -> dao.addMediaComment(params));
    }
}
