package com.solmelio.gansu.dao.logic.news;

import android.content.Context;

import com.solmelio.gansu.common.http.logic.BaseLogic;
import com.solmelio.gansu.common.http.request.HttpConfig;
import com.solmelio.gansu.dao.api.NewsApi;
import com.solmelio.gansu.dao.model.params.news.StyleCardContentsParams;
import com.solmelio.gansu.dao.model.response.news.NewsContentResult;

/**
 * Fetches the contents of a style card.
 */
public class RequestStyleCardContentsLogic extends BaseLogic<NewsContentResult> {

    private final StyleCardContentsParams params;

    public RequestStyleCardContentsLogic(Context context, StyleCardContentsParams params) {
        super(context);
        this.params = params;
    }

    @Override
    protected NewsContentResult request() {
        return new NewsApi(context, new HttpConfig()).getStyleCardContents(params);
    }
}
