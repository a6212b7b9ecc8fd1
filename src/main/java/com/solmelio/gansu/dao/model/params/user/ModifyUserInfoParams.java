package com.solmelio.gansu.dao.model.params.user;

import com.solmelio.gansu.dao.model.params.BaseParam;

/**
 * A user's whole editable profile, as saved by the back end.
 */
public class ModifyUserInfoParams extends BaseParam {

    public String userId;
    public String username;
    public String headimg;
    /**
     * A primitive, so a sex never set is still present as 0.
     */
    public int sex;
}
