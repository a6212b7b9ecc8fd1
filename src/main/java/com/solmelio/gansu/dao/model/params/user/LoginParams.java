package com.solmelio.gansu.dao.model.params.user;

import com.solmelio.gansu.dao.model.params.BaseParam;

/**
 * Logs in by phone; nonce is the SMS code sent to it.
 */
public class LoginParams extends BaseParam {

    /**
     * No userId here, unlike the bind and password params, since this runs before anyone is logged
     * in.
     */
    private String phone;
    private String nonce;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }
}
