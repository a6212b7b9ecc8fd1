/*
 * Backs the vote page with two requests: the vote's detail from the caller's params, and the vote
 * back end's timestamp. Each goes to its own view handler, and neither depends on the other.
 */
package com.solmelio.gansu.dao.presenter.news;

import android.content.Context;

import com.solmelio.gansu.dao.api.NewsApi;
import com.solmelio.gansu.dao.logic.news.NewsApiLogic;
import com.solmelio.gansu.dao.logic.news.RequestVoteDetailLogic;
import com.solmelio.gansu.dao.model.params.news.VoteDetailParams;
import com.solmelio.gansu.dao.presenter.ActivityPresenter;
import com.solmelio.gansu.dao.wrapper.news.VoteDetailWrapper;

/**
 * Loads a vote's detail and the vote back end's time.
 */
public class VoteDetailPresenter extends ActivityPresenter implements VoteDetailWrapper.Presenter {

    private final VoteDetailWrapper.View view;

    public VoteDetailPresenter(Context context, VoteDetailWrapper.View view) {
        super(context, view);
        this.view = view;
    }

    @Override
    public void requestVoteDetailResult(VoteDetailParams params) {
        execute(new RequestVoteDetailLogic(context, params), view::handleVoteDetailResult);
    }

    @Override
    public void requestVoteTimeStamp() {
        // No params are needed, so the method reference NewsApi::getVoteTimestamp is enough for
        // the generic logic.
        execute(new NewsApiLogic<>(context, NewsApi::getVoteTimestamp), view::handleVoteTimeStamp);
    }
}
