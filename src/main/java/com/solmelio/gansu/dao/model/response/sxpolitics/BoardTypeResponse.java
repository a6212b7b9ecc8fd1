package com.solmelio.gansu.dao.model.response.sxpolitics;

import com.solmelio.gansu.common.base.CommonResponse;

/**
 * The kinds of posts.
 */
public class BoardTypeResponse extends CommonResponse {
}
