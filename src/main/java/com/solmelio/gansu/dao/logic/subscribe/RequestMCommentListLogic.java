package com.solmelio.gansu.dao.logic.subscribe;

import android.content.Context;

import com.solmelio.gansu.common.http.logic.BaseLogic;
import com.solmelio.gansu.common.http.request.HttpConfig;
import com.solmelio.gansu.dao.api.SubscribeApi;
import com.solmelio.gansu.dao.model.params.subscribe.RequestMCommentListParams;
import com.solmelio.gansu.dao.model.response.subscribe.MediaCommentResult;

/**
 * Fetches a self-media content's comments.
 */
public class RequestMCommentListLogic extends BaseLogic<MediaCommentResult> {

    private final RequestMCommentListParams params;

    public RequestMCommentListLogic(Context context, RequestMCommentListParams params) {
        super(context);
        this.params = params;
    }

    @Override
    protected MediaCommentResult request() {
        return new SubscribeApi(context, new HttpConfig()).getMediaCommentList(params);
    }
}
