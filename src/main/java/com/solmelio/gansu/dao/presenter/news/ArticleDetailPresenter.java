/*
 * Backs the article page: one request asks the generic news API logic for an article's detail
 * using the caller's params, and passes what comes back to the view's handler.
 */
package com.solmelio.gansu.dao.presenter.news;

import android.content.Context;

import com.solmelio.gansu.dao.logic.news.NewsApiLogic;
import com.solmelio.gansu.dao.model.params.news.NewsDetailParams;
import com.solmelio.gansu.dao.presenter.ActivityPresenter;
import com.solmelio.gansu.dao.wrapper.news.ArticleDetailWrapper;

/**
 * Loads an article's detail for its page.
 */
public class ArticleDetailPresenter extends ActivityPresenter implements ArticleDetailWrapper.Presenter {

    private final ArticleDetailWrapper.View view;

    public ArticleDetailPresenter(Context context, ArticleDetailWrapper.View view) {
        super(context, view);
        this.view = view;
    }

    @Override
    public void requestArticleDetail(NewsDetailParams params) {
        // The lambda picks getNewsDetail on the API, so the shared NewsApiLogic can run it without
        // a dedicated logic class.
        execute(new NewsApiLogic<>(context, api -> api.getNewsDetail(params)), view::handleArticleDetail);
    }
}
