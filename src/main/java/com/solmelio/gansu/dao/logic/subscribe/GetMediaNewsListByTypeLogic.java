package com.solmelio.gansu.dao.logic.subscribe;

import android.content.Context;

import com.solmelio.gansu.common.http.logic.BaseLogic;
import com.solmelio.gansu.common.http.request.HttpConfig;
import com.solmelio.gansu.dao.api.SubscribeApi;
import com.solmelio.gansu.dao.model.params.subscribe.GetContentListByTypeParams;
import com.solmelio.gansu.dao.model.response.news.NewsContentResult;

/**
 * Fetches a page of one self-media account's content.
 */
public class GetMediaNewsListByTypeLogic extends BaseLogic<NewsContentResult> {

    private final GetContentListByTypeParams params;

    public GetMediaNewsListByTypeLogic(Context context, GetContentListByTypeParams params) {
        super(context);
        this.params = params;
    }

    @Override
    protected NewsContentResult request() {
        return new SubscribeApi(context, new HttpConfig()).getContentListByType(params);
    }
}
