/*
 * Declares the contract between the bind or change phone screen and its presenter. The view
 * receives its presenter through BaseView, calls the presenter's request methods with parameter
 * objects, and gets each outcome back through a handle method of the same topic.
 */
package com.solmelio.gansu.dao.wrapper.user;

import com.solmelio.gansu.common.base.CommonResponse;
import com.solmelio.gansu.dao.model.params.user.BindPhoneParams;
import com.solmelio.gansu.dao.model.params.user.ChangePhoneParams;
import com.solmelio.gansu.dao.model.params.user.IsNeedMergeParams;
import com.solmelio.gansu.dao.model.params.user.SendCodeParams;
import com.solmelio.gansu.dao.model.response.user.BindPhoneResult;
import com.solmelio.gansu.dao.model.response.user.IsNeedMergeResult;
import com.solmelio.gansu.dao.wrapper.BaseView;

/**
 * The bind / change phone screen and its presenter.
 */
public interface BindOrModifyPhoneWrapper {

    /**
     * Results arrive as the types declared here. sendCode and modifyPhone both report only a plain
     * CommonResponse, while the merge check and the bind carry their own result types.
     */
    interface View extends BaseView<Presenter> {

        void handleSendCodeResult(CommonResponse result);

        void handleIsNeedMergeResult(IsNeedMergeResult result);

        void handleBindPhoneResult(BindPhoneResult result);

        void handleModifyPhoneResult(CommonResponse result);
    }

    interface Presenter {

        void sendCode(SendCodeParams params);

        void isNeedMerge(IsNeedMergeParams params);

        void bindPhone(BindPhoneParams params);

        void modifyPhone(ChangePhoneParams params);
    }
}
