/*
 * Hands DaoLogic a SubscribeApi factory and a call of finishCast with the given params; the reply
 * is read as a CommonResponse.
 */
package com.solmelio.gansu.dao.logic.subscribe;

import android.content.Context;

import com.solmelio.gansu.common.base.CommonResponse;
import com.solmelio.gansu.common.http.logic.DaoLogic;
import com.solmelio.gansu.dao.api.SubscribeApi;
import com.solmelio.gansu.dao.model.params.user.FinishCastParams;

/**
 * Ends the live cast.
 */
public class FinishCastLogic extends DaoLogic<SubscribeApi, CommonResponse> {

    public FinishCastLogic(Context context, FinishCastParams params) {
        super(context, SubscribeApi::new, dao -> dao.finishCast(params));
    }
}
