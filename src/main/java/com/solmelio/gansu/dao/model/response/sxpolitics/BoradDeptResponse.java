package com.solmelio.gansu.dao.model.response.sxpolitics;

import com.solmelio.gansu.common.base.CommonResponse;

/**
 * The departments a post can go to.
 */
public class BoradDeptResponse extends CommonResponse {
}
