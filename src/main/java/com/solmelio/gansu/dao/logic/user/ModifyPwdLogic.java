package com.solmelio.gansu.dao.logic.user;

import android.content.Context;

import com.solmelio.gansu.common.base.CommonResponse;
import com.solmelio.gansu.common.http.logic.BaseLogic;
import com.solmelio.gansu.common.http.request.HttpConfig;
import com.solmelio.gansu.dao.api.UserDao;
import com.solmelio.gansu.dao.model.params.user.ModifyPwdParams;

/**
 * Sets the user's new password.
 */
public class ModifyPwdLogic extends BaseLogic<CommonResponse> {

    private final ModifyPwdParams params;

    public ModifyPwdLogic(Context context, ModifyPwdParams params) {
        super(context);
        this.params = params;
    }

    @Override
    protected CommonResponse request() {
        return new UserDao(context, new HttpConfig()).modifyPwd(params);
    }
}
