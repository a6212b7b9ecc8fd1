package com.solmelio.gansu.dao.model.params.user;

import com.solmelio.gansu.dao.model.params.BaseParam;

/**
 * The user's points history.
 */
public class IntegralDetailParams extends BaseParam {
}
