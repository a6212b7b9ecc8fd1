package com.solmelio.gansu.dao.logic.subscribe;

import android.content.Context;

import com.solmelio.gansu.common.http.logic.BaseLogic;
import com.solmelio.gansu.common.http.request.HttpConfig;
import com.solmelio.gansu.dao.api.SubscribeApi;
import com.solmelio.gansu.dao.model.params.subscribe.RequestPushUrlParams;
import com.solmelio.gansu.dao.model.response.subscribe.GetPushUrlResult;

/**
 * Fetches the push URL that resumes a suspended live cast.
 */
public class RequestPushUrlLogic extends BaseLogic<GetPushUrlResult> {

    private final RequestPushUrlParams params;

    public RequestPushUrlLogic(Context context, RequestPushUrlParams params) {
        super(context);
        this.params = params;
    }

    @Override
    protected GetPushUrlResult request() {
        return new SubscribeApi(context, new HttpConfig()).getPushUrl(params);
    }
}
