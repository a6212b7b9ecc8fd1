package com.solmelio.gansu.dao.model.params.news;

import com.solmelio.gansu.dao.model.params.BaseParam;

/**
 * The user's collects.
 */
public class CollectListParams extends BaseParam {
}
