/*
 * Praises a live by liveId; getMap sends it as liveId, skipped while null.
 */
package com.solmelio.gansu.dao.model.params.news;

import com.solmelio.gansu.dao.model.params.BaseParam;

/**
 * A praise of a live.
 */
public class LiveAddPraiseParams extends BaseParam {

    private String liveId;

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }
}
