package com.solmelio.gansu.dao.model.response.config;

import com.solmelio.gansu.common.base.CommonResponse;
import com.solmelio.gansu.common.http.request.HttpConfig;

/**
 * The app's config (the app template: app id, bottom bar and style colours), with the back end's
 * base URL.
 */
public class AppConfigBean extends CommonResponse {

    /**
     * Starts as HttpConfig.BASE_URL and keeps that value unless a parsed config sets baseUrl.
     */
    private String baseUrl = HttpConfig.BASE_URL;
    private String appId;
    private AppTheme appTheme;
    private StyleBean style;

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getAppId() {
        return appId;
    }

    public AppTheme getAppTheme() {
        return appTheme;
    }

    public StyleBean getStyle() {
        return style;
    }
}
