/*
 * Hands DaoLogic ConfigDao::new and a getVersionUpdate call with the caller's params, giving back
 * a VersionUpdateResult; it downloads nothing itself.
 */
package com.solmelio.gansu.dao.logic.main;

import android.content.Context;

import com.solmelio.gansu.common.http.logic.DaoLogic;
import com.solmelio.gansu.dao.api.ConfigDao;
import com.solmelio.gansu.dao.model.params.main.VersionUpdateParams;
import com.solmelio.gansu.dao.model.response.main.VersionUpdateResult;

/**
 * Fetches the app's version info from its JSON file.
 */
public class VersionUpdateLogic extends DaoLogic<ConfigDao, VersionUpdateResult> {

    public VersionUpdateLogic(Context context, VersionUpdateParams params) {
        super(context, ConfigDao::new, dao -> dao.getVersionUpdate(params));
    }
}
