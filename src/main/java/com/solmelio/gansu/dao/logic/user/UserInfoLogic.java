/*
 * Hands DaoLogic a UserDao factory and a call of getUserInfo with the given params; the reply is
 * read as a UserInfoBean.
 */
package com.solmelio.gansu.dao.logic.user;

import android.content.Context;

import com.solmelio.gansu.common.http.logic.DaoLogic;
import com.solmelio.gansu.dao.api.UserDao;
import com.solmelio.gansu.dao.model.params.user.UserInfoParams;
import com.solmelio.gansu.dao.model.response.user.UserInfoBean;

/**
 * Fetches the user's info.
 */
public class UserInfoLogic extends DaoLogic<UserDao, UserInfoBean> {

    public UserInfoLogic(Context context, UserInfoParams params) {
        super(context, UserDao::new, dao -> dao.getUserInfo(params));
    }
}
