/*
 * Fetches the labels by sending the params through SendStatisticLogic to the statistic/v2/labels
 * path. The reply text is parsed with Gson, and the success flag is set from the status field.
 */
package com.solmelio.gansu.dao.logic.statistic;

import android.content.Context;

import com.google.gson.Gson;
import com.solmelio.gansu.common.http.logic.BaseLogic;
import com.solmelio.gansu.dao.model.response.uar.GetLabelListResponse;
import com.solmelio.module_statistic.bean.param.GetLabelListParams;

/**
 * Fetches a page of labels from the statistics service.
 */
public class GetLabelListLogic extends BaseLogic<GetLabelListResponse> {

    private final GetLabelListParams params;

    public GetLabelListLogic(Context context, GetLabelListParams params) {
        super(context);
        this.params = params;
    }

    @Override
    protected GetLabelListResponse request() {
        String text = new SendStatisticLogic(context, "statistic/v2/labels", params).request();
        GetLabelListResponse result = new Gson().fromJson(text, GetLabelListResponse.class);
        // Gson returns null for null or empty text, so the flag is set only when something was
        // parsed.
        if (result != null) {
            // Only a status of exactly 200 counts as success; any other value sets _success to
            // false.
            result._success = result.status == 200;
        }
        return result;
    }
}
