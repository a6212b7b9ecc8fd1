package com.solmelio.gansu.dao.model.params.main;

import com.solmelio.gansu.dao.model.params.BaseParam;

/**
 * The statistics saved on the first start of the app.
 */
public class FirstInstallationParams extends BaseParam {
}
