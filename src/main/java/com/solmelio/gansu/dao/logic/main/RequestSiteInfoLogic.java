/*
 * request() builds a ConfigDao with a fresh HttpConfig, fetches the site info, stores it in the
 * AppConfigManager singleton on success, and returns the result either way.
 */
package com.solmelio.gansu.dao.logic.main;

import android.content.Context;

import com.solmelio.gansu.common.http.logic.BaseLogic;
import com.solmelio.gansu.common.http.request.HttpConfig;
import com.solmelio.gansu.dao.api.ConfigDao;
import com.solmelio.gansu.dao.manager.AppConfigManager;
import com.solmelio.gansu.dao.model.response.main.RequestSiteInfoResult;

/**
 * Fetches the site info and keeps it in {@link AppConfigManager}.
 */
public class RequestSiteInfoLogic extends BaseLogic<RequestSiteInfoResult> {

    public RequestSiteInfoLogic(Context context) {
        super(context);
    }

    @Override
    protected RequestSiteInfoResult request() {
        RequestSiteInfoResult result = new ConfigDao(context, new HttpConfig()).getSiteInfo(false);
        // A failed result is not stored, so the site info set before stays in place.
        if (isSuccess(result)) {
            AppConfigManager.getInstance().setSiteInfo(result);
        }
        return result;
    }
}
