/*
 * Passes NewsApiLogic a lambda that calls addShareCount with the caller's params and gives back a
 * plain CommonResponse.
 */
package com.solmelio.gansu.dao.logic.news;

import android.content.Context;

import com.solmelio.gansu.common.base.CommonResponse;
import com.solmelio.gansu.dao.model.params.news.AddShareCountParams;

/**
 * Counts a share of a content.
 */
public class AddShareCountLogic extends NewsApiLogic<CommonResponse> {

    public AddShareCountLogic(Context context, AddShareCountParams params) {
        super(context, api -> api.addShareCount(params));
    }
}
