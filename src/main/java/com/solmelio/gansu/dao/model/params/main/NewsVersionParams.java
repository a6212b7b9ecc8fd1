package com.solmelio.gansu.dao.model.params.main;

import com.solmelio.gansu.dao.model.params.BaseParam;

/**
 * The JSON path of the news version numbers.
 */
public class NewsVersionParams extends BaseParam {
}
