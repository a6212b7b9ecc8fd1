/*
 * Hands DaoLogic a UserDao factory and a call of modifyUserInfo with the given params; the reply
 * is read as a CommonResponse.
 */
package com.solmelio.gansu.dao.logic.user;

import android.content.Context;

import com.solmelio.gansu.common.base.CommonResponse;
import com.solmelio.gansu.common.http.logic.DaoLogic;
import com.solmelio.gansu.dao.api.UserDao;
import com.solmelio.gansu.dao.model.params.user.ModifyUserInfoParams;

/**
 * Saves the user's profile.
 */
public class ModifyUserInfoLogic extends DaoLogic<UserDao, CommonResponse> {

    public ModifyUserInfoLogic(Context context, ModifyUserInfoParams params) {
        super(context, UserDao::new, dao -> dao.modifyUserInfo(params));
    }
}
