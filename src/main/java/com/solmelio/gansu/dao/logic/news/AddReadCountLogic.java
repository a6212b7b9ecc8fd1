/*
 * Passes NewsApiLogic a lambda that calls addReadCount with the caller's params and gives back a
 * plain CommonResponse.
 */
package com.solmelio.gansu.dao.logic.news;

import android.content.Context;

import com.solmelio.gansu.common.base.CommonResponse;
import com.solmelio.gansu.dao.model.params.news.AddReadCountParams;

/**
 * Counts a read of a content.
 */
public class AddReadCountLogic extends NewsApiLogic<CommonResponse> {

    public AddReadCountLogic(Context context, AddReadCountParams params) {
        super(context, api -> api.addReadCount(params));
    }
}
