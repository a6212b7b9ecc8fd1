package com.solmelio.gansu.dao.logic.user;

import android.content.Context;

import com.solmelio.gansu.common.base.CommonResponse;
import com.solmelio.gansu.common.http.logic.BaseLogic;
import com.solmelio.gansu.common.http.request.HttpConfig;
import com.solmelio.gansu.dao.api.UserDao;
import com.solmelio.gansu.dao.model.params.user.ModifyUserInfoParams;

/**
 * Saves the user's profile.
 */
public class ModifyUserInfoLogic extends BaseLogic<CommonResponse> {

    private final ModifyUserInfoParams params;

    public ModifyUserInfoLogic(Context context, ModifyUserInfoParams params) {
        super(context);
        this.params = params;
    }

    @Override
    protected CommonResponse request() {
        return new UserDao(context, new HttpConfig()).modifyUserInfo(params);
    }
}
