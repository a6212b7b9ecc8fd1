package com.solmelio.gansu.dao.model.response.user;

import com.solmelio.gansu.common.base.CommonResponse;

/**
 * The user the phone is now bound to (the registered account when the two were merged).
 */
public class BindPhoneResult extends CommonResponse {

    /**
     * After a merge this is the registered account, whose id may differ from the current one.
     */
    private UserInfoBean userInfo;

    public UserInfoBean getUserInfo() {
        return userInfo;
    }
}
