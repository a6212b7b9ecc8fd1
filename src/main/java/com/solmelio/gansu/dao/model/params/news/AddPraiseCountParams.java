package com.solmelio.gansu.dao.model.params.news;

import com.solmelio.gansu.dao.model.params.BaseParam;

/**
 * A praise counted without a user.
 */
public class AddPraiseCountParams extends BaseParam {
}
