/*
 * Passes NewsApiLogic a lambda calling getArticlesTxtInfo with the caller's params; the answer is
 * parsed as a GetArticlesTxtInfoResponse.
 */
package com.solmelio.gansu.dao.logic.news;

import android.content.Context;

import com.solmelio.gansu.dao.model.params.news.GetArticlesTxtInfoParams;
import com.solmelio.gansu.dao.model.response.news.GetArticlesTxtInfoResponse;

/**
 * Fetches the plain texts of articles.
 */
public class GetArticlesTxtInfoLogic extends NewsApiLogic<GetArticlesTxtInfoResponse> {

    public GetArticlesTxtInfoLogic(Context context, GetArticlesTxtInfoParams params) {
        super(context, api -> api.getArticlesTxtInfo(params));
    }
}
