package com.solmelio.gansu.dao.model.response.sxpolitics;

import com.solmelio.gansu.common.base.CommonResponse;

/**
 * The message-board posts found.
 */
public class BoradSerchResponse extends CommonResponse {
}
