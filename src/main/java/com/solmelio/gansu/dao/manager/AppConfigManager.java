package com.solmelio.gansu.dao.manager;

import com.solmelio.gansu.dao.model.response.config.AppConfigBean;
import com.solmelio.gansu.dao.model.response.main.RequestSiteInfoResult;

/**
 * Holds the app's config for the whole app.
 */
public class AppConfigManager {

    private static final AppConfigManager INSTANCE = new AppConfigManager();

    private final AppConfigBean config = new AppConfigBean();
    private volatile RequestSiteInfoResult siteInfo;

    private AppConfigManager() {
    }

    public static AppConfigManager getInstance() {
        return INSTANCE;
    }

    public AppConfigBean getConfig() {
        return config;
    }

    public void setSiteInfo(RequestSiteInfoResult siteInfo) {
        this.siteInfo = siteInfo;
    }

    public boolean hasSiteInfo() {
        return siteInfo != null;
    }

    public String getAdJsonPath() {
        return siteInfo == null ? null : siteInfo.getAdJsonPath();
    }

    public String getEjectJsonPath() {
        return siteInfo == null ? null : siteInfo.getEjectJsonPath();
    }

    public String getVersionJsonPath() {
        return siteInfo == null ? null : siteInfo.getVersionJsonPath();
    }
}
