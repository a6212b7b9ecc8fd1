/*
 * getMap sends mediaId and userId under their field names beside platform and version, skipping
 * either while null.
 */
package com.solmelio.gansu.dao.model.params.subscribe;

import com.solmelio.gansu.dao.model.params.BaseParam;

/**
 * Following a self-media account for a user.
 */
public class FollowMediaParams extends BaseParam {

    private String mediaId;
    private String userId;

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
