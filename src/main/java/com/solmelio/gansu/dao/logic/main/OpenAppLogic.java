/*
 * Hands DaoLogic ConfigDao::new to build the DAO and a call of reportOpenApp with a new
 * OpenAppParams, so the caller supplies only the context.
 */
package com.solmelio.gansu.dao.logic.main;

import android.content.Context;

import com.solmelio.gansu.common.http.logic.DaoLogic;
import com.solmelio.gansu.common.base.CommonResponse;
import com.solmelio.gansu.dao.api.ConfigDao;
import com.solmelio.gansu.dao.model.params.main.OpenAppParams;

/**
 * Reports that the app was opened.
 */
public class OpenAppLogic extends DaoLogic<ConfigDao, CommonResponse> {

    public OpenAppLogic(Context context) {
        super(context, ConfigDao::new, dao -> dao.reportOpenApp(new OpenAppParams()));
    }
}
