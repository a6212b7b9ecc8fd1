package com.solmelio.gansu.dao.model.params.user;

import com.solmelio.gansu.dao.manager.UserManager;
import com.solmelio.gansu.dao.model.params.BaseParam;

/**
 * Binds the phone to the logged-in user; nonce is the SMS code sent to it.
 */
public class BindPhoneParams extends BaseParam {

    /**
     * Read from UserManager once, when the object is built, so create it after login; a later
     * login leaves it unchanged.
     */
    private final String userId = UserManager.getInstance().getUserId();
    private String nonce;
    private String phone;

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
