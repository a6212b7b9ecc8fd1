package com.solmelio.gansu.dao.model.response.news;

import com.solmelio.gansu.common.base.CommonResponse;

/**
 * The video list.
 */
public class NewsVideoListResult extends CommonResponse {
}
