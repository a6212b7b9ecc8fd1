/*
 * Backs the survey page with two requests: the survey's detail from the caller's params, and the
 * survey back end's timestamp. Each goes to its own view handler, and neither depends on the
 * other.
 */
package com.solmelio.gansu.dao.presenter.news;

import android.content.Context;

import com.solmelio.gansu.dao.api.NewsApi;
import com.solmelio.gansu.dao.logic.news.NewsApiLogic;
import com.solmelio.gansu.dao.logic.news.RequestSurveyDetailLogic;
import com.solmelio.gansu.dao.model.params.news.SurveyDetailParams;
import com.solmelio.gansu.dao.presenter.ActivityPresenter;
import com.solmelio.gansu.dao.wrapper.news.SurveyDetailWrapper;

/**
 * Loads a survey's detail and the survey back end's time.
 */
public class SurveyDetailPresenter extends ActivityPresenter implements SurveyDetailWrapper.Presenter {

    private final SurveyDetailWrapper.View view;

    public SurveyDetailPresenter(Context context, SurveyDetailWrapper.View view) {
        super(context, view);
        this.view = view;
    }

    @Override
    public void requestSurveyDetailResult(SurveyDetailParams params) {
        execute(new RequestSurveyDetailLogic(context, params), view::handleSurveyDetailResult);
    }

    @Override
    public void requestSurveyTimeStamp() {
        // No params are needed, so the method reference NewsApi::getSurveyTimestamp is enough for
        // the generic logic.
        execute(new NewsApiLogic<>(context, NewsApi::getSurveyTimestamp), view::handleSurveyTimeStamp);
    }
}
