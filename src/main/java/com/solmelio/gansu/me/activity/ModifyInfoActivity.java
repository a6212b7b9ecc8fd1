/*
 * Shows the logged-in user's profile (avatar, nickname, sex, phone) and lets each be edited.
 * Nickname and sex edits change the userInfo field, show the new value, and send the whole record
 * through the presenter. handleModifyUserInfoResult then saves it and posts ModifyUserInfoEvent.
 * The avatar goes through the image picker, onActivityResult and an upload, and the returned URL
 * is stored the same way. The screen registers with EventBus in initData and unregisters in
 * onDestroy, to react to password and phone changes made on other screens. userInfo is reloaded
 * from UserManager in each onResume, so returning from those screens refreshes the display.
 */
package com.solmelio.gansu.me.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.solmelio.gansu.common.base.CommonResponse;
import com.solmelio.gansu.common.http.logic.BaseLogic;
import com.solmelio.gansu.common.utils.ColorUtils;
import com.solmelio.gansu.common.utils.GlideEngine;
import com.solmelio.gansu.common.utils.ImageLoader;
import com.solmelio.gansu.common.utils.ToastUtils;
import com.solmelio.gansu.common.widget.ChooseImageDialog;
import com.solmelio.gansu.common.widget.LoadingDialogs;
import com.solmelio.gansu.core.base.BaseActivity;
import com.solmelio.gansu.core.callback.DefaultNavigationCallback;
import com.solmelio.gansu.core.utils.ListNavigationUtils;
import com.solmelio.gansu.dao.manager.AppConfigManager;
import com.solmelio.gansu.dao.manager.UserManager;
import com.solmelio.gansu.dao.model.events.LoginSuccessEvent;
import com.solmelio.gansu.dao.model.events.ModifyPhoneEvent;
import com.solmelio.gansu.dao.model.events.ModifyPwdEvent;
import com.solmelio.gansu.dao.model.events.ModifyUserInfoEvent;
import com.solmelio.gansu.dao.model.params.user.UploadHeadImgParams;
import com.solmelio.gansu.dao.model.response.config.PersonalFont;
import com.solmelio.gansu.dao.model.response.user.UploadHeadImgResult;
import com.solmelio.gansu.dao.model.response.user.UserInfoBean;
import com.solmelio.gansu.dao.presenter.user.ModifyUserInfoPresenter;
import com.solmelio.gansu.dao.wrapper.user.ModifyUserInfoWrapper;
import com.solmelio.gansu.me.R;
import com.solmelio.gansu.me.R2;
import com.solmelio.gansu.me.widget.NickNamePopup;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

@Route(path = "/me/ModifyInfoActivity")
public class ModifyInfoActivity extends BaseActivity<ModifyUserInfoPresenter> implements ModifyUserInfoWrapper.View {
    @BindView(R2.id.left_btn)
    ImageButton leftBtn;
    @BindView(R2.id.title_tv)
    TextView titleTv;
    @BindView(R2.id.my_head)
    ImageView my_head;
    @BindView(R2.id.userNick)
    TextView userNick;
    @BindView(R2.id.tv_sex)
    TextView tv_sex;
    @BindView(R2.id.modify_pwd)
    TextView modify_pwd;
    @BindView(R2.id.btn_logout)
    Button btn_logout;
    @BindView(R2.id.tv_bind)
    TextView tv_bind;
    private NickNamePopup nickDialog;
    private ChooseImageDialog sexDialog;
    /**
     * The index of each label equals the sex value stored on the user: 0 "保密", 1 "男", 2 "女".
     * onChoose uses the chosen index both as the value and to look up its label.
     */
    private static final String[] SEX_OPTIONS = {"保密", "男", "女"};
    /**
     * Replaced by UserManager's current user on each showUserInfo call. Every edit and save acts
     * on whatever object it holds then.
     */
    private UserInfoBean userInfo;

    private void setupTitleBar() {
        titleTv.setVisibility(View.VISIBLE);
        titleTv.setText(R.string.me_modify_info);
        leftBtn.setVisibility(View.VISIBLE);
        leftBtn.setImageResource(R.mipmap.icon_me_close_left);
        applyLogoutButtonStyle();
    }

