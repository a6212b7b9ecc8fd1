/*
 * Declares how the phone login screen and its presenter talk. The view gets its presenter through
 * BaseView, asks for an SMS code or a login with parameter objects, and receives a CommonResponse
 * or the logged-in UserInfoBean back.
 */
package com.solmelio.gansu.dao.wrapper.user;

import com.solmelio.gansu.common.base.CommonResponse;
import com.solmelio.gansu.dao.model.params.user.LoginParams;
import com.solmelio.gansu.dao.model.params.user.SendCodeParams;
import com.solmelio.gansu.dao.model.response.user.UserInfoBean;
import com.solmelio.gansu.dao.wrapper.BaseView;

/**
 * The phone login screen and its presenter.
 */
public interface LoginWrapper {

    interface View extends BaseView<Presenter> {

        void handleSendCodeResult(CommonResponse result);

        void handleLoginResult(UserInfoBean user);
    }

    interface Presenter {

        void sendCode(SendCodeParams params);

        void login(LoginParams params);
    }
}
