package com.solmelio.gansu.dao.model.response.main;

import com.solmelio.gansu.common.base.CommonResponse;

/**
 * The site info with the JSON paths of the ads, the pop-up news and the version info.
 */
public class RequestSiteInfoResult extends CommonResponse {

    private String id;
    /**
     * Paths to JSON files, not their content; each file must be fetched to be read.
     */
    private String adJsonPath;
    private String ejectJsonPath;
    private String versionJsonPath;

    public String getId() {
        return id;
    }

    public String getAdJsonPath() {
        return adJsonPath;
    }

    public String getEjectJsonPath() {
        return ejectJsonPath;
    }

    public String getVersionJsonPath() {
        return versionJsonPath;
    }
}
