package com.solmelio.gansu.dao.logic.subscribe;

import android.content.Context;

import com.solmelio.gansu.common.base.CommonResponse;
import com.solmelio.gansu.common.http.logic.BaseLogic;
import com.solmelio.gansu.common.http.request.HttpConfig;
import com.solmelio.gansu.dao.api.UserDao;
import com.solmelio.gansu.dao.model.params.user.FinishCastParams;

/**
 * Ends the live cast.
 */
public class FinishCastLogic extends BaseLogic<CommonResponse> {

    private final FinishCastParams params;

    public FinishCastLogic(Context context, FinishCastParams params) {
        super(context);
        this.params = params;
    }

    @Override
    protected CommonResponse request() {
        return new UserDao(context, new HttpConfig()).finishCast(params);
    }
}
