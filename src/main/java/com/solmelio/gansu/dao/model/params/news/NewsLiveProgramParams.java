package com.solmelio.gansu.dao.model.params.news;

import com.solmelio.gansu.dao.model.params.BaseParam;

/**
 * The programme of a broadcast channel.
 */
public class NewsLiveProgramParams extends BaseParam {
}
