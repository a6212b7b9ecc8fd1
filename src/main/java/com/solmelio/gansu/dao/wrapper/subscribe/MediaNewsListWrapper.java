/*
 * A self-media list: the Presenter loads lives or one account's content, both as NewsContentResult
 * pages, and asks for push URLs. The View also takes follow and unfollow answers, each together
 * with its FollowMediaParams.
 */
package com.solmelio.gansu.dao.wrapper.subscribe;

import com.solmelio.gansu.common.base.CommonResponse;
import com.solmelio.gansu.dao.model.params.subscribe.FollowMediaParams;
import com.solmelio.gansu.dao.model.params.subscribe.GetContentListByTypeParams;
import com.solmelio.gansu.dao.model.params.subscribe.RequestPushUrlParams;
import com.solmelio.gansu.dao.model.params.subscribe.SearchLiveTypeParams;
import com.solmelio.gansu.dao.model.response.news.NewsContentResult;
import com.solmelio.gansu.dao.model.response.subscribe.GetPushUrlResult;
import com.solmelio.gansu.dao.wrapper.BaseView;

/**
 * A self-media list (lives, or one account's content) and its presenter.
 */
public interface MediaNewsListWrapper {

    interface View extends BaseView<Presenter> {

        void handleLiveList(NewsContentResult result);

        void handleMediaNewsList(NewsContentResult result);

        /**
         * The push URL, with the request it answers.
         */
        void handlePushUrl(RequestPushUrlParams params, GetPushUrlResult result);

        /**
         * The params come back with the answer so the View knows which account the follow concerns
         * when several are in flight.
         */
        void handleAddFollowSubscribe(CommonResponse result, FollowMediaParams params);

        void handleCancelFollowSubscribe(CommonResponse result, FollowMediaParams params);
    }

    interface Presenter {

        void requestLiveList(SearchLiveTypeParams params);

        void requestMediaNewsList(GetContentListByTypeParams params);

        /**
         * The answer carries these same params back, so the View can match a URL to the request
         * that asked for it.
         */
        void requestPushUrl(RequestPushUrlParams params);

        void stop();
    }
}
