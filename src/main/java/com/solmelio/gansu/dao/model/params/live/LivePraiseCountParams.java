package com.solmelio.gansu.dao.model.params.live;

import com.solmelio.gansu.dao.model.params.BaseParam;

/**
 * The live whose counts are asked for.
 */
public class LivePraiseCountParams extends BaseParam {

    /**
     * Sent under the key liveId, and only when not null.
     */
    private String liveId;

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }
}
