/*
 * Calls NewsApi.getPraisesAndCollect with a fresh HttpConfig and new CommonParams. When isSuccess
 * passes, it saves the returned praise ids under PraiseTypes.ARTICLE in CommentActionStore, and it
 * returns the result either way.
 */
package com.solmelio.gansu.dao.logic.user;

import android.content.Context;

import com.solmelio.gansu.common.http.logic.BaseLogic;
import com.solmelio.gansu.common.http.request.HttpConfig;
import com.solmelio.gansu.dao.api.NewsApi;
import com.solmelio.gansu.dao.model.params.subscribe.CommonParams;
import com.solmelio.gansu.dao.model.response.news.PraisedCollectedResponse;
import com.solmelio.gansu.dao.store.CommentActionStore;
import com.solmelio.gansu.dao.store.PraiseTypes;

/**
 * Fetches what the user praised and keeps the ids on the device, so the screens show them
 * praised.
 */
public class UserLocalDataLogic extends BaseLogic<PraisedCollectedResponse> {

    public UserLocalDataLogic(Context context) {
        super(context);
    }

    @Override
    protected PraisedCollectedResponse request() {
        PraisedCollectedResponse result = new NewsApi(context, new HttpConfig()).getPraisesAndCollect(new CommonParams());
        // On failure nothing is written to the store.
        if (isSuccess(result)) {
            // Only getPraises() is stored here, always under the ARTICLE type.
            new CommentActionStore(context).savePraiseIds(PraiseTypes.ARTICLE, result.getPraises());
        }
        return result;
    }
}
