package com.solmelio.gansu.dao.model.params.main;

import com.solmelio.gansu.dao.model.params.BaseParam;

/**
 * The JSON URL of the app version info.
 */
public class VersionUpdateParams extends BaseParam {
}
