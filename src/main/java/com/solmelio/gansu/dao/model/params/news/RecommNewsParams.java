package com.solmelio.gansu.dao.model.params.news;

import com.solmelio.gansu.dao.model.params.BaseParam;

/**
 * The recommended or pinned contents.
 */
public class RecommNewsParams extends BaseParam {
}
