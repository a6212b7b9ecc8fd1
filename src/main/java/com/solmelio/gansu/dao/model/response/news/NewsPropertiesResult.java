package com.solmelio.gansu.dao.model.response.news;

import com.solmelio.gansu.common.base.CommonResponse;

/**
 * The counts of a content.
 */
public class NewsPropertiesResult extends CommonResponse {
}
