package com.solmelio.gansu.dao.model.params.news;

import com.solmelio.gansu.dao.model.params.BaseParam;

/**
 * The recommendations shown under a news detail: itemNumber items for the content, app, device
 * and user; sent whole as JSON.
 */
public class GetNewsRecommmentDataParams extends BaseParam {

    /**
     * Field names are the keys sent, so renaming appId or devId changes the request.
     */
    private String appId;
    private String platformId;
    private String devId;
    /**
     * An int, so it is sent as 0 when unset; the String fields are dropped when null.
     */
    private int itemNumber;
    private String userId;
    private String contentId;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setPlatformId(String platformId) {
        this.platformId = platformId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public void setItemNumber(int itemNumber) {
        this.itemNumber = itemNumber;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }
}
