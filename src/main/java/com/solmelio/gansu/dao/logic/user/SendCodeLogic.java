package com.solmelio.gansu.dao.logic.user;

import android.content.Context;

import com.solmelio.gansu.common.base.CommonResponse;
import com.solmelio.gansu.common.http.logic.BaseLogic;
import com.solmelio.gansu.common.http.request.HttpConfig;
import com.solmelio.gansu.dao.api.UserDao;
import com.solmelio.gansu.dao.model.params.user.SendCodeParams;

/**
 * Sends an SMS code to the phone.
 */
public class SendCodeLogic extends BaseLogic<CommonResponse> {

    private final SendCodeParams params;

    public SendCodeLogic(Context context, SendCodeParams params) {
        super(context);
        this.params = params;
    }

    @Override
    protected CommonResponse request() {
        return new UserDao(context, new HttpConfig()).sendCode(params);
    }
}
