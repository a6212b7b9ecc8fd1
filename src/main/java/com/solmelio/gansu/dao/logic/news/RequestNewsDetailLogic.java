/*
 * Passes NewsApiLogic a lambda calling getNewsDetail with the caller's params; the answer is a
 * NewsDetailResult.
 */
package com.solmelio.gansu.dao.logic.news;

import android.content.Context;

import com.solmelio.gansu.dao.model.params.news.NewsDetailParams;
import com.solmelio.gansu.dao.model.response.news.NewsDetailResult;

/**
 * Fetches a content's detail.
 */
public class RequestNewsDetailLogic extends NewsApiLogic<NewsDetailResult> {

    public RequestNewsDetailLogic(Context context, NewsDetailParams params) {
        super(context, api -> api.getNewsDetail(params));
    }
}
