/*
 * Pairs a new password with the current user's id.
 */
package com.solmelio.gansu.dao.model.params.user;

import com.solmelio.gansu.dao.manager.UserManager;
import com.solmelio.gansu.dao.model.params.BaseParam;

/**
 * The logged-in user's new password.
 */
public class ModifyPwdParams extends BaseParam {

    /**
     * Final and read from UserManager once, when the object is built, so build this after login.
     */
    private final String userId = UserManager.getInstance().getUserId();
    private String password;

    public void setPassword(String password) {
        this.password = password;
    }
}