    private void showUserInfo() {
        userInfo = UserManager.getInstance().getUserInfo();
        // An empty avatar URL or phone leaves the view as the layout set it, rather than loading
        // or showing an empty value.
        if (!TextUtils.isEmpty(userInfo.getHeadimg())) {
            ImageLoader.loadImage(ImageLoader.CIRCLE, this, my_head, userInfo.getHeadimg(), R.mipmap.icon_head, R.mipmap.icon_head);
        }
        userNick.setText(userInfo.getUsername());
        tv_sex.setText(userInfo.getSexStr());
        if (!TextUtils.isEmpty(userInfo.getPhone())) {
            tv_bind.setText(userInfo.getPhone());
        }
    }


    private void submitUserInfo() {
        presenter.modifyUserInfo(userInfo.convert2ModifyUserInfo());
    }

    private void openImagePicker() {
        // Allows exactly one image, cropped to 200×200 and compressed. The result arrives in
        // onActivityResult under PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .previewVideo(true)
                .enablePreviewAudio(true)
                .isCamera(true)
                .isZoomAnim(true)
                .enableCrop(true)
                .cropWH(200, 200)
                .circleDimmedLayer(true)
                .showCropFrame(false)
                .showCropGrid(false)
                .isDragFrame(true)
                .compress(true)
                .synOrAsy(true)
                .imageEngine(GlideEngine.createGlideEngine())
                .isGif(false)
                .rotateEnabled(false)
                .scaleEnabled(true)
                .freeStyleCropEnabled(false)
                .previewEggs(true)
                .minimumCompressSize(100)
                .recordVideoSecond(10)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    private void applyLogoutButtonStyle() {
        PersonalFont personal = AppConfigManager.getInstance().getConfig().getStyle().getPersonal();
        final String color;
        // Uses the configured logout colour when the personal style exists and has one. Otherwise
        // it falls back to the fixed red.
        if (personal != null && !TextUtils.isEmpty(personal.getLogoutBtn())) {
            color = personal.getLogoutBtn();
        } else {
            color = "#f54d42";
        }
        GradientDrawable drawable = (GradientDrawable) btn_logout.getBackground();
        drawable.setColor(ColorUtils.parseColor(color));
    }

    private void showSexDialog() {
        // The dialog is built once and reused. Its listener reads the userInfo field when a choice
        // is made, so it sees the object loaded by the latest showUserInfo.
        if (sexDialog == null) {
            sexDialog = new ChooseImageDialog(this);
            sexDialog.setCancelable(true);
            sexDialog.setCanceledOnTouchOutside(true);
            sexDialog.setButtonTexts(SEX_OPTIONS[0], SEX_OPTIONS[1], SEX_OPTIONS[2]);
            sexDialog.setOnChooseListener(new ChooseImageDialog.ChooseListener() {
                @Override
                public void onChoose(int choose) {
                    // Picking the current value again sends no request.
                    if (choose != userInfo.getSex()) {
                        tv_sex.setText(SEX_OPTIONS[choose]);
                        userInfo.setSex(choose);
                        submitUserInfo();
                    }
                }

                @Override
                public void onDismiss() {
                }
            });
        }
        if (!sexDialog.isShowing()) {
            sexDialog.show();
        }
    }

    public static void startAction(Context context) {
        context.startActivity(new Intent(context, ModifyInfoActivity.class));
    }

    @Override
    public <T extends BaseLogic> void handleError(Class<T> cls, int errorCode, String msg) {
        LoadingDialogs.dismiss();
        ToastUtils.showToast(msg);
    }

    @Override
    public void handleModifyUserInfoResult(CommonResponse result) {
        // Saves only after the server accepts. The label was already updated before submitting,
        // and on failure handleError shows just a toast.
        LoadingDialogs.dismiss();
        ToastUtils.showToast("修改成功");
        UserManager.getInstance().saveUserInfo(userInfo);
        org.greenrobot.eventbus.EventBus.getDefault().post(new ModifyUserInfoEvent());
    }

    @Override
    public void handleUploadHeadImgResult(UploadHeadImgResult result) {
        LoadingDialogs.dismiss();
        ImageLoader.loadImage(ImageLoader.CIRCLE, context, my_head, result.getUrl());
        userInfo.setHeadimg(result.getUrl());
        UserManager.getInstance().saveUserInfo(userInfo);
        org.greenrobot.eventbus.EventBus.getDefault().post(new ModifyUserInfoEvent());
        // Posts both events so other screens reload the user and pick up the new avatar.
        org.greenrobot.eventbus.EventBus.getDefault().post(new LoginSuccessEvent(null));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_info;
    }

    @Override
    protected void initData() {
        // EventBus throws if the same subscriber is registered twice, so registration is skipped
        // when already done.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
        ARouter.getInstance().inject(this);
        setupTitleBar();
        // The popup callback updates the label and userInfo, submits the whole record, then closes
        // the popup.
        nickDialog = new NickNamePopup(context, nick -> {
            userNick.setText(nick);
            userInfo.setUsername(nick);
            submitUserInfo();
            nickDialog.dismiss();
        });
        nickDialog.setAdjustInputMethod(true);
    }

    @Override
    protected String getStatusBarColor() {
        return null;
    }

    @OnClick({R2.id.left_btn, R2.id.rl_head, R2.id.rl_nick, R2.id.rl_sex, R2.id.rl_bind, R2.id.rl_modify_pwd, R2.id.btn_logout})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.left_btn) {
            onBackPressed();
        } else if (view.getId() == R.id.rl_head) {
            openImagePicker();
        } else if (view.getId() == R.id.rl_nick) {
            nickDialog.showPopupWindow();
        } else if (view.getId() == R.id.rl_sex) {
            showSexDialog();
        } else if (view.getId() == R.id.rl_bind) {
            Bundle bundle = new Bundle();
            // "BIND_PHONE" is true when a phone is already set. BindOrModifyPhoneActivity then
            // takes the change-number path; otherwise it takes the bind path.
            boolean hasPhone = !TextUtils.isEmpty(userInfo.getPhone());
            bundle.putBoolean("BIND_PHONE", hasPhone);
            ListNavigationUtils.navigate("/me/bindPhone", bundle);
        } else if (view.getId() == R.id.rl_modify_pwd) {
            ListNavigationUtils.navigate("/me/ModifyPwdActivity");
        } else if (view.getId() == R.id.btn_logout) {
            // Logging out clears the stored user. It posts LoginSuccessEvent with null so
            // listeners can refresh as logged out.
            UserManager.getInstance().saveUserInfo(null);
            org.greenrobot.eventbus.EventBus.getDefault().post(new LoginSuccessEvent(null));
            finish();

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片、视频、音频选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Only the first item is used, and only if it is an image. Its cropped file
                    // path is uploaded, not the original.
                    if (!selectList.isEmpty() && PictureMimeType.getMimeType(selectList.get(0).getMimeType()) == PictureMimeType.ofImage()) {
                        uploadHeadImage(selectList.get(0).getCutPath());
                    }
                    break;
            }
        }
    }

    @Override
    public void setPresenter(ModifyUserInfoWrapper.Presenter presenter) {
        this.presenter = (ModifyUserInfoPresenter) presenter;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * 上传用户头像
     */
    private void uploadHeadImage(String currentPath) {
        UploadHeadImgParams params = new UploadHeadImgParams();
        params.setFile(new File(currentPath));
        // The file type is the text after the last dot: "/a/b/head.jpg" gives "jpg". With no dot,
        // lastIndexOf returns -1, so the whole path is used.
        params.setFileType(currentPath.substring(currentPath.lastIndexOf(".") + 1));
        presenter.uploadHeadImg(params);
        // When the loading dialog is dismissed, the presenter is stopped.
        LoadingDialogs.show(this, "正在上传头像...", true, new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (presenter != null) {
                    presenter.stop();
                }
            }
        });
    }

    @Subscribe
    public void onModifyPwd(ModifyPwdEvent event) {
        // A password change clears the stored user and routes to phone login, forcing a new
        // sign-in.
        UserManager.getInstance().saveUserInfo(null);
        // 需要重新登录
        ARouter.getInstance()
                .build("/me/loginByPhone")
                .navigation(this, new DefaultNavigationCallback(ModifyInfoActivity.this));
    }

    @Subscribe
    public void onModifyPhoneNum(ModifyPhoneEvent event) {
        // Events without a phone number are ignored. Otherwise the number is saved and the whole
        // profile is redrawn.
        if (event != null && !TextUtils.isEmpty(event.getPhoneNum())) {
            userInfo.setPhone(event.getPhoneNum());
            UserManager.getInstance().saveUserInfo(userInfo);
            showUserInfo();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        showUserInfo();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before teardown stops EventBus from delivering events to a destroyed
        // activity.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
