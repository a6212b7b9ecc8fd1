/*
 * Backs the profile editing screen with two independent requests: saving profile fields and
 * uploading a new avatar. Each has its own params type and view handler. Nothing here links the
 * two calls, so the view decides their order.
 */
package com.solmelio.gansu.dao.presenter.user;

import android.content.Context;

import com.solmelio.gansu.dao.logic.user.ModifyUserInfoLogic;
import com.solmelio.gansu.dao.logic.user.UploadHeadImgLogic;
import com.solmelio.gansu.dao.model.params.user.ModifyUserInfoParams;
import com.solmelio.gansu.dao.model.params.user.UploadHeadImgParams;
import com.solmelio.gansu.dao.presenter.ActivityPresenter;
import com.solmelio.gansu.dao.wrapper.user.ModifyUserInfoWrapper;

/**
 * Saves the user's profile and uploads the avatar.
 */
public class ModifyUserInfoPresenter extends ActivityPresenter implements ModifyUserInfoWrapper.Presenter {

    private final ModifyUserInfoWrapper.View view;

    public ModifyUserInfoPresenter(Context context, ModifyUserInfoWrapper.View view) {
        super(context, view);
        this.view = view;
    }

    @Override
    public void modifyUserInfo(ModifyUserInfoParams params) {
        execute(new ModifyUserInfoLogic(context, params), view::handleModifyUserInfoResult);
    }

    @Override
    public void uploadHeadImg(UploadHeadImgParams params) {
        // Unlike the uploads in PoliticAddPresenter, this one is given no progress listener.
        execute(new UploadHeadImgLogic(context, params), view::handleUploadHeadImgResult);
    }
}
