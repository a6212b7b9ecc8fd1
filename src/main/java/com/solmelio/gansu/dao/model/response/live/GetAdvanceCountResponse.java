package com.solmelio.gansu.dao.model.response.live;

import com.solmelio.gansu.common.base.CommonResponse;

/**
 * The count of booked lives.
 */
public class GetAdvanceCountResponse extends CommonResponse {
}
