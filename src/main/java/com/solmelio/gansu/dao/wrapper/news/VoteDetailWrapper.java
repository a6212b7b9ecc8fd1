/*
 * A vote page gets its detail and a time stamp through the Presenter. The time stamp is a
 * TimeStampResult, shared with the entry and survey pages, and stop takes no arguments.
 */
package com.solmelio.gansu.dao.wrapper.news;

import com.solmelio.gansu.dao.model.params.news.VoteDetailParams;
import com.solmelio.gansu.dao.model.response.news.TimeStampResult;
import com.solmelio.gansu.dao.model.response.news.VoteDetailResult;
import com.solmelio.gansu.dao.wrapper.BaseView;

/**
 * A vote page and its presenter.
 */
public interface VoteDetailWrapper {

    interface View extends BaseView<Presenter> {

        void handleVoteDetailResult(VoteDetailResult result);

        void handleVoteTimeStamp(TimeStampResult result);
    }

    interface Presenter {

        void requestVoteDetailResult(VoteDetailParams params);

        void requestVoteTimeStamp();

        void stop();
    }
}
