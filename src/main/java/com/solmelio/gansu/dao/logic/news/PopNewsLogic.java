package com.solmelio.gansu.dao.logic.news;

import android.content.Context;

import com.solmelio.gansu.common.http.logic.BaseLogic;
import com.solmelio.gansu.common.http.request.HttpConfig;
import com.solmelio.gansu.dao.api.NewsApi;
import com.solmelio.gansu.dao.model.params.main.PopNewsParams;
import com.solmelio.gansu.dao.model.response.news.PopNewsBean;

/**
 * Fetches the pop-up news from its JSON file.
 */
public class PopNewsLogic extends BaseLogic<PopNewsBean> {

    private final PopNewsParams params;

    public PopNewsLogic(Context context, PopNewsParams params) {
        super(context);
        this.params = params;
    }

    @Override
    protected PopNewsBean request() {
        return new NewsApi(context, new HttpConfig()).getPopNews(params);
    }
}
