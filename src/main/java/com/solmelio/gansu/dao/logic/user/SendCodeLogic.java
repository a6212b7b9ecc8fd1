/*
 * Hands DaoLogic a UserDao factory and a call of sendCode with the given params; the reply is read
 * as a CommonResponse.
 */
package com.solmelio.gansu.dao.logic.user;

import android.content.Context;

import com.solmelio.gansu.common.base.CommonResponse;
import com.solmelio.gansu.common.http.logic.DaoLogic;
import com.solmelio.gansu.dao.api.UserDao;
import com.solmelio.gansu.dao.model.params.user.SendCodeParams;

/**
 * Sends an SMS code to the phone.
 */
public class SendCodeLogic extends DaoLogic<UserDao, CommonResponse> {

    public SendCodeLogic(Context context, SendCodeParams params) {
        super(context, UserDao::new, dao -> dao.sendCode(params));
    }
}
