package com.solmelio.module_statistic.bean.param;

/**
 * Asks the statistics service for a page (from 1) of labels of a type for the user.
 */
public class GetLabelListParams {

    private String appKey;
    private String appId;
    private String processName;
    private int type;
    /**
     * Pages count from 1; if never set it stays 0.
     */
    private int pageIndex;
    private String userId;

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
