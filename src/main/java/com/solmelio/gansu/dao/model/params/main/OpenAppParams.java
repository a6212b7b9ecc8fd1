package com.solmelio.gansu.dao.model.params.main;

import com.solmelio.gansu.dao.model.params.BaseParam;

/**
 * The report that the app was opened.
 */
public class OpenAppParams extends BaseParam {
}
