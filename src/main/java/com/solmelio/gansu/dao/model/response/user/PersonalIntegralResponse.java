package com.solmelio.gansu.dao.model.response.user;

import com.solmelio.gansu.common.base.CommonResponse;

/**
 * The user's points.
 */
public class PersonalIntegralResponse extends CommonResponse {
}
