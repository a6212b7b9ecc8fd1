package com.solmelio.gansu.dao.logic.user;

import android.content.Context;

import com.solmelio.gansu.common.http.logic.BaseLogic;
import com.solmelio.gansu.common.http.request.HttpConfig;
import com.solmelio.gansu.dao.api.UserDao;
import com.solmelio.gansu.dao.model.params.user.IsNeedMergeParams;
import com.solmelio.gansu.dao.model.response.user.IsNeedMergeResult;

/**
 * Asks whether the phone is already registered.
 */
public class IsNeedMergeLogic extends BaseLogic<IsNeedMergeResult> {

    private final IsNeedMergeParams params;

    public IsNeedMergeLogic(Context context, IsNeedMergeParams params) {
        super(context);
        this.params = params;
    }

    @Override
    protected IsNeedMergeResult request() {
        return new UserDao(context, new HttpConfig()).isNeedMerge(params);
    }
}
