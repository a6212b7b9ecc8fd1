/*
 * Passes NewsApiLogic a lambda that calls addCollect with the caller's params; the answer is a
 * plain CommonResponse.
 */
package com.solmelio.gansu.dao.logic.news;

import android.content.Context;

import com.solmelio.gansu.common.base.CommonResponse;
import com.solmelio.gansu.dao.model.params.news.AddCollectParams;

/**
 * Adds a content to the user's collects.
 */
public class AddCollectLogic extends NewsApiLogic<CommonResponse> {

    public AddCollectLogic(Context context, AddCollectParams params) {
        super(context, api -> api.addCollect(params));
    }
}
