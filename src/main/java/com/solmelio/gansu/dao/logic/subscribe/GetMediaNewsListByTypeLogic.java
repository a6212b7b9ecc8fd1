/*
 * Hands DaoLogic a SubscribeApi factory and a call of getContentListByType with the given params.
 * The reply is read as a NewsContentResult, the same type the audio lists use.
 */
package com.solmelio.gansu.dao.logic.subscribe;

import android.content.Context;

import com.solmelio.gansu.common.http.logic.DaoLogic;
import com.solmelio.gansu.dao.api.SubscribeApi;
import com.solmelio.gansu.dao.model.params.subscribe.GetContentListByTypeParams;
import com.solmelio.gansu.dao.model.response.news.NewsContentResult;

/**
 * Fetches a page of one self-media account's content.
 */
public class GetMediaNewsListByTypeLogic extends DaoLogic<SubscribeApi, NewsContentResult> {

    public GetMediaNewsListByTypeLogic(Context context, GetContentListByTypeParams params) {
        super(context, SubscribeApi::new, dao -> dao.getContentListByType(params));
    }
}
