/*
 * Declares the password change contract: the view holds a presenter through BaseView, passes
 * ModifyPwdParams to modifyPwd and receives the outcome as a CommonResponse.
 */
package com.solmelio.gansu.dao.wrapper.user;

import com.solmelio.gansu.common.base.CommonResponse;
import com.solmelio.gansu.dao.model.params.user.ModifyPwdParams;
import com.solmelio.gansu.dao.wrapper.BaseView;

/**
 * The password screen and its presenter.
 */
public interface ModifyPwdWrapper {

    interface View extends BaseView<Presenter> {

        void handleModifyPwdResult(CommonResponse result);
    }

    interface Presenter {

        void modifyPwd(ModifyPwdParams params);
    }
}
