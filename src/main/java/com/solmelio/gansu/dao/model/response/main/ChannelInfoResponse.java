package com.solmelio.gansu.dao.model.response.main;

import com.solmelio.gansu.common.base.CommonResponse;

/**
 * One channel's info.
 */
public class ChannelInfoResponse extends CommonResponse {
}
