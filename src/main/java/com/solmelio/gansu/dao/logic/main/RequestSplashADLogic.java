/*
 * Hands DaoLogic ConfigDao::new and a getSplashAd call with the caller's params; unlike
 * CacheSplashADLogic, it downloads none of the ads' files.
 */
package com.solmelio.gansu.dao.logic.main;

import android.content.Context;

import com.solmelio.gansu.common.http.logic.DaoLogic;
import com.solmelio.gansu.dao.api.ConfigDao;
import com.solmelio.gansu.dao.model.params.main.RequestSplashADParam;
import com.solmelio.gansu.dao.model.response.main.SplashADResult;

/**
 * Fetches the splash ads from their JSON file.
 */
public class RequestSplashADLogic extends DaoLogic<ConfigDao, SplashADResult> {

    public RequestSplashADLogic(Context context, RequestSplashADParam param) {
        super(context, ConfigDao::new, dao -> dao.getSplashAd(param));
    }
}
