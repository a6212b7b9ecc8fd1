package com.solmelio.gansu.dao.model.params.main;

import com.solmelio.gansu.dao.model.params.BaseParam;

/**
 * One channel's info.
 */
public class ChannelInfoParams extends BaseParam {
}
