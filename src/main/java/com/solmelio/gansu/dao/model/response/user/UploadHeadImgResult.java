/*
 * Carries the URL the server gives the newly uploaded avatar, along with the shared status.
 */
package com.solmelio.gansu.dao.model.response.user;

import com.solmelio.gansu.common.base.CommonResponse;

/**
 * The uploaded avatar's URL.
 */
public class UploadHeadImgResult extends CommonResponse {

    private String url;

    public String getUrl() {
        return url;
    }
}
