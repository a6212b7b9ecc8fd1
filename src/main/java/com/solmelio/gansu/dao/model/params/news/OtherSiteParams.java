package com.solmelio.gansu.dao.model.params.news;

import com.solmelio.gansu.dao.model.params.BaseParam;

/**
 * Another site whose config is read; its code is part of the config's path.
 */
public class OtherSiteParams extends BaseParam {

    /**
     * Transient: the site code goes into the path, never into the request parameters.
     */
    private transient String otherSite;

    public String getOtherSite() {
        return otherSite;
    }

    public void setOtherSite(String otherSite) {
        this.otherSite = otherSite;
    }
}
