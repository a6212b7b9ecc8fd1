package com.solmelio.gansu.dao.model.params.news;

import com.solmelio.gansu.dao.model.params.BaseParam;

/**
 * A search of contents.
 */
public class SearchNewsParams extends BaseParam {
}
