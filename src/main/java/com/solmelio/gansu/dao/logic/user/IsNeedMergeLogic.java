/*
 * Hands DaoLogic a UserDao factory and a call of isNeedMerge with the given params; the reply is
 * read as an IsNeedMergeResult.
 */
package com.solmelio.gansu.dao.logic.user;

import android.content.Context;

import com.solmelio.gansu.common.http.logic.DaoLogic;
import com.solmelio.gansu.dao.api.UserDao;
import com.solmelio.gansu.dao.model.params.user.IsNeedMergeParams;
import com.solmelio.gansu.dao.model.response.user.IsNeedMergeResult;

/**
 * Asks whether the phone is already registered.
 */
public class IsNeedMergeLogic extends DaoLogic<UserDao, IsNeedMergeResult> {

    public IsNeedMergeLogic(Context context, IsNeedMergeParams params) {
        super(context, UserDao::new, dao -> dao.isNeedMerge(params));
    }
}
