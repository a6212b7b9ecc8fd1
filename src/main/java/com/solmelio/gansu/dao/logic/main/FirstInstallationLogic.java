package com.solmelio.gansu.dao.logic.main;

import android.content.Context;

import com.solmelio.gansu.common.http.logic.BaseLogic;
import com.solmelio.gansu.common.http.request.HttpConfig;
import com.solmelio.gansu.common.base.CommonResponse;
import com.solmelio.gansu.dao.api.NewsApi;
import com.solmelio.gansu.dao.model.params.main.FirstInstallationParams;

/**
 * Saves the statistics of the app's first start.
 */
public class FirstInstallationLogic extends BaseLogic<CommonResponse> {

    public FirstInstallationLogic(Context context) {
        super(context);
    }

    @Override
    protected CommonResponse request() {
        return new NewsApi(context, new HttpConfig()).saveStatistics(new FirstInstallationParams());
    }
}
