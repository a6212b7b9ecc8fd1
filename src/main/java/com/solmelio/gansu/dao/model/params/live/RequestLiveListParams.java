package com.solmelio.gansu.dao.model.params.live;

import com.solmelio.gansu.dao.model.params.BaseParam;

/**
 * The list of all lives.
 */
public class RequestLiveListParams extends BaseParam {
}
