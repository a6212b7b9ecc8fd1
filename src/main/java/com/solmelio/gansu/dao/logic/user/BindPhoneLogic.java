package com.solmelio.gansu.dao.logic.user;

import android.content.Context;

import com.solmelio.gansu.common.http.logic.BaseLogic;
import com.solmelio.gansu.common.http.request.HttpConfig;
import com.solmelio.gansu.dao.api.UserDao;
import com.solmelio.gansu.dao.model.params.user.BindPhoneParams;
import com.solmelio.gansu.dao.model.response.user.BindPhoneResult;

/**
 * Binds the phone to the user with its SMS code.
 */
public class BindPhoneLogic extends BaseLogic<BindPhoneResult> {

    private final BindPhoneParams params;

    public BindPhoneLogic(Context context, BindPhoneParams params) {
        super(context);
        this.params = params;
    }

    @Override
    protected BindPhoneResult request() {
        return new UserDao(context, new HttpConfig()).bindPhone(params);
    }
}
