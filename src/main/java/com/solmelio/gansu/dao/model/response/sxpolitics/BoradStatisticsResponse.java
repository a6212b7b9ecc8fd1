package com.solmelio.gansu.dao.model.response.sxpolitics;

import com.solmelio.gansu.common.base.CommonResponse;

/**
 * The message board's counts.
 */
public class BoradStatisticsResponse extends CommonResponse {
}
