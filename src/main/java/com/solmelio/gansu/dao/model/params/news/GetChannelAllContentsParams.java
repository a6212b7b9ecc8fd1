package com.solmelio.gansu.dao.model.params.news;

import com.solmelio.gansu.dao.model.params.BaseParam;

/**
 * All contents of a channel.
 */
public class GetChannelAllContentsParams extends BaseParam {
}
