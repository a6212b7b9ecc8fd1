/*
 * Hands DaoLogic a SubscribeApi factory and a call of getMediaContentDetail with the given params;
 * the reply is read as a MediaBean.
 */
package com.solmelio.gansu.dao.logic.subscribe;

import android.content.Context;

import com.solmelio.gansu.common.http.logic.DaoLogic;
import com.solmelio.gansu.dao.api.SubscribeApi;
import com.solmelio.gansu.dao.model.params.subscribe.MediaContentDetailParams;
import com.solmelio.gansu.dao.model.response.subscribe.MediaBean;

/**
 * Fetches a self-media content's detail.
 */
public class RequestMediaContentDetailLogic extends DaoLogic<SubscribeApi, MediaBean> {

    public RequestMediaContentDetailLogic(Context context, MediaContentDetailParams params) {
        super(context, SubscribeApi::new, dao -> dao.getMediaContentDetail(params));
    }
}
