/*
 * Lets the user log in with a phone number and an SMS code, using the bind-phone layout retitled
 * for login. A click on either the send-code text or the login button first checks the phone
 * number. Send-code requests a code and starts a 60 second countdown on that text, while login
 * sends the phone and the code. A successful login saves the user, posts the event and closes the
 * screen, and any error is shown as a toast.
 */
package com.solmelio.gansu.me.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solmelio.gansu.common.base.CommonResponse;
import com.solmelio.gansu.common.http.logic.BaseLogic;
import com.solmelio.gansu.common.utils.CodeCountDownTimer;
import com.solmelio.gansu.common.utils.FormatUtils;
import com.solmelio.gansu.common.utils.ToastUtils;
import com.solmelio.gansu.core.base.BaseActivity;
import com.solmelio.gansu.dao.manager.UserManager;
import com.solmelio.gansu.dao.model.events.LoginSuccessEvent;
import com.solmelio.gansu.dao.model.params.user.LoginParams;
import com.solmelio.gansu.dao.model.params.user.SendCodeParams;
import com.solmelio.gansu.dao.model.response.user.UserInfoBean;
import com.solmelio.gansu.dao.presenter.user.LoginPresenter;
import com.solmelio.gansu.dao.wrapper.user.LoginWrapper;
import com.solmelio.gansu.me.R;
import com.solmelio.gansu.me.R2;

import org.greenrobot.eventbus.EventBus;

/**
 * Login by phone and SMS code; the user is kept in {@link UserManager} and a
 * {@link LoginSuccessEvent} tells the other screens.
 */
@Route(path = "/me/loginByPhone")
public class LoginByPhoneActivity extends BaseActivity<LoginPresenter> implements LoginWrapper.View {

    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.et_user_phone)
    EditText etUserPhone;
    @BindView(R2.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R2.id.et_user_code)
    EditText etUserCode;
    /**
     * The layout's register button, reused here as the login button.
     */
    @BindView(R2.id.btn_regist)
    Button btnLogin;
    /**
     * Counts down on the send-code text, and is cancelled in onDestroy so it stops with the
     * screen.
     */
    private CodeCountDownTimer timer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected String getStatusBarColor() {
        return null;
    }

    @Override
    protected void initData() {
        tvTitle.setText(R.string.me_login_title);
        btnLogin.setText(R.string.me_login);
        // The button is enabled from the start; no input check gates it, because onViewClicked
        // validates instead.
        btnLogin.setEnabled(true);
        // 60 000 ms in total with 1 000 ms ticks, that is 60 one-second steps.
        timer = new CodeCountDownTimer(this, tvSendCode, 60 * 1000, 1000);
    }

    @OnClick({R2.id.tv_send_code, R2.id.btn_regist})
    public void onViewClicked(View view) {
        String phone = FormatUtils.getText(etUserPhone);
        // An invalid phone stops both actions with one toast, so no request is made; the code
        // itself is not checked before login.
        if (!FormatUtils.isPhoneNum(phone)) {
            ToastUtils.show(R.string.me_input_right_phone);
        } else if (view.getId() == R.id.tv_send_code) {
            SendCodeParams params = new SendCodeParams();
            params.setPhone(phone);
            presenter.sendCode(params);
            // The countdown starts as soon as the request is sent, whatever its result.
            timer.start();
        } else {
            LoginParams params = new LoginParams();
            params.setPhone(phone);
            params.setNonce(FormatUtils.getText(etUserCode));
            presenter.login(params);
        }
    }

    @Override
    public void handleSendCodeResult(CommonResponse result) {
        ToastUtils.show(result.msg);
    }

    @Override
    public void handleLoginResult(UserInfoBean user) {
        UserManager.getInstance().saveUserInfo(user);
        EventBus.getDefault().post(new LoginSuccessEvent(user));
        finish();
    }

    @Override
    public <T extends BaseLogic> void handleError(Class<T> cls, int errorCode, String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void setPresenter(LoginWrapper.Presenter presenter) {
        // The cast relies on the presenter being a LoginPresenter, the type BaseActivity is
        // parameterised with here.
        this.presenter = (LoginPresenter) presenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();
    }
}
