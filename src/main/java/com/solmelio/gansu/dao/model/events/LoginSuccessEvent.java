package com.solmelio.gansu.dao.model.events;

import com.solmelio.gansu.dao.model.response.user.UserInfoBean;

/**
 * Posted when the user logged in or out (the user, or null).
 */
public class LoginSuccessEvent {

    private final UserInfoBean userInfo;

    /**
     * This is posted on logout too, with null, so listeners must handle a null user.
     */
    public LoginSuccessEvent(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }
}
