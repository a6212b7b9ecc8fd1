/*
 * Hands DaoLogic a UserDao factory and a call of changePhone with the given params; the reply is
 * read as a plain CommonResponse.
 */
package com.solmelio.gansu.dao.logic.user;

import android.content.Context;

import com.solmelio.gansu.common.base.CommonResponse;
import com.solmelio.gansu.common.http.logic.DaoLogic;
import com.solmelio.gansu.dao.api.UserDao;
import com.solmelio.gansu.dao.model.params.user.ChangePhoneParams;

/**
 * Changes the user's phone with the new phone's SMS code.
 */
public class ChangePhoneLogic extends DaoLogic<UserDao, CommonResponse> {

    public ChangePhoneLogic(Context context, ChangePhoneParams params) {
        super(context, UserDao::new, dao -> dao.changePhone(params));
    }
}
