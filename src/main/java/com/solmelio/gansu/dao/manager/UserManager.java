/*
 * Singleton for the logged-in user. The user is read lazily, once, from SharedPreferences and then
 * cached, with a loaded flag so that a stored absence (logged out) is not read again on each call.
 * saveUserInfo replaces the cache and the stored JSON together under the lock, then posts a
 * BehaviorInfoEvent with the user's id and the device id on the EventBus. The derived getters go
 * through isLogin, which triggers the first load.
 */
package com.solmelio.gansu.dao.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.solmelio.gansu.common.utils.AppContextProvider;
import com.solmelio.gansu.dao.model.events.BehaviorInfoEvent;
import com.solmelio.gansu.dao.model.response.user.UserInfoBean;
import com.solmelio.gansu.dao.utils.DeviceUtils;
import com.solmelio.module_statistic.bean.param.UpdateUserInfo;

import org.greenrobot.eventbus.EventBus;

/**
 * The logged-in user, kept on the device; no user means logged out.
 */
public class UserManager {

    private static final UserManager INSTANCE = new UserManager();
    private static final String PREFS = "user";
    private static final String USER_INFO = "user_info";

    private UserInfoBean userInfo;
    /**
     * Tells "not read yet" apart from "read and logged out", since userInfo is null in both.
     */
    private boolean loaded;

    private UserManager() {
    }

    public static UserManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences preferences() {
        return AppContextProvider.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * The user, or null when logged out.
     */
    public synchronized UserInfoBean getUserInfo() {
        if (!loaded) {
            // Gson returns null for a null string, so when no user is stored the result is null,
            // meaning logged out.
            userInfo = new Gson().fromJson(preferences().getString(USER_INFO, null), UserInfoBean.class);
            loaded = true;
        }
        return userInfo;
    }

    /**
     * Keeps the user; null logs out. The statistics learn who uses the device.
     */
    public void saveUserInfo(UserInfoBean userInfo) {
        synchronized (this) {
            this.userInfo = userInfo;
            loaded = true;
            // Putting a null string removes the key in SharedPreferences, which is how logging out
            // clears the stored user.
            preferences().edit().putString(USER_INFO, userInfo == null ? null : new Gson().toJson(userInfo)).apply();
        }
        // Posted outside the lock, so subscribers run without it held; a logout posts nothing.
        if (userInfo != null) {
            EventBus.getDefault().post(new BehaviorInfoEvent(new UpdateUserInfo(userInfo.getId(), DeviceUtils.getDeviceId())));
        }
    }

    public boolean isLogin() {
        return getUserInfo() != null;
    }

    public String getUserId() {
        // isLogin loads userInfo first, so the field has been read by the time it is used here.
        return isLogin() ? userInfo.getId() : null;
    }

    public boolean isBindPhone() {
        return isLogin() && !TextUtils.isEmpty(userInfo.getPhone());
    }

    /**
     * Whether actions earn points: only for a logged-in user whose integral switch is on.
     */
    public boolean isIntegralEnabled() {
        // Only an integral switch of exactly 1 enables points; 0 or any other value does not.
        return isLogin() && userInfo.getIntegralSwitch() == 1;
    }

    public String getMediaId() {
        return isLogin() ? userInfo.getMediaId() : null;
    }
}
