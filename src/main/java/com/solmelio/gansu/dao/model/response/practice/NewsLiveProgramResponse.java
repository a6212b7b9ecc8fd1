package com.solmelio.gansu.dao.model.response.practice;

import com.solmelio.gansu.common.base.CommonResponse;

/**
 * The programme of a broadcast channel.
 */
public class NewsLiveProgramResponse extends CommonResponse {
}
