/*
 * A screen that either binds a phone number to the current account or changes it, chosen by the
 * boolean extra "BIND_PHONE": false binds, true changes. The user types a number, asks for an SMS
 * code (which starts a countdown on the send button), then submits. Binding first asks the
 * presenter whether the number already belongs to an account, and may ask the user to confirm a
 * merge. Changing submits directly. Presenter results come back through the handle* callbacks. A
 * successful bind saves the returned user, and a change broadcasts a ModifyPhoneEvent before
 * closing.
 */
package com.solmelio.gansu.me.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.solmelio.gansu.common.base.CommonResponse;
import com.solmelio.gansu.common.http.logic.BaseLogic;
import com.solmelio.gansu.common.utils.ClickUtils;
import com.solmelio.gansu.common.utils.CodeCountDownTimer;
import com.solmelio.gansu.common.utils.ColorUtils;
import com.solmelio.gansu.common.utils.FormatUtils;
import com.solmelio.gansu.common.utils.ToastUtils;
import com.solmelio.gansu.common.widget.CommonAlertDialog;
import com.solmelio.gansu.core.base.BaseActivity;
import com.solmelio.gansu.dao.manager.AppConfigManager;
import com.solmelio.gansu.dao.manager.UserManager;
import com.solmelio.gansu.dao.model.events.ModifyPhoneEvent;
import com.solmelio.gansu.dao.model.params.user.BindPhoneParams;
import com.solmelio.gansu.dao.model.params.user.ChangePhoneParams;
import com.solmelio.gansu.dao.model.params.user.IsNeedMergeParams;
import com.solmelio.gansu.dao.model.params.user.SendCodeParams;
import com.solmelio.gansu.dao.model.response.user.BindPhoneResult;
import com.solmelio.gansu.dao.model.response.user.IsNeedMergeResult;
import com.solmelio.gansu.dao.presenter.user.BindOrModifyPhonePresenter;
import com.solmelio.gansu.dao.wrapper.user.BindOrModifyPhoneWrapper;
import com.solmelio.gansu.me.R;
import com.solmelio.gansu.me.R2;

@Route(path = "/me/bindPhone")
public class BindOrModifyPhoneActivity extends BaseActivity<BindOrModifyPhonePresenter> implements BindOrModifyPhoneWrapper.View, TextWatcher {

