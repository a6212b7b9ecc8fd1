package com.solmelio.gansu.dao.model.params.user;

import com.solmelio.gansu.dao.model.params.BaseParam;

/**
 * The phone asked about: is it already registered to an account.
 */
public class IsNeedMergeParams extends BaseParam {

    /**
     * The phone to look up; null until setPhone is called.
     */
    private String phone;

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
