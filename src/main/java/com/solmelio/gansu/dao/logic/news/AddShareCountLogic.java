package com.solmelio.gansu.dao.logic.news;

import android.content.Context;

import com.solmelio.gansu.common.http.logic.BaseLogic;
import com.solmelio.gansu.common.http.request.HttpConfig;
import com.solmelio.gansu.common.base.CommonResponse;
import com.solmelio.gansu.dao.api.NewsApi;
import com.solmelio.gansu.dao.model.params.news.AddShareCountParams;

/**
 * Counts a share of a content.
 */
public class AddShareCountLogic extends BaseLogic<CommonResponse> {

    private final AddShareCountParams params;

    public AddShareCountLogic(Context context, AddShareCountParams params) {
        super(context);
        this.params = params;
    }

    @Override
    protected CommonResponse request() {
        return new NewsApi(context, new HttpConfig()).addShareCount(params);
    }
}
