package com.solmelio.gansu.dao.model.params.news;

import com.solmelio.gansu.dao.model.params.BaseParam;

/**
 * The recommendations shown under a news detail; sent whole as JSON.
 */
public class GetNewsRecommmentDataParams extends BaseParam {
}
