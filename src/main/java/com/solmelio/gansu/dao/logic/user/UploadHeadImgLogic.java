/*
 * Hands DaoLogic a UserDao factory and a call of uploadHeadImg with the given params; the reply is
 * read as an UploadHeadImgResult.
 */
package com.solmelio.gansu.dao.logic.user;

import android.content.Context;

import com.solmelio.gansu.common.http.logic.DaoLogic;
import com.solmelio.gansu.dao.api.UserDao;
import com.solmelio.gansu.dao.model.params.user.UploadHeadImgParams;
import com.solmelio.gansu.dao.model.response.user.UploadHeadImgResult;

/**
 * Uploads the user's new avatar.
 */
public class UploadHeadImgLogic extends DaoLogic<UserDao, UploadHeadImgResult> {

    public UploadHeadImgLogic(Context context, UploadHeadImgParams params) {
        super(context, UserDao::new, dao -> dao.uploadHeadImg(params));
    }
}
