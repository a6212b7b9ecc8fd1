package com.solmelio.gansu.dao.model.params.live;

import com.solmelio.gansu.dao.model.params.BaseParam;

/**
 * The comments of a live, from the API or from the live's JSON path.
 */
public class LiveCommentListParams extends BaseParam {

    /**
     * Sent under the key liveId, and only when not null.
     */
    private String liveId;

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }
}
