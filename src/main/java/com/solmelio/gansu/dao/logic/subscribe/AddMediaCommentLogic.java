package com.solmelio.gansu.dao.logic.subscribe;

import android.content.Context;

import com.solmelio.gansu.common.base.CommonResponse;
import com.solmelio.gansu.common.http.logic.BaseLogic;
import com.solmelio.gansu.common.http.request.HttpConfig;
import com.solmelio.gansu.dao.api.SubscribeApi;
import com.solmelio.gansu.dao.model.params.subscribe.AddMediaCommentParams;

/**
 * Posts a comment on a self-media content, or a reply to a comment.
 */
public class AddMediaCommentLogic extends BaseLogic<CommonResponse> {

    private final AddMediaCommentParams params;

    public AddMediaCommentLogic(Context context, AddMediaCommentParams params) {
        super(context);
        this.params = params;
    }

    @Override
    protected CommonResponse request() {
        return new SubscribeApi(context, new HttpConfig()).addMediaComment(params);
    }
}
