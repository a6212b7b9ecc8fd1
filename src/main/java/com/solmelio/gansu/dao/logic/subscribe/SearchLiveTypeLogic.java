package com.solmelio.gansu.dao.logic.subscribe;

import android.content.Context;

import com.solmelio.gansu.dao.logic.news.NewsApiLogic;
import com.solmelio.gansu.dao.model.params.subscribe.SearchLiveTypeParams;
import com.solmelio.gansu.dao.model.response.news.NewsContentResult;

/**
 * Fetches a page of lives, by keyword and live type when given.
 */
public class SearchLiveTypeLogic extends NewsApiLogic<NewsContentResult> {

    public SearchLiveTypeLogic(Context context, SearchLiveTypeParams params) {
        // This goes through NewsApiLogic rather than SubscribeApi, though it sits with the
        // subscribe logics.
        super(context, api -> api.searchLiveByCode(params));
    }
}
