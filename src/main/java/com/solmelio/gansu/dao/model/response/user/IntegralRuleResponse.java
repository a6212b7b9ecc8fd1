package com.solmelio.gansu.dao.model.response.user;

import com.solmelio.gansu.common.base.CommonResponse;

/**
 * The points rules.
 */
public class IntegralRuleResponse extends CommonResponse {
}
