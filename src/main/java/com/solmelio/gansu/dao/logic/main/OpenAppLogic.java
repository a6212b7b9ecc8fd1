package com.solmelio.gansu.dao.logic.main;

import android.content.Context;

import com.solmelio.gansu.common.http.logic.BaseLogic;
import com.solmelio.gansu.common.http.request.HttpConfig;
import com.solmelio.gansu.common.base.CommonResponse;
import com.solmelio.gansu.dao.api.ConfigDao;
import com.solmelio.gansu.dao.model.params.main.OpenAppParams;

/**
 * Reports that the app was opened.
 */
public class OpenAppLogic extends BaseLogic<CommonResponse> {

    public OpenAppLogic(Context context) {
        super(context);
    }

    @Override
    protected CommonResponse request() {
        return new ConfigDao(context, new HttpConfig()).reportOpenApp(new OpenAppParams());
    }
}
