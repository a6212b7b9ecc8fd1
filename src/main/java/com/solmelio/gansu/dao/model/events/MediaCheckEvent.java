package com.solmelio.gansu.dao.model.events;

import com.solmelio.gansu.dao.model.response.user.UserInfoBean;

/**
 * The review of the user's self-media account: the main screen fetches the user anew when it has none and posts the event again with the user.
 */
public class MediaCheckEvent {

    private UserInfoBean userInfoBean;

    public UserInfoBean getUserInfoBean() {
        return userInfoBean;
    }

    /**
     * The user is null on the first post. It is set after the user is fetched anew, and the event
     * is posted again.
     */
    public void setUserInfoBean(UserInfoBean userInfoBean) {
        this.userInfoBean = userInfoBean;
    }
}
