/*
 * Passes NewsApiLogic a lambda calling cancelCollect with the caller's params, the counterpart of
 * AddCollectLogic; the answer is a CommonResponse.
 */
package com.solmelio.gansu.dao.logic.news;

import android.content.Context;

import com.solmelio.gansu.common.base.CommonResponse;
import com.solmelio.gansu.dao.model.params.news.CancelCollectParams;

/**
 * Takes contents out of the user's collects.
 */
public class CancelCollectLogic extends NewsApiLogic<CommonResponse> {

    public CancelCollectLogic(Context context, CancelCollectParams params) {
        super(context, api -> api.cancelCollect(params));
    }
}
