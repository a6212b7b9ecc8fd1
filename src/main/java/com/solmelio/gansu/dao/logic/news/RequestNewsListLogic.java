package com.solmelio.gansu.dao.logic.news;

import android.content.Context;

import com.solmelio.gansu.common.http.logic.BaseLogic;
import com.solmelio.gansu.common.http.request.HttpConfig;
import com.solmelio.gansu.dao.api.NewsApi;
import com.solmelio.gansu.dao.model.params.news.NewsContentListParams;
import com.solmelio.gansu.dao.model.response.news.NewsContentResult;

/**
 * Fetches a page of a channel's content list.
 */
public class RequestNewsListLogic extends BaseLogic<NewsContentResult> {

    private final NewsContentListParams params;

    public RequestNewsListLogic(Context context, NewsContentListParams params) {
        super(context);
        this.params = params;
    }

    @Override
    protected NewsContentResult request() {
        return new NewsApi(context, new HttpConfig()).getContentList(params);
    }
}
