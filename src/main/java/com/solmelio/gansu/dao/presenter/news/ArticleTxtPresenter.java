/*
 * Backs the read-aloud feature: one request fetches the plain text of the articles named in the
 * params and hands the result to the view.
 */
package com.solmelio.gansu.dao.presenter.news;

import android.content.Context;

import com.solmelio.gansu.dao.logic.news.GetArticlesTxtInfoLogic;
import com.solmelio.gansu.dao.model.params.news.GetArticlesTxtInfoParams;
import com.solmelio.gansu.dao.presenter.ActivityPresenter;
import com.solmelio.gansu.dao.wrapper.news.ArticleTxtWrapper;

/**
 * Fetches the plain texts of the articles to read aloud.
 */
public class ArticleTxtPresenter extends ActivityPresenter implements ArticleTxtWrapper.Presenter {

    private final ArticleTxtWrapper.View view;

    public ArticleTxtPresenter(Context context, ArticleTxtWrapper.View view) {
        super(context, view);
        this.view = view;
    }

    @Override
    public void requestArticlesTxtInfo(GetArticlesTxtInfoParams params) {
        // The result goes straight to the view and nothing here keeps it, so each call builds a
        // new logic object.
        execute(new GetArticlesTxtInfoLogic(context, params), view::handleArticlesTxtInfoResult);
    }
}
