package com.solmelio.gansu.dao.logic.news;

import android.content.Context;

import com.solmelio.gansu.common.http.logic.BaseLogic;
import com.solmelio.gansu.common.http.request.HttpConfig;
import com.solmelio.gansu.dao.api.NewsApi;
import com.solmelio.gansu.dao.model.params.news.NewsDetailParams;
import com.solmelio.gansu.dao.model.response.news.NewsDetailResult;

/**
 * Fetches a content's detail.
 */
public class RequestNewsDetailLogic extends BaseLogic<NewsDetailResult> {

    private final NewsDetailParams params;

    public RequestNewsDetailLogic(Context context, NewsDetailParams params) {
        super(context);
        this.params = params;
    }

    @Override
    protected NewsDetailResult request() {
        return new NewsApi(context, new HttpConfig()).getNewsDetail(params);
    }
}
