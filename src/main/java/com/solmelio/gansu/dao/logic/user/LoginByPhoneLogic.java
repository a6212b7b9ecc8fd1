package com.solmelio.gansu.dao.logic.user;

import android.content.Context;

import com.solmelio.gansu.common.http.logic.BaseLogic;
import com.solmelio.gansu.common.http.request.HttpConfig;
import com.solmelio.gansu.dao.api.UserDao;
import com.solmelio.gansu.dao.model.params.user.LoginParams;
import com.solmelio.gansu.dao.model.response.user.UserInfoBean;

/**
 * Logs in with the phone and its SMS code; the result is the user.
 */
public class LoginByPhoneLogic extends BaseLogic<UserInfoBean> {

    private final LoginParams params;

    public LoginByPhoneLogic(Context context, LoginParams params) {
        super(context);
        this.params = params;
    }

    @Override
    protected UserInfoBean request() {
        return new UserDao(context, new HttpConfig()).login(params);
    }
}
