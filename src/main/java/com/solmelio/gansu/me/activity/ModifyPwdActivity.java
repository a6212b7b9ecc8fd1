/*
 * Collects a new password, sends it through the presenter, and reacts to the outcome. On success
 * it shows the server's message, posts a ModifyPwdEvent and closes the screen. On failure it shows
 * the error message and stays open, so the user can retry. A confirm tap needs the presenter to be
 * in place, and setPresenter stores it.
 */
package com.solmelio.gansu.me.activity;

import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solmelio.gansu.common.base.CommonResponse;
import com.solmelio.gansu.common.http.logic.BaseLogic;
import com.solmelio.gansu.common.utils.FormatUtils;
import com.solmelio.gansu.common.utils.ToastUtils;
import com.solmelio.gansu.core.base.BaseActivity;
import com.solmelio.gansu.dao.model.events.ModifyPwdEvent;
import com.solmelio.gansu.dao.model.params.user.ModifyPwdParams;
import com.solmelio.gansu.dao.presenter.user.ModifyPwdPresenter;
import com.solmelio.gansu.dao.wrapper.user.ModifyPwdWrapper;
import com.solmelio.gansu.me.R;
import com.solmelio.gansu.me.R2;

import org.greenrobot.eventbus.EventBus;

/**
 * Sets a new password for the user; once saved, a {@link ModifyPwdEvent} asks for a new login.
 */
@Route(path = "/me/ModifyPwdActivity")
public class ModifyPwdActivity extends BaseActivity<ModifyPwdPresenter> implements ModifyPwdWrapper.View {

    /**
     * ButterKnife binds this field through the R2 id, because annotations need a compile-time
     * constant id.
     */
    @BindView(R2.id.et_password)
    EditText etPassword;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_pwd;
    }

    @Override
    protected String getStatusBarColor() {
        return null;
    }

    @Override
    protected void initData() {
    }

    @OnClick(R2.id.btn_confirm)
    public void onConfirm() {
        // TextUtils.isEmpty rejects only null or zero-length text. For that case the hint string
        // is shown and no request is sent.
        if (TextUtils.isEmpty(FormatUtils.getText(etPassword))) {
            ToastUtils.show(R.string.me_new_pwd);
            return;
        }
        ModifyPwdParams params = new ModifyPwdParams();
        // The field is read again here rather than reusing the value from the check above.
        params.setPassword(FormatUtils.getText(etPassword));
        presenter.modifyPwd(params);
    }

    @Override
    public void handleModifyPwdResult(CommonResponse result) {
        // The event is posted before finish(), so listeners hear of the change while this screen
        // is still alive.
        ToastUtils.show(result.msg);
        EventBus.getDefault().post(new ModifyPwdEvent());
        finish();
    }

    @Override
    public <T extends BaseLogic> void handleError(Class<T> cls, int errorCode, String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void setPresenter(ModifyPwdWrapper.Presenter presenter) {
        // The cast throws ClassCastException if any Presenter other than a ModifyPwdPresenter is
        // passed in.
        this.presenter = (ModifyPwdPresenter) presenter;
    }
}
