/*
 * Hands DaoLogic a UserDao factory and a call of modifyPwd with the given params; the reply is
 * read as a CommonResponse.
 */
package com.solmelio.gansu.dao.logic.user;

import android.content.Context;

import com.solmelio.gansu.common.base.CommonResponse;
import com.solmelio.gansu.common.http.logic.DaoLogic;
import com.solmelio.gansu.dao.api.UserDao;
import com.solmelio.gansu.dao.model.params.user.ModifyPwdParams;

/**
 * Sets the user's new password.
 */
public class ModifyPwdLogic extends DaoLogic<UserDao, CommonResponse> {

    public ModifyPwdLogic(Context context, ModifyPwdParams params) {
        super(context, UserDao::new, dao -> dao.modifyPwd(params));
    }
}
