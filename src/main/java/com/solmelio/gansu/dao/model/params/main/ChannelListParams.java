package com.solmelio.gansu.dao.model.params.main;

import com.solmelio.gansu.dao.model.params.BaseParam;

/**
 * The channel list, from the API or from a JSON path.
 */
public class ChannelListParams extends BaseParam {
}
