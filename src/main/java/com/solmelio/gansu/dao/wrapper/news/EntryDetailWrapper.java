/*
 * An entry page asks the Presenter for its detail and for a time stamp, and each answer has its
 * own View callback. The detail, time stamp and stop trio recurs in the survey and vote contracts,
 * all answering time stamps with TimeStampResult.
 */
package com.solmelio.gansu.dao.wrapper.news;

import com.solmelio.gansu.dao.model.params.news.EntryDetailParams;
import com.solmelio.gansu.dao.model.response.news.EntryDetailResult;
import com.solmelio.gansu.dao.model.response.news.TimeStampResult;
import com.solmelio.gansu.dao.wrapper.BaseView;

/**
 * An entry (sign-up) page and its presenter.
 */
public interface EntryDetailWrapper {

    interface View extends BaseView<Presenter> {

        void handleEntryDetailResult(EntryDetailResult result);

        void handleEntryTimeStamp(TimeStampResult result);
    }

    interface Presenter {

        void requestEntryDetailResult(EntryDetailParams params);

        void requestEntryTimeStamp();

        void stop();
    }
}
