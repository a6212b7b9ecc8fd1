package com.solmelio.gansu.dao.model.response.live;

import com.solmelio.gansu.common.base.CommonResponse;

/**
 * The comments of a live.
 */
public class LiveCommentListResult extends CommonResponse {
}
