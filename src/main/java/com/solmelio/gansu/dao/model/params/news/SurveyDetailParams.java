/*
 * Asks for one survey; getMap sends surveyId with platform and version unless it is null.
 */
package com.solmelio.gansu.dao.model.params.news;

import com.solmelio.gansu.dao.model.params.BaseParam;

/**
 * One survey.
 */
public class SurveyDetailParams extends BaseParam {

    private String surveyId;

    public void setSurveyId(String surveyId) {
        this.surveyId = surveyId;
    }
}
