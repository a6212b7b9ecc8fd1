package com.solmelio.gansu.dao.model.params.subscribe;

import com.solmelio.gansu.dao.model.params.BaseParam;

/**
 * Following a self-media account (named by the list views' follow callbacks only).
 */
public class FollowMediaParams extends BaseParam {
}
