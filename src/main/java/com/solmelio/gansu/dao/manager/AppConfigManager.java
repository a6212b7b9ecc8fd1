package com.solmelio.gansu.dao.manager;

import com.solmelio.gansu.dao.model.response.config.AppConfigBean;

/**
 * Holds the app's config for the whole app.
 */
public class AppConfigManager {

    private static final AppConfigManager INSTANCE = new AppConfigManager();

    private final AppConfigBean config = new AppConfigBean();

    private AppConfigManager() {
    }

    public static AppConfigManager getInstance() {
        return INSTANCE;
    }

    public AppConfigBean getConfig() {
        return config;
    }
}
