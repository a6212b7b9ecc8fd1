/*
 * Declares the profile editing contract. The view holds a presenter through BaseView and sends two
 * kinds of request, a profile update and a head image upload, each with its own parameter object.
 */
package com.solmelio.gansu.dao.wrapper.user;

import com.solmelio.gansu.common.base.CommonResponse;
import com.solmelio.gansu.dao.model.params.user.ModifyUserInfoParams;
import com.solmelio.gansu.dao.model.params.user.UploadHeadImgParams;
import com.solmelio.gansu.dao.model.response.user.UploadHeadImgResult;
import com.solmelio.gansu.dao.wrapper.BaseView;

/**
 * The profile screen and its presenter.
 */
public interface ModifyUserInfoWrapper {

    interface View extends BaseView<Presenter> {

        void handleModifyUserInfoResult(CommonResponse result);

        /**
         * The upload reports a typed result, unlike the plain CommonResponse that the profile
         * update returns.
         */
        void handleUploadHeadImgResult(UploadHeadImgResult result);
    }

    interface Presenter {

        void modifyUserInfo(ModifyUserInfoParams params);

        void uploadHeadImg(UploadHeadImgParams params);
    }
}
