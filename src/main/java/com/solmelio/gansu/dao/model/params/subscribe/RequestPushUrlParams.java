package com.solmelio.gansu.dao.model.params.subscribe;

import com.solmelio.gansu.dao.model.params.BaseParam;

/**
 * The suspended live cast whose push URL is asked for.
 */
public class RequestPushUrlParams extends BaseParam {

    /**
     * Sent under the key id; a null id leaves it out.
     */
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
