package com.solmelio.gansu.dao.logic.news;

import android.content.Context;

import com.solmelio.gansu.common.http.logic.BaseLogic;
import com.solmelio.gansu.common.http.request.HttpConfig;
import com.solmelio.gansu.dao.api.NewsApi;
import com.solmelio.gansu.dao.model.params.news.AddIntegralParam;
import com.solmelio.gansu.dao.model.response.news.AddIntegralResponse;

/**
 * Reports a points event of the user; the answer holds the points earned.
 */
public class AddIntegralLogic extends BaseLogic<AddIntegralResponse> {

    private final AddIntegralParam param;

    public AddIntegralLogic(Context context, AddIntegralParam param) {
        super(context);
        this.param = param;
    }

    @Override
    protected AddIntegralResponse request() {
        return new NewsApi(context, new HttpConfig()).addIntegral(param);
    }
}
