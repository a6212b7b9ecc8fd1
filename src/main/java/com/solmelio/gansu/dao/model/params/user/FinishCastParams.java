/*
 * Carries only the id of the live cast to end; it has a setter and no getter.
 */
package com.solmelio.gansu.dao.model.params.user;

import com.solmelio.gansu.dao.model.params.BaseParam;

/**
 * The live cast to end.
 */
public class FinishCastParams extends BaseParam {

    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
