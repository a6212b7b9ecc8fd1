package com.solmelio.gansu.dao.model.params.news;

import com.solmelio.gansu.dao.model.params.BaseParam;

/**
 * The contents of a site's channel by code.
 */
public class GetNewsBySiteCodeParams extends BaseParam {
}
