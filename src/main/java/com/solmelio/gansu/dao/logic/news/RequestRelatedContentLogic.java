package com.solmelio.gansu.dao.logic.news;

import android.content.Context;

import com.solmelio.gansu.common.http.logic.BaseLogic;
import com.solmelio.gansu.common.http.request.HttpConfig;
import com.solmelio.gansu.dao.api.NewsApi;
import com.solmelio.gansu.dao.model.params.news.GetNewsRecommmentDataParams;
import com.solmelio.gansu.dao.model.response.news.NewsContentResult;

/**
 * Fetches the recommendations shown under a content's detail.
 */
public class RequestRelatedContentLogic extends BaseLogic<NewsContentResult> {

    private final GetNewsRecommmentDataParams params;

    public RequestRelatedContentLogic(Context context, GetNewsRecommmentDataParams params) {
        super(context);
        this.params = params;
    }

    @Override
    protected NewsContentResult request() {
        return new NewsApi(context, new HttpConfig()).getRecommendList(params);
    }
}
