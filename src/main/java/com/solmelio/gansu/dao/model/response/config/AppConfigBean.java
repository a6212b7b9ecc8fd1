package com.solmelio.gansu.dao.model.response.config;

import com.solmelio.gansu.common.base.CommonResponse;
import com.solmelio.gansu.common.http.request.HttpConfig;

/**
 * The app's config (the app template), with the back end's base URL.
 */
public class AppConfigBean extends CommonResponse {

    private String baseUrl = HttpConfig.BASE_URL;

    public String getBaseUrl() {
        return baseUrl;
    }
}
