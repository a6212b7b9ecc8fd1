/*
 * A live scene page: the Presenter fetches the live's detail, reports, praise count and
 * activities, and posts praise, comments and advance bookings. Each answer reaches the View
 * through its own callback. Comments answer with a plain CommonResponse.
 */
package com.solmelio.gansu.dao.wrapper.news;

import com.solmelio.gansu.common.base.CommonResponse;
import com.solmelio.gansu.dao.model.params.live.AddLiveCommentParams;
import com.solmelio.gansu.dao.model.params.live.DoAdvanceParams;
import com.solmelio.gansu.dao.model.params.live.LiveActivityParams;
import com.solmelio.gansu.dao.model.params.live.LivePraiseCountParams;
import com.solmelio.gansu.dao.model.params.live.LiveReportParams;
import com.solmelio.gansu.dao.model.params.news.LiveAddPraiseParams;
import com.solmelio.gansu.dao.model.params.news.NewsDetailParams;
import com.solmelio.gansu.dao.model.response.live.DoAdvanceResult;
import com.solmelio.gansu.dao.model.response.live.LiveActivityBaseResult;
import com.solmelio.gansu.dao.model.response.live.LivePraiseCountResult;
import com.solmelio.gansu.dao.model.response.live.LiveReportListResult;
import com.solmelio.gansu.dao.model.response.news.NewsDetailResult;
import com.solmelio.gansu.dao.model.response.news.NewsPraiseBean;
import com.solmelio.gansu.dao.wrapper.BaseView;

/**
 * A live scene page and its presenter.
 */
public interface LiveActivityWrapper {

    interface View extends BaseView<Presenter> {

        /**
         * ResponseParser.parseJsonNewsDetail puts a detail whose file has content type 7 into the
         * live part of NewsDetailResult, and any other into the article part.
         */
        void handleNewsDetailResult(NewsDetailResult result);

        /**
         * ResponseParser.parseLiveReportList reads the reports from the live's JSON file; a file
         * that could not be fetched or read gives success false with the request's status and
         * message.
         */
        void handleLiveReportList(LiveReportListResult result);

        void handlePraiseCountResult(LivePraiseCountResult result);

        void handleAddPraise(NewsPraiseBean praiseBean);

        void handleCancelPraise(NewsPraiseBean praiseBean);

        void handleLiveComment(CommonResponse result);

        void handleDoAdvance(DoAdvanceResult result);

        /**
         * Booking and cancelling share DoAdvanceParams and DoAdvanceResult, so the View tells them
         * apart only by which callback runs.
         */
        void handleCancelAdvance(DoAdvanceResult result);

        /**
         * ResponseParser.parseLiveActivityList builds this in the same way, from a body without a
         * status counting as success.
         */
        void handleActivityResult(LiveActivityBaseResult result);
    }

    interface Presenter {

        void requestNewsDetailResult(NewsDetailParams params);

        void requestLiveReportList(LiveReportParams params);

        void requestPraiseCountResult(LivePraiseCountParams params);

        /**
         * Live praise takes LiveAddPraiseParams rather than the NewsAddPraiseParams of article
         * pages, yet answers with the same NewsPraiseBean.
         */
        void addPraise(LiveAddPraiseParams params);

        void cancelPraise(LiveAddPraiseParams params);

        void addLiveComment(AddLiveCommentParams params);

        void requestDoAdvance(DoAdvanceParams params);

        void requestCancelAdvance(DoAdvanceParams params);

        void requestActivityResult(LiveActivityParams params);

        void stop();
    }
}
