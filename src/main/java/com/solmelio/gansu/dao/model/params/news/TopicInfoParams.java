package com.solmelio.gansu.dao.model.params.news;

import com.solmelio.gansu.dao.model.params.BaseParam;

/**
 * One topic.
 */
public class TopicInfoParams extends BaseParam {
}
