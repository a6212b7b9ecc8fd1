package com.solmelio.gansu.dao.model.params.user;

import com.solmelio.gansu.dao.model.params.BaseParam;

/**
 * The phone an SMS code is sent to.
 */
public class SendCodeParams extends BaseParam {

    /**
     * The phone the code goes to; null until setPhone is called.
     */
    private String phone;

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
