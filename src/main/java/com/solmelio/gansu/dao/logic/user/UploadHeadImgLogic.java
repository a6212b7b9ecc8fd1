package com.solmelio.gansu.dao.logic.user;

import android.content.Context;

import com.solmelio.gansu.common.http.logic.BaseLogic;
import com.solmelio.gansu.common.http.request.HttpConfig;
import com.solmelio.gansu.dao.api.UserDao;
import com.solmelio.gansu.dao.model.params.user.UploadHeadImgParams;
import com.solmelio.gansu.dao.model.response.user.UploadHeadImgResult;

/**
 * Uploads the user's new avatar.
 */
public class UploadHeadImgLogic extends BaseLogic<UploadHeadImgResult> {

    private final UploadHeadImgParams params;

    public UploadHeadImgLogic(Context context, UploadHeadImgParams params) {
        super(context);
        this.params = params;
    }

    @Override
    protected UploadHeadImgResult request() {
        return new UserDao(context, new HttpConfig()).uploadHeadImg(params);
    }
}
