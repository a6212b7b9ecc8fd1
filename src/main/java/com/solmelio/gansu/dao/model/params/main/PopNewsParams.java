package com.solmelio.gansu.dao.model.params.main;

import com.solmelio.gansu.dao.model.params.BaseParam;

/**
 * The JSON URL of the pop-up news.
 */
public class PopNewsParams extends BaseParam {
}
