package com.solmelio.gansu.dao.model.params.user;

import com.solmelio.gansu.dao.model.params.BaseParam;

/**
 * The user's points.
 */
public class PersonalIntegralParams extends BaseParam {
}
