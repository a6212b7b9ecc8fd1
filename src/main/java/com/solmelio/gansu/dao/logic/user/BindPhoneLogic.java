/*
 * Hands DaoLogic a UserDao factory and a call of bindPhone with the given params; the reply is
 * read as a BindPhoneResult.
 */
package com.solmelio.gansu.dao.logic.user;

import android.content.Context;

import com.solmelio.gansu.common.http.logic.DaoLogic;
import com.solmelio.gansu.dao.api.UserDao;
import com.solmelio.gansu.dao.model.params.user.BindPhoneParams;
import com.solmelio.gansu.dao.model.response.user.BindPhoneResult;

/**
 * Binds the phone to the user with its SMS code.
 */
public class BindPhoneLogic extends DaoLogic<UserDao, BindPhoneResult> {

    public BindPhoneLogic(Context context, BindPhoneParams params) {
        super(context, UserDao::new, dao -> dao.bindPhone(params));
    }
}
