/*
 * Backs the entry page with two independent requests: the entry's detail from the caller's params,
 * and the entry back end's timestamp. Each goes to its own view handler, and nothing here ties one
 * to the other, so they may be called in either order.
 */
package com.solmelio.gansu.dao.presenter.news;

import android.content.Context;

import com.solmelio.gansu.dao.api.NewsApi;
import com.solmelio.gansu.dao.logic.news.NewsApiLogic;
import com.solmelio.gansu.dao.logic.news.RequestEntryDetailLogic;
import com.solmelio.gansu.dao.model.params.news.EntryDetailParams;
import com.solmelio.gansu.dao.presenter.ActivityPresenter;
import com.solmelio.gansu.dao.wrapper.news.EntryDetailWrapper;

/**
 * Loads an entry's detail and the entry back end's time.
 */
public class EntryDetailPresenter extends ActivityPresenter implements EntryDetailWrapper.Presenter {

    private final EntryDetailWrapper.View view;

    public EntryDetailPresenter(Context context, EntryDetailWrapper.View view) {
        super(context, view);
        this.view = view;
    }

    @Override
    public void requestEntryDetailResult(EntryDetailParams params) {
        execute(new RequestEntryDetailLogic(context, params), view::handleEntryDetailResult);
    }

    @Override
    public void requestEntryTimeStamp() {
        // The timestamp call takes no params, so a method reference to NewsApi is enough for the
        // generic logic.
        execute(new NewsApiLogic<>(context, NewsApi::getEntryTimestamp), view::handleEntryTimeStamp);
    }
}
