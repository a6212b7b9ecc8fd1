package com.solmelio.gansu.dao.model.params.live;

import com.solmelio.gansu.dao.model.params.BaseParam;

/**
 * A user's booking of a live that has not started.
 */
public class DoAdvanceParams extends BaseParam {

    /**
     * Both go under their field names, and only when not null.
     */
    private String liveId;
    private String userId;

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
