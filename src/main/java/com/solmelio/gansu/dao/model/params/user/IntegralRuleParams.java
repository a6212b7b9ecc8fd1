package com.solmelio.gansu.dao.model.params.user;

import com.solmelio.gansu.dao.model.params.BaseParam;

/**
 * The points rules.
 */
public class IntegralRuleParams extends BaseParam {
}
