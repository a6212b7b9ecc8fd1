/*
 * Backs the password change screen with one request that sends the caller's params through
 * ModifyPwdLogic and reports to the view.
 */
package com.solmelio.gansu.dao.presenter.user;

import android.content.Context;

import com.solmelio.gansu.dao.logic.user.ModifyPwdLogic;
import com.solmelio.gansu.dao.model.params.user.ModifyPwdParams;
import com.solmelio.gansu.dao.presenter.ActivityPresenter;
import com.solmelio.gansu.dao.wrapper.user.ModifyPwdWrapper;

/**
 * Sets the user's new password.
 */
public class ModifyPwdPresenter extends ActivityPresenter implements ModifyPwdWrapper.Presenter {

    private final ModifyPwdWrapper.View view;

    public ModifyPwdPresenter(Context context, ModifyPwdWrapper.View view) {
        super(context, view);
        this.view = view;
    }

    @Override
    public void modifyPwd(ModifyPwdParams params) {
        // No checks are made on the params here before they are handed to the logic.
        execute(new ModifyPwdLogic(context, params), view::handleModifyPwdResult);
    }
}
