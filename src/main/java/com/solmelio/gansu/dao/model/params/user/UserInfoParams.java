package com.solmelio.gansu.dao.model.params.user;

import com.solmelio.gansu.dao.model.params.BaseParam;

/**
 * The user whose info is asked for.
 */
public class UserInfoParams extends BaseParam {

    /**
     * Any user's id, set by the caller rather than read from UserManager.
     */
    public String userId;
}
