/*
 * Backs the phone binding and change screen with four independent requests: send a code, ask
 * whether accounts need merging, bind a phone, and change the phone. The class keeps no state, so
 * the view decides the order of these steps.
 */
package com.solmelio.gansu.dao.presenter.user;

import android.content.Context;

import com.solmelio.gansu.dao.logic.user.BindPhoneLogic;
import com.solmelio.gansu.dao.logic.user.ChangePhoneLogic;
import com.solmelio.gansu.dao.logic.user.IsNeedMergeLogic;
import com.solmelio.gansu.dao.logic.user.SendCodeLogic;
import com.solmelio.gansu.dao.model.params.user.BindPhoneParams;
import com.solmelio.gansu.dao.model.params.user.ChangePhoneParams;
import com.solmelio.gansu.dao.model.params.user.IsNeedMergeParams;
import com.solmelio.gansu.dao.model.params.user.SendCodeParams;
import com.solmelio.gansu.dao.presenter.ActivityPresenter;
import com.solmelio.gansu.dao.wrapper.user.BindOrModifyPhoneWrapper;

/**
 * Sends codes, and binds or changes the user's phone.
 */
public class BindOrModifyPhonePresenter extends ActivityPresenter implements BindOrModifyPhoneWrapper.Presenter {

    private final BindOrModifyPhoneWrapper.View view;

    public BindOrModifyPhonePresenter(Context context, BindOrModifyPhoneWrapper.View view) {
        super(context, view);
        this.view = view;
    }

    @Override
    public void sendCode(SendCodeParams params) {
        // Uses the same SendCodeLogic as LoginPresenter, with its own handler here.
        execute(new SendCodeLogic(context, params), view::handleSendCodeResult);
    }

    @Override
    public void isNeedMerge(IsNeedMergeParams params) {
        // The result goes to handleIsNeedMergeResult, and the view decides what to do about a
        // merge.
        execute(new IsNeedMergeLogic(context, params), view::handleIsNeedMergeResult);
    }

    @Override
    public void bindPhone(BindPhoneParams params) {
        execute(new BindPhoneLogic(context, params), view::handleBindPhoneResult);
    }

    @Override
    public void modifyPhone(ChangePhoneParams params) {
        execute(new ChangePhoneLogic(context, params), view::handleModifyPhoneResult);
    }
}
