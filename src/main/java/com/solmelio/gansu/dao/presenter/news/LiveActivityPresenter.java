/*
 * Backs the live page. Read requests fetch the live's detail, its report list, its praise and
 * statistic counts, and its activity list. Write requests add or cancel praise, post a live
 * comment, and call doAdvance or cancelAdvance. Each method builds one logic object from the
 * caller's params and sends its result to a matching view handler. The class keeps no state beyond
 * the view, so the calls are independent.
 */
package com.solmelio.gansu.dao.presenter.news;

import android.content.Context;

import com.solmelio.gansu.dao.logic.news.AddLiveCommentLogic;
import com.solmelio.gansu.dao.logic.news.LiveAddPraiseLogic;
import com.solmelio.gansu.dao.logic.news.LiveCancelPraiseLogic;
import com.solmelio.gansu.dao.logic.news.NewsApiLogic;
import com.solmelio.gansu.dao.logic.news.RequestLiveReportListLogic;
import com.solmelio.gansu.dao.logic.news.RequestNewsDetailLogic;
import com.solmelio.gansu.dao.model.params.live.AddLiveCommentParams;
import com.solmelio.gansu.dao.model.params.live.DoAdvanceParams;
import com.solmelio.gansu.dao.model.params.live.LiveActivityParams;
import com.solmelio.gansu.dao.model.params.live.LivePraiseCountParams;
import com.solmelio.gansu.dao.model.params.live.LiveReportParams;
import com.solmelio.gansu.dao.model.params.news.LiveAddPraiseParams;
import com.solmelio.gansu.dao.model.params.news.NewsDetailParams;
import com.solmelio.gansu.dao.presenter.ActivityPresenter;
import com.solmelio.gansu.dao.wrapper.news.LiveActivityWrapper;

/**
 * Loads a live's detail, scenes, praise count and activities, and sends its praise, comments and
 * bookings.
 */
public class LiveActivityPresenter extends ActivityPresenter implements LiveActivityWrapper.Presenter {

    private final LiveActivityWrapper.View view;

    public LiveActivityPresenter(Context context, LiveActivityWrapper.View view) {
        super(context, view);
        this.view = view;
    }

    @Override
    public void requestNewsDetailResult(NewsDetailParams params) {
        // Only the result reaches the view; the params are not passed back.
        execute(new RequestNewsDetailLogic(context, params), view::handleNewsDetailResult);
    }

    @Override
    public void requestLiveReportList(LiveReportParams params) {
        execute(new RequestLiveReportListLogic(context, params), view::handleLiveReportList);
    }

    @Override
    public void requestPraiseCountResult(LivePraiseCountParams params) {
        // Counts come from getLiveStatistics through the generic NewsApiLogic rather than a
        // dedicated logic class.
        execute(new NewsApiLogic<>(context, api -> api.getLiveStatistics(params)), view::handlePraiseCountResult);
    }

    @Override
    public void addPraise(LiveAddPraiseParams params) {
        // Praise here updates no local store; only the view handles the outcome.
        execute(new LiveAddPraiseLogic(context, params), view::handleAddPraise);
    }

    @Override
    public void cancelPraise(LiveAddPraiseParams params) {
        execute(new LiveCancelPraiseLogic(context, params), view::handleCancelPraise);
    }

    @Override
    public void addLiveComment(AddLiveCommentParams params) {
        // The comment is sent with AddLiveCommentLogic, separate from the logic used for article
        // comments.
        execute(new AddLiveCommentLogic(context, params), view::handleLiveComment);
    }

    @Override
    public void requestDoAdvance(DoAdvanceParams params) {
        // doAdvance and cancelAdvance use the same params type but separate API methods and
        // separate view handlers.
        execute(new NewsApiLogic<>(context, api -> api.doAdvance(params)), view::handleDoAdvance);
    }

    @Override
    public void requestCancelAdvance(DoAdvanceParams params) {
        execute(new NewsApiLogic<>(context, api -> api.cancelAdvance(params)), view::handleCancelAdvance);
    }

    @Override
    public void requestActivityResult(LiveActivityParams params) {
        execute(new NewsApiLogic<>(context, api -> api.getLiveActivityList(params)), view::handleActivityResult);
    }
}
