/*
 * request() fetches the config through a ConfigDao built with a fresh HttpConfig, stores it in the
 * AppConfigManager singleton only when it qualifies, and returns the fetched result either way.
 */
package com.solmelio.gansu.dao.logic.main;

import android.content.Context;

import com.solmelio.gansu.common.http.logic.BaseLogic;
import com.solmelio.gansu.common.http.request.HttpConfig;
import com.solmelio.gansu.dao.api.ConfigDao;
import com.solmelio.gansu.dao.manager.AppConfigManager;
import com.solmelio.gansu.dao.model.response.config.AppConfigBean;

/**
 * Fetches the app template and keeps it in {@link AppConfigManager} (and on the device).
 */
public class RequestAppConfigLogic extends BaseLogic<AppConfigBean> {

    public RequestAppConfigLogic(Context context) {
        super(context);
    }

    @Override
    protected AppConfigBean request() {
        AppConfigBean result = new ConfigDao(context, new HttpConfig()).getAppConfig();
        // A failed answer, or one without an app theme, is not stored, so the config held before
        // stays in place.
        if (isSuccess(result) && result.getAppTheme() != null) {
            AppConfigManager.getInstance().setConfig(result);
        }
        return result;
    }
}
