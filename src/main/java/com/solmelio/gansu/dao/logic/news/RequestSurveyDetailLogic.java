/*
 * Passes NewsApiLogic a lambda calling getSurveyDetail with the caller's params; the answer is
 * parsed as a SurveyDetailResult.
 */
package com.solmelio.gansu.dao.logic.news;

import android.content.Context;

import com.solmelio.gansu.dao.model.params.news.SurveyDetailParams;
import com.solmelio.gansu.dao.model.response.news.SurveyDetailResult;

/**
 * Fetches a survey's detail.
 */
public class RequestSurveyDetailLogic extends NewsApiLogic<SurveyDetailResult> {

    public RequestSurveyDetailLogic(Context context, SurveyDetailParams params) {
        super(context, api -> api.getSurveyDetail(params));
    }
}
