package com.solmelio.gansu.dao.model.response.news;

import com.solmelio.gansu.common.base.CommonResponse;

/**
 * Another site's config: its name, logo and app download link.
 */
public class OtherSiteResult extends CommonResponse {

    private String logo;
    /**
     * Offered with the name and logo when a content of that site is not public here.
     */
    private String downloadUrl;
    private String name;

    public String getLogo() {
        return logo;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getName() {
        return name;
    }
}
