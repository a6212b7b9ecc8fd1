/*
 * Backs the login screen with two requests, sending a code and logging in by phone, each reporting
 * to its own view handler.
 */
package com.solmelio.gansu.dao.presenter.user;

import android.content.Context;

import com.solmelio.gansu.dao.logic.user.LoginByPhoneLogic;
import com.solmelio.gansu.dao.logic.user.SendCodeLogic;
import com.solmelio.gansu.dao.model.params.user.LoginParams;
import com.solmelio.gansu.dao.model.params.user.SendCodeParams;
import com.solmelio.gansu.dao.presenter.ActivityPresenter;
import com.solmelio.gansu.dao.wrapper.user.LoginWrapper;

/**
 * Sends the login code and logs in by phone.
 */
public class LoginPresenter extends ActivityPresenter implements LoginWrapper.Presenter {

    private final LoginWrapper.View view;

    public LoginPresenter(Context context, LoginWrapper.View view) {
        super(context, view);
        this.view = view;
    }

    @Override
    public void sendCode(SendCodeParams params) {
        // Uses the same SendCodeLogic as BindOrModifyPhonePresenter.
        execute(new SendCodeLogic(context, params), view::handleSendCodeResult);
    }

    @Override
    public void login(LoginParams params) {
        // The login result goes only to the view; this class stores nothing itself.
        execute(new LoginByPhoneLogic(context, params), view::handleLoginResult);
    }
}
