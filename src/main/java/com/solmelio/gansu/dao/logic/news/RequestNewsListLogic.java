/*
 * Passes NewsApiLogic a lambda calling getContentList with the caller's params; the answer is a
 * NewsContentResult, the type the audio lists also use.
 */
package com.solmelio.gansu.dao.logic.news;

import android.content.Context;

import com.solmelio.gansu.dao.model.params.news.NewsContentListParams;
import com.solmelio.gansu.dao.model.response.news.NewsContentResult;

/**
 * Fetches a page of a channel's content list.
 */
public class RequestNewsListLogic extends NewsApiLogic<NewsContentResult> {

    public RequestNewsListLogic(Context context, NewsContentListParams params) {
        super(context, api -> api.getContentList(params));
    }
}
