package com.solmelio.gansu.dao.logic.user;

import android.content.Context;

import com.solmelio.gansu.common.base.CommonResponse;
import com.solmelio.gansu.common.http.logic.BaseLogic;
import com.solmelio.gansu.common.http.request.HttpConfig;
import com.solmelio.gansu.dao.api.UserDao;
import com.solmelio.gansu.dao.model.params.user.ChangePhoneParams;

/**
 * Changes the user's phone with the new phone's SMS code.
 */
public class ChangePhoneLogic extends BaseLogic<CommonResponse> {

    private final ChangePhoneParams params;

    public ChangePhoneLogic(Context context, ChangePhoneParams params) {
        super(context);
        this.params = params;
    }

    @Override
    protected CommonResponse request() {
        return new UserDao(context, new HttpConfig()).changePhone(params);
    }
}
