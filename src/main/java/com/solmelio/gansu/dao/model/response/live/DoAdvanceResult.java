package com.solmelio.gansu.dao.model.response.live;

import com.solmelio.gansu.common.base.CommonResponse;

/**
 * The answer to booking or cancelling a live.
 */
public class DoAdvanceResult extends CommonResponse {
}
