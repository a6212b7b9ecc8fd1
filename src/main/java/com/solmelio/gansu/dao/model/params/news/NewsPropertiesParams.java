package com.solmelio.gansu.dao.model.params.news;

import com.solmelio.gansu.dao.model.params.BaseParam;

/**
 * The counts of a content.
 */
public class NewsPropertiesParams extends BaseParam {
}
