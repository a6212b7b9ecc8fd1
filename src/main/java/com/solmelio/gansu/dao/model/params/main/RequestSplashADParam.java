package com.solmelio.gansu.dao.model.params.main;

import com.solmelio.gansu.dao.model.params.BaseParam;

/**
 * The JSON URL of the splash ads.
 */
public class RequestSplashADParam extends BaseParam {
}
