/*
 * A survey page gets its detail and a time stamp through the Presenter. The time stamp is a
 * TimeStampResult, the same type the entry and vote pages receive, and stop takes no arguments.
 */
package com.solmelio.gansu.dao.wrapper.news;

import com.solmelio.gansu.dao.model.params.news.SurveyDetailParams;
import com.solmelio.gansu.dao.model.response.news.SurveyDetailResult;
import com.solmelio.gansu.dao.model.response.news.TimeStampResult;
import com.solmelio.gansu.dao.wrapper.BaseView;

/**
 * A survey page and its presenter.
 */
public interface SurveyDetailWrapper {

    interface View extends BaseView<Presenter> {

        void handleSurveyDetailResult(SurveyDetailResult result);

        void handleSurveyTimeStamp(TimeStampResult result);
    }

    interface Presenter {

        void requestSurveyDetailResult(SurveyDetailParams params);

        void requestSurveyTimeStamp();

        void stop();
    }
}
