package com.solmelio.gansu.dao.logic.user;

import android.content.Context;

import com.solmelio.gansu.common.http.logic.BaseLogic;
import com.solmelio.gansu.common.http.request.HttpConfig;
import com.solmelio.gansu.dao.api.UserDao;
import com.solmelio.gansu.dao.model.params.user.UserInfoParams;
import com.solmelio.gansu.dao.model.response.user.UserInfoBean;

/**
 * Fetches the user's info.
 */
public class UserInfoLogic extends BaseLogic<UserInfoBean> {

    private final UserInfoParams params;

    public UserInfoLogic(Context context, UserInfoParams params) {
        super(context);
        this.params = params;
    }

    @Override
    protected UserInfoBean request() {
        return new UserDao(context, new HttpConfig()).getUserInfo(params);
    }
}
