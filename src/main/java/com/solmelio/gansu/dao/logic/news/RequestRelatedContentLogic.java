/*
 * Passes NewsApiLogic a lambda calling getRecommendList with the caller's
 * GetNewsRecommmentDataParams; the answer is a NewsContentResult.
 */
package com.solmelio.gansu.dao.logic.news;

import android.content.Context;

import com.solmelio.gansu.dao.model.params.news.GetNewsRecommmentDataParams;
import com.solmelio.gansu.dao.model.response.news.NewsContentResult;

/**
 * Fetches the recommendations shown under a content's detail.
 */
public class RequestRelatedContentLogic extends NewsApiLogic<NewsContentResult> {

    public RequestRelatedContentLogic(Context context, GetNewsRecommmentDataParams params) {
        super(context, api -> api.getRecommendList(params));
    }
}
