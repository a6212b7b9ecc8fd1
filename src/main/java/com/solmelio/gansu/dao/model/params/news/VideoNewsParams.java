package com.solmelio.gansu.dao.model.params.news;

import com.solmelio.gansu.dao.model.params.BaseParam;

/**
 * The video list.
 */
public class VideoNewsParams extends BaseParam {
}