    @BindView(R2.id.right_btn)
    ImageButton rightBtn;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R2.id.et_user_phone)
    EditText etUserPhone;
    @BindView(R2.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R2.id.et_user_code)
    EditText etUserCode;
    @BindView(R2.id.btn_regist)
    Button btnRegist;
    private CommonAlertDialog dialog;
    /**
     * Holds the "BIND_PHONE" extra: false means bind a new number, true means change the existing
     * one.
     */
    private boolean bindPhone;
    private CodeCountDownTimer timer;

    /**
     * 发送验证码
     *
     */
    private void sendVerifyCode(String phone) {
        // Repeated fast taps are dropped, so neither a second request nor a timer restart is sent.
        if (ClickUtils.isFastClick()) {
            return;
        }
        SendCodeParams params = new SendCodeParams();
        params.setPhone(phone);
        presenter.sendCode(params);
        // The timer is created once and reused. Later sends restart the same 60 000 ms countdown,
        // which ticks every 1 000 ms on tvSendCode.
        if (null == timer) {
            timer = new CodeCountDownTimer(this, tvSendCode, 60 * 1000, 1000);
        }
        // The countdown starts as soon as the request is sent, without waiting for
        // handleSendCodeResult.
        timer.start();
    }

    private void submitPhone() {
        // Both branches send the trimmed code as the nonce, with the trimmed phone. Only the
        // presenter call differs.
        if (!bindPhone) {
            BindPhoneParams params = new BindPhoneParams();
            params.setNonce(etUserCode.getText().toString().trim());
            params.setPhone(etUserPhone.getText().toString().trim());
            presenter.bindPhone(params);
        } else {
            ChangePhoneParams params = new ChangePhoneParams();
            params.setNonce(etUserCode.getText().toString().trim());
            params.setPhone(etUserPhone.getText().toString().trim());
            presenter.modifyPhone(params);
        }
    }

    private void showCloseButton() {
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setImageResource(R.mipmap.icon_me_right_close);
    }


    /**
     * Runs before a bind submit. handleIsNeedMergeResult decides whether to submit at once or
     * first ask about merging.
     */
    private void checkNeedMerge() {
        IsNeedMergeParams params = new IsNeedMergeParams();
        params.setPhone(FormatUtils.getText(etUserPhone));
        presenter.isNeedMerge(params);
    }

    public static void startAction(Context context, boolean needBind) {
        Intent intent = new Intent(context, BindOrModifyPhoneActivity.class);
        // initData reads this key with a default of false, so an intent without it opens the bind
        // flow.
        intent.putExtra("BIND_PHONE", needBind);
        context.startActivity(intent);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Called after either field changes, since both share this watcher. The submit button is
        // enabled only for exactly 11 phone characters plus a non-empty code. A 10-digit number
        // with a code, for example, leaves it disabled and grey.
        String phone = FormatUtils.getText(etUserPhone);
        String code = FormatUtils.getText(etUserCode);
        if (phone.length() == 11 && null != code && code.length() >= 1) {
            btnRegist.setEnabled(true);
            GradientDrawable drawable = (GradientDrawable) btnRegist.getBackground();
            drawable.setColor(ColorUtils.parseColor(AppConfigManager.getInstance().getConfig().getStyle().getPersonal().getLoginBtn()));
        } else {
            btnRegist.setEnabled(false);
            GradientDrawable drawable = (GradientDrawable) btnRegist.getBackground();
            drawable.setColor(getResources().getColor(R.color.color_DD));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void initData() {
        // The layout, the title and the button text are chosen from the extra. The button starts
        // disabled until afterTextChanged passes its check.
        ARouter.getInstance().inject(this);
        showCloseButton();
        bindPhone = getIntent().getBooleanExtra("BIND_PHONE", false);
        if (!bindPhone) {
            tvTitle.setText(R.string.me_binding_phone);
            btnRegist.setText(R.string.me_binding);
        } else {
            tvTitle.setText(R.string.me_chang_phone);
            btnRegist.setText(R.string.string_confirm);
        }
        etUserPhone.addTextChangedListener(this);
        etUserCode.addTextChangedListener(this);
    }

    @Override
    public <T extends BaseLogic> void handleError(Class<T> cls, int errorCode, String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void handleBindPhoneResult(BindPhoneResult result) {
        // The screen closes only on status 200 with a user object. The typed number is copied into
        // that user before saving it.
        if (result.status == 200) {
            if (null != result.getUserInfo()) {
                result.getUserInfo().setPhone(FormatUtils.getText(etUserPhone));
                UserManager.getInstance().saveUserInfo(result.getUserInfo());
                ToastUtils.showToast(result.msg);
                finish();
            }
        }
    }

    @Override
    public void handleModifyPhoneResult(CommonResponse result) {
        ToastUtils.showToast(result.msg);
        // Carries the newly entered number, so subscribers such as ModifyInfoActivity can update
        // and save it.
        org.greenrobot.eventbus.EventBus.getDefault().post(new ModifyPhoneEvent(FormatUtils.getText(etUserPhone)));
        finish();
    }


    @Override
    public void handleSendCodeResult(CommonResponse result) {
        ToastUtils.showToast(result.msg);
    }

    @Override
    protected String getStatusBarColor() {
        return null;
    }

    @OnClick({R2.id.right_btn, R2.id.tv_send_code, R2.id.btn_regist})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.right_btn) {
            finish();
        } else if (view.getId() == R.id.tv_send_code) {
            // The number must pass FormatUtils.isPhoneNum before any code is requested.
            if (!FormatUtils.isPhoneNum(etUserPhone.getText())) {
                ToastUtils.showToast(getString(R.string.me_input_right_phone));
                return;
            }
            sendVerifyCode(FormatUtils.getText(etUserPhone));
        } else if (view.getId() == R.id.btn_regist) {
            // Binding goes through the merge check first. Changing submits straight away.
            if (!bindPhone) {
                checkNeedMerge();
            } else {
                submitPhone();
            }
        }
    }


    @Override
    public void setPresenter(BindOrModifyPhoneWrapper.Presenter presenter) {
        this.presenter = (BindOrModifyPhonePresenter) presenter;
    }

    @Override
    public void handleIsNeedMergeResult(IsNeedMergeResult result) {
        if (result.status == 200) {
            // An isReg of 0 means no existing registration, so the bind goes ahead. An isReg of 1
            // asks the user first. Any other value, or a status other than 200, does nothing.
            if (result.getIsReg() == 0) {
                submitPhone();
            } else if (result.getIsReg() == 1) {
                dialog = new CommonAlertDialog(this).builder();
                dialog.setMsg(String.format(getResources().getString(R.string.me_phone_binded_msg), etUserPhone.getText()))
                        .setPositiveButton("是", (view, msg) -> {
                            /**
                             * 点击确定后，合并账号
                             */
                            submitPhone();
                        }).setNegativeButton("否", view -> {
                }).setCancelable(true);
                dialog.show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Drawables from the same resource share state unless mutated, so the colour set on this
        // background is reset to the default grey. This keeps it from carrying over to other
        // views.
        if (btnRegist != null) {
            GradientDrawable drawable = (GradientDrawable) btnRegist.getBackground();
            drawable.setColor(getResources().getColor(R.color.color_DD));
        }
        super.onDestroy();
        // Cancelling the countdown stops it from updating tvSendCode after the screen is gone.
        if (null != timer) {
            timer.cancel();
        }
    }
}
