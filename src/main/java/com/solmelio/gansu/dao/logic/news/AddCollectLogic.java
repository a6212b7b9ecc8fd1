package com.solmelio.gansu.dao.logic.news;

import android.content.Context;

import com.solmelio.gansu.common.base.CommonResponse;
import com.solmelio.gansu.common.http.logic.BaseLogic;
import com.solmelio.gansu.common.http.request.HttpConfig;
import com.solmelio.gansu.dao.api.NewsApi;
import com.solmelio.gansu.dao.model.params.news.AddCollectParams;

/**
 * Adds a content to the user's collects.
 */
public class AddCollectLogic extends BaseLogic<CommonResponse> {

    private final AddCollectParams params;

    public AddCollectLogic(Context context, AddCollectParams params) {
        super(context);
        this.params = params;
    }

    @Override
    protected CommonResponse request() {
        return new NewsApi(context, new HttpConfig()).addCollect(params);
    }
}
