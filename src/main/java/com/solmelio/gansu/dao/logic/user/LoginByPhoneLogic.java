package com.solmelio.gansu.dao.logic.user;

import android.content.Context;

import com.solmelio.gansu.common.http.logic.DaoLogic;
import com.solmelio.gansu.dao.api.UserDao;
import com.solmelio.gansu.dao.model.params.user.LoginParams;
import com.solmelio.gansu.dao.model.response.user.UserInfoBean;

/**
 * Logs in with the phone and its SMS code; the result is the user.
 */
public class LoginByPhoneLogic extends DaoLogic<UserDao, UserInfoBean> {

    public LoginByPhoneLogic(Context context, LoginParams params) {
        // This only fetches the user; nothing here keeps it on the device or in UserManager.
        super(context, UserDao::new, dao -> dao.login(params));
    }
}
