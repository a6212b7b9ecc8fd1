package com.solmelio.gansu.dao.model.response.sxpolitics;

import com.solmelio.gansu.common.base.CommonResponse;

/**
 * One message-board post.
 */
public class GovDetailResponse extends CommonResponse {
}
