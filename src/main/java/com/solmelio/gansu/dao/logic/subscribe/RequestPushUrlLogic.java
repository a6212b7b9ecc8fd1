/*
 * Hands DaoLogic a SubscribeApi factory and a call of getPushUrl with the given params; the reply
 * is read as a GetPushUrlResult.
 */
package com.solmelio.gansu.dao.logic.subscribe;

import android.content.Context;

import com.solmelio.gansu.common.http.logic.DaoLogic;
import com.solmelio.gansu.dao.api.SubscribeApi;
import com.solmelio.gansu.dao.model.params.subscribe.RequestPushUrlParams;
import com.solmelio.gansu.dao.model.response.subscribe.GetPushUrlResult;

/**
 * Fetches the push URL that resumes a suspended live cast.
 */
public class RequestPushUrlLogic extends DaoLogic<SubscribeApi, GetPushUrlResult> {

    public RequestPushUrlLogic(Context context, RequestPushUrlParams params) {
        super(context, SubscribeApi::new, dao -> dao.getPushUrl(params));
    }
}
