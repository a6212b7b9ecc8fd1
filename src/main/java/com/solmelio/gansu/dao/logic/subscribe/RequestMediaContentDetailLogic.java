package com.solmelio.gansu.dao.logic.subscribe;

import android.content.Context;

import com.solmelio.gansu.common.http.logic.BaseLogic;
import com.solmelio.gansu.common.http.request.HttpConfig;
import com.solmelio.gansu.dao.api.SubscribeApi;
import com.solmelio.gansu.dao.model.params.subscribe.MediaContentDetailParams;
import com.solmelio.gansu.dao.model.response.subscribe.MediaBean;

/**
 * Fetches a self-media content's detail.
 */
public class RequestMediaContentDetailLogic extends BaseLogic<MediaBean> {

    private final MediaContentDetailParams params;

    public RequestMediaContentDetailLogic(Context context, MediaContentDetailParams params) {
        super(context);
        this.params = params;
    }

    @Override
    protected MediaBean request() {
        return new SubscribeApi(context, new HttpConfig()).getMediaContentDetail(params);
    }
}
