package com.solmelio.gansu.dao.logic.news;

import android.content.Context;

import com.solmelio.gansu.dao.model.params.news.AddIntegralParam;
import com.solmelio.gansu.dao.model.response.news.AddIntegralResponse;

/**
 * Reports a points event of the user; the answer holds the points earned.
 */
public class AddIntegralLogic extends NewsApiLogic<AddIntegralResponse> {

    public AddIntegralLogic(Context context, AddIntegralParam param) {
        // The points earned come back in the AddIntegralResponse, not a plain CommonResponse.
        super(context, api -> api.addIntegral(param));
    }
}
