package com.solmelio.gansu.dao.model.params.news;

import com.solmelio.gansu.dao.model.params.BaseParam;

/**
 * The entries the user has filled in.
 */
public class EntryListParams extends BaseParam {
}
