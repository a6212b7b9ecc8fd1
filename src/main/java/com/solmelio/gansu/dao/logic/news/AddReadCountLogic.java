package com.solmelio.gansu.dao.logic.news;

import android.content.Context;

import com.solmelio.gansu.common.http.logic.BaseLogic;
import com.solmelio.gansu.common.http.request.HttpConfig;
import com.solmelio.gansu.common.base.CommonResponse;
import com.solmelio.gansu.dao.api.NewsApi;
import com.solmelio.gansu.dao.model.params.news.AddReadCountParams;

/**
 * Counts a read of a content.
 */
public class AddReadCountLogic extends BaseLogic<CommonResponse> {

    private final AddReadCountParams params;

    public AddReadCountLogic(Context context, AddReadCountParams params) {
        super(context);
        this.params = params;
    }

    @Override
    protected CommonResponse request() {
        return new NewsApi(context, new HttpConfig()).addReadCount(params);
    }
}
