/*
 * Sends the member calls under one prefix and parses each answer into its own result type. Every
 * call but the avatar upload goes through the private post helper, which posts the params' map and
 * parses the answer into the class it is given. The upload builds its own RequestBuilder, because
 * it uses that same builder to attach the file, and sends by POSTFILE. Apart from the constant
 * prefix, the class keeps no fields of its own.
 */
package com.solmelio.gansu.dao.api;

import android.content.Context;

import com.solmelio.gansu.common.base.CommonResponse;
import com.solmelio.gansu.common.http.dao.BaseDao;
import com.solmelio.gansu.common.http.request.HttpConfig;
import com.solmelio.gansu.common.http.request.RequestBuilder;
import com.solmelio.gansu.common.http.request.model.HttpMethod;
import com.solmelio.gansu.dao.model.params.BaseParam;
import com.solmelio.gansu.dao.model.params.user.BindPhoneParams;
import com.solmelio.gansu.dao.model.params.user.ChangePhoneParams;
import com.solmelio.gansu.dao.model.params.user.IsNeedMergeParams;
import com.solmelio.gansu.dao.model.params.user.LoginParams;
import com.solmelio.gansu.dao.model.params.user.ModifyPwdParams;
import com.solmelio.gansu.dao.model.params.user.ModifyUserInfoParams;
import com.solmelio.gansu.dao.model.params.user.SendCodeParams;
import com.solmelio.gansu.dao.model.params.user.UploadHeadImgParams;
import com.solmelio.gansu.dao.model.params.user.UserInfoParams;
import com.solmelio.gansu.dao.model.response.user.BindPhoneResult;
import com.solmelio.gansu.dao.model.response.user.IsNeedMergeResult;
import com.solmelio.gansu.dao.model.response.user.UploadHeadImgResult;
import com.solmelio.gansu.dao.model.response.user.UserInfoBean;

/**
 * The member API: the user's account, login by phone, phone binding, profile, password.
 */
public class UserDao extends BaseDao {

    /**
     * Prefix joined to each path, e.g. MEMBER + "loginByPhone" gives
     * "memberapi/api/member/loginByPhone".
     */
    private static final String MEMBER = "memberapi/api/member/";

    public UserDao(Context context, HttpConfig config) {
        super(context, config);
    }

    public UserInfoBean getUserInfo(UserInfoParams params) {
        return post(MEMBER + "getUserInfo", UserInfoBean.class, params);
    }

    public CommonResponse sendCode(SendCodeParams params) {
        return post(MEMBER + "sendCode", CommonResponse.class, params);
    }

    /**
     * The path is loginByPhone, not login, and the answer is the same UserInfoBean type that
     * getUserInfo gives, so both can be handled alike.
     */
    public UserInfoBean login(LoginParams params) {
        return post(MEMBER + "loginByPhone", UserInfoBean.class, params);
    }

    public IsNeedMergeResult isNeedMerge(IsNeedMergeParams params) {
        return post(MEMBER + "isNeedMerge", IsNeedMergeResult.class, params);
    }

    public BindPhoneResult bindPhone(BindPhoneParams params) {
        return post(MEMBER + "bindPhone", BindPhoneResult.class, params);
    }

    public CommonResponse changePhone(ChangePhoneParams params) {
        return post(MEMBER + "changePhone", CommonResponse.class, params);
    }

    public CommonResponse modifyUserInfo(ModifyUserInfoParams params) {
        return post(MEMBER + "modifyUserInfo", CommonResponse.class, params);
    }

    /**
     * The path is modifyPassword, though the method is named modifyPwd.
     */
    public CommonResponse modifyPwd(ModifyPwdParams params) {
        return post(MEMBER + "modifyPassword", CommonResponse.class, params);
    }

    public UploadHeadImgResult uploadHeadImg(UploadHeadImgParams params) {
        // Kept in a local because createHeader is called on this same builder to make the file
        // part.
        RequestBuilder builder = new RequestBuilder(MEMBER + "uploadHeadImg", httpConfig);
        // POSTFILE sends the params' map together with the file from params under the name "file".
        return builder.execute(UploadHeadImgResult.class, HttpMethod.POSTFILE, params.getMap(),
                builder.createHeader("file", params.getFile()));
    }

    /**
     * The bound on T lets each caller get its own CommonResponse subtype without a cast; this
     * helper always sends a POST and never a file.
     */
    private <T extends CommonResponse> T post(String path, Class<T> type, BaseParam params) {
        return new RequestBuilder(path, httpConfig).execute(type, HttpMethod.POST, params.getMap());
    }
}
