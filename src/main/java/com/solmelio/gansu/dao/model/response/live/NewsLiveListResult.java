package com.solmelio.gansu.dao.model.response.live;

import com.solmelio.gansu.common.base.CommonResponse;

/**
 * The list of all lives.
 */
public class NewsLiveListResult extends CommonResponse {
}
