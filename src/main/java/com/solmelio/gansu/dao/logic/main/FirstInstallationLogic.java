/*
 * Calls NewsApi.saveStatistics through NewsApiLogic with a new FirstInstallationParams, so callers
 * pass only the context; the answer is a plain CommonResponse.
 */
package com.solmelio.gansu.dao.logic.main;

import android.content.Context;

import com.solmelio.gansu.common.base.CommonResponse;
import com.solmelio.gansu.dao.logic.news.NewsApiLogic;
import com.solmelio.gansu.dao.model.params.main.FirstInstallationParams;

/**
 * Saves the statistics of the app's first start.
 */
public class FirstInstallationLogic extends NewsApiLogic<CommonResponse> {

    public FirstInstallationLogic(Context context) {
        super(context, api -> api.saveStatistics(new FirstInstallationParams()));
    }
}
