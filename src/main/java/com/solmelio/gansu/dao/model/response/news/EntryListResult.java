package com.solmelio.gansu.dao.model.response.news;

import com.solmelio.gansu.common.base.CommonResponse;

/**
 * The entries the user has filled in.
 */
public class EntryListResult extends CommonResponse {
}
