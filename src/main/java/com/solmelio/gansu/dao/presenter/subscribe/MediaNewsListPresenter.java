/*
 * Backs the self-media list screen. One request lists lives, another lists an account's content by
 * type, and a third fetches a push URL. Each reports to its own view handler.
 */
package com.solmelio.gansu.dao.presenter.subscribe;

import android.content.Context;

import com.solmelio.gansu.dao.logic.subscribe.GetMediaNewsListByTypeLogic;
import com.solmelio.gansu.dao.logic.subscribe.RequestPushUrlLogic;
import com.solmelio.gansu.dao.logic.subscribe.SearchLiveTypeLogic;
import com.solmelio.gansu.dao.model.params.subscribe.GetContentListByTypeParams;
import com.solmelio.gansu.dao.model.params.subscribe.RequestPushUrlParams;
import com.solmelio.gansu.dao.model.params.subscribe.SearchLiveTypeParams;
import com.solmelio.gansu.dao.presenter.ActivityPresenter;
import com.solmelio.gansu.dao.wrapper.subscribe.MediaNewsListWrapper;

/**
 * Loads lives or a self-media account's content, and the push URL of a suspended live.
 */
public class MediaNewsListPresenter extends ActivityPresenter implements MediaNewsListWrapper.Presenter {

    private final MediaNewsListWrapper.View view;

    public MediaNewsListPresenter(Context context, MediaNewsListWrapper.View view) {
        super(context, view);
        this.view = view;
    }

    @Override
    public void requestLiveList(SearchLiveTypeParams params) {
        execute(new SearchLiveTypeLogic(context, params), view::handleLiveList);
    }

    @Override
    public void requestMediaNewsList(GetContentListByTypeParams params) {
        execute(new GetMediaNewsListByTypeLogic(context, params), view::handleMediaNewsList);
    }

    @Override
    public void requestPushUrl(RequestPushUrlParams params) {
        // The params are passed back ahead of the result, so the view can tie the URL to the
        // request that asked for it. This is the reverse argument order of the detail handlers in
        // AudioListPresenter.
        execute(new RequestPushUrlLogic(context, params), result -> view.handlePushUrl(params, result));
    }
}
