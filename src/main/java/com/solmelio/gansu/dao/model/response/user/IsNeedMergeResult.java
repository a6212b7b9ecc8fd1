package com.solmelio.gansu.dao.model.response.user;

import com.solmelio.gansu.common.base.CommonResponse;

/**
 * Whether the phone is registered: 0 new, 1 registered (binding it merges the accounts).
 */
public class IsNeedMergeResult extends CommonResponse {

    /**
     * Stays 0, which reads as new, when the answer omits it.
     */
    private int isReg;

    public int getIsReg() {
        return isReg;
    }
}
