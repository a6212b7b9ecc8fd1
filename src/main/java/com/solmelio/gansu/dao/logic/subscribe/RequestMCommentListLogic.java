/*
 * Hands DaoLogic a SubscribeApi factory and a call of getMediaCommentList with the given params;
 * the reply is read as a MediaCommentResult.
 */
package com.solmelio.gansu.dao.logic.subscribe;

import android.content.Context;

import com.solmelio.gansu.common.http.logic.DaoLogic;
import com.solmelio.gansu.dao.api.SubscribeApi;
import com.solmelio.gansu.dao.model.params.subscribe.RequestMCommentListParams;
import com.solmelio.gansu.dao.model.response.subscribe.MediaCommentResult;

/**
 * Fetches a self-media content's comments.
 */
public class RequestMCommentListLogic extends DaoLogic<SubscribeApi, MediaCommentResult> {

    public RequestMCommentListLogic(Context context, RequestMCommentListParams params) {
        super(context, SubscribeApi::new, dao -> dao.getMediaCommentList(params));
    }
}
