package com.solmelio.module_statistic.bean.param;

/**
 * Who the statistics of this device belong to, sent when the user changes.
 */
public class UpdateUserInfo {

    /**
     * Both values are fixed at construction, so each change of user needs a new object.
     */
    private final String userId;
    private final String deviceId;

    public UpdateUserInfo(String userId, String deviceId) {
        this.userId = userId;
        this.deviceId = deviceId;
    }
}
