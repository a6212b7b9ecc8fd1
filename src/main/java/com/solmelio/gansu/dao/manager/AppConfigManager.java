/*
 * Singleton holding the app template and this run's site info. getConfig loads the template
 * lazily: first the copy setConfig saved in SharedPreferences, then the bundled raw app_template
 * resource. When no context exists yet, it falls back to an empty AppConfigBean. Theme and app-id
 * getters read through getConfig. The site info lives only in memory, so its path getters return
 * null until setSiteInfo is called.
 */
package com.solmelio.gansu.dao.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

import com.google.gson.Gson;
import com.solmelio.gansu.common.utils.AppContextProvider;
import com.solmelio.gansu.common.utils.ColorUtils;
import com.solmelio.gansu.dao.model.response.config.AppConfigBean;
import com.solmelio.gansu.dao.model.response.config.AppTheme;
import com.solmelio.gansu.dao.model.response.main.RequestSiteInfoResult;
import com.solmelio.gansu.main.R;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

/**
 * Holds the app's config for the whole app: the app template, kept on the device from the last
 * fetch (the bundled default before the first), and the site info of this run.
 */
public class AppConfigManager {

    private static final AppConfigManager INSTANCE = new AppConfigManager();
    private static final String PREFS = "app_config";
    private static final String TEMPLATE = "app_template";

    /**
     * volatile, so a template or site info set on one thread is seen by readers on other threads.
     */
    private volatile AppConfigBean config;
    private volatile RequestSiteInfoResult siteInfo;

    private AppConfigManager() {
    }

    public static AppConfigManager getInstance() {
        return INSTANCE;
    }

    public AppConfigBean getConfig() {
        // The first result is cached, including the empty bean that load gives when no context
        // exists, so later calls do not read storage again.
        if (config == null) {
            config = load();
        }
        return config;
    }

    /**
     * The template fetched from the back end: used from now on and kept for the next start.
     */
    public void setConfig(AppConfigBean config) {
        this.config = config;
        // The field is set first, so readers see the new template at once; apply() then writes the
        // JSON to storage in the background.
        preferences().edit().putString(TEMPLATE, new Gson().toJson(config)).apply();
    }

    private AppConfigBean load() {
        Context context = AppContextProvider.getContext();
        // Without a context neither storage nor resources can be read, so a default-constructed
        // bean is returned.
        if (context == null) {
            return new AppConfigBean();
        }
        String saved = preferences().getString(TEMPLATE, null);
        // A saved template wins over the bundled one, so the last fetched template survives
        // restarts.
        if (saved != null) {
            return new Gson().fromJson(saved, AppConfigBean.class);
        }
        // try-with-resources closes the reader, and with it the raw resource stream, on both
        // success and failure.
        try (Reader reader = new InputStreamReader(
                context.getResources().openRawResource(R.raw.app_template), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, AppConfigBean.class);
        } catch (IOException e) {
            // A failure reading the bundled resource reaches getConfig's caller as an unchecked
            // exception.
            throw new IllegalStateException(e);
        }
    }

    private SharedPreferences preferences() {
        // Expects AppContextProvider to already hold a context; every caller shares the one
        // app_config file.
        return AppContextProvider.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public AppTheme getAppTheme() {
        return getConfig().getAppTheme();
    }

    public String getThemeColor() {
        return getAppTheme().getThemeColor();
    }

    /**
     * Whether the theme colour is a blue one (the player then takes its blue icons).
     */
    public boolean isBlueTheme() {
        // ColorUtils.parseColor turns the theme string into an ARGB int, which is split into
        // channels below.
        int color = ColorUtils.parseColor(getThemeColor());
        // Blue must strictly beat both red and green. For #3366FF, 255 beats 51 and 102, so the
        // result is true; for grey #808080 the channels tie, so it is false.
        return Color.blue(color) > Color.red(color) && Color.blue(color) > Color.green(color);
    }

    public String getAppId() {
        return getConfig().getAppId();
    }

    /**
     * Kept in memory only, not saved, so it has to be set again on each run.
     */
    public void setSiteInfo(RequestSiteInfoResult siteInfo) {
        this.siteInfo = siteInfo;
    }

    public boolean hasSiteInfo() {
        return siteInfo != null;
    }

    /**
     * Null until setSiteInfo gives a non-null result, as with the two getters below.
     */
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
