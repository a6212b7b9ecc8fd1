/*
 * Carries one of three statistics payloads. The constructor used fixes its type: 1 for user info,
 * 2 for user behaviour, 3 for a custom event. Only the field that matches the type is set, and the
 * other two getters return null.
 */
package com.solmelio.gansu.dao.model.events;

import com.solmelio.module_statistic.bean.param.CustomEventItemInfo;
import com.solmelio.module_statistic.bean.param.UpdateUserInfo;
import com.solmelio.module_statistic.bean.param.UserBehaviorInfo;

/**
 * Statistics for the main screen to send: type 1 the user's info, 2 a batch of behaviours, 3 a custom event.
 */
public class BehaviorInfoEvent {

    /**
     * Read the type first to learn which getter holds the payload; it cannot change after
     * construction.
     */
    private final int type;
    private UpdateUserInfo updateUserInfo;
    private UserBehaviorInfo userBehaviorInfo;
    private CustomEventItemInfo customEventItemInfo;

    public BehaviorInfoEvent(UpdateUserInfo updateUserInfo) {
        type = 1;
        this.updateUserInfo = updateUserInfo;
    }

    public BehaviorInfoEvent(UserBehaviorInfo userBehaviorInfo) {
        type = 2;
        this.userBehaviorInfo = userBehaviorInfo;
    }

    public BehaviorInfoEvent(CustomEventItemInfo customEventItemInfo) {
        type = 3;
        this.customEventItemInfo = customEventItemInfo;
    }

    public int getType() {
        return type;
    }

    public UpdateUserInfo getUpdateUserInfo() {
        return updateUserInfo;
    }

    public UserBehaviorInfo getUserBehaviorInfo() {
        return userBehaviorInfo;
    }

    public CustomEventItemInfo getCustomEventItemInfo() {
        return customEventItemInfo;
    }
}
