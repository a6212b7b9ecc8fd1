package com.solmelio.gansu.dao.model.params.live;

import com.solmelio.gansu.dao.model.params.BaseParam;

/**
 * A page of a live's activities of one type (1 vote, 2 entry, 3 survey), or all of them from the
 * live's JSON file when the JSON URL is set.
 */
public class LiveActivityParams extends BaseParam {

    private String liveId;
    /**
     * As ints these four are always sent, as 0 when unset, unlike liveId, which is dropped when
     * null.
     */
    private int type;
    private int pageNum;
    private int pageSize;

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
