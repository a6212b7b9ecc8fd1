package com.solmelio.gansu.dao.logic.main;

import android.content.Context;

import com.solmelio.gansu.common.http.logic.BaseLogic;
import com.solmelio.gansu.common.http.request.HttpConfig;
import com.solmelio.gansu.dao.api.ConfigDao;
import com.solmelio.gansu.dao.model.params.main.VersionUpdateParams;
import com.solmelio.gansu.dao.model.response.main.VersionUpdateResult;

/**
 * Fetches the app's version info from its JSON file.
 */
public class VersionUpdateLogic extends BaseLogic<VersionUpdateResult> {

    private final VersionUpdateParams params;

    public VersionUpdateLogic(Context context, VersionUpdateParams params) {
        super(context);
        this.params = params;
    }

    @Override
    protected VersionUpdateResult request() {
        return new ConfigDao(context, new HttpConfig()).getVersionUpdate(params);
    }
}
