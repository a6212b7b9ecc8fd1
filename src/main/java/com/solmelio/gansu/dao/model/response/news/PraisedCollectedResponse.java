package com.solmelio.gansu.dao.model.response.news;

import com.solmelio.gansu.common.base.CommonResponse;

/**
 * The user's praises and collects.
 */
public class PraisedCollectedResponse extends CommonResponse {
}
