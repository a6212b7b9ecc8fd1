package com.solmelio.gansu.dao.model.response.news;

import com.solmelio.gansu.common.base.CommonResponse;

/**
 * The user's collects.
 */
public class CollectListResult extends CommonResponse {
}
