package com.solmelio.gansu.dao.logic.main;

import android.content.Context;

import com.solmelio.gansu.common.http.logic.BaseLogic;
import com.solmelio.gansu.common.http.request.HttpConfig;
import com.solmelio.gansu.dao.api.ConfigDao;
import com.solmelio.gansu.dao.model.params.main.RequestSplashADParam;
import com.solmelio.gansu.dao.model.response.main.SplashADResult;

/**
 * Fetches the splash ads from their JSON file.
 */
public class RequestSplashADLogic extends BaseLogic<SplashADResult> {

    private final RequestSplashADParam param;

    public RequestSplashADLogic(Context context, RequestSplashADParam param) {
        super(context);
        this.param = param;
    }

    @Override
    protected SplashADResult request() {
        return new ConfigDao(context, new HttpConfig()).getSplashAd(param);
    }
}
