package com.solmelio.gansu.dao.logic.news;

import android.content.Context;

import com.solmelio.gansu.common.http.logic.BaseLogic;
import com.solmelio.gansu.common.http.request.HttpConfig;
import com.solmelio.gansu.dao.api.NewsApi;
import com.solmelio.gansu.dao.model.params.news.GetArticlesTxtInfoParams;
import com.solmelio.gansu.dao.model.response.news.GetArticlesTxtInfoResponse;

/**
 * Fetches the plain texts of articles.
 */
public class GetArticlesTxtInfoLogic extends BaseLogic<GetArticlesTxtInfoResponse> {

    private final GetArticlesTxtInfoParams params;

    public GetArticlesTxtInfoLogic(Context context, GetArticlesTxtInfoParams params) {
        super(context);
        this.params = params;
    }

    @Override
    protected GetArticlesTxtInfoResponse request() {
        return new NewsApi(context, new HttpConfig()).getArticlesTxtInfo(params);
    }
}
