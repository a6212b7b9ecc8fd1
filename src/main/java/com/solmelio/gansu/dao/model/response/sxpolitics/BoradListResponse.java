package com.solmelio.gansu.dao.model.response.sxpolitics;

import com.solmelio.gansu.common.base.CommonResponse;

/**
 * A page of message-board posts.
 */
public class BoradListResponse extends CommonResponse {
}
